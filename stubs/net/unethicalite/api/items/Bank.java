// Stand-in for the game client: the bank of the stand-in world; withdrawing and depositing are only logged.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.StandInWorld;

public class Bank
{
	public enum WithdrawMode
	{
		ITEM
	}

	private static List<Item> items()
	{
		return StandInWorld.get().bank;
	}

	public static boolean isOpen()
	{
		return StandInWorld.get().open.contains("bank");
	}

	public static boolean contains(int... ids)
	{
		return Items.first(items(), Items.ids(ids)) != null;
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return Items.first(items(), filter) != null;
	}

	public static int getCount(boolean stacks, int... ids)
	{
		return Items.count(items(), stacks, Items.ids(ids));
	}

	public static void withdraw(int id, int amount, WithdrawMode mode)
	{
		Item item = Items.first(items(), Items.ids(id));
		StandInWorld.get().act("bank withdraw " + amount + " " + mode, id, item == null ? null : item.getName(), null, null);
	}

	public static void withdraw(Predicate<Item> filter, int amount, WithdrawMode mode)
	{
		Item item = Items.first(items(), filter);
		StandInWorld.get().act("bank withdraw " + amount + " " + mode, item == null ? null : item.getId(),
			item == null ? null : item.getName(), null, null);
	}

	public static void depositInventory()
	{
		StandInWorld.get().act("bank deposit inventory", null, null, null, null);
	}
}
