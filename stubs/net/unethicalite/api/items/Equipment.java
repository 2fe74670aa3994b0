// Stand-in for the game client: what the local player wears in the stand-in world.
package net.unethicalite.api.items;

import java.util.List;

import net.runelite.api.Item;
import net.unethicalite.client.StandInWorld;

public class Equipment
{
	public static List<Item> getAll()
	{
		return StandInWorld.get().equipment;
	}

	public static boolean contains(int... ids)
	{
		return Items.first(getAll(), Items.ids(ids)) != null;
	}

	public static boolean contains(String... names)
	{
		return Items.first(getAll(), Items.names(names)) != null;
	}
}
