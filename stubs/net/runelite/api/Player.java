// Stand-in for the game client: a player, the local one or another.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor
{
	public Player(int id, String name, WorldPoint location)
	{
		super("player", id, name, location);
	}
}
