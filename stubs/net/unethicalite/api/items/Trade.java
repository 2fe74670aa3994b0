// Stand-in for the game client: the trade screens; accepting is only logged.
package net.unethicalite.api.items;

import net.unethicalite.client.StandInWorld;

public class Trade
{
	public static boolean isOpen()
	{
		return isFirstScreenOpen() || isSecondScreenOpen();
	}

	public static boolean isFirstScreenOpen()
	{
		return StandInWorld.get().open.contains("trade1");
	}

	public static boolean isSecondScreenOpen()
	{
		return StandInWorld.get().open.contains("trade2");
	}

	public static void acceptFirstScreen()
	{
		StandInWorld.get().act("trade accept first screen", null, null, null, null);
	}

	public static void acceptSecondScreen()
	{
		StandInWorld.get().act("trade accept second screen", null, null, null, null);
	}
}
