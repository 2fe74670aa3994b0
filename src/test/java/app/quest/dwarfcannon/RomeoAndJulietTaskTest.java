/*
 * Checks the Romeo and Juliet task against worlds built from text lines. Each test sets the quest
 * varp, runs the task and compares the first action it records, or checks that it records none
 * once the quest is finished.
 */
package app.quest.dwarfcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.quest.PluginTestBase;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.StandInWorld.Action;

import org.junit.jupiter.api.Test;

class RomeoAndJulietTaskTest extends PluginTestBase
{
	private static final String QUEST = "config squirequester quest ROMEO_AND_JULIET";

	@Test
	void walksToJulietWhenSheIsNotNear()
	{
		// Only the quest varp at 10 is given, with no Juliet NPC near, so the first recorded
		// action is a walk to (3158, 3426, 1).
		world(QUEST, "varp 144 10");

		assertTrue(pass());

		assertEquals(new Action("walker walk to", null, null, new WorldPoint(3158, 3426, 1), null), actions().get(0));
		assertEquals("Completing Romeo and Juliet", plugin.getManager().getCurrentTask());
	}

	@Test
	void picksCadavaBerriesBeforeTheApothecary()
	{
		// At stage 40 the cadava bush is one tile east of the player, and no berries are held, so
		// the bush comes before the Apothecary.
		world(QUEST, "varp 144 40", "local 3269 3370 0",
			"npc 5035 3195 3404 0 Apothecary | Talk-to", "object 23625 3270 3370 0 Cadava bush | Pick-from");

		// Running the task itself rather than pass() means only this task can act.
		task(RomeoAndJulietTask.class).run();
		assertEquals(new Action("interact object", 23625, "Cadava bush", new WorldPoint(3270, 3370, 0), "Pick-from"), actions().get(0));

		// world() installs a new world whose action list is empty, so get(0) below is the first
		// action of the second run; holding berry 753 with a "Yes" option open moves the task on
		// to the dialog.
		world(QUEST, "varp 144 40", "inventory 753 1 Cadava berries", "npc 5035 3195 3404 0 Apothecary | Talk-to", "dialog option Yes");
		task(RomeoAndJulietTask.class).run();
		assertEquals(new Action("dialog choose", 1, "Yes", null, "Yes"), actions().get(0));
	}

	@Test
	void doesNothingOnceDone()
	{
		world(QUEST, "varp 144 100");

		// Varp 144 at 100 makes run() return false and record nothing.
		assertFalse(task(RomeoAndJulietTask.class).run());
		assertTrue(actions().isEmpty());
	}
}
