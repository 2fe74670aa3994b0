package app.quest.dwarfcannon;

/**
 * The varps that hold each quest's progress.
 */
public enum QuestVarps
{
	QUEST_COOKS_ASSISTANT(29),
	/**
	 * Varp 0 is a real quest varp: Dwarf Cannon's progress is read from it like the others.
	 */
	QUEST_DWARF_CANNON(0),
	QUEST_IMP_CATCHER(160),
	QUEST_PIRATES_TREASURE(71),
	QUEST_PRINCE_ALI_RESCUE(273),
	QUEST_ROMEO_AND_JULIET(144),
	QUEST_THE_RESTLESS_GHOST(107),
	QUEST_RUNE_MYSTERIES(63),
	QUEST_SHEEP_SHEARER(179),
	QUEST_WITCHS_POTION(67);

	private final int varpId;

	QuestVarps(int varpId)
	{
		this.varpId = varpId;
	}

	public int getVarpId()
	{
		return varpId;
	}
}
