// Stand-in for the game client: the make-x production screen; choosing is only logged.
package net.unethicalite.api.widgets;

import net.unethicalite.client.StandInWorld;

public class Production
{
	public static boolean isOpen()
	{
		return StandInWorld.get().open.contains("production");
	}

	public static void chooseOption(String option)
	{
		StandInWorld.get().act("production choose", null, null, null, option);
	}
}
