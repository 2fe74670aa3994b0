// Stand-in for the game client: varps and varbits of the stand-in world.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Vars
{
	public static int getVarp(int varp)
	{
		return Static.getClient().getVarpValue(varp);
	}

	public static int getBit(int varbit)
	{
		return Static.getClient().getVarbitValue(varbit);
	}
}
