package app.quest.dwarfcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.quest.PluginTestBase;

import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.StandInWorld.Action;

import org.junit.jupiter.api.Test;

class PiratesTreasureTaskTest extends PluginTestBase
{
	@Test
	void opensTheBlueMoonInnChestWithTheKey()
	{
		// varp 71 = 2: Redbeard Frank gave the chest key (432); 2079 = the chest upstairs in the Blue Moon Inn
		world("config squirequester quest PIRATES_TREASURE", "varp 71 2", "local 3220 3395 1",
			"inventory 432 1 Chest key", "object 2079 3219 3396 1 Chest | Open");

		assertTrue(pass());

		// The key is used on the chest, not the chest's Open option.
		assertEquals(List.of(new Action("use item 432 on", 2079, "Chest", new WorldPoint(3219, 3396, 1), null)), actions());
		assertEquals("Completing Pirates Treasure", plugin.getManager().getCurrentTask());
	}

	@Test
	void digsOnTheSpotAndStepsAwayWhileTheGardenerAttacks()
	{
		// varp 71 = 3: dig with the spade (952) on (2999, 3383, 0); the dig makes the gardener (NPC 3651) attack
		String step3 = "config squirequester quest PIRATES_TREASURE\nvarp 71 3\nlocal 2999 3383 0\n"
			+ "inventory 952 1 Spade\nnpc 3651 3000 3383 0 Gardener | Attack";
		world(step3);
		assertTrue(pass());
		// Digging is an item interaction with no target tile.
		assertEquals(List.of(new Action("interact item", 952, "Spade", null, null)), actions());

		// Once the gardener is interacting, the pass walks to (2994, 3370) instead of digging
		// again.
		world(step3, "interacting 3651");
		assertTrue(pass());
		assertEquals(List.of(new Action("walker walk to", null, null, new WorldPoint(2994, 3370, 0), null)), actions());
	}

	@Test
	void answersAnOpenDialogWithoutTalkingAgain()
	{
		// varp 71 = 0 with the spade: Redbeard Frank's (3643) dialog is open, so answer it and do not click him again
		world("config squirequester quest PIRATES_TREASURE", "varp 71 0", "local 3053 3252 0", "inventory 952 1 Spade",
			"dialog continue", "npc 3643 3053 3253 0 Redbeard Frank | Talk-to");

		assertTrue(pass());

		// Only the dialog action: Redbeard Frank is not clicked while his dialog is open.
		assertEquals(List.of("dialog invoke"), actions().stream().map(Action::action).toList());
	}
}
