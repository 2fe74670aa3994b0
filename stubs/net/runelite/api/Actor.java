// Stand-in for the game client: an NPC or a player.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.StandInWorld;
import net.unethicalite.client.WorldEntity;

public abstract class Actor extends WorldEntity
{
	private int animation = -1;

	protected Actor(String kind, int id, String name, WorldPoint location)
	{
		super(kind, id, name, location);
	}

	public int getAnimation()
	{
		return animation;
	}

	public void setAnimation(int animation)
	{
		this.animation = animation;
	}

	/** The stand-in world has no combat: nobody interacts with anybody. */
	public Actor getInteracting()
	{
		return null;
	}

	public boolean isDead()
	{
		return false;
	}

	/** Facing south, in the game's 2048 units a turn. */
	public int getOrientation()
	{
		return 0;
	}

	/** The centre of the actor's tile in the client's scene. */
	public LocalPoint getLocalLocation()
	{
		return StandInWorld.get().toLocal(getWorldLocation());
	}
}
