// Stand-in for the game client: keeps the overlays that the client draws.
package net.runelite.client.ui.overlay;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OverlayManager
{
	private final List<Overlay> overlays = new CopyOnWriteArrayList<>();

	public void add(Overlay overlay)
	{
		overlays.add(overlay);
	}

	public void remove(Overlay overlay)
	{
		overlays.remove(overlay);
	}

	public List<Overlay> getOverlays()
	{
		return overlays;
	}
}
