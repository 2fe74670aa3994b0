// Stand-in for the game client: an item lying on a tile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.WorldEntity;

public class TileItem extends WorldEntity
{
	public TileItem(int id, String name, WorldPoint location)
	{
		super("ground item", id, name, location);
	}
}
