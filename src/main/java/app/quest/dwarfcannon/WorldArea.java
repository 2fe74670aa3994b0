/*
 * Describes an inclusive box of map tiles over x, y and plane, and tests whether a point lies
 * inside it. It can be built from two corners, a single point, a packed region id or a fixed
 * default box.
 */
package app.quest.dwarfcannon;

import net.runelite.api.coords.WorldPoint;

public
class WorldArea
{
	private final int minX;
	private final int maxX;
	private final int minY;
	private final int maxY;
	/**
	 * These defaults survive only in constructors that leave the planes untouched, so a
	 * packed-region area spans planes 0 to 2.
	 */
	private int minPlane = 0;
	private int maxPlane = 2;

public int getMaxX()
{
	return maxX;
}

public int getMinX()
{
	return minX;
}

public int getMaxY()
{
	return maxY;
}

public int getMinY()
{
	return minY;
}

public WorldArea ( final WorldPoint p1, final WorldPoint p2 )
{
	// Min and max sort the corners, so the two points may be given in either order.
	minX = Math.min ( p1.getX ( ), p2.getX ( ) );
	maxX = Math.max ( p1.getX ( ), p2.getX ( ) );
	minY = Math.min ( p1.getY ( ), p2.getY ( ) );
	maxY = Math.max ( p1.getY ( ), p2.getY ( ) );
	minPlane = Math.min ( p1.getPlane ( ), p2.getPlane ( ) );
	maxPlane = Math.max ( p1.getPlane ( ), p2.getPlane ( ) );
}

private static boolean lessOrEqual ( final int i1, final int i2 )
{
	return i1 <= i2;
}

public boolean contains ( final WorldPoint p )
{
	// Every bound is inclusive, so a point on an edge, or on minPlane or maxPlane, counts as
	// inside.
	return lessOrEqual ( minX, p.getX ( ) ) && lessOrEqual ( p.getX ( ), maxX ) && lessOrEqual ( minY, p.getY ( ) ) && lessOrEqual ( p.getY ( ), maxY ) && lessOrEqual ( minPlane, p.getPlane ( ) ) && lessOrEqual ( p.getPlane ( ), maxPlane );
}

public WorldArea ( final int packed, final int plane )
{
	this ( packed );
	minPlane = plane;
	maxPlane = plane;
}

public WorldPoint toWorldPoint ( )
{
	// Returns the minimum corner on the lowest plane, not the centre.
	return new WorldPoint ( minX, minY, minPlane );
}

// Area of the map region whose id packs the region x in the high byte and the region y in the low byte
public WorldArea ( final int packed )
{
	// For packed 12850 (50 × 256 + 50), x runs from 3200 to 3263 and y from 3200 to 3263, a
	// 64-tile square.
	minX = ((packed >> 8) & 255 ) << 6;
	maxX = minX + 63;
	minY = (( packed ) & 255 ) << 6;
	maxY = minY + 63;
}

public WorldArea ( )
{
	minX = 1152;
	maxX = 3903;
	minY = 2496;
	maxY = 4159;
	// Narrows the default plane range of 0 to 2 down to plane 0 only.
	maxPlane = 0;
}

public WorldArea ( final WorldPoint p )
{
	minX = p.getX ( );
	maxX = p.getX ( );
	minY = p.getY ( );
	maxY = p.getY ( );
	minPlane = p.getPlane ( );
	maxPlane = p.getPlane ( );
}
}
