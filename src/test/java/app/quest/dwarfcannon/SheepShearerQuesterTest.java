package app.quest.dwarfcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.quest.PluginTestBase;

import java.util.Arrays;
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

	@Test
	void handsInWhenMoreThanTwentyBallsOfWoolAreHeld()
	{
		// 21 balls of wool (1759), one more than Fred takes: go to Fred (732) at (3190, 3273) all the same
		String[] world = new String[26];
		world[0] = QUEST;
		world[1] = "varp 179 1";
		world[2] = "local 3190 3272 0";
		world[3] = "inventory 995 10 Coins";
		world[4] = "inventory 1735 1 Shears";
		Arrays.fill(world, 5, 26, "inventory 1759 1 Ball of wool");
		world(world);

		assertTrue(pass());

		assertEquals(List.of(new Action("walker walk to", null, null, new WorldPoint(3190, 3273, 0), null)), actions());
	}
}
