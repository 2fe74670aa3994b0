package gg.normetro.client.plugins.fw;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs a plug-in's tasks in order: each pass runs them until one acts, and passes repeat a tick apart.
 */
public class TaskManager
{
	private static final Logger log = LoggerFactory.getLogger(TaskManager.class);

	/**
	 * Copy-on-write, so the plugin can replace the tasks while the loop iterates over them.
	 */
	private final List<Task> tasks = new CopyOnWriteArrayList<>();
	private volatile String currentTask;
	private volatile Thread loop;

	public List<Task> getTasks()
	{
		return tasks;
	}

	/** The name of the task that acted last, or null before any did. */
	public String getCurrentTask()
	{
		return currentTask;
	}

	/**
	 * Runs the tasks in order until one returns true; an exception from one task is logged and the pass goes on.
	 *
	 * @return true when a task acted
	 */
	public boolean runPass()
	{
		for (Task task : tasks)
		{
			try
			{
				if (task.run())
				{
					// A task class without TaskDesc throws here. The exception is caught below,
					// and the pass moves on as if the task had failed.
					currentTask = task.getClass().getAnnotation(TaskDesc.class).name();
					return true;
				}
			}
			catch (Exception e)
			{
				log.warn("Task {} failed", task.getClass().getSimpleName(), e);
			}
		}
		return false;
	}

	/** Starts the loop on its own thread. */
	public synchronized void start()
	{
		// Stopping first keeps at most one loop thread running.
		stop();
		Thread thread = new Thread(() ->
		{
			while (!Thread.currentThread().isInterrupted())
			{
				runPass();
				try
				{
					Thread.sleep(Task.TICK_MILLIS);
				}
				catch (InterruptedException e)
				{
					return;
				}
			}
		}, "task-manager");
		// Daemon, so a loop left running does not keep the JVM alive.
		thread.setDaemon(true);
		loop = thread;
		thread.start();
	}

	/** Stops the loop and waits for it to end. */
	public synchronized void stop()
	{
		Thread thread = loop;
		loop = null;
		if (thread == null)
		{
			return;
		}
		thread.interrupt();
		try
		{
			// Waits up to 5 s; a task that ignores the interrupt can outlive this call.
			thread.join(5000);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
