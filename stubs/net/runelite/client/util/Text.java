// Stand-in for the game client: text helpers.
package net.runelite.client.util;

public class Text
{
	/** The text without its <tag> markup. */
	public static String removeTags(String text)
	{
		return text.replaceAll("<[^>]*>", "");
	}
}
