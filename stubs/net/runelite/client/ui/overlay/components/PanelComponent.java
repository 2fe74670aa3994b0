// Stand-in for the game client: a dark box that stacks its children from top to bottom.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent implements LayoutableRenderableEntity
{
	private static final int BORDER = 4;

	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private Dimension preferredSize = new Dimension(129, 0);

	public List<LayoutableRenderableEntity> getChildren()
	{
		return children;
	}

	@Override
	public void setPreferredSize(Dimension size)
	{
		this.preferredSize = size;
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		int width = preferredSize.width;
		int lineHeight = graphics.getFontMetrics().getHeight();
		// Children are always stacked top to bottom, unlike RuneLite's panel, which can also lay
		// them out side by side.
		int height = BORDER * 2 + children.size() * (lineHeight + 1);
		graphics.setColor(new Color(70, 61, 50, 156));
		graphics.fillRect(0, 0, width, height);
		int y = BORDER;
		for (LayoutableRenderableEntity child : children)
		{
			child.setPreferredSize(new Dimension(width - BORDER * 2, 0));
			graphics.translate(BORDER, y);
			int childHeight = child.render(graphics).height;
			graphics.translate(-BORDER, -y);
			y += childHeight + 1;
		}
		return new Dimension(width, height);
	}
}
