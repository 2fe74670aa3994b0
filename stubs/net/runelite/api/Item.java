// Stand-in for the game client: an item in the inventory, the equipment or the bank.
package net.runelite.api;

import net.unethicalite.client.StandInWorld;
import net.unethicalite.client.WorldEntity;

public class Item
{
	private final int id;
	private final int quantity;
	private final String name;

	public Item(int id, int quantity, String name)
	{
		this.id = id;
		this.quantity = quantity;
		this.name = name;
	}

	public int getId()
	{
		return id;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Only records the option as an action in the current world, while the client's method sends
	 * the menu action.
	 */
	public void interact(String option)
	{
		StandInWorld.get().act("interact item", id, name, null, option);
	}

	public void useOn(Item target)
	{
		StandInWorld.get().act("use item " + id + " on item", target.id, target.name, null, null);
	}

	public void useOn(WorldEntity target)
	{
		StandInWorld.get().act("use item " + id + " on", target, null);
	}
}
