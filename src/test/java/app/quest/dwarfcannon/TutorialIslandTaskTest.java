package app.quest.dwarfcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.quest.PluginTestBase;

import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.StandInWorld.Action;

import org.junit.jupiter.api.Test;

class TutorialIslandTaskTest extends PluginTestBase
{
	@Test
	void talksToTheHintArrowNpcAtProgressSeven()
	{
		// varp 281 = tutorial progress; 7 = talk to the NPC under the hint arrow
		world("config squirequester quest TUTORIAL_ISLAND", "varp 281 7", "local 3094 3107 0",
			"npc 3308 3094 3109 0 Gielinor Guide | Talk-to", "hintarrow npc 3308");

		assertTrue(pass());

		// the talk option is stringTable[73], an XOR-decoded "" here
		assertEquals(List.of(new Action("interact npc", 3308, "Gielinor Guide", new WorldPoint(3094, 3109, 0), "")),
			actions());
		assertEquals("Completing Tutorial Island", plugin.getManager().getCurrentTask());
	}
}
