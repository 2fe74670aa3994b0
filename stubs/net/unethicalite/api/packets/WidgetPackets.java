// Stand-in for the game client: a widget action sent as a packet, only logged.
package net.unethicalite.api.packets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.StandInWorld;

public class WidgetPackets
{
	public static void widgetAction(Widget widget, String action)
	{
		if (widget == null)
		{
			StandInWorld.get().act("widget packet", null, null, null, action);
			return;
		}
		StandInWorld.get().act("widget packet", widget.getId(), widget.getText(), null, action);
	}
}
