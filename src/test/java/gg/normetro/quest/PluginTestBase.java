package gg.normetro.quest;

import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;

import java.util.List;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.ExampleClient;
import net.unethicalite.client.StandInWorld;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts SquireQuester as the example client does, on a world where no task acts, and stops its loop, so that
 * a test can set its own world and let the plug-in's tasks act one pass at a time.
 */
public abstract class PluginTestBase
{
	/** Imp Catcher, finished: every task returns false. */
	private static final String IDLE_WORLD = "config squirequester quest IMP_CATCHER\nvarp 160 2\n";

	protected SquireQuester plugin;
	protected Injector injector;

	@BeforeEach
	void startPlugin() throws Exception
	{
		StandInWorld.set(StandInWorld.parse(IDLE_WORLD));
		plugin = new SquireQuester();
		injector = ExampleClient.inject(plugin);
		ExampleClient.start(injector, plugin);
		plugin.getManager().stop();
	}

	@AfterEach
	void stopPlugin() throws Exception
	{
		ExampleClient.stop(injector, plugin);
	}

	/** Makes the world of these lines the current one. */
	protected static StandInWorld world(String... lines)
	{
		StandInWorld world = StandInWorld.parse(String.join("\n", lines));
		StandInWorld.set(world);
		return world;
	}

	/** The task of this class that the plug-in created. */
	protected <T extends Task> T task(Class<T> type)
	{
		return plugin.getManager().getTasks().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
	}

	/** One pass of the plug-in's task loop; true when a task acted. */
	protected boolean pass()
	{
		return plugin.getManager().runPass();
	}

	protected void post(Object event)
	{
		injector.getInstance(EventBus.class).post(event);
	}

	protected static List<StandInWorld.Action> actions()
	{
		return StandInWorld.get().actions;
	}
}
