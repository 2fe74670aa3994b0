// Stand-in for the game client: everything that stands in the world can be reached.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.unethicalite.client.StandInWorld;

public class Reachable
{
	public static boolean isInteractable(Locatable locatable)
	{
		return StandInWorld.get().holds(locatable);
	}
}
