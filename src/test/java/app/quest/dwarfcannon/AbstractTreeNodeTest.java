package app.quest.dwarfcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.runelite.api.Client;

import org.junit.jupiter.api.Test;

class AbstractTreeNodeTest
{
	private static AbstractTreeNode node()
	{
		// Label and validity are fixed; only the description is under test.
		return new AbstractTreeNode()
		{
			@Override
			public String getLabel()
			{
				return "node";
			}

			@Override
			public boolean isValidFor(Client client)
			{
				return true;
			}
		};
	}

	@Test
	void appendDescriptionJoinsTheOldAndTheNew()
	{
		AbstractTreeNode node = node();

		node.appendDescription("first");
		assertEquals("first", node.getDescription());

		// the separator is the code's own string: "" with its empty table
		node.appendDescription("second");
		assertEquals("firstsecond", node.getDescription());

		// A null part leaves the description unchanged.
		node.appendDescription(null);
		assertEquals("firstsecond", node.getDescription());
	}
}
