// Stand-in for the game client: a point in the loaded scene, 128 units a tile.
package net.runelite.api.coords;

public final class LocalPoint
{
	static final int TILE_SHIFT = 7;

	private final int x;
	private final int y;

	public LocalPoint(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof LocalPoint && ((LocalPoint) o).x == x && ((LocalPoint) o).y == y;
	}

	@Override
	public int hashCode()
	{
		return x * 31 + y;
	}

	@Override
	public String toString()
	{
		return "LocalPoint(" + x + ", " + y + ")";
	}
}
