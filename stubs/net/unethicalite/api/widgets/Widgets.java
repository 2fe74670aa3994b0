// Stand-in for the game client: the widgets of the stand-in world, by group, child and index.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class Widgets
{
	public static Widget get(int group, int child)
	{
		return fromId(group << 16 | child);
	}

	public static Widget get(int group, int child, int index)
	{
		Widget parent = get(group, child);
		return parent == null ? null : parent.getChildren().get(index);
	}

	public static Widget fromId(int packedId)
	{
		return Static.getClient().getWidget(packedId);
	}
}
