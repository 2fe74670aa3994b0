package app.quest.dwarfcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.quest.PluginTestBase;

import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.StandInWorld.Action;

import org.junit.jupiter.api.Test;

class PrinceAliRescueTaskTest extends PluginTestBase
{
	// varp 273 = 0: gathering the items before talking to Hassan; all is held up to the pot of flour:
	// ashes 592, bucket of water 1929, soft clay 1761, pot 1931, 3 balls of wool 1759, redberries 1951,
	// 2 onions 1957, bronze bar 2349, 5000 coins 995
	private static final String[] WORLD = {"config squirequester quest PRINCE_ALI_RESCUE", "varp 273 0",
		"inventory 592 1", "inventory 1929 1", "inventory 1761 1", "inventory 1931 1",
		"inventory 1759 1", "inventory 1759 1", "inventory 1759 1", "inventory 1951 1",
		"inventory 1957 1", "inventory 1957 1", "inventory 2349 1", "inventory 995 5000"};

	@Test
	void picksGrainThenEmptiesTheFlourBinOnceTheMillIsActive()
	{
		world(WORLD);
		assertTrue(task(PrinceAliRescueTask.class).run());
		// the wheat field north of Lumbridge
		assertEquals(List.of(new Action("walker walk to", null, null, new WorldPoint(3161, 3292, 0), null)), actions());

		world(WORLD);
		plugin.setActive(true);
		assertTrue(task(PrinceAliRescueTask.class).run());
		// the flour bin on the mill's ground floor
		assertEquals(List.of(new Action("walker walk to", null, null, new WorldPoint(3166, 3305, 0), null)), actions());
	}
}
