/*
 * Checks that the X Marks the Spot task, at the second clue with a spade held, walks to the dig
 * spot and then digs there on its next run.
 */
package app.quest.dwarfcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.quest.PluginTestBase;

import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.StandInWorld.Action;

import org.junit.jupiter.api.Test;

class XMarksTheSpotTaskTest extends PluginTestBase
{
	@Test
	void walksToTheSecondClueSpotThenDigsThere()
	{
		// varbit 8063 = 3: the second clue, dug next to Lumbridge castle; 952 = spade
		world("config squirequester quest X_MARKS_THE_SPOT", "varbit 8063 3", "inventory 952 1 Spade");
		// The same task instance is run twice with no world() call in between. The first run
		// records the walk and the second records the spade's dig, in that order.
		XMarksTheSpotTask task = task(XMarksTheSpotTask.class);

		assertTrue(task.run());
		assertTrue(task.run());

		WorldPoint spot = new WorldPoint(3203, 3212, 0);
		assertEquals(List.of(
			new Action("walker walk to", null, null, spot, null),
			new Action("interact item", 952, "Spade", null, "")), actions()); // the dig option, "" with the empty tables
	}
}
