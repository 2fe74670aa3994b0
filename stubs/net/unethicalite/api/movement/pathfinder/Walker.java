// Stand-in for the game client: the path walker moves the local player to the tile at once.
package net.unethicalite.api.movement.pathfinder;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.StandInWorld;

public class Walker
{
	public static boolean walkTo(WorldPoint target)
	{
		StandInWorld.get().walk("walker walk to", target);
		return true;
	}
}
