package app.quest.dwarfcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.quest.PluginTestBase;

import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.unethicalite.client.StandInWorld.Action;

import org.junit.jupiter.api.Test;

class CooksAssistantTaskTest extends PluginTestBase
{
	private static final String QUEST = "config squirequester quest COOKS_ASSISTANT";

	@Test
	void walksToTheCookWhenNotStarted()
	{
		// varp 29 = Cook's Assistant; 0 = not started, no cook around
		world(QUEST, "varp 29 0");

		// Nothing is in sight, so the only action is a walk.
		assertTrue(pass());

		// the cook's tile in Lumbridge kitchen
		assertEquals(List.of(new Action("walker walk to", null, null, new WorldPoint(3206, 3215, 0), null)), actions());
		assertEquals("Completing Cooks Assistant", plugin.getManager().getCurrentTask());
	}

	@Test
	void activeFlagSendsToTheFlourBinInsteadOfTheWheatField()
	{
		// step 1 with a pot (1931) and a bucket (1925): no grain, no flour yet
		String[] world = {QUEST, "varp 29 1", "inventory 1931 1 Pot", "inventory 1925 1 Bucket"};

		world(world);
		assertTrue(task(CooksAssistantTask.class).run());
		// not active: walk to the wheat field for grain
		assertEquals(List.of(new Action("walker walk to", null, null, new WorldPoint(3161, 3292, 0), null)), actions());

		// Posting this chat message turns the plugin's active flag on; nothing else in the test
		// changes it.
		post(new ChatMessage("The grain slides down the chute."));
		assertTrue(plugin.isActive());

		// The same world again, so only the flag differs between the two runs.
		world(world);
		assertTrue(task(CooksAssistantTask.class).run());
		// active: walk to the flour bin in the mill instead
		assertEquals(List.of(new Action("walker walk to", null, null, new WorldPoint(3166, 3305, 0), null)), actions());
	}

	@Test
	void walksToTheGeneralStoreForABucketBeforeTheShopkeeperIsInSight()
	{
		// step 1 with a pot (1931) and no bucket (1925): the general store (3212, 3245), its shopkeeper not in sight
		world(QUEST, "varp 29 1", "local 3222 3218 0", "inventory 1931 1 Pot");

		// Only the first action is checked; the run may record more after the walk.
		assertTrue(task(CooksAssistantTask.class).run());

		assertEquals(new Action("walker walk to", null, null, new WorldPoint(3212, 3245, 0), null), actions().get(0));
	}
}
