/*
 * Checks WorldArea containment in two forms. The first is a box given by two corners in either
 * order, inclusive on x, y and plane. The second is a whole map region built from a region id and
 * a plane.
 */
package app.quest.dwarfcannon;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class WorldAreaTest
{
	@Test
	void containsItsCornersInEitherOrderAndNothingBeyond()
	{
		// The corners are given high first; the area still spans x 3200..3210, y 3210..3220 and
		// planes 0..1.
		WorldArea area = new WorldArea(new WorldPoint(3210, 3220, 1), new WorldPoint(3200, 3210, 0));

		// Both corners count as inside, so the bounds are inclusive.
		assertTrue(area.contains(new WorldPoint(3200, 3210, 0)));
		assertTrue(area.contains(new WorldPoint(3210, 3220, 1)));
		// x 3211 is one past the east edge, and y 3209 on the next line is one below the south
		// edge.
		assertFalse(area.contains(new WorldPoint(3211, 3215, 0)));
		assertFalse(area.contains(new WorldPoint(3205, 3209, 0)));
		// Plane 2 lies outside planes 0..1 even though x and y are inside.
		assertFalse(area.contains(new WorldPoint(3205, 3215, 2)));
	}

	@Test
	void regionAreaHoldsTheRegionsTilesOnly()
	{
		// region 12850: region x 50, region y 50, tiles 3200..3263 each way
		WorldArea region = new WorldArea(12850, 0);

		assertTrue(region.contains(new WorldPoint(3200, 3200, 0)));
		assertTrue(region.contains(new WorldPoint(3263, 3263, 0)));
		// 3264 is 3200 + 64, the first tile of the next region in x, and the next line does the
		// same in y.
		assertFalse(region.contains(new WorldPoint(3264, 3230, 0)));
		assertFalse(region.contains(new WorldPoint(3230, 3264, 0)));
		// A region area holds only its own plane.
		assertFalse(region.contains(new WorldPoint(3230, 3230, 1)));
	}
}
