// Stand-in for the game client: a projectile was fired.
package net.runelite.api.events;

import net.runelite.api.Projectile;

public class ProjectileSpawned
{
	private final Projectile projectile;

	public ProjectileSpawned(int id)
	{
		this.projectile = new Projectile(id);
	}

	public Projectile getProjectile()
	{
		return projectile;
	}
}
