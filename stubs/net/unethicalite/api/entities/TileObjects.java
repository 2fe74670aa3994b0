// Stand-in for the game client: object lookups in the stand-in world, nearest to the local player first.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.StandInWorld;

public class TileObjects
{
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return StandInWorld.get().nearest(StandInWorld.get().objects, filter);
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(o -> StandInWorld.matchesId(o.getId(), ids));
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(o -> StandInWorld.matchesName(o.getName(), names));
	}

	public static List<TileObject> getAt(WorldPoint tile, Predicate<TileObject> filter)
	{
		return StandInWorld.get().objects.stream().filter(o -> o.getWorldLocation().equals(tile)).filter(filter)
			.collect(Collectors.toList());
	}

	public static List<TileObject> getAt(WorldPoint tile, int... ids)
	{
		return getAt(tile, o -> StandInWorld.matchesId(o.getId(), ids));
	}

	public static List<TileObject> getAt(WorldPoint tile, String... names)
	{
		return getAt(tile, o -> StandInWorld.matchesName(o.getName(), names));
	}
}
