// Stand-in for the game client: typing is only logged.
package net.unethicalite.api.input;

import net.unethicalite.client.StandInWorld;

public class Keyboard
{
	public static void type(String text)
	{
		StandInWorld.get().act("keyboard type", null, text, null, null);
	}
}
