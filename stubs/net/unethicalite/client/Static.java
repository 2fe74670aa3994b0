// Stand-in for the game client: static access to the client.
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static
{
	private static final Client CLIENT = new Client();

	public static Client getClient()
	{
		return CLIENT;
	}
}
