// Stand-in for the game client: NPC lookups in the stand-in world, nearest to the local player first.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.NPC;
import net.unethicalite.client.StandInWorld;

public class NPCs
{
	public static NPC getNearest(Predicate<NPC> filter)
	{
		return StandInWorld.get().nearest(StandInWorld.get().npcs, filter);
	}

	public static NPC getNearest(int... ids)
	{
		return getNearest(n -> StandInWorld.matchesId(n.getId(), ids));
	}

	public static NPC getNearest(String... names)
	{
		return getNearest(n -> StandInWorld.matchesName(n.getName(), names));
	}

	public static List<NPC> getAll(Predicate<NPC> filter)
	{
		return StandInWorld.get().npcs.stream().filter(filter).collect(Collectors.toList());
	}
}
