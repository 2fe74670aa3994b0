package app.quest.dwarfcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.quest.PluginTestBase;

import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.StandInWorld.Action;

import org.junit.jupiter.api.Test;

class NaturalHistoryQuizTaskTest extends PluginTestBase
{
	private static final String QUEST = "config squirequester quest NATURAL_HISTORY_QUIZ";

	@Test
	void walksToTheCuratorBeforeTheQuizStarts()
	{
		// Varbit 3671 at 0: the quiz has not started, so the pass walks to the curator.
		world(QUEST, "varbit 3671 0");

		assertTrue(pass());

		// the museum basement, where NPC 6001 stands
		assertEquals(List.of(new Action("walker walk to", null, null, new WorldPoint(1759, 4955, 0), null)), actions());
		assertEquals("Completing Natural History Quiz", plugin.getManager().getCurrentTask());
	}

	@Test
	void waitsFiveRunsAfterStartingADisplay()
	{
		// quiz started, the lizard display (varbit 3675) not done: its plaque is object 24605
		world(QUEST, "varbit 3671 1", "object 24605 1743 4978 0 Plaque");
		NaturalHistoryQuizTask quiz = task(NaturalHistoryQuizTask.class);

		assertTrue(quiz.run());
		assertEquals(new Action("interact object", 24605, "Plaque", new WorldPoint(1743, 4978, 0), null), actions().get(0));

		// The next five runs return false and record nothing, so other tasks may act in those
		// passes.
		for (int i = 0; i < 5; i++)
		{
			assertFalse(quiz.run());
		}
		// Run 1 acts, runs 2 to 6 wait, and run 7 acts again: 2 actions in all.
		assertTrue(quiz.run());
		assertEquals(2, actions().size());
	}
}
