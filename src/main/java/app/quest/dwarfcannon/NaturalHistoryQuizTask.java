/*
 * Drives a quest task for the Natural History quiz: it opens with a dialogue with NPC 6001, then
 * visits fourteen display objects in a fixed order until each one's varbit reads 3, and then runs
 * a closing dialogue with the same NPC. run() is the per-call entry point. It checks the
 * configured quest, Movement.shouldWalk and a cooldown counter, then sends control to the opening
 * dialogue, the closing dialogue or updateTarget. updateTarget writes the finished flag that the
 * next run reads, and interactTileObject sets the cooldown that run counts down. Separately, a
 * widget listener picks the quiz answer and sends an action for it. A static initializer fills the
 * constants and messages tables used by the rest of the class.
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
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.util.Text;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Completing Natural History Quiz", register = true)
public class NaturalHistoryQuizTask extends Task
{
    private final SquireQuester plugin;
    private final Client client;
	/**
	 * Set by updateTarget once every display varbit reads 3, and read by the following run call to
	 * start the closing dialogue.
	 */
	@Getter
	@Setter
	private boolean finished;
    private final SquireQuesterConfig config;
    private final TaskManager taskManager;

    @Inject
    public NaturalHistoryQuizTask(Client client, SquireQuesterConfig config, SquireQuester plugin, TaskManager taskManager)
    {
        this.client = client;
        this.config = config;
        this.plugin = plugin;
        this.taskManager = taskManager;
    }

    @Override
    public boolean run()
    {
        if (!config.quest().equals(Quest2.NATURAL_HISTORY_QUIZ))
        {
            return false;
        }

		if (!Movement.shouldWalk())
		{
			return false;
		}
		if (getCooldown() >= 1)
		{
			// Each pending call only spends one cooldown step. After interactTileObject sets 5,
			// the values 5, 4, 3, 2 and 1 each cause a skip, so five calls pass before the next
			// interaction.
			cooldown -= 1;
			return false;
		}

		if (Vars.getBit(3671) == 0)
		{
			handleDialog();
			return true;
		}

		if (finished)
		{
			// This does not return, so updateTarget still runs afterwards. When all varbits are 3,
			// it sets finished back to true, and the closing dialogue repeats on later calls.
			handleDialogLogged();
		}

        updateTarget();

        return true;
    }


    private void updateTarget()
    {
		// Cleared first so the flag ends true only when the chain below falls through every check.
		setFinished(false);

        // The checks run in a fixed order, and the first display whose varbit is not 3 becomes the
        // target. Because each branch returns, only one object is handled per call. For example,
        // if 3675 and 3680 read 3 but 3672 reads 1, the object 24607 at (1768, 4978) is used.
        if (Vars.getBit(3675) != 3)
        {
			interactTileObject(new WorldPoint(1743, 4978, 0), 24605);
			return;
        }
        else if (Vars.getBit(3680) != 3)
        {
			interactTileObject(new WorldPoint(1753, 4978, 0), 24606);
			return;
        }
        else if (Vars.getBit(3672) != 3)
        {
			interactTileObject(new WorldPoint(1768, 4978, 0), 24607);
			return;
        }
        else if (Vars.getBit(3681) != 3)
        {
			interactTileObject(new WorldPoint(1778, 4978, 0), 24608);
			return;
        }
        else if (Vars.getBit(3674) != 3)
        {
			interactTileObject(new WorldPoint(1776, 4963, 0), 24613);
			return;
        }
        else if (Vars.getBit(3677) != 3)
        {
			interactTileObject(new WorldPoint(1783, 4963, 0), 24614);
			return;
        }
        else if (Vars.getBit(3676) != 3)
        {
			interactTileObject(new WorldPoint(1774, 4957, 0), 24615);
			return;
        }
        else if (Vars.getBit(3682) != 3)
        {
			interactTileObject(new WorldPoint(1781, 4957, 0), 24616);
			return;
        }
        else if (Vars.getBit(3684) != 3)
        {
			interactTileObject(new WorldPoint(1762, 4938, 0), 24618);
			return;
        }
        else if (Vars.getBit(3683) != 3)
        {
			interactTileObject(new WorldPoint(1755, 4940, 0), 24617);
			return;
        }
        else if (Vars.getBit(3673) != 3)
        {
			interactTileObject(new WorldPoint(1742, 4957, 0), 24612);
			return;
        }
        else if (Vars.getBit(3678) != 3)
        {
			interactTileObject(new WorldPoint(1735, 4957, 0), 24611);
			return;
        }
        else if (Vars.getBit(3679) != 3)
        {
			interactTileObject(new WorldPoint(1737, 4963, 0), 24609);
			return;
        }
        else if (Vars.getBit(3685) != 3)
        {
			interactTileObject(new WorldPoint(1744, 4963, 0), 24610);
			return;
        }
        else
        {
            setFinished(true);
        }
    }
    /**
     * When no dialogue is showing, it looks for NPC 6001 and talks to it, or walks toward the
     * fixed tile if the NPC is not found. Otherwise it hands the whole continue sequence to
     * Dialog.invokeDialog, and that sequence ends on the first chat option.
     */
    private void handleDialog()
    {
        if (!Dialog.canContinue() && !Dialog.isViewingOptions())
        {
            NPC npc = NPCs.getNearest(6001);
            if (npc != null)
            {
                npc.interact(messages[6]);
                // Waits for the dialogue to open so the next call takes the invokeDialog branch
                // rather than interacting again.
                sleepWhile(10, () -> !Dialog.isOpen());
            }
            else
            {
                Walker.walkTo(new WorldPoint(1759, 4955, 0));
            }
        }
        else
        {
            Dialog.invokeDialog(
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE);
        }
    }

    /**
     * Follows the same shape as handleDialog but prints log lines. Its continue sequence has no
     * chat option at the end.
     */
    private void handleDialogLogged()
    {
        System.out.println(messages[0]);
        if (!Dialog.canContinue() && !Dialog.isViewingOptions())
        {
            NPC npc = NPCs.getNearest(6001);
            if (npc != null)
            {
                npc.interact(messages[1]);
                System.out.println(messages[2]);
            }
            else
            {
                Walker.walkTo(new WorldPoint(1759, 4955, 0));
            }
        }
        else
        {
            System.out.println(messages[3]);
            Dialog.invokeDialog(
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE);
        }
    }

	/**
	 * Uses the first object found with the given id on that exact tile. If none is there, it walks
	 * to the tile and tries again on a later call.
	 */
	private void interactTileObject(WorldPoint location, int targetId)
	{
		List<TileObject> tileObjects = TileObjects.getAt(location, targetId);
		TileObject tileObject = tileObjects.isEmpty() ? null : tileObjects.get(0);
		if (tileObject != null)
		{
			System.out.println(messages[4]);
			tileObject.interact(messages[5]);
			// Starting the cooldown gives the interaction time to play out before run picks a
			// target again.
			setCooldown(5);
		}
		else
		{
			Walker.walkTo(location);
		}
	}

	@Setter
	@Getter
	private int cooldown;


	/**
	 * constants holds 65 entries that are filled at class load. messages is sized by constants[13]
	 * and supplies the interaction verbs and log text.
	 */
	private static int[] constants;
	private static String[] messages;
	static {
		// initConstants must run first, because initMessages and the decrypt helpers read the
		// constants array.
		initConstants();
		initMessages();
	}
	// Integer table built from obfuscated expressions at class load
	private static void initConstants() {
		constants = new int[65];
		constants[0] = (0x1B ^ 0x4B) & ~(0x6C ^ 0x3C);
		constants[1] = " ".length();
		constants[2] = -(~0x218 & 0x73B9) & (~0x8 & 0x7FFF);
		constants[3] = -(~0xF0 & 0x68FF) & (~0x80 & 0x7FFF);
		constants[4] = "  ".length();
		constants[5] = ~0x20 & 0x6FF;
		constants[6] = ~0x2420 & 0x377B;
		constants[7] = "   ".length();
		constants[8] = (0x84 ^ 0x9D ^ (0x8C ^ 0x9C));
		constants[9] = (119 + 131 - 235 + 135 ^ 107 + 103 - 146 + 82);
		constants[10] = 0x8C ^ 0x89;
		constants[11] = 0x93 ^ 0x8E ^ (0x16 ^ 0xD);
		constants[12] = 0x12 ^ 0x70 ^ (0xF7 ^ 0x92);
		constants[13] = 0x5F ^ 0x57;
		constants[14] = ~0x30A0 & 0x3EFB;
		constants[15] = ~0x4900 & 0x4FCF;
		constants[16] = -(~0x244 & 0x6CD) & (~0x6001 & 0x77FB);
		constants[17] = -(~0x302 & 0x1BC3) & (~0x400 & 0x7CDD);
		constants[18] = -(~0x4148 & 0x71DA) & (~0x108 & 0x3FF9);
		constants[19] = ~0x1800 & 0x1ED9;
		constants[20] = ~0x11E0 & 0x71FE;
		constants[21] = ~0x4187 & 0x4FDF;
		constants[22] = -(~0xECA & 0x7FDF) & (~0x2 & 0x77FE);
		constants[23] = -(~0x781A & 0x7EDB) & (~0x1020 & 0x76FF);
		constants[24] = -(38 + 12 - -23 + 60) & (~0x8 & 0xEED);
		constants[25] = ~0x690D & 0x6FFF;
		constants[26] = ~0x121C & 0x723C;
		constants[27] = ~0x5105 & 0x5F5F;
		constants[28] = ~0x100 & 0x7F0;
		constants[29] = ~0x414 & 0x1777;
		constants[30] = ~0xC2 & 0x60E7;
		constants[31] = -(~0x2B0 & 0x12B3) & (~0x20A0 & 0x3EFF);
		constants[32] = ~0x7108 & 0x77FF;
		constants[33] = -(~0x689 & 0x1F8B) & (~0x408 & 0x7D2F);
		constants[34] = ~0x20A0 & 0x2EFC;
		constants[35] = -(~0xED5 & 0x7ED7) & (~0x100 & 0x77EF);
		constants[36] = -(~0xA80 & 0x4A81) & (~0x2C22 & 0x7F7F);
		constants[37] = -(~0x3116 & 0x3B17) & (~0x580 & 0x6FA7);
		constants[38] = -(~0x5228 & 0x72BD) & (~0x5000 & 0x7EF6);
		constants[39] = -(~0x2AC0 & 0x6BC3) & (~0x2808 & 0x6FFF);
		constants[40] = ~0x813 & 0x683B;
		constants[41] = ~0x618B & 0x6FEF;
		constants[42] = ~0x6001 & 0x66E3;
		constants[43] = -(~0x510C & 0x7D8D) & (~0x30 & 0x3FFA);
		constants[44] = ~0x545 & 0x656F;
		constants[45] = -(~0x1640 & 0x7741) & (~0x101C & 0x7F7F);
		constants[46] = ~0x1020 & 0x16FB;
		constants[47] = ~0x2822 & 0x3B6E;
		constants[48] = ~0x744 & 0x676D;
		constants[49] = -(0x2B ^ 0x8) & (~0x84 & 0xEFF);
		constants[50] = ~0x4000 & 0x46CE;
		constants[51] = -(~0x4650 & 0x4ED3) & (~0x100 & 0x69A6);
		constants[52] = ~0x4100 & 0x4F5E;
		constants[53] = ~0x5928 & 0x5FEF;
		constants[54] = -(~0x4020 & 0x5C7D) & (~0x100 & 0x7D7F);
		constants[55] = -(~0xA46 & 0x3A67) & (~0x4080 & 0x7EFF);
		constants[56] = -(~0x448C & 0x5D8F) & (~0x0 & 0x1FCB);
		constants[57] = -(~0x6720 & 0x6FB5) & (~0x402 & 0x6CB7);
		constants[58] = -(~0x470 & 0x7473) & (~0x18 & 0x7E7F);
		constants[59] = ~0x612B & 0x67FB;
		constants[60] = -(~0x320C & 0x3E9D) & (~0x240 & 0x6EF2);
		constants[61] = (0x4b ^ 0x75 ^ (0x7e ^ 0x4a));
		constants[62] = 0x9E ^ 0x92;
		constants[63] = 0xAA ^ 0xA1;
		constants[64] = ~0x1C8A & 0x1E9F;
	}
	private static void initMessages() {
		messages = new String[NaturalHistoryQuizTask.constants[13]];
		messages[0] = decryptDes("", "");
		messages[1] = decryptCipher("", "");
		messages[2] = xorDecode("", "");
		messages[3] = decryptDes("", "");
		messages[4] = decryptDes("", "");
		messages[5] = decryptDes("", "");
		messages[6] = decryptDes("", "");
		messages[7] = decryptCipher("", "");
	}
	// DECRYPTERS
	private static String decryptDes(String encrypted, String key) {
		try {
			SecretKeySpec sks = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), NaturalHistoryQuizTask.constants[13]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(NaturalHistoryQuizTask.constants[4], sks);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Same flow as decryptDes, but the full digest is the key, with no truncation.
	 */
	private static String decryptCipher(String encrypted, String key) {
		try {
			SecretKeySpec sks = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(NaturalHistoryQuizTask.constants[4], sks);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Base64-decodes the input to UTF-8 text, then XORs each character with the key character at
	 * the same index modulo the key length. With a three-character key, character 4 uses key
	 * character 1.
	 */
	private static String xorDecode(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder output = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int i = 0;
		for (char c : encoded.toCharArray()) {
			output.append((char)(c ^ keyChars[i % keyChars.length]));
			i++;
		}
		return String.valueOf(output);
	}
	// CHECKERS
	private static boolean isNull(Object o) { return o == null; }
	private static boolean isNotNull(Object o) { return o != null; }
	private static boolean isZero(int i) { return i == 0; }
	private static boolean isNonZero(int i) { return i != 0; }
	private static boolean isAtLeast(int i, int leastI) { return i >= leastI; }
	private static boolean isLessThan(int i, int maxI) { return i < maxI; }
	private static boolean isNotEquals(int value, int notEqualTo) { return value != notEqualTo; }
	@Subscribe
	public void onWidgetLoaded(WidgetLoaded loaded)
	{
		// Ignores every widget group other than 533.
		if (isNotEquals(loaded.getGroupId(), 533)) {
			return;
		}

		Widget questionWidget = client.getWidget(WidgetInfo.VARROCK_MUSEUM_QUESTION);
		if (isNull(questionWidget)) {
			return;
		}

		// WidgetAnswerFinder receives the question text and the ids of the three answer widgets. A
		// null result means no answer was chosen, and the handler stops.
		Widget correctAnswer = WidgetAnswerFinder.find(client, questionWidget.getText(), new int[]{
				WidgetInfo.VARROCK_MUSEUM_FIRST_ANSWER.getId(),
				WidgetInfo.VARROCK_MUSEUM_SECOND_ANSWER.getId(),
				WidgetInfo.VARROCK_MUSEUM_THIRD_ANSWER.getId()});
		if (isNull(correctAnswer)) {
			return;
		}

		String action = correctAnswer.getText();
		// The action is sent only when the answer text has no markup tags. For example,
		// "<col=ff0000>Yes</col>" differs from its stripped form "Yes", so no packet is sent for
		// it.
		if (isNonZero((action.equals(Text.removeTags(action)) ? 1 : 0))) {
			WidgetPackets.widgetAction(correctAnswer, messages[7]);
		}
	}
}
