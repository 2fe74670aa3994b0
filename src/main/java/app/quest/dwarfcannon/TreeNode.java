package app.quest.dwarfcannon;

import net.runelite.api.Client;

/**
 * A named node of a tree, with a parent and a description.
 */
public interface TreeNode
{
	/**
	 * Name, description and parent can be set; the label can only be read.
	 */
	String getName();

	void setName(String name);

	String getDescription();

	void setDescription(String description);

	String getLabel();

	TreeNode getParent();

	void setParent(TreeNode parent);

	boolean isValidFor(Client client);

	boolean isEnabled();
}
