// Stand-in for the game client: the open dialog of the stand-in world; answering it is only logged.
package net.unethicalite.api.widgets;

import java.util.Arrays;

import net.runelite.api.DialogOption;
import net.unethicalite.client.StandInWorld;

public class Dialog
{
	private static StandInWorld world()
	{
		return StandInWorld.get();
	}

	public static boolean isOpen()
	{
		return world().open.contains("dialog") || isEnterInputOpen();
	}

	public static boolean canContinue()
	{
		return world().open.contains("dialog") && world().dialogOptions.isEmpty();
	}

	public static boolean isViewingOptions()
	{
		return !world().dialogOptions.isEmpty();
	}

	public static boolean hasOption(String option)
	{
		return world().dialogOptions.stream().anyMatch(o -> StandInWorld.matchesName(o, option));
	}

	public static boolean isEnterInputOpen()
	{
		return world().open.contains("enteramount");
	}

	public static void continueSpace()
	{
		world().act("dialog continue", null, null, null, null);
	}

	/** Chooses the option at a place counted from 1. */
	public static void chooseOption(int index)
	{
		String option = index >= 1 && index <= world().dialogOptions.size() ? world().dialogOptions.get(index - 1) : null;
		world().act("dialog choose", index, option, null, option);
	}

	public static void chooseOption(String option)
	{
		world().act("dialog choose", null, option, null, option);
	}

	public static void invokeDialog(DialogOption... options)
	{
		world().act("dialog invoke", null, null, null, Arrays.toString(options));
	}

	public static void enterAmount(int amount)
	{
		world().act("enter amount", amount, null, null, null);
	}
}
