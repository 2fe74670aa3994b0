package app.quest.dwarfcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.quest.PluginTestBase;

import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.StandInWorld.Action;

import org.junit.jupiter.api.Test;

class DwarfCannonQuestTest extends PluginTestBase
{
	private static final String QUEST = "config squirequester quest DWARF_CANNON";

	@Test
	void usesTheToolkitOnTheCannonThenSetsItsParts()
	{
		// varp 0 = 7: fix the cannon with the toolkit (item 1); the cannon's name decodes to null
		world(QUEST, "varp 0 7", "local 2570 3459 0", "inventory 1 1 Toolkit", "object 15597 2570 3460 0");

		assertTrue(pass());
		// The toolkit is used on the cannon object rather than one of its options.
		assertEquals(List.of(new Action("use item 1 on", 15597, null, new WorldPoint(2570, 3460, 0), null)), actions());
		assertEquals("Completing Dwarf Cannon", plugin.getManager().getCurrentTask());

		// with the cannon interface open (409:6): click children 3, 8, 2, 7, 1, 9 of group 409 (opcode 28)
		world(QUEST, "varp 0 7", "inventory 1 1 Toolkit", "object 15597 2570 3460 0", "widget 409:6",
			"widget 409:1", "widget 409:2", "widget 409:3", "widget 409:7", "widget 409:8", "widget 409:9");

		assertTrue(task(DwarfCannonQuest.class).run());
		List<Integer> clicked = actions().stream().map(Action::id).toList();
		// Packed ids are group << 16 | child. For example, 409 << 16 = 26804224, so child 3 is
		// 26804227.
		assertEquals(List.of(26804227, 26804232, 26804226, 26804231, 26804225, 26804233), clicked);
		// param1 repeats the packed id and param0 is 0.
		assertEquals(new Action("widget action", 26804227, null, null, "identifier=0 opcode=28 param0=0 param1=26804227"), actions().get(0));
	}

	@Test
	void walksToLawgofWhenNoHammerLiesAroundOrTheCannonIsNotInSight()
	{
		// varp 0 = 1: no hammer (2347) held or on the ground, so go to Captain Lawgof (5191) at (2567, 3458)
		world(QUEST, "varp 0 1", "local 2570 3450 0");
		// With no hammer held or lying around, the only target is Lawgof.
		assertTrue(task(DwarfCannonQuest.class).run());
		assertEquals(List.of(new Action("walker walk to", null, null, new WorldPoint(2567, 3458, 0), null)), actions());

		// varp 0 = 7 with the toolkit (1), far from the cannon: walk to Lawgof's camp, where it stands
		world(QUEST, "varp 0 7", "local 2500 3400 0", "inventory 1 1 Toolkit");
		// Being far from the cannon gives the same target as the step 1 walk.
		assertTrue(task(DwarfCannonQuest.class).run());
		assertEquals(List.of(new Action("walker walk to", null, null, new WorldPoint(2567, 3458, 0), null)), actions());
	}
}
