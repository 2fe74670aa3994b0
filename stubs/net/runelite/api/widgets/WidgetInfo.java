// Stand-in for the game client: named interface components, each with its packed group and child id.
// The museum quiz is interface group 533; the children are this stand-in's own numbering.
package net.runelite.api.widgets;

public enum WidgetInfo
{
	VARROCK_MUSEUM_QUESTION(533, 1),
	VARROCK_MUSEUM_FIRST_ANSWER(533, 2),
	VARROCK_MUSEUM_SECOND_ANSWER(533, 3),
	VARROCK_MUSEUM_THIRD_ANSWER(533, 4);

	private final int groupId;
	private final int childId;

	WidgetInfo(int groupId, int childId)
	{
		this.groupId = groupId;
		this.childId = childId;
	}

	public int getGroupId()
	{
		return groupId;
	}

	public int getChildId()
	{
		return childId;
	}

	public int getId()
	{
		return groupId << 16 | childId;
	}
}
