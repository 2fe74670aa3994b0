package app.quest.dwarfcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.quest.PluginTestBase;

import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.StandInWorld.Action;

import org.junit.jupiter.api.Test;

class SheepShearerQuesterTest extends PluginTestBase
{
	private static final String QUEST = "config squirequester quest SHEEP_SHEARER";

	@Test
	void walksToTheSheepPenWithShearsAndNoWool()
	{
		// varp 179 (Sheep Shearer) 1: started; coins (995) and shears (1735) carried, no wool, no sheep in sight
		world(QUEST, "varp 179 1", "local 3211 3245 0", "inventory 995 10 Coins", "inventory 1735 1 Shears");

		assertTrue(pass());

		// (3200, 3264, 0): the sheep pen by Fred's farm; no bank, shop or shearing action first
		assertEquals(List.of(new Action("walker walk to", null, null, new WorldPoint(3200, 3264, 0), null)), actions());
		assertEquals("Completing Sheep Shearer", plugin.getManager().getCurrentTask());
	}
}
