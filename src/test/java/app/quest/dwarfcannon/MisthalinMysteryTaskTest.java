package app.quest.dwarfcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.quest.PluginTestBase;

import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GraphicsObjectCreated;
import net.unethicalite.client.StandInWorld.Action;

import org.junit.jupiter.api.Test;

class MisthalinMysteryTaskTest extends PluginTestBase
{
	private static final String QUEST = "config squirequester quest MISTHALIN_MYSTERY";

	@Test
	void walksToAbigaleWhenTheQuestIsNotStarted()
	{
		// varbit 3468 (Misthalin Mystery) 0: talk to Abigale (NPC 7623); she is not near, so walk to her
		world(QUEST, "varbit 3468 0", "local 3222 3218 0");

		assertTrue(pass());

		// (3238, 3155, 0): the jetty in Lumbridge Swamp
		assertEquals(List.of(new Action("walker walk to", null, null, new WorldPoint(3238, 3155, 0), null)), actions());
		assertEquals("Completing Misthalin Mystery", plugin.getManager().getCurrentTask());
	}

	@Test
	void graphicsOnTheEastWallMakesItPushTowardsTheEastSpot()
	{
		// varbit 3468 111: line the NPC up with the facing; the NPC (name "" and the unnamed one) at (1624, 4830)
		world(QUEST, "varbit 3468 111", "local 1620 4826 0", "npc 1 1624 4830 0 \"\"", "npc 2 1624 4830 0");
		task(MisthalinMysteryTask.class).run();
		assertTrue(actions().isEmpty()); // no facing known yet: nothing to do

		// graphics 483 at (1627, 4831): the east one, so the facing is EAST and the spot is (1624, 4831)
		post(new GraphicsObjectCreated(483, new WorldPoint(1627, 4831, 0)));
		task(MisthalinMysteryTask.class).run();

		// the NPC is south of the spot: stand south of it, at (1624, 4829), to push it north
		assertEquals(List.of(new Action("walker walk to", null, null, new WorldPoint(1624, 4829, 0), null)), actions());
	}

	@Test
	void graphicsOnTheWestWallMakesItPushTowardsTheWestSpot()
	{
		// graphics 483 at (1619, 4828): the west one, so the spot is (1622, 4828)
		world(QUEST, "varbit 3468 111", "local 1620 4826 0", "npc 1 1624 4830 0 \"\"");
		// Posted before the first run, so this first run already walks.
		post(new GraphicsObjectCreated(483, new WorldPoint(1619, 4828, 0)));
		task(MisthalinMysteryTask.class).run();

		// the NPC is east of the spot: stand east of it, at (1625, 4830), to push it west
		assertEquals(List.of(new Action("walker walk to", null, null, new WorldPoint(1625, 4830, 0), null)), actions());
	}

	@Test
	void answersAnOpenDialogWithoutTalkingAgain()
	{
		// varbit 3468 0: Abigale's (7623) dialog is open, so answer it and do not click her again
		world(QUEST, "varbit 3468 0", "local 3238 3154 0", "dialog continue", "npc 7623 3238 3155 0 Abigale | Talk-to");

		assertTrue(pass());

		// Only the dialog action; a Talk-to on Abigale would add an NPC action.
		assertEquals(List.of("dialog invoke"), actions().stream().map(Action::action).toList());
	}
}
