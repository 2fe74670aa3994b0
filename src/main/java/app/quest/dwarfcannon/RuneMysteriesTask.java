/*
 * Drives one quest step per call: run reads the quest's progress varp and picks a stage handler,
 * and each handler either walks toward an NPC, starts an interaction with it, or, once a dialog is
 * open, feeds a fixed sequence of dialog choices. NPC names, interaction actions and world
 * coordinates come from the static strings and ints tables, which the static initializer fills
 * before any instance exists. Because every handler returns after a single action, progress
 * depends on run being called repeatedly, each time re-reading the varp to choose the next stage.
 */
package app.quest.dwarfcannon;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.quest.SquireQuester;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Completing Rune Mysteries")
public class RuneMysteriesTask extends Task
{
	private final SquireQuesterConfig config;
	private final Client client;
	private final TaskManager taskManager;
	private final SquireQuester quester;

	@Inject
	public RuneMysteriesTask(final Client client, final SquireQuesterConfig config,
							 final SquireQuester quester, final TaskManager taskManager)
	{
		this.client = client;
		this.config = config;
		this.quester = quester;
		this.taskManager = taskManager;
	}

	/**
	 * Returns false, doing nothing, when another quest is configured or the varp is 6 or more;
	 * otherwise it performs one stage action and returns true.
	 */
	@Override
	public boolean run()
	{
		if (!config.quest().equals(Quest2.RUNE_MYSTERIES))
		{
			return false;
		}

		int questVarp = getQuestVarp();

		// Values from 6 upward return here, so the switch below only ever sees 0 through 5 and its
		// default branch is reached only by negative varp values.
		if (questVarp >= 6)
		{
			return false;
		}
		System.out.println("" + questVarp);
		// Stages are paired onto handlers: 1 and 2 share talkStage1 and 3 and 4 share talkStage3,
		// so a varp of 2 repeats the stage-1 NPC and dialog sequence until the value changes.
		switch (questVarp)
		{
			case 0:
				talkStage0();
				break;
			case 1:
				talkStage1();
				break;
			case 2:
				talkStage1();
				break;
			case 3:
				talkStage3();
				break;
			case 4:
				talkStage3();
				break;
			case 5:
				talkStage5();
				break;
			default:
				return false;
		}

		return true;
	}

	/**
	 * Reads the raw varp value whose id QuestVarps supplies for this quest; that value alone
	 * selects the stage.
	 */
	private int getQuestVarp()
	{
		return Vars.getVarp(QuestVarps.QUEST_RUNE_MYSTERIES.getVarpId());
	}

	/**
	 * Stage 0 handler; it follows the same three-way pattern as the other handlers, differing only
	 * in which strings and ints entries it reads and in its dialog sequence.
	 */
	private void talkStage0()
	{
		// With no continuable dialog and no option menu on screen, this call is spent reaching or
		// starting the NPC conversation and then returns; the dialog sequence runs only on a later
		// call.
		if (!Dialog.canContinue() && !Dialog.isViewingOptions())
		{
			NPC npc = NPCs.getNearest(strings[6]);

			if (npc != null && Reachable.isInteractable(npc))
			{
				npc.interact(strings[7]);

				// Blocks while no dialog is open, passing 10 to sleepWhile, so the next call finds
				// the dialog already showing instead of interacting a second time.
				sleepWhile(10, () ->
				{
					return !Dialog.isOpen();
				});
			}
			else
			{
				// Walks toward (ints[46], ints[47]) with ints[2] as the plane argument, whereas
				// the other three handlers pass ints[0] there.
				Walker.walkTo(new WorldPoint(ints[46], ints[47], ints[2]));
			}

			return;
		}

		// Options are listed in the order the conversation needs them; adding or removing an entry
		// shifts every later choice.
		Dialog.invokeDialog(
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_ONE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.QUEST,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_ONE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAIN_CONTINUE
		);

	}

	/**
	 * Handles stages 1 and 2 with strings[4] and strings[5]; the else branch walks to the same
	 * point, (ints[4], ints[5]) on plane ints[0], that talkStage5 uses.
	 */
	private void talkStage1()
	{
		if (!Dialog.canContinue() && !Dialog.isViewingOptions())
		{
			NPC npc = NPCs.getNearest(strings[4]);

			if (npc != null && Reachable.isInteractable(npc))
			{
				npc.interact(strings[5]);

				sleepWhile(10, () ->
				{
					return !Dialog.isOpen();
				});
			}
			else
			{
				Walker.walkTo(new WorldPoint(ints[4], ints[5], ints[0]));
			}

			return;
		}

		Dialog.invokeDialog(
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_ONE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.QUEST,
				DialogOption.NPC_CONTINUE,
				DialogOption.QUEST,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_ONE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_ONE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.QUEST,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE
		);
	}

