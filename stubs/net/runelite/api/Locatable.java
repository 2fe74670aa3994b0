// Stand-in for the game client: something with a tile in the world.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable
{
	WorldPoint getWorldLocation();

	default int distanceTo(Locatable other)
	{
		return distanceTo(other.getWorldLocation());
	}

	default int distanceTo(WorldPoint other)
	{
		return getWorldLocation().distanceTo(other);
	}
}
