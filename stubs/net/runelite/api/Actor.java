// Stand-in for the game client: an NPC or a player.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.StandInWorld;
import net.unethicalite.client.WorldEntity;

public abstract class Actor extends WorldEntity
{
	private int animation = -1;
	private Actor interacting;
	private boolean dead;
	private int orientation;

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

	/** Whom the actor interacts with, from the world file's "interacting" entry; null for nobody. */
	public Actor getInteracting()
	{
		return interacting;
	}

	public void setInteracting(Actor interacting)
	{
		this.interacting = interacting;
	}

	public boolean isDead()
	{
		return dead;
	}

	public void setDead(boolean dead)
	{
		this.dead = dead;
	}

	/** The way the actor faces, in the game's 2048 units a turn; 0 is south. */
	public int getOrientation()
	{
		return orientation;
	}

	public void setOrientation(int orientation)
	{
		this.orientation = orientation;
	}

	/** The centre of the actor's tile in the client's scene. */
	public LocalPoint getLocalLocation()
	{
		return StandInWorld.get().toLocal(getWorldLocation());
	}
}
