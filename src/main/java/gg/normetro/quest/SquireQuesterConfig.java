package gg.normetro.quest;

import app.quest.dwarfcannon.Quest2;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

/**
 * Keys are set in this group, as in "config squirequester quest ..." in the tests.
 */
@ConfigGroup("squirequester")
public interface SquireQuesterConfig extends Config
{
	@ConfigItem(
		keyName = "quest",
		name = "Quest",
		description = "The quest to run"
	)
	default Quest2 quest()
	{
		// Each task compares this value and skips its run for any other quest.
		return Quest2.TUTORIAL_ISLAND;
	}

	@ConfigItem(
		keyName = "ironman",
		name = "Ironman",
		description = "The account is an ironman"
	)
	default boolean ironman()
	{
		return false;
	}

	@ConfigItem(
		keyName = "bond",
		name = "Bond",
		description = "Upgrade to members with a bond"
	)
	default boolean bond()
	{
		return false;
	}
}
