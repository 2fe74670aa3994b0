package gg.normetro.client.plugins.fw;

import java.util.function.BooleanSupplier;

/**
 * One step of a plug-in's work, run by the {@link TaskManager} loop.
 */
public abstract class Task
{
	/** Length of one game tick in milliseconds. */
	public static final int TICK_MILLIS = 600;

	/**
	 * Acts once.
	 *
	 * @return true when the task did something, which ends the manager's pass
	 */
	public abstract boolean run();

	/** Waits the given number of game ticks. */
	protected void sleep(int ticks)
	{
		try
		{
			// Long arithmetic, so large tick counts do not overflow int when multiplied by 600.
			Thread.sleep((long) ticks * TICK_MILLIS);
		}
		catch (InterruptedException e)
		{
			// Restores the interrupt flag so sleepWhile and the manager's loop see it and stop.
			Thread.currentThread().interrupt();
		}
	}

	/** Waits while the condition holds, at most the given number of game ticks. */
	protected void sleepWhile(int ticks, BooleanSupplier condition)
	{
		// The condition is checked before each wait, so one already false returns at once. For
		// example, ticks 10 waits at most 6 s.
		for (int tick = 0; tick < ticks && condition.getAsBoolean(); tick++)
		{
			if (Thread.currentThread().isInterrupted())
			{
				return;
			}
			sleep(1);
		}
	}
}
