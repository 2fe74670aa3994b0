package app.quest.dwarfcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.quest.PluginTestBase;

import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.StandInWorld.Action;

import org.junit.jupiter.api.Test;

class ClientOfKourendTaskTest extends PluginTestBase
{
	private static final String QUEST = "config squirequester quest CLIENT_OF_KOUREND";

	@Test
	void visitsTheArceuusStoreAfterTheFirstTwoHouses()
	{
		// varbit 5619 = 1: quill made (21260 held); houses done: varbits 5623 and 5624, not yet 5621
		world(QUEST, "varbit 5619 1", "varbit 5623 1", "varbit 5624 1", "inventory 21260 1 Enchanted quill",
			"local 1721 3726 0", "npc 7056 1721 3727 0 Regath | Talk-to");

		// Houses whose varbit is set are skipped, so one pass goes straight to the house still
		// open.
		assertTrue(pass());

		// only this house's NPC (7056) is talked to; the talk option decodes to null
		assertEquals(List.of(new Action("interact npc", 7056, "Regath", new WorldPoint(1721, 3727, 0), null)), actions());
		// This task, not an earlier one in the list, ended the pass.
		assertEquals("Completing Client Of Kourend", plugin.getManager().getCurrentTask());
	}
}
