// Stand-in for the game client: a menu action that the client processed.
package net.unethicalite.api.events;

public class MenuActionProcessed
{
	private final String menuOption;

	public MenuActionProcessed(String menuOption)
	{
		this.menuOption = menuOption;
	}

	@Override
	public String toString()
	{
		return "MenuActionProcessed(menuOption=" + menuOption + ")";
	}
}
