/*
 * Tests TaskManager with three inner tasks that log their name to a shared list. A pass runs the
 * tasks in list order and stops at the first that returns true. A task that throws does not end
 * the pass. The acting task's TaskDesc name becomes the current task, and start() repeats passes a
 * tick apart until stop().
 */
package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class TaskManagerTest
{
	/**
	 * The list is synchronized because in the loop test the passes can run on the manager's thread
	 * while the test thread reads the list.
	 */
	private final List<String> ran = Collections.synchronizedList(new ArrayList<>());

	@TaskDesc(name = "Idle")
	private class Idle extends Task
	{
		@Override
		public boolean run()
		{
			ran.add("idle");
			return false;
		}
	}

	@TaskDesc(name = "Failing")
	private class Failing extends Task
	{
		@Override
		public boolean run()
		{
			ran.add("failing");
			// The pass must carry on after this throws: the test expects Acting to run after it.
			throw new IllegalStateException("broken");
		}
	}

	@TaskDesc(name = "Acting")
	private class Acting extends Task
	{
		@Override
		public boolean run()
		{
			ran.add("acting");
			return true;
		}
	}

	@Test
	void passRunsTasksInOrderUntilOneActsAndPassesAFailure()
	{
		TaskManager manager = new TaskManager();
		// The second Idle never runs, because Acting returns true first.
		manager.getTasks().addAll(List.of(new Idle(), new Failing(), new Acting(), new Idle()));

		assertNull(manager.getCurrentTask());
		assertTrue(manager.runPass());

		assertEquals(List.of("idle", "failing", "acting"), ran);
		assertEquals("Acting", manager.getCurrentTask());
	}

	@Test
	void passWithNoActingTaskKeepsTheCurrentTask()
	{
		TaskManager manager = new TaskManager();
		manager.getTasks().add(new Idle());

		assertFalse(manager.runPass());
		// A pass in which every task returns false leaves the current task null.
		assertNull(manager.getCurrentTask());
	}

	@Test
	void loopRepeatsPassesATickApartUntilStopped() throws InterruptedException
	{
		TaskManager manager = new TaskManager();
		manager.getTasks().add(new Acting());

		manager.start();
		// The wait covers two ticks plus 300 ms of margin for the loop's timing.
		Thread.sleep(Task.TICK_MILLIS * 2 + 300);
		manager.stop();
		int passes = ran.size();
		// Waiting one more tick after stop() shows that no pass ran once the loop was stopped.
		Thread.sleep(Task.TICK_MILLIS + 100);

		// passes at 0, 600 and 1200 ms; none after the stop
		assertTrue(passes >= 2 && passes <= 3, passes + " passes");
		assertEquals(passes, ran.size());
	}
}
