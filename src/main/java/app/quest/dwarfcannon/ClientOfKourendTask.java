/*
 * Drives the Client of Kourend quest, one call of run at a time, by reading the quest's progress
 * varbit and doing at most a small step for the current stage. Each stage method checks inventory
 * or varbit state, then either feeds a fixed script of dialog options into an open dialog,
 * interacts with the nearest reachable NPC or ground item, or walks toward a fixed tile. The
 * shared interactOrWalk helper handles the dialog, interact or walk decision for every NPC
 * conversation. All ids, coordinates, array sizes and indices come from the static ints table, and
 * action names come from strings. The static initializer must fill ints before strings.
 */
package app.quest.dwarfcannon;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

import static net.runelite.api.DialogOption.CHAT_OPTION_FOUR;
import static net.runelite.api.DialogOption.CHAT_OPTION_ONE;
import static net.runelite.api.DialogOption.CHAT_OPTION_THREE;
import static net.runelite.api.DialogOption.NPC_CONTINUE;
import static net.runelite.api.DialogOption.PLAIN_CONTINUE;
import static net.runelite.api.DialogOption.PLAYER_CONTINUE;
import static net.runelite.api.DialogOption.QUEST;

/**
 * Quest task registered under the given description; the injected config decides whether run does
 * anything at all.
 */
@TaskDesc(
    name = "Completing Client Of Kourend"
)
public class ClientOfKourendTask extends Task {

    /**
     * Six entries, filled once by initStrings and indexed through ints entries; they are used as
     * interaction action names and as log text.
     */
    private static String[] strings;

    /**
     * Forty-nine constants computed once. Small entries serve as indices and flags (ints[0] is 0,
     * ints[2] is 1, ints[7] is 2, ints[8] is 3), and the large ones are used as NPC ids, item ids,
     * varbit ids and tile coordinates.
     */
    private static int[] ints;

    private final SquireQuesterConfig config;

    static {
        // initStrings sizes its array with ints[11] and indexes it with ints entries, so running
        // it before initConstants would throw a NullPointerException on the null ints array.
        initConstants();
        initStrings();
    }

    /**
     * Stage 5 step: it talks to the same NPC at the same tile as talkAtStart, with the same
     * nine-option script.
     */
    private void interactWithKourendNpc() {
        final int npcId = ints[3];
        final WorldPoint point = new WorldPoint(ints[4], ints[5], ints[0]);
        // ints[6] works out to 127 ^ 118 = 9 slots. The indices ints[0], ints[2], ints[7], ints[8]
        // and ints[9] through ints[13] are 0 through 8, so every slot is filled.
        final DialogOption[] options = new DialogOption[ints[6]];
        options[ints[0]] = NPC_CONTINUE;
        options[ints[2]] = CHAT_OPTION_FOUR;
        options[ints[7]] = PLAYER_CONTINUE;
        options[ints[8]] = NPC_CONTINUE;
        options[ints[9]] = NPC_CONTINUE;
        options[ints[10]] = NPC_CONTINUE;
        options[ints[11]] = NPC_CONTINUE;
        options[ints[12]] = NPC_CONTINUE;
        options[ints[13]] = CHAT_OPTION_ONE;
        interactOrWalk(npcId, point, options);
    }

    /**
     * When a dialog is already open, it answers with the option script. Otherwise it interacts
     * with the nearest matching NPC if one can be interacted with, and falls back to walking
     * toward the given tile.
     */
    private void interactOrWalk(int npcId, WorldPoint point, DialogOption... options) {
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            Dialog.invokeDialog(options);
        } else {
            NPC nearestNpc = NPCs.getNearest(npcId);
            if (isNotNull(nearestNpc) && isNonZero(Reachable.isInteractable(nearestNpc) ? 1 : 0)) {
                // ints[10] is 5, so strings[5] is the action used on the NPC.
                nearestNpc.interact(strings[ints[10]]);
            } else {
                System.out.println("" + npcId + point);
                Walker.walkTo(point);
                // Pauses for "  ".length(), which is 2, after starting the walk, so the next call
                // does not immediately issue another walk.
                sleep("  ".length());
            }
        }
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Every stage decision in run comes from this value.
     */
    private int getQuestProgress() {
        return Static.getClient().getVarbitValue(QuestVarbit.QUEST_CLIENT_OF_KOUREND.getVarbitId());
    }

