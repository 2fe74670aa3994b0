// Stand-in for the game client: the local player's hitpoints in the stand-in world.
package net.unethicalite.api.game;

import net.unethicalite.client.StandInWorld;

public class Combat
{
	public static int getCurrentHealth()
	{
		return StandInWorld.get().health;
	}
}
