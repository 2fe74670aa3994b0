// Stand-in for the game client: logging out is only logged.
package net.unethicalite.api.game;

import net.unethicalite.client.StandInWorld;

public class Game
{
	public static void logout()
	{
		StandInWorld.get().act("logout", null, null, null, null);
	}
}