    /**
     * Decrypts a Base64-encoded ciphertext with a key derived by hashing the given key string.
     *
     * @param cipherText - Base64-encoded ciphertext.
     * @param key        - String key that is hashed into the secret key.
     * @return Decrypted plaintext, or null if decryption fails.
     */
    private static String decryptAes(String cipherText, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                ""
            );

            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))),
                StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decrypts a Base64-encoded string using repeating XOR cipher.
     *
     * @param cipherText Base64-encoded encrypted string.
     * @param key        XOR key used for decryption.
     * @return the decrypted string.
     */
    private static String xorDecode(String cipherText, String key) {
        // The input is first Base64-decoded into UTF-8 text, and the XOR then runs over the
        // characters of that text rather than over the raw bytes.
        cipherText = new String(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)),
            StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyArr = key.toCharArray();
        int keyIndex = "".length();
        char[] textArr = cipherText.toCharArray();
        int length = textArr.length;
        int i = "".length();
        while (isLessThan(i, length)) {
            char c = textArr[i];
            // The key repeats by index modulo its length; with a three-character key, text index 4
            // uses key index 1. A non-empty key is needed whenever the decoded text is non-empty,
            // because taking a modulo by zero length throws ArithmeticException.
            sb.append((char) (c ^ keyArr[keyIndex % keyArr.length]));
            keyIndex++;
            i++;
        }

        return String.valueOf(sb);
    }

    /**
     * Each entry is a constant expression. The comments below trace only the small values that
     * drive control flow and array layout.
     */
    private static void initConstants() {
        ints = new int[49];
        // Both halves reduce the same way: the left side is 0x63 ^ 0x33 = 0x50, and the right side
        // is 0x50 ^ -1 = ~0x50, so their AND gives 0. That makes ints[0] the false flag, the first
        // index and the plane of every WorldPoint.
        ints[0] = (0x7e ^ 0x1d ^ (0x92 ^ 0xa1)) & (0x5f ^ 0x6f ^ (0x1f ^ 0x7f) ^ -" ".length());
        // Works out to 0x6a ^ 0x74 = 30. In run, any progress value of 30 or more ends the task.
        ints[1] = 0x5f ^ 0x35 ^ (0xc5 ^ 0xb1);
        ints[2] = " ".length();
        // ints[3], ints[4] and ints[5] are used together as an NPC id and its tile's x and y in
        // interactWithKourendNpc, talkIfNoItem and talkAtStart.
        ints[3] = ~0x5000 & 0x79e7;
        ints[4] = ~0x408c & 0x47ac;
        ints[5] = ~0x6000 & 0x6e6a;
        ints[6] = 84 + 66 - 96 + 73 ^ (0x39 ^ 0x4f);
        ints[7] = "  ".length();
        ints[8] = "   ".length();
        // Because + binds tighter than ^, this is 155 ^ 159 = 4.
        ints[9] = 87 + 128 - 131 + 71 ^ 155 + 150 - 235 + 89;
        ints[10] = 0xc ^ 3 ^ (0x13 ^ 0x19);
        ints[11] = 0 ^ 0xb ^ (0xbc ^ 0xb1);
        ints[12] = 7 ^ 0;
        ints[13] = 0x7c ^ 0x3f ^ (0x3a ^ 0x71);
        // ints[14] is the item whose presence switches stages 2 to 4 between talking and using it.
        ints[14] = ~0x2492 & 0x779f;
        ints[15] = -(~0x1222 & 0x7a73) & (~0x100 & 0x6ffd);
        ints[16] = -(~0x4148 & 0x51ca) & (~0x2014 & 0x3fbf);
        ints[17] = 0xe4 ^ 0xb6 ^ (0x7a ^ 0x38);
        // ints[18] is 10, the option-array length for the four chained talks that use ten-step
        // scripts, whose last slot is ints[6] = 9.
        ints[18] = 4 ^ 0xe;
        ints[19] = 2 ^ 9;
        ints[20] = 0x3b ^ 0x37;
        ints[21] = 2 ^ 0xf;
        ints[22] = 0x23 ^ 0x2d;
        ints[23] = 0xe3 ^ 0xb6 ^ (0xe7 ^ 0xbd);
        ints[24] = ~0x6440 & 0x7f5f;
        ints[25] = ~0x7102 & 0x77ee;
        ints[26] = ~0x7041 & 0x7e43;
        ints[27] = -(~0x4608 & 0x7e8f) & (~0x200 & 0x3bb7);
        ints[28] = -(~0x144 & 0x7b55) & (~0 & 0x7fff);
        ints[29] = -(~0x4a24 & 0x7be5) & (~0x402a & 0x7fef);
        ints[30] = -(~0x38f0 & 0x7cff) & (~0 & 0x5fbe);
        ints[31] = ~0x5840 & 0x5e4f;
        ints[32] = -(~0xe66 & 0x7e67) & (~8 & 0x7eaf);
        ints[33] = ~0x606f & 0x7bff;
        ints[34] = ~0x5046 & 0x56ff;
        ints[35] = -(~0x23c8 & 0x73d9) & (~0x2060 & 0x7eff);
        ints[36] = -(~0x348e & 0x748f) & (~0x24a1 & 0x7feb);
        ints[37] = -(~0x1300 & 0x7371) & (~0x1880 & 0x7ffd);
        ints[38] = -(~0xc08 & 0x6d7b) & (~0x1000 & 0x7fff);
        ints[39] = ~0x2200 & 0x37f6;
        ints[40] = ~0x208 & 0x17fd;
        ints[41] = -(~0x453 & 0x6e57) & (~0 & 0x7ff7);
        ints[42] = ~0x2807 & 0x3dff;
        ints[43] = ~0 & 0x15f7;
        ints[44] = ~0x881 & 0x5b8d;
        ints[45] = -(~0x6b1 & 0x16f3) & (~0x2080 & 0x31fb);
        ints[46] = -(~0x1a06 & 0x3e77) & (~0x884 & 0x7fff);
        ints[47] = -(~0xf80 & 0x6fde) & (~0x1100 & 0x7dfd);
        ints[48] = -(~0x3c60 & 0x7f73) & (~0x200d & 0x6fff);
    }

    /**
     * Returns true exactly when the varbit at ints[43] equals 1, and false for any other value.
     * The other talked-to checks follow the same pattern with their own varbit ids.
     */
    private boolean talkedToFirstNpc() {
        if (isEqual(Static.getClient().getVarbitValue(ints[43]), ints[2])) {
            return ints[2] != 0;
        } else {
            return ints[0] != 0;
        }
    }

    /**
     * Advances one continue prompt, then sleeps ints[7] (2) so the dialog can update before the
     * next action.
     */
    private void continueDialogIfOpen() {
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            Dialog.continueSpace();
            sleep(ints[7]);
        }
    }

    /**
     * Acts only while the ints[14] item is held. It walks to a fixed tile until the distance to it
     * is zero, then uses the item there.
     */
    private void obtainItem() {
        if (isZero(Inventory.contains(ints[14]) ? 1 : 0)) {
            return;
        }
        // A distance of exactly 0 falls through to the else branch and uses the item. Any positive
        // distance keeps walking and then sleeps ints[10] (5).
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(ints[15], ints[16], ints[0])))) {
            System.out.println(strings[ints[0]]);
            Walker.walkTo(new WorldPoint(ints[15], ints[16], ints[0]));
            sleep(ints[10]);
        } else {
            // ints[2] is 1, so the item is used with the action strings[1].
            Inventory.getFirst(ints[14]).interact(strings[ints[2]]);
        }
    }

    private boolean talkedToFifthNpc() {
        if (isEqual(Static.getClient().getVarbitValue(ints[41]), ints[2])) {
            return ints[2] != 0;
        } else {
            return ints[0] != 0;
        }
    }

    /**
     * Second link of a chain, and it acts only after the first NPC is done and before the second
     * is. Since each link requires the previous flag set and its own flag unset, at most one of
     * the five chained talks acts in a single run call.
     */
    private void talkToSecondNpc() {
        if (isZero(talkedToFirstNpc() ? 1 : 0)) {
            return;
        }
        if (isNonZero(talkedToSecondNpc() ? 1 : 0)) {
            return;
        }
        final int npcId = ints[24];
        final WorldPoint point = new WorldPoint(ints[25], ints[26], ints[0]);
        final DialogOption[] options = new DialogOption[ints[18]];
        options[ints[0]] = NPC_CONTINUE;
        options[ints[2]] = CHAT_OPTION_THREE;
        options[ints[7]] = PLAYER_CONTINUE;
        options[ints[8]] = NPC_CONTINUE;
        options[ints[9]] = PLAYER_CONTINUE;
        options[ints[10]] = PLAYER_CONTINUE;
        options[ints[11]] = PLAYER_CONTINUE;
        options[ints[12]] = NPC_CONTINUE;
        options[ints[13]] = NPC_CONTINUE;
        options[ints[6]] = CHAT_OPTION_THREE;
        interactOrWalk(npcId, point, options);
    }

    /**
     * The array holds ints[11] = 6 entries, at indices 0 through 5.
     */
    private static void initStrings() {
        strings = new String[ints[11]];
        strings[ints[0]] = decryptAes("", "");
        strings[ints[2]] = xorDecode("", "");
        strings[ints[7]] = xorDecode("", "");
        strings[ints[8]] = decryptAes("", "");
        strings[ints[9]] = decryptAes("", "");
        strings[ints[10]] = decryptAes("", "");
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private boolean talkedToFourthNpc() {
        if (isEqual(Static.getClient().getVarbitValue(ints[39]), ints[2])) {
            return ints[2] != 0;
        } else {
            return ints[0] != 0;
        }
    }

    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * Stage 0 entry point; all of its work happens in gatherAndTalk.
     */
    private void collectItemsStep() {
        gatherAndTalk();
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private boolean talkedToThirdNpc() {
        if (isEqual(Static.getClient().getVarbitValue(ints[40]), ints[2])) {
            return ints[2] != 0;
        } else {
            return ints[0] != 0;
        }
    }

    /**
     * Talks only while the ints[14] item is missing, so stages 2 and 3 stop talking once it is in
     * the inventory.
     */
    private void talkIfNoItem() {
        if (isNonZero(Inventory.contains(ints[14]) ? 1 : 0)) {
            return;
        }
        final int npcId = ints[3];
        final WorldPoint point = new WorldPoint(ints[4], ints[5], ints[0]);
        // ints[17] is 0x52 ^ 0x42 = 16 slots. The indices run 0 through 9 via ints[0] to ints[6],
        // then 10 through 15 via ints[18] to ints[23], so the script has sixteen steps.
        final DialogOption[] options = new DialogOption[ints[17]];
        options[ints[0]] = NPC_CONTINUE;
        options[ints[2]] = CHAT_OPTION_FOUR;
        options[ints[7]] = PLAYER_CONTINUE;
        options[ints[8]] = PLAYER_CONTINUE;
        options[ints[9]] = PLAYER_CONTINUE;
        options[ints[10]] = NPC_CONTINUE;
        options[ints[11]] = NPC_CONTINUE;
        options[ints[12]] = QUEST;
        options[ints[13]] = PLAIN_CONTINUE;
        options[ints[6]] = PLAYER_CONTINUE;
        options[ints[18]] = NPC_CONTINUE;
        options[ints[19]] = NPC_CONTINUE;
        options[ints[20]] = NPC_CONTINUE;
        options[ints[21]] = PLAYER_CONTINUE;
        options[ints[22]] = NPC_CONTINUE;
        options[ints[23]] = PLAYER_CONTINUE;
        interactOrWalk(npcId, point, options);
    }

    /**
     * Start of the chain, with no prerequisite; it stops acting once the varbit at ints[43] reads
     * 1.
     */
    private void talkToFirstNpc() {
        if (isNonZero(talkedToFirstNpc() ? 1 : 0)) {
            return;
        }
        final int npcId = ints[27];
        final WorldPoint point = new WorldPoint(ints[28], ints[29], ints[0]);
        final DialogOption[] options = new DialogOption[ints[18]];
        options[ints[0]] = NPC_CONTINUE;
        options[ints[2]] = CHAT_OPTION_FOUR;
        options[ints[7]] = PLAYER_CONTINUE;
        options[ints[8]] = NPC_CONTINUE;
        options[ints[9]] = PLAYER_CONTINUE;
        options[ints[10]] = PLAYER_CONTINUE;
        options[ints[11]] = PLAYER_CONTINUE;
        options[ints[12]] = NPC_CONTINUE;
        options[ints[13]] = NPC_CONTINUE;
        options[ints[6]] = CHAT_OPTION_THREE;
        interactOrWalk(npcId, point, options);
    }

    @Inject
    public ClientOfKourendTask(SquireQuesterConfig squireQuesterConfig) {
        config = squireQuesterConfig;
    }

    /**
     * Returns true after attempting a step for stages 0 to 5. It returns false when another quest
     * is configured, when progress is at least 30, or when the stage is 6 or unhandled.
     */
    @Override
    public boolean run() {
        // ints[0] is 0, so every early return here and below yields false.
        if (isZero(config.quest().equals(Quest2.CLIENT_OF_KOUREND) ? 1 : 0)) {
            return ints[0] != 0;
        }
        final int n = getQuestProgress();
        if (isAtLeast(n, ints[1])) {
            return ints[0] != 0;
        }
        System.out.println("" + n);
        // Each case chooses one stage's steps. The methods inside a case run in order, and each
        // one guards itself, so several can run in one call without undoing each other's work.
        switch (n) {
            case 0:
                collectItemsStep();
                continueDialogIfOpen();
                talkAtStart();
                break;
            case 1:
                // combineItems runs first so the combined item exists before the NPC chain starts.
                // The chain order matches the gates in each talk method.
                combineItems();
                talkToFirstNpc();
                talkToSecondNpc();
                talkToThirdNpc();
                talkToFourthNpc();
                talkToFifthNpc();
                continueDialogIfOpen();
                break;
            case 2:
                talkIfNoItem();
                continueDialogIfOpen();
                break;
            case 3:
                talkIfNoItem();
                break;
            case 4:
                obtainItem();
                break;
            case 5:
                interactWithKourendNpc();
                continueDialogIfOpen();
                break;
            // Stage 6 only advances the dialog, then falls through to the default and returns
            // false.
            case 6:
                continueDialogIfOpen();
                // falls through
            default:
                return ints[0] != 0;
        }
        // ints[2] is 1, giving true.
        return ints[2] != 0;
    }

    private void talkToFourthNpc() {
        if (isZero(talkedToThirdNpc() ? 1 : 0)) {
            return;
        }
        if (isNonZero(talkedToFourthNpc() ? 1 : 0)) {
            return;
        }
        final int npcId = ints[30];
        final WorldPoint point = new WorldPoint(ints[31], ints[32], ints[0]);
        final DialogOption[] options = new DialogOption[ints[18]];
        options[ints[0]] = NPC_CONTINUE;
        options[ints[2]] = CHAT_OPTION_FOUR;
        options[ints[7]] = PLAYER_CONTINUE;
        options[ints[8]] = NPC_CONTINUE;
        options[ints[9]] = PLAYER_CONTINUE;
        options[ints[10]] = PLAYER_CONTINUE;
        options[ints[11]] = PLAYER_CONTINUE;
        options[ints[12]] = NPC_CONTINUE;
        options[ints[13]] = NPC_CONTINUE;
        options[ints[6]] = CHAT_OPTION_THREE;
        interactOrWalk(npcId, point, options);
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    /**
     * Skips when the ints[44] item is already held. Otherwise it uses the first ints[45] item on
     * the first ints[46] item; getFirst results are not null-checked here.
     */
    private void combineItems() {
        if (isNonZero(Inventory.contains(ints[44]) ? 1 : 0)) {
            return;
        }
        Inventory.getFirst(ints[45]).useOn(Inventory.getFirst(ints[46]));
    }

    private void talkToThirdNpc() {
        if (isZero(talkedToSecondNpc() ? 1 : 0)) {
            return;
        }
        if (isNonZero(talkedToThirdNpc() ? 1 : 0)) {
            return;
        }
        final int npcId = ints[33];
        final WorldPoint point = new WorldPoint(ints[34], ints[35], ints[0]);
        final DialogOption[] options = new DialogOption[ints[18]];
        options[ints[0]] = NPC_CONTINUE;
        options[ints[2]] = CHAT_OPTION_FOUR;
        options[ints[7]] = PLAYER_CONTINUE;
        options[ints[8]] = NPC_CONTINUE;
        options[ints[9]] = PLAYER_CONTINUE;
        options[ints[10]] = PLAYER_CONTINUE;
        options[ints[11]] = PLAYER_CONTINUE;
        options[ints[12]] = NPC_CONTINUE;
        options[ints[13]] = NPC_CONTINUE;
        options[ints[6]] = CHAT_OPTION_THREE;
        interactOrWalk(npcId, point, options);
    }

    /**
     * Gets the ints[45] item for stage 0. It stops once that item is held and does nothing while
     * the player is already interacting, so an ongoing action is not restarted.
     */
    private void gatherAndTalk() {
        if (isNonZero(Inventory.contains(ints[45]) ? 1 : 0)) {
            return;
        }
        if (isNotNull(Players.getLocal().getInteracting())) {
            return;
        }
        // strings[2] (index ints[7]) is used as an NPC name to look up, and strings[4] (index
        // ints[9]) is the action used on it below.
        final NPC nearestNpc = NPCs.getNearest(strings[ints[7]]);
        final TileItem nearestItem = TileItems.getNearest(ints[45]);
        // A reachable ground copy of the item is preferred and picked up with strings[3]. The NPC
        // is used only when there is no reachable ground item.
        if (isNotNull(nearestItem) && isNonZero(Reachable.isInteractable(nearestItem) ? 1 : 0)) {
            nearestItem.interact(strings[ints[8]]);
        } else if (isNotNull(nearestNpc) && isNonZero(Reachable.isInteractable(nearestNpc) ? 1 : 0) && isNull(Players.getLocal().getInteracting())) {
            nearestNpc.interact(strings[ints[9]]);
        } else {
            // Fallback when neither target can be interacted with: walk to the fixed tile at
            // ints[47] and ints[48].
            Walker.walkTo(new WorldPoint(ints[47], ints[48], ints[0]));
        }
    }

    private boolean talkedToSecondNpc() {
        if (isEqual(Static.getClient().getVarbitValue(ints[42]), ints[2])) {
            return ints[2] != 0;
        } else {
            return ints[0] != 0;
        }
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private void talkToFifthNpc() {
        if (isZero(talkedToFourthNpc() ? 1 : 0)) {
            return;
        }
        if (isNonZero(talkedToFifthNpc() ? 1 : 0)) {
            return;
        }
        final int npcId = ints[36];
        final WorldPoint point = new WorldPoint(ints[37], ints[38], ints[0]);
        final DialogOption[] options = new DialogOption[ints[6]];
        options[ints[0]] = NPC_CONTINUE;
        options[ints[2]] = CHAT_OPTION_THREE;
        options[ints[7]] = PLAYER_CONTINUE;
        options[ints[8]] = NPC_CONTINUE;
        options[ints[9]] = CHAT_OPTION_THREE;
        options[ints[10]] = PLAYER_CONTINUE;
        options[ints[11]] = NPC_CONTINUE;
        options[ints[12]] = NPC_CONTINUE;
        options[ints[13]] = CHAT_OPTION_ONE;
        interactOrWalk(npcId, point, options);
    }

    /**
     * Stage 0 follow-up: once gatherAndTalk has produced the ints[45] item, this talks to the main
     * NPC with the nine-option script.
     */
    private void talkAtStart() {
        if (isZero(Inventory.contains(ints[45]) ? 1 : 0)) {
            return;
        }
        final int npcId = ints[3];
        final WorldPoint point = new WorldPoint(ints[4], ints[5], ints[0]);
        final DialogOption[] options = new DialogOption[ints[6]];
        options[ints[0]] = NPC_CONTINUE;
        options[ints[2]] = CHAT_OPTION_FOUR;
        options[ints[7]] = PLAYER_CONTINUE;
        options[ints[8]] = NPC_CONTINUE;
        options[ints[9]] = NPC_CONTINUE;
        options[ints[10]] = NPC_CONTINUE;
        options[ints[11]] = NPC_CONTINUE;
        options[ints[12]] = NPC_CONTINUE;
        options[ints[13]] = CHAT_OPTION_ONE;
        interactOrWalk(npcId, point, options);
    }
}
