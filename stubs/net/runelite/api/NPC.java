// Stand-in for the game client: a non-player character.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor
{
	public NPC(int id, String name, WorldPoint location)
	{
		super("npc", id, name, location);
	}
}
