// Stand-in for the game client: text helpers.
package net.runelite.api.util;

public class Text
{
	/** A name as the game shows it: no markup, non-breaking spaces made plain, trimmed. */
	public static String sanitize(String name)
	{
		return net.runelite.client.util.Text.removeTags(name).replace('\u00a0', ' ').trim();
	}
}
