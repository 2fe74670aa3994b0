package app.quest.dwarfcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.quest.PluginTestBase;

import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.StandInWorld.Action;

import org.junit.jupiter.api.Test;

class RuneMysteriesTaskTest extends PluginTestBase
{
	private static final String QUEST = "config squirequester quest RUNE_MYSTERIES";

	@Test
	void walksUpToTheDukeWhenTheQuestIsNotStarted()
	{
		// varp 63 (Rune Mysteries) 0: talk to Duke Horacio; he is not near, so walk to him
		world(QUEST, "varp 63 0", "local 3222 3218 0");

		assertTrue(pass());

		// (3209, 3223) on plane 1: the Duke's room in Lumbridge Castle
		assertEquals(List.of(new Action("walker walk to", null, null, new WorldPoint(3209, 3223, 1), null)), actions());
		assertEquals("Completing Rune Mysteries", plugin.getManager().getCurrentTask());
	}

	@Test
	void goesBackToAuburyForTheNotesOnceThePackageIsDelivered()
	{
		// varp 63 = 4: the package is with Aubury; his shop in Varrock is at (3252, 3401)
		world(QUEST, "varp 63 4", "local 3222 3218 0");

		assertTrue(pass());

		assertEquals(List.of(new Action("walker walk to", null, null, new WorldPoint(3252, 3401, 0), null)), actions());
	}
}
