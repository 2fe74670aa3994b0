// Stand-in for the game client: the local player's 28-slot inventory in the stand-in world.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.StandInWorld;

public class Inventory
{
	private static List<Item> items()
	{
		return StandInWorld.get().inventory;
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	public static boolean contains(String... names)
	{
		return getFirst(names) != null;
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static Item getFirst(int... ids)
	{
		return Items.first(items(), Items.ids(ids));
	}

	public static Item getFirst(String... names)
	{
		return Items.first(items(), Items.names(names));
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return Items.first(items(), filter);
	}

	public static int getCount(boolean stacks, int... ids)
	{
		return Items.count(items(), stacks, Items.ids(ids));
	}

	public static int getCount(int... ids)
	{
		return getCount(false, ids);
	}

	public static int getFreeSlots()
	{
		return 28 - items().size();
	}
}
