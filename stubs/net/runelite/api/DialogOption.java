// Stand-in for the game client: the kinds of dialog step that can be answered.
package net.runelite.api;

public enum DialogOption
{
	NPC_CONTINUE,
	PLAYER_CONTINUE,
	PLAIN_CONTINUE,
	PLAIN_CONTINUE_TWO,
	CHAT_OPTION_ONE,
	CHAT_OPTION_TWO,
	CHAT_OPTION_THREE,
	CHAT_OPTION_FOUR,
	QUEST
}
