// Stand-in for the game client: a line with a left text and a right-aligned text; a null text draws nothing.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;
	private Dimension preferredSize = new Dimension(0, 0);

	private LineComponent(String left, String right)
	{
		this.left = left;
		this.right = right;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	@Override
	public void setPreferredSize(Dimension size)
	{
		this.preferredSize = size;
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		// Both texts are always white and kept on one line, unlike RuneLite, whose builder takes
		// left and right colours and which wraps text too wide to fit.
		graphics.setColor(Color.WHITE);
		if (left != null)
		{
			graphics.drawString(left, 0, metrics.getAscent());
		}
		if (right != null)
		{
			graphics.drawString(right, preferredSize.width - metrics.stringWidth(right), metrics.getAscent());
		}
		return new Dimension(preferredSize.width, metrics.getHeight());
	}

	public static class Builder
	{
		private String left;
		private String right;

		public Builder left(String left)
		{
			this.left = left;
			return this;
		}

		public Builder right(String right)
		{
			this.right = right;
			return this;
		}

		public LineComponent build()
		{
			return new LineComponent(left, right);
		}
	}
}