	/**
	 * Handles stages 3 and 4; its option list opens with CHAT_OPTION_TWO where the other handlers
	 * choose CHAT_OPTION_ONE.
	 */
	private void talkStage3()
	{
		if (!Dialog.canContinue() && !Dialog.isViewingOptions())
		{
			NPC npc = NPCs.getNearest(strings[2]);

			if (npc != null && Reachable.isInteractable(npc))
			{
				npc.interact(strings[3]);

				sleepWhile(10, () ->
				{
					return !Dialog.isOpen();
				});
			}
			else
			{
				Walker.walkTo(new WorldPoint(ints[44], ints[45], ints[0]));
			}

			return;
		}

		Dialog.invokeDialog(
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_TWO,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.QUEST,
				DialogOption.NPC_CONTINUE,
				DialogOption.QUEST,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.QUEST
		);
	}

	/**
	 * Stage 5 uses strings[0] and strings[1]; its dialog list holds the same options in the same
	 * order as talkStage1's, split by blank lines.
	 */
	private void talkStage5()
	{
		if (!Dialog.canContinue() && !Dialog.isViewingOptions())
		{
			NPC npc = NPCs.getNearest(strings[0]);

			if (npc != null && Reachable.isInteractable(npc))
			{
				npc.interact(strings[1]);

				sleepWhile(10, () ->
				{
					return !Dialog.isOpen();
				});
			}
			else
			{
				Walker.walkTo(new WorldPoint(ints[4], ints[5], ints[0]));
			}

			return;
		}

		Dialog.invokeDialog(
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,

				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,

				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_ONE,
				DialogOption.PLAYER_CONTINUE,

				DialogOption.QUEST,
				DialogOption.NPC_CONTINUE,

				DialogOption.QUEST,
				DialogOption.NPC_CONTINUE,

				DialogOption.PLAYER_CONTINUE,

				DialogOption.NPC_CONTINUE,

				DialogOption.PLAYER_CONTINUE,

				DialogOption.NPC_CONTINUE,

				DialogOption.CHAT_OPTION_ONE,

				DialogOption.PLAYER_CONTINUE,

				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,

				DialogOption.PLAYER_CONTINUE,

				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,

				DialogOption.PLAYER_CONTINUE,

				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,

				DialogOption.PLAYER_CONTINUE,

				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,

				DialogOption.CHAT_OPTION_ONE,

				DialogOption.PLAYER_CONTINUE,

				DialogOption.NPC_CONTINUE,

				DialogOption.QUEST,

				DialogOption.NPC_CONTINUE,

				DialogOption.PLAYER_CONTINUE,

				DialogOption.NPC_CONTINUE

		);
	}


	/**
	 * Eight entries, indexed 0 to 7, written once by initStrings; the handlers read them as NPC
	 * names and interaction actions.
	 */
	private static String[] strings;

	/**
	 * Forty-eight constants; entries 0 to 12 also act as indexes, lengths and the cipher mode
	 * inside this class, while the higher entries give coordinates.
	 */
	private static int[] ints;

	/**
	 * initInts has to run before initStrings, because initStrings sizes its array and picks every
	 * slot through ints; reversing the calls would hit a null ints array.
	 */
	static
	{
		initInts();
		initStrings();
	}

	private static void initStrings()
	{
		// ints[12] is 8, and the eight slot indexes used below (0, 1, 2, 3, 4, 5, 6 and 7) each
		// occur exactly once, so every slot is filled.
		strings = new String[ints[12]];
		strings[ints[0]] = decryptDes("", "");
		strings[ints[2]] = xorDecode("", "");
		strings[ints[7]] = decryptDes("", "");
		strings[ints[8]] = decryptDes("", "");
		strings[ints[9]] = xorDecode("", "");
		strings[ints[10]] = decryptDes("", "");
		strings[ints[1]] = decryptDes("", "");
		strings[ints[11]] = decryptDes("", "");
	}

