package app.quest.dwarfcannon;

/**
 * The varbits that hold each quest's progress.
 */
public enum QuestVarbit
{
	QUEST_CLIENT_OF_KOUREND(5619),
	QUEST_MISTHALIN_MYSTERY(3468),
	QUEST_X_MARKS_THE_SPOT(8063);

	/**
	 * The varbit's id; each listed quest keeps its progress in this one varbit.
	 */
	private final int varbitId;

	QuestVarbit(int varbitId)
	{
		this.varbitId = varbitId;
	}

	public int getVarbitId()
	{
		return varbitId;
	}
}
