// Stand-in for the game client: an interface component, with its text and its indexed children.
package net.runelite.api.widgets;

import java.util.HashMap;
import java.util.Map;

import net.unethicalite.client.StandInWorld;

public class Widget
{
	private final int id;
	private String text;
	private final Map<Integer, Widget> children = new HashMap<>();

	public Widget(int id, String text)
	{
		this.id = id;
		this.text = text;
	}

	/** The packed id: group in the high 16 bits, child in the low. */
	public int getId()
	{
		return id;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public Map<Integer, Widget> getChildren()
	{
		return children;
	}

	/** The stand-in keeps no menu actions for its widgets. */
	public String[] getActions()
	{
		return new String[0];
	}

	public void interact(String action)
	{
		StandInWorld.get().act("widget action", id, text, null, action);
	}

	/** Invokes the menu entry given by its identifier, opcode, param0 and param1. */
	public void interact(int identifier, int opcode, int param0, int param1)
	{
		StandInWorld.get().act("widget action", id, text, null,
			"identifier=" + identifier + " opcode=" + opcode + " param0=" + param0 + " param1=" + param1);
	}
}
