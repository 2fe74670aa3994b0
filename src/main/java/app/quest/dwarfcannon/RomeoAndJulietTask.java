package app.quest.dwarfcannon;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

/**
 * This name becomes the manager's current task whenever run returns true.
 */
@TaskDesc(name = "Completing Romeo and Juliet")
public class RomeoAndJulietTask extends Task
{
	private static final int CADAVA_BERRIES = 753;

	private static final String ROMEO = "Romeo";
	private static final String JULIET = "Juliet";
	private static final String FATHER_LAWRENCE = "Father Lawrence";
	private static final String APOTHECARY = "Apothecary";
	private static final String CADAVA_BUSH = "Cadava bush";
	private static final String TALK = "Talk-to";
	private static final String PICK = "Pick-from";

	private static final WorldPoint ROMEO_LOCATION = new WorldPoint(3211, 3424, 0);
	private static final WorldPoint JULIET_LOCATION = new WorldPoint(3158, 3426, 1);
	private static final WorldPoint FATHER_LAWRENCE_LOCATION = new WorldPoint(3254, 3483, 0);
	private static final WorldPoint APOTHECARY_LOCATION = new WorldPoint(3195, 3404, 0);
	private static final WorldPoint CADAVA_BUSH_LOCATION = new WorldPoint(3270, 3370, 0);

	private final SquireQuesterConfig config;

	@Inject
	public RomeoAndJulietTask(SquireQuesterConfig config)
	{
		this.config = config;
	}

	@Override
	public boolean run()
	{
		// Returning false lets the manager's pass go on to the next task when another quest is
		// chosen.
		if (!config.quest().equals(Quest2.ROMEO_AND_JULIET))
		{
			return false;
		}

		// Each case handles one step. Any other value returns false, so this task never ends the
		// pass for it.
		int questVarp = Vars.getVarp(QuestVarps.QUEST_ROMEO_AND_JULIET.getVarpId());
		switch (questVarp)
		{
			case 0: // start the quest with Romeo
			case 20: // give Juliet's message to Romeo
			case 60: // tell Romeo the plan
				talkTo(ROMEO, ROMEO_LOCATION);
				break;
			case 10: // find Juliet
			case 50: // give the cadava potion to Juliet
				talkTo(JULIET, JULIET_LOCATION);
				break;
			case 30:
				talkTo(FATHER_LAWRENCE, FATHER_LAWRENCE_LOCATION);
				break;
			case 40: // the Apothecary makes the cadava potion from cadava berries
				// Berries are picked first, one action per run; the Apothecary is only visited
				// once they are held.
				if (Inventory.contains(CADAVA_BERRIES))
				{
					talkTo(APOTHECARY, APOTHECARY_LOCATION);
				}
				else
				{
					pickCadavaBerries();
				}
				break;
			default:
				return false;
		}
		// Every handled step counts as acting, even when it only walked or continued a dialog.
		return true;
	}

	private void talkTo(String name, WorldPoint location)
	{
		// An open dialog is always continued before any new click, so a running conversation is
		// never cut by another Talk-to.
		if (Dialog.isOpen())
		{
			continueDialog();
			return;
		}

		NPC npc = NPCs.getNearest(name);
		if (npc != null && Reachable.isInteractable(npc))
		{
			npc.interact(TALK);
			// Waits at most 10 ticks (6 s) for the dialog; if none opens, a later run clicks
			// again.
			sleepWhile(10, () -> !Dialog.isOpen());
		}
		else
		{
			// The NPC is missing or out of reach; a later run talks once it can be reached.
			Walker.walkTo(location);
		}
	}

	private void pickCadavaBerries()
	{
		TileObject bush = TileObjects.getNearest(CADAVA_BUSH);
		if (bush != null && Reachable.isInteractable(bush))
		{
			bush.interact(PICK);
			// Waits at most 5 ticks (3 s), ending early once berries are held.
			sleepWhile(5, () -> !Inventory.contains(CADAVA_BERRIES));
		}
		else
		{
			Walker.walkTo(CADAVA_BUSH_LOCATION);
		}
	}

	private void continueDialog()
	{
		if (Dialog.isViewingOptions())
		{
			// Always the first option offered.
			Dialog.chooseOption(1);
		}
		else if (Dialog.canContinue())
		{
			Dialog.continueSpace();
		}
	}
}
