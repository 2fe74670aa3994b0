// Stand-in for the game client: the spells that the plug-in casts.
package net.unethicalite.api.magic;

public class SpellBook
{
	public enum Standard
	{
		HOME_TELEPORT,
		WIND_STRIKE
	}
}
