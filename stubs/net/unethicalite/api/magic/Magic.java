// Stand-in for the game client: casting is only logged; autocasting and the teleport cooldown are world flags.
package net.unethicalite.api.magic;

import net.unethicalite.client.StandInWorld;
import net.unethicalite.client.WorldEntity;

public class Magic
{
	public static void cast(SpellBook.Standard spell)
	{
		StandInWorld.get().act("cast " + spell, null, null, null, null);
	}

	public static void cast(SpellBook.Standard spell, WorldEntity target)
	{
		StandInWorld.get().act("cast " + spell + " on", target, null);
	}

	public static boolean isAutoCasting()
	{
		return StandInWorld.get().open.contains("autocasting");
	}

	public static boolean isHomeTeleportOnCooldown()
	{
		return StandInWorld.get().open.contains("teleportcooldown");
	}
}
