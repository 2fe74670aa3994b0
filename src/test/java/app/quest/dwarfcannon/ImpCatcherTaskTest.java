package app.quest.dwarfcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.quest.PluginTestBase;

import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.StandInWorld.Action;

import org.junit.jupiter.api.Test;

class ImpCatcherTaskTest extends PluginTestBase
{
	private static final String QUEST = "config squirequester quest IMP_CATCHER";

	@Test
	void talksToMizgogOnceAllFourBeadsAreHeld()
	{
		// varp 160 = 0: gathering; more than 10 mind runes, so no shopping; Wizards' Tower is region 12337
		world(QUEST, "varp 160 0", "local 3104 3160 2", "inventory 558 50 Mind rune",
			"inventory 1470 1 Red bead", "inventory 1472 1 Yellow bead", "inventory 1474 1 Black bead", "inventory 1476 1 White bead",
			"npc 7746 3104 3163 2 Wizard Mizgog | Talk-to");

		// One pass reaches Mizgog, since the rune count skips shopping and all four beads are
		// held.
		assertTrue(pass());

		// the talk option decodes to ""
		assertEquals(List.of(new Action("interact npc", 7746, "Wizard Mizgog", new WorldPoint(3104, 3163, 2), "")), actions());
		assertEquals("Completing Imp Catcher", plugin.getManager().getCurrentTask());
	}

	@Test
	void answersAnOpenDialogWithoutTalkingAgain()
	{
		// varp 160 = 1: all four beads held and Mizgog's dialog open: answer it, do not click him again
		world(QUEST, "varp 160 1", "local 3104 3160 2", "inventory 1470 1 Red bead", "inventory 1472 1 Yellow bead",
			"inventory 1474 1 Black bead", "inventory 1476 1 White bead", "dialog continue",
			"npc 7746 3104 3163 2 Wizard Mizgog | Talk-to");

		// The return value is not checked; only the recorded actions matter.
		task(ImpCatcherTask.class).run();

		// Exactly one action: no NPC click is recorded next to the dialog action.
		assertEquals(List.of("dialog invoke"), actions().stream().map(Action::action).toList());
	}
}
