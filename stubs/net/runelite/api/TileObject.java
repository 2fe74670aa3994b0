// Stand-in for the game client: a game object on a tile (door, bank booth, tree...).
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.WorldEntity;

public class TileObject extends WorldEntity
{
	public TileObject(int id, String name, WorldPoint location)
	{
		super("object", id, name, location);
	}
}
