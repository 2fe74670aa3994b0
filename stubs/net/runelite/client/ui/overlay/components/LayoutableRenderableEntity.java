// Stand-in for the game client: a component of a panel, drawn at the graphics' origin within a given width.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface LayoutableRenderableEntity
{
	void setPreferredSize(Dimension size);

	Dimension render(Graphics2D graphics);
}
