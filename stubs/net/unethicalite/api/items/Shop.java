// Stand-in for the game client: an open shop; buying is only logged.
package net.unethicalite.api.items;

import net.unethicalite.client.StandInWorld;

public class Shop
{
	public static boolean isOpen()
	{
		return StandInWorld.get().open.contains("shop");
	}

	public static void buyOne(int id)
	{
		StandInWorld.get().act("shop buy 1", id, null, null, null);
	}

	public static void buyFifty(int id)
	{
		StandInWorld.get().act("shop buy 50", id, null, null, null);
	}
}
