// Stand-in for the game client: the client itself, reading the stand-in world.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.client.StandInWorld;

public class Client
{
	/** The client script that leaves a quest's state (0 not started, 1 started, 2 finished) on the int stack. */
	public static final int QUEST_STATE_SCRIPT = 4024;

	private final int[] intStack = new int[1000];

	private static StandInWorld world()
	{
		return StandInWorld.get();
	}

	/** Runs a client script: its id, then its arguments. */
	public void runScript(Object... args)
	{
		if (args.length == 2 && Integer.valueOf(QUEST_STATE_SCRIPT).equals(args[0]))
		{
			intStack[0] = world().questStates.getOrDefault((Integer) args[1], 0);
		}
	}

	public int[] getIntStack()
	{
		return intStack;
	}

	public int getVarpValue(int varp)
	{
		return world().varps.getOrDefault(varp, 0);
	}

	public int getVarbitValue(int varbit)
	{
		return world().varbits.getOrDefault(varbit, 0);
	}

	public Widget getWidget(WidgetInfo info)
	{
		return getWidget(info.getId());
	}

	public Widget getWidget(int packedId)
	{
		return world().widgets.get(packedId);
	}

	public NPC getHintArrowNpc()
	{
		return world().hintArrowNpc;
	}

	public WorldPoint getHintArrowPoint()
	{
		return world().hintArrowPoint;
	}

	public int getBaseX()
	{
		return world().getBaseX();
	}

	public int getBaseY()
	{
		return world().getBaseY();
	}

	public int getPlane()
	{
		return world().localPlayer.getWorldLocation().getPlane();
	}
}
