// Stand-in for the game client: ground item lookups in the stand-in world, nearest to the local player first.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.StandInWorld;

public class TileItems
{
	public static TileItem getNearest(Predicate<TileItem> filter)
	{
		return StandInWorld.get().nearest(StandInWorld.get().groundItems, filter);
	}

	public static TileItem getNearest(int... ids)
	{
		return getNearest(i -> StandInWorld.matchesId(i.getId(), ids));
	}

	public static TileItem getNearest(String... names)
	{
		return getNearest(i -> StandInWorld.matchesName(i.getName(), names));
	}

	public static TileItem getFirstAt(WorldPoint tile, int... ids)
	{
		return StandInWorld.get().groundItems.stream()
			.filter(i -> i.getWorldLocation().equals(tile) && StandInWorld.matchesId(i.getId(), ids))
			.findFirst().orElse(null);
	}
}
