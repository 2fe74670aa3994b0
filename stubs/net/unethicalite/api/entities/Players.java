// Stand-in for the game client: the local player and the other players of the stand-in world.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.unethicalite.client.StandInWorld;

public class Players
{
	public static Player getLocal()
	{
		return StandInWorld.get().localPlayer;
	}

	public static Player getNearest(String... names)
	{
		return StandInWorld.get().nearest(StandInWorld.get().players, p -> StandInWorld.matchesName(p.getName(), names));
	}
}
