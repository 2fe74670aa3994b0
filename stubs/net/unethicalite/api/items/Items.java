// Stand-in for the game client: lookups shared by the inventory, the equipment and the bank.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.StandInWorld;

final class Items
{
	private Items()
	{
	}

	static Predicate<Item> ids(int... ids)
	{
		return i -> StandInWorld.matchesId(i.getId(), ids);
	}

	static Predicate<Item> names(String... names)
	{
		return i -> StandInWorld.matchesName(i.getName(), names);
	}

	static Item first(List<Item> items, Predicate<Item> filter)
	{
		return items.stream().filter(filter).findFirst().orElse(null);
	}

	/** The summed quantities when stacks count, else the number of matching slots. */
	static int count(List<Item> items, boolean stacks, Predicate<Item> filter)
	{
		return items.stream().filter(filter).mapToInt(i -> stacks ? i.getQuantity() : 1).sum();
	}
}
