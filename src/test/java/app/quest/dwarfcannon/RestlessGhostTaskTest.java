package app.quest.dwarfcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.quest.PluginTestBase;

import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.StandInWorld.Action;

import org.junit.jupiter.api.Test;

class RestlessGhostTaskTest extends PluginTestBase
{
	@Test
	void searchesTheAltarForTheSkullAtStageThree()
	{
		// varp 107 = The Restless Ghost; 3 = fetch the skull from the altar at 3120, 9566 (name: XOR-decoded "")
		world("config squirequester quest RESTLESS_GHOST", "varp 107 3", "local 3119 9566 0",
			"object 2146 3120 9566 0 \"\" | Search");

		assertTrue(pass());

		// the option is stringTable[6], a cipher-decoded null here
		assertEquals(List.of(new Action("interact object", 2146, "", new WorldPoint(3120, 9566, 0), null)), actions());
		assertEquals("Completing Restless Ghost", plugin.getManager().getCurrentTask());
	}
}
