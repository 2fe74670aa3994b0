package app.quest.dwarfcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.quest.PluginTestBase;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.StandInWorld.Action;

import org.junit.jupiter.api.Test;

/** Below Ice Mountain: CollectingItemsTask gathers the items, then StartingQuestTask prints the progress. */
class BelowIceMountainTest extends PluginTestBase
{
	private static final String QUEST = "config squirequester quest BELOW_ICE_MOUNTAIN";
	/** Carried: item 2142, 20 coins (995) and item 2309, so only item 946 is left to collect. */
	private static final String[] CARRIED = {"inventory 2142 1", "inventory 995 20 Coins", "inventory 2309 1"};

	/**
	 * Captures System.out for one pass and always restores it, even when the pass fails.
	 */
	private String passPrinting()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try
		{
			assertTrue(pass());
		}
		finally
		{
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	void collectsTheItemOnTheGroundThenPrintsProgress()
	{
		// Three of four items are carried and the quest value is 0. One pass records the knife
		// pickup, yet Starting Quest is the task that ends it.
		world(QUEST, "quest 2874 0", CARRIED[0], CARRIED[1], CARRIED[2], "grounditem 946 3205 3212 0 Knife");

		String printed = passPrinting();

		assertEquals(List.of(new Action("interact ground item", 946, "Knife", new WorldPoint(3205, 3212, 0), null)), actions());
		assertTrue(printed.contains("Progress: 0"));
		assertEquals("Starting Quest", plugin.getManager().getCurrentTask());
	}

	@Test
	void collectsNothingOnceTheQuestHasStarted()
	{
		// With the quest started, nothing is picked up even though the knife still lies there.
		world(QUEST, "quest 2874 1", "grounditem 946 3205 3212 0 Knife");

		String printed = passPrinting();

		assertTrue(actions().isEmpty());
		assertTrue(printed.contains("Progress: 1"));
	}
}
