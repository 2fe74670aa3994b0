// Stand-in for the game client: quests, by the id that the quest-state script takes.
package net.runelite.api;

public enum Quest
{
	BELOW_ICE_MOUNTAIN(2874);

	private final int id;

	Quest(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
