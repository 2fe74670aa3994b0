package gg.normetro.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.util.ArrayList;
import java.util.List;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

/**
 * A plug-in that runs its tasks in a {@link TaskManager} loop while it is started.
 */
public abstract class SquirePlugin extends Plugin
{
	private final TaskManager manager = new TaskManager();
	private final List<Task> registered = new ArrayList<>();

	@Inject
	private Injector injector;

	@Inject
	private EventBus eventBus;

	public TaskManager getManager()
	{
		return manager;
	}

	@Override
	public void configure(Binder binder)
	{
		// Injected tasks get this plugin's own manager rather than a new one.
		binder.bind(TaskManager.class).toInstance(manager);
	}

	/** The task classes, in the order the loop runs them. */
	protected abstract Class<?>[] tasks();

	protected void onStart()
	{
	}

	protected void onStop()
	{
	}

	@Override
	protected void startUp()
	{
		List<Task> created = new ArrayList<>();
		for (Class<?> type : tasks())
		{
			// Every listed class must be a Task annotated with TaskDesc. Otherwise the cast or
			// register() on the null annotation throws.
			Task task = (Task) injector.getInstance(type);
			created.add(task);
			if (type.getAnnotation(TaskDesc.class).register())
			{
				eventBus.register(task);
				registered.add(task);
			}
		}
		// The list is replaced only after all tasks are created, so a restart never doubles it.
		manager.getTasks().clear();
		manager.getTasks().addAll(created);
		onStart();
		// start() stops any loop already running first.
		manager.start();
	}

	@Override
	protected void shutDown()
	{
		// The loop is stopped before tasks are unregistered, so passes end before their events
		// stop.
		manager.stop();
		registered.forEach(eventBus::unregister);
		registered.clear();
		onStop();
	}
}