	private static void initInts()
	{
		ints = new int[48];
		ints[0] = (0x62 ^ 0x2a) & ~(0x33 ^ 0x7b); // 0
		ints[1] = 0x7b ^ 0x7d; // 6
		// The lengths of one-, two- and three-space strings supply the values 1, 2 and 3.
		ints[2] = " ".length();
		ints[3] = 2 ^ 8; // 10
		ints[4] = -(~0x460 & 0x14f7) & (~0x4140 & 0x5df6); // 3104
		ints[5] = ~0x4001 & 0x6563; // 9570
		ints[6] = 0x1e ^ 0x37; // 41
		ints[7] = "  ".length();
		ints[8] = "   ".length();
		ints[9] = 0x1f ^ 0x1b; // 4
		ints[10] = 0x5f ^ 0x7c ^ (0x16 ^ 0x30); // 5
		ints[11] = 0xb3 ^ 0xbc ^ (0xb1 ^ 0xb9); // 7
		ints[12] = 0xd1 ^ 0xab ^ (0x2e ^ 0x5c); // 8
		ints[13] = 0x3c ^ 0x35; // 9
		ints[14] = 96 + 149 - 196 + 101 ^ 153 + 123 - 178 + 59; // 11
		ints[15] = 0x1e ^ 0x12; // 12
		ints[16] = 0x71 ^ 0x7c; // 13
		ints[17] = 0x25 ^ 0x2b; // 14
		ints[18] = 0x4d ^ 0x42; // 15
		ints[19] = 0xcb ^ 0xb6 ^ (8 ^ 0x65); // 16
		ints[20] = 0x79 ^ 0x70 ^ (0xdf ^ 0xc7); // 17
		ints[21] = 121 + 49 - 43 + 24 ^ 83 + 85 - 166 + 131; // 18
		ints[22] = 0xb9 ^ 0xaa; // 19
		ints[23] = 0xb0 ^ 0xa4; // 20
		ints[24] = 0x52 ^ 0x47; // 21
		ints[25] = 0x9d ^ 0x97 ^ (0x1b ^ 7); // 22
		ints[26] = 0x83 ^ 0x94; // 23
		ints[27] = 0x38 ^ 0x20; // 24
		ints[28] = 0xb5 ^ 0xac; // 25
		ints[29] = 6 + 153 - 12 + 39 ^ 64 + 76 - 55 + 75; // 26
		ints[30] = 0x57 ^ 0x4c; // 27
		ints[31] = 0x12 ^ 0x2d ^ (0x24 ^ 7); // 28
		ints[32] = 0x46 ^ 8 ^ (0xd8 ^ 0x8b); // 29
		ints[33] = 0x76 ^ 0x68; // 30
		ints[34] = 99 + 11 - 66 + 117 ^ 54 + 81 - 19 + 74; // 31
		ints[35] = 0 ^ 0x39 ^ (0x4f ^ 0x56); // 32
		ints[36] = 0x5e ^ 0x7f; // 33
		ints[37] = 0x4d ^ 0x22 ^ (0x78 ^ 0x35); // 34
		ints[38] = 6 ^ 0x6d ^ (0 ^ 0x48); // 35
		ints[39] = 0x79 ^ 0x5d; // 36
		ints[40] = 0xe6 ^ 0xc3; // 37
		ints[41] = 145 + 18 - 149 + 170 ^ 64 + 17 - 52 + 129; // 38
		ints[42] = 0x22 ^ 5; // 39
		ints[43] = 0 ^ 0x28; // 40
		ints[44] = -(~0x286 & 0x638f) & (~0x242 & 0x6ffe); // 3252
		ints[45] = -(~0x454 & 0x64f5) & (~0x10 & 0x6df9); // 3401
		ints[46] = ~0x6374 & 0x6ffd; // 3209
		ints[47] = ~0x3268 & 0x3eff; // 3223
	}

	/**
	 * Base64-decodes the input as UTF-8 and XORs each character with the key, cycling through the
	 * key characters by position modulo the key length.
	 */
	private static String xorDecode(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);

		final StringBuilder result = new StringBuilder();
		final char[] keyChars = key.toCharArray();

		int keyIndex = 0;

		for (final char c : encoded.toCharArray())
		{
			// With a three-character key, characters 0, 1, 2, 3 use key characters 0, 1, 2, 0; an
			// empty key makes the modulo divide by zero.
			result.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
		}

		return String.valueOf(result);
	}

	/**
	 * Hashes the key, keeps only the first ints[12] (8) bytes as the DES key, decrypts the Base64
	 * input and reads the result as UTF-8.
	 */
	private static String decryptDes(String encoded, String key)
	{
		try
		{
			// Arrays.copyOf truncates the digest to eight bytes, the key length DES takes, or pads
			// it with zeros if the digest is shorter.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[12]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			// ints[7] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(ints[7], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Any exception, from digest lookup, key setup, Base64 decoding or decryption, is printed
		// and then turned into a null return, so the matching strings slot ends up null.
		return null;
	}
}
