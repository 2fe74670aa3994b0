// Stand-in for the game client: a graphics object (a spot animation) appeared on a tile.
package net.runelite.api.events;

import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.StandInWorld;

public class GraphicsObjectCreated
{
	private final int id;
	private final WorldPoint tile;

	public GraphicsObjectCreated(int id, WorldPoint tile)
	{
		this.id = id;
		this.tile = tile;
	}

	/** The object, placed in the scene of the world current when it is read. */
	public GraphicsObject getGraphicsObject()
	{
		return new GraphicsObject(id, StandInWorld.get().toLocal(tile));
	}
}
