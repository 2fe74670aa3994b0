// Stand-in for the game client: walking moves the local player to the tile at once.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.StandInWorld;

public class Movement
{
	public static void walkTo(WorldPoint target)
	{
		StandInWorld.get().walk("walk to", target);
	}

	/** A new walk may start unless the world says the player is still moving. */
	public static boolean shouldWalk()
	{
		return !StandInWorld.get().open.contains("moving");
	}
}
