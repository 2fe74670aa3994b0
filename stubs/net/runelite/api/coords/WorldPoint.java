// Stand-in for the game client: a tile of the game world.
package net.runelite.api.coords;

import net.runelite.api.Client;

public final class WorldPoint
{
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}

	/** The id of the 64 by 64 map region: region x in the high byte, region y in the low byte. */
	public int getRegionID()
	{
		return ((x >> 6) << 8) | (y >> 6);
	}

	/** Chebyshev distance in tiles; Integer.MAX_VALUE on another plane. */
	public int distanceTo(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	/** The world tile of a scene-local point, on the client's current plane. */
	public static WorldPoint fromLocal(Client client, LocalPoint local)
	{
		return new WorldPoint(client.getBaseX() + (local.getX() >> LocalPoint.TILE_SHIFT),
			client.getBaseY() + (local.getY() >> LocalPoint.TILE_SHIFT), client.getPlane());
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof WorldPoint))
		{
			return false;
		}
		WorldPoint p = (WorldPoint) o;
		return p.x == x && p.y == y && p.plane == plane;
	}

	@Override
	public int hashCode()
	{
		return (x * 31 + y) * 31 + plane;
	}

	@Override
	public String toString()
	{
		return "(" + x + ", " + y + ", " + plane + ")";
	}
}
