package app.quest.dwarfcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.quest.PluginTestBase;

import java.util.Arrays;
import java.util.List;

import net.unethicalite.client.StandInWorld;
import net.unethicalite.client.StandInWorld.Action;

import org.junit.jupiter.api.Test;

class UpgradeToMembersTaskTest extends PluginTestBase
{
	/** Bond on, and cash enough (varp 281 at 5): the task trades for a bond and redeems it. */
	private static final String BOND = "config squirequester bond true";
	/** A quest whose task comes after this one in the loop. */
	private static final String QUEST = "config squirequester quest IMP_CATCHER";
	private static final String CASH = "varp 281 5";

	@Test
	void acceptsAnOpenTrade()
	{
		world(QUEST, BOND, CASH, "open trade1");

		assertTrue(pass());

		assertEquals(List.of(new Action("trade accept first screen", null, null, null, null)), actions());
		assertEquals("Upgrading to members", plugin.getManager().getCurrentTask());
	}

	@Test
	void usesTheBondItCarries()
	{
		world(BOND, CASH, "inventory 13192 1 Old school bond");

		assertTrue(task(UpgradeToMembersTask.class).run());

		// the option is the code's own string, null with its empty table
		assertEquals(List.of(new Action("interact item", 13192, "Old school bond", null, null)), actions());
	}

	@Test
	void turnsItselfOffOnceTheBondIsUnblocked()
	{
		StandInWorld world = world(BOND, CASH, "varp 1780 1", "open trade1");

		assertFalse(task(UpgradeToMembersTask.class).run());

		assertTrue(actions().isEmpty());
		// written under the code's own group and key: null and "" with its empty tables
		assertEquals("false", world.config.get(Arrays.asList(null, "")));
	}
}
