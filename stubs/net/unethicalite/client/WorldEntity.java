// Stand-in for the game client: what the stand-in world holds at a tile (NPCs, players, objects, ground items).
package net.unethicalite.client;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;

public abstract class WorldEntity implements Locatable
{
	private final String kind;
	private final int id;
	private final String name;
	private WorldPoint location;
	private final List<String> actions = new ArrayList<>();

	protected WorldEntity(String kind, int id, String name, WorldPoint location)
	{
		this.kind = kind;
		this.id = id;
		this.name = name;
		this.location = location;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	void setWorldLocation(WorldPoint location)
	{
		this.location = location;
	}

	/** The menu options that the entity offers. */
	public List<String> getActionList()
	{
		return actions;
	}

	public boolean hasAction(String... options)
	{
		return actions.stream().anyMatch(a -> StandInWorld.matchesName(a, options));
	}

	/** Chooses a menu option on this entity. */
	public void interact(String option)
	{
		// Only records the option. The client would send a menu action.
		StandInWorld.get().act("interact " + kind, this, option);
	}
}
