package app.quest.dwarfcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.quest.PluginTestBase;

import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.StandInWorld.Action;

import org.junit.jupiter.api.Test;

class CompleteWitchsPotionTest extends PluginTestBase
{
	private static final String QUEST = "config squirequester quest WITCHS_POTION";

	@Test
	void picksUpTheRatsTailThenGivesItToHetty()
	{
		// varp 67 = 1: quest started; a rat (no name) and a rat's tail (300) lie near the local player
		world(QUEST, "varp 67 1", "local 2958 3203 0", "npc 2854 2957 3204 0 | Attack",
			"grounditem 300 2959 3203 0 Rat's tail | Take");

		// The ground item is taken first; nothing else is recorded in this pass.
		assertTrue(pass());
		// the take option decodes to ""; the rat is left alone
		assertEquals(List.of(new Action("interact ground item", 300, "Rat's tail", new WorldPoint(2959, 3203, 0), "")), actions());

		// with the tail in the inventory: talk to Hetty (4619); the talk option decodes to null
		world(QUEST, "varp 67 1", "local 2966 3203 0", "inventory 300 1 Rat's tail", "npc 2854 2957 3204 0 | Attack",
			"npc 4619 2966 3205 0 Hetty | Talk-to");

		// The task is run on its own here, not through a pass.
		assertTrue(task(CompleteWitchsPotion.class).run());
		assertEquals(List.of(new Action("interact npc", 4619, "Hetty", new WorldPoint(2966, 3205, 0), null)), actions());
	}

	@Test
	void gathersTheIngredientsBeforeTalkingToHetty()
	{
		// varp 67 = 0: nothing gathered yet; walk to the onions (3189, 3267), not to Hetty as well
		world(QUEST, "varp 67 0", "local 3222 3218 0");
		// One walk per run, to the first missing ingredient; Hetty is never the target while one
		// is missing.
		assertTrue(task(CompleteWitchsPotion.class).run());
		assertEquals(List.of(new Action("walker walk to", null, null, new WorldPoint(3189, 3267, 0), null)), actions());

		// onion (1957), burnt meat (2146) and eye of newt (221) held: now to Hetty's house (2966, 3205)
		world(QUEST, "varp 67 0", "local 3222 3218 0", "inventory 1957 1 Onion", "inventory 2146 1 Burnt meat",
			"inventory 221 1 Eye of newt");
		// With all three held, the target switches to Hetty's house while the varp is still 0.
		assertTrue(task(CompleteWitchsPotion.class).run());
		assertEquals(List.of(new Action("walker walk to", null, null, new WorldPoint(2966, 3205, 0), null)), actions());
	}
}
