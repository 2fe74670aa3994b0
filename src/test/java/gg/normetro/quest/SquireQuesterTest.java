/*
 * Runs SquireQuester as the example client does and checks its wiring. Start adds one
 * QuesterInfoBox overlay and runs the task loop, and stop takes the overlay away and ends event
 * delivery. A registered handler answers a known museum-quiz question on WidgetLoaded and stays
 * silent on an unknown one. Further tests check that the overlay draws the current task's name and
 * that a chat message sets the plugin active. They also check that another group's config button
 * changes nothing and that a task for a quest other than the configured one does nothing.
 */
package gg.normetro.quest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.quest.dwarfcannon.CooksAssistantTask;

import gg.normetro.quest.overlay.QuesterInfoBox;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.ConfigButtonClicked;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.client.plugins.ExampleClient;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.StandInWorld;

import org.junit.jupiter.api.Test;

class SquireQuesterTest extends PluginTestBase
{
	/** Romeo and Juliet, Juliet to be found and not near: the task walks to her. */
	private static final String[] WALK_TO_JULIET = {"config squirequester quest ROMEO_AND_JULIET", "varp 144 10"};

	/** The museum quiz, a known question on screen (interface group 533). */
	private static final String[] QUIZ = {"widget 533:1 How many eyes does a lizard have?",
		"widget 533:2 Two.", "widget 533:3 Three.", "widget 533:4 Four."};

	/**
	 * The overlays come from the same injector's OverlayManager that the plugin registers with.
	 */
	private List<Overlay> overlays()
	{
		return injector.getInstance(OverlayManager.class).getOverlays();
	}

	@Test
	void startAddsTheOverlayRunsTheLoopAndStopUndoesIt() throws Exception
	{
		// PluginTestBase starts the plugin before each test, so the overlay is already present
		// here.
		assertEquals(1, overlays().size());
		assertTrue(overlays().get(0) instanceof QuesterInfoBox);

		ExampleClient.stop(injector, plugin);
		assertTrue(overlays().isEmpty());

		// The world is set before the restart, so the restarted loop's first pass finds the walk
		// to Juliet.
		world(WALK_TO_JULIET);
		ExampleClient.start(injector, plugin);
		// Polls up to 50 times at 100 ms, about 5 seconds, for the loop thread to pick a task.
		for (int i = 0; i < 50 && plugin.getManager().getCurrentTask() == null; i++)
		{
			Thread.sleep(100);
		}
		assertEquals("walker walk to", actions().get(0).action());
		assertEquals("Completing Romeo and Juliet", plugin.getManager().getCurrentTask());

		post(new WidgetLoaded(533));
		ExampleClient.stop(injector, plugin);
		// world() gives an empty action list, so any action after this could only come from the
		// event posted after stop().
		world(QUIZ);
		post(new WidgetLoaded(533));
		assertTrue(actions().isEmpty(), "an unregistered task gets no events");
	}

	@Test
	void registeredTaskAnswersTheMuseumQuiz()
	{
		world(QUIZ);
		post(new WidgetLoaded(533));
		// the third answer widget: group 533, child 3
		assertEquals(new StandInWorld.Action("widget packet", 533 << 16 | 3, "Three.", null, null), actions().get(0));

		// An unknown question gives no answer, even though the answer widgets are there.
		world("widget 533:1 What is the meaning of life?", "widget 533:2 Two.", "widget 533:3 Three.");
		post(new WidgetLoaded(533));
		assertTrue(actions().isEmpty());
	}

	@Test
	void overlayDrawsTheCurrentTaskName()
	{
		Overlay infoBox = overlays().get(0);
		// The base's idle world leaves no current task, so this image is drawn without a task
		// name.
		BufferedImage before = render(infoBox);

		world(WALK_TO_JULIET);
		assertTrue(pass());
		BufferedImage after = render(infoBox);

		// the other texts of the box are the same null or "" before and after: only the task's name differs
		assertFalse(Arrays.equals(pixels(before), pixels(after)));
	}

	private static BufferedImage render(Overlay overlay)
	{
		// A 300 by 100 ARGB canvas, large enough to hold the box.
		BufferedImage image = new BufferedImage(300, 100, BufferedImage.TYPE_INT_ARGB);
		overlay.render(image.createGraphics());
		return image;
	}

	private static int[] pixels(BufferedImage image)
	{
		// Reads every pixel row by row, so Arrays.equals compares the two images in full.
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}

	@Test
	void chatMessageSetsActive()
	{
		// The plugin starts inactive, and any chat message turns it active.
		assertFalse(plugin.isActive());
		post(new ChatMessage("Welcome to the game."));
		assertTrue(plugin.isActive());
	}

	@Test
	void configButtonOfAnotherGroupIsIgnored()
	{
		StandInWorld world = world("equipment 1381 1 Staff of air");
		post(new ConfigButtonClicked("otherplugin", "button"));
		// The config stays empty: no setting was written for the button of another group.
		assertTrue(world.config.isEmpty());
	}

	@Test
	void taskOfAnotherQuestDoesNothing()
	{
		// The Cooks Assistant task is run while Imp Catcher is configured. It returns false,
		// records nothing and leaves the player on its tile.
		world("config squirequester quest IMP_CATCHER", "varp 29 0", "local 3208 3214 0");
		assertFalse(task(CooksAssistantTask.class).run());
		assertTrue(actions().isEmpty());
		assertEquals(new WorldPoint(3208, 3214, 0), StandInWorld.get().localPlayer.getWorldLocation());
	}
}
