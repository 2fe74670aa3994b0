/*
 * Automates one quest as a state machine keyed on the quest's progress varp. Each run() call reads
 * the varp, returns false when another quest is configured or progress is 30 or more, and
 * otherwise hands the current stage to one to three helpers. Each helper performs at most a few
 * game actions per call, such as walking, interacting with an NPC, object or ground item, or
 * advancing a dialog, so the task relies on run() being called repeatedly, with each call acting
 * on whatever state the game is now in. Ids, coordinates, array sizes and indices come from the
 * static constants table, and interaction verbs and names come from the strings table. Dialog
 * stages share talkToNpc, which either feeds a scripted option sequence into an open dialog or
 * walks to the NPC and starts one.
 */
package app.quest.dwarfcannon;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Completing Dwarf Cannon")
public class DwarfCannonQuest extends Task {
    /**
     * Fifteen entries (size constants[43] = 15), always read through a constants index, for
     * example strings[constants[36]] is strings[9].
     */
    private static String[] strings;
    /**
     * Injected settings whose quest() value gates run(); nothing else reads it.
     */
    private final SquireQuesterConfig config;
    /**
     * Besides ids and coordinates, many entries simply equal a small index: constants[0]=0, [2]=1,
     * [7]=2, [8]=3, [19]=4, [20]=5, [21]=6, [18]=7, [37]=8, [36]=9, [14]=10, [41]=11, [50]=12,
     * [51]=13, [40]=14, [43]=15. Array sizes and slots throughout are written this way.
     */
    private static int[] constants;

    static {
        // Order matters: initStrings sizes its array from constants[43], and the decoders read
        // constants[0], [7] and [37], so filling strings first would dereference a null array.
        initConstants();
        initStrings();
    }

    private void repairRailings() {
        // Acts only while the player's animation is -1, the RuneLite value for no animation, so a
        // repair already in progress is not clicked again.
        if (notEqual(Players.getLocal().getAnimation(), constants[13])) {
            return;
        }

        // Booleans are turned into 1 or 0 before being tested, so isNonZero(x ? 1 : 0) is just x.
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            Dialog.continueSpace();
            // Returning right after continuing means a dialog and an object click never happen in
            // the same call.
            sleep(constants[14]);
            return;
        }

        int[] itemIds = new int[constants[2]];
        itemIds[constants[0]] = constants[42];

        // Requires item 2347 (constants[42]), which pickUpItem fetches earlier in the same stage-1
        // call.
        if (isZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }

        // Seven object ids, 14 through 20 (constants[40] and constants[43] to [48]), so whichever
        // of them is nearest gets the strings[9] action.
        int[] objectIds = new int[constants[18]];
        objectIds[constants[0]] = constants[40];
        objectIds[constants[2]] = constants[43];
        objectIds[constants[7]] = constants[44];
        objectIds[constants[8]] = constants[45];
        objectIds[constants[19]] = constants[46];
        objectIds[constants[20]] = constants[47];
        objectIds[constants[21]] = constants[48];

        TileObject nearest = TileObjects.getNearest(objectIds);
        if (isNotNull(nearest) && isNonZero(Reachable.isInteractable(nearest) ? 1 : 0)) {
            nearest.interact(strings[constants[36]]);
        }
    }

    private void takeDwarfRemains() {

        // Item id 0 (constants[0]) marks this step as done; handInDwarfRemains uses the same id
        // with the opposite test.
        int[] itemIds = new int[constants[2]];
        itemIds[constants[0]] = constants[0];

        if (isNonZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }

        // An open continue prompt is cleared first so the object interaction is not swallowed by
        // the dialog.
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            Dialog.continueSpace();
            return;
        }

        int[] objectIds = new int[constants[2]];
        objectIds[constants[0]] = constants[38];

        TileObject nearest = TileObjects.getNearest(objectIds);
        if (isNotNull(nearest) && isNonZero(Reachable.isInteractable(nearest) ? 1 : 0)) {
            // Object 15596 is interacted with using strings[7] only when reachable; otherwise the
            // code logs strings[8] and walks to (2567, 3443) on plane 2.
            nearest.interact(strings[constants[18]]);
        } else {
            System.out.println(strings[constants[37]]);
            Walker.walkTo(new WorldPoint(constants[31], constants[39], constants[7]));
        }
    }

    private static boolean notEqual(int i, int i1) {
        return i != i1;
    }

    private void handleQuestDialog() {
        int[] itemIds = new int[constants[2]];
        // Holding item 14 skips all dialog branches below.
        itemIds[constants[0]] = constants[40];

        if (isNonZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }

        // The three varp checks are independent ifs for stages 1, 8 and 10, and each reads the
        // varp again. All three talk to NPC 5191 near (2567, 3458) but use their own option
        // scripts, with 9, 11 and 11 steps.
        if (equal(getQuestVarp(), constants[2])) {
            int npcId = constants[30];
            WorldPoint point = new WorldPoint(constants[31], constants[32], constants[0]);
            DialogOption[] options = new DialogOption[constants[36]];
            options[constants[0]] = DialogOption.NPC_CONTINUE;
            options[constants[2]] = DialogOption.PLAYER_CONTINUE;
            options[constants[7]] = DialogOption.NPC_CONTINUE;
            options[constants[8]] = DialogOption.NPC_CONTINUE;
            options[constants[19]] = DialogOption.NPC_CONTINUE;
            options[constants[20]] = DialogOption.NPC_CONTINUE;
            options[constants[21]] = DialogOption.NPC_CONTINUE;
            options[constants[18]] = DialogOption.PLAYER_CONTINUE;
            options[constants[37]] = DialogOption.NPC_CONTINUE;
            talkToNpc(npcId, point, options);
        }

        if (equal(getQuestVarp(), constants[37])) {
            int npcId = constants[30];
            WorldPoint point = new WorldPoint(constants[31], constants[32], constants[0]);
            DialogOption[] options = new DialogOption[constants[41]];
            options[constants[0]] = DialogOption.PLAYER_CONTINUE;
            options[constants[2]] = DialogOption.NPC_CONTINUE;
            options[constants[7]] = DialogOption.PLAYER_CONTINUE;
            options[constants[8]] = DialogOption.NPC_CONTINUE;
            options[constants[19]] = DialogOption.NPC_CONTINUE;
            options[constants[20]] = DialogOption.PLAYER_CONTINUE;
            options[constants[21]] = DialogOption.NPC_CONTINUE;
            options[constants[18]] = DialogOption.NPC_CONTINUE;
            options[constants[37]] = DialogOption.PLAYER_CONTINUE;
            options[constants[36]] = DialogOption.NPC_CONTINUE;
            options[constants[14]] = DialogOption.CHAT_OPTION_TWO;
            talkToNpc(npcId, point, options);
        }

        if (equal(getQuestVarp(), constants[14])) {
            int npcId = constants[30];
            WorldPoint point = new WorldPoint(constants[31], constants[32], constants[0]);
            DialogOption[] options = new DialogOption[constants[41]];
            options[constants[0]] = DialogOption.PLAYER_CONTINUE;
            options[constants[2]] = DialogOption.NPC_CONTINUE;
            options[constants[7]] = DialogOption.PLAYER_CONTINUE;
            options[constants[8]] = DialogOption.PLAYER_CONTINUE;
            options[constants[19]] = DialogOption.NPC_CONTINUE;
            options[constants[20]] = DialogOption.PLAYER_CONTINUE;
            options[constants[21]] = DialogOption.NPC_CONTINUE;
            options[constants[18]] = DialogOption.NPC_CONTINUE;
            options[constants[37]] = DialogOption.NPC_CONTINUE;
            options[constants[36]] = DialogOption.PLAYER_CONTINUE;
            options[constants[14]] = DialogOption.CHAT_OPTION_TWO;
            talkToNpc(npcId, point, options);
        }
    }

    private void talkToNpc(int npcId, WorldPoint point, DialogOption... options) {
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            // While a dialog is open, the option list is handed over whole and the NPC lookup is
            // skipped; point is only used when the NPC must be walked to.
            Dialog.invokeDialog(options);
            return;
        }

        int[] npcIds = new int[constants[2]];
        npcIds[constants[0]] = npcId;

        NPC nearest = NPCs.getNearest(npcIds);
        // The NPC is looked up by its single id and interacted with using strings[14] when
        // reachable.
        if (isNotNull(nearest) && isNonZero(Reachable.isInteractable(nearest) ? 1 : 0)) {
            nearest.interact(strings[constants[40]]);
        } else {
            // Prints the id immediately followed by the point, with no separator.
            System.out.println("" + npcId + "" + point);
            Walker.walkTo(point);
            // Short pause after issuing a walk so the next call does not reissue it at once.
            sleep(constants[7]);
        }
    }

    private static boolean lessThan(int i, int i1) {
        return i < i1;
    }

    private void runSubtask() {
        collectFeathers();
    }

    private static void initConstants() {
        constants = new int[54];
        constants[0] = 0;
        // constants[1] = 30 serves twice: run() stops at progress 30 or more, and it is the
        // item-995 count threshold in withdrawFromBank and fetchIngredients.
        constants[1] = 30;
        constants[2] = 1;
        constants[3] = 11570;
        constants[4] = 995;
        constants[5] = 3013;
        constants[6] = 3354;
        constants[7] = 2;
        constants[8] = 3;
        constants[9] = 8763;
        constants[10] = 2915;
        constants[11] = 3227;
        constants[12] = 11574;
        // -1 is matched against the player's animation to detect that no animation is playing.
        constants[13] = -1;
        constants[14] = 10;
        constants[15] = 1400;
        constants[16] = 3010;
        constants[17] = 3453;
        constants[18] = 7;
        constants[19] = 4;
        constants[20] = 5;
        constants[21] = 6;
        constants[22] = 409;
        // Packed widget ids: group 409 in the upper 16 bits, child in the lower
        constants[23] = 26804227;
        // Fixed second argument passed with every packed widget id in selectWidgets.
        constants[24] = 28;
        constants[25] = 26804232;
        constants[26] = 26804226;
        constants[27] = 26804231;
        constants[28] = 26804225;
        constants[29] = 26804233;
        constants[30] = 5191;
        constants[31] = 2567;
        constants[32] = 3458;
        constants[33] = 5190;
        constants[34] = 2571;
        constants[35] = 9850;
        constants[36] = 9;
        constants[37] = 8;
        constants[38] = 15596;
        constants[39] = 3443;
        constants[40] = 14;
        constants[41] = 11;
        constants[42] = 2347;
        constants[43] = 15;
        constants[44] = 16;
        constants[45] = 17;
        constants[46] = 18;
        constants[47] = 19;
        constants[48] = 20;
        constants[49] = 314;
        constants[50] = 12;
        constants[51] = 13;
        constants[52] = 3232;
        constants[53] = 3296;
    }

    private void returnToRegion() {
        // Region ids pack (x >> 6) << 8 | (y >> 6), so a less-than test on them compares the x
        // chunk first and the y chunk only within the same column.
        if (lessThan(Players.getLocal().getWorldLocation().getRegionID(), constants[12])) {
            // Casts the home teleport only when it is off cooldown and the player is not
            // animating, then pauses; outside region 11574 or above, nothing else happens this
            // call.
            if (isZero(Magic.isHomeTeleportOnCooldown() ? 1 : 0) && equal(Players.getLocal().getAnimation(), constants[13])) {
                Magic.cast(SpellBook.Standard.HOME_TELEPORT);
                sleep(constants[14]);
            }
            return;
        }

        int npcId = constants[15];
        WorldPoint point = new WorldPoint(constants[16], constants[17], constants[0]);
        DialogOption[] options = new DialogOption[constants[18]];
        options[constants[0]] = DialogOption.PLAYER_CONTINUE;
        options[constants[2]] = DialogOption.NPC_CONTINUE;
        options[constants[7]] = DialogOption.PLAYER_CONTINUE;
        options[constants[8]] = DialogOption.NPC_CONTINUE;
        options[constants[19]] = DialogOption.NPC_CONTINUE;
        options[constants[20]] = DialogOption.NPC_CONTINUE;
        options[constants[21]] = DialogOption.CHAT_OPTION_ONE;
        // Seven-step script ending in the first chat option, for NPC 1400 near (3010, 3453).
        talkToNpc(npcId, point, options);
    }

    private void handInDwarfRemains() {
        int[] itemIds = new int[constants[2]];
        itemIds[constants[0]] = constants[0];

        // Complement of takeDwarfRemains: in stage 3 that method returns when item 0 is held and
        // this one returns when it is not, so exactly one of them proceeds per call.
        if (isZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }

        int npcId = constants[30];
        WorldPoint point = new WorldPoint(constants[31], constants[32], constants[0]);
        DialogOption[] options = new DialogOption[constants[36]];
        options[constants[0]] = DialogOption.PLAYER_CONTINUE;
        options[constants[2]] = DialogOption.NPC_CONTINUE;
        options[constants[7]] = DialogOption.PLAYER_CONTINUE;
        // The fourth step chooses a quest option, and the fifth step is a plain continue rather
        // than an NPC or player continue.
        options[constants[8]] = DialogOption.QUEST;
        options[constants[19]] = DialogOption.PLAIN_CONTINUE;
        options[constants[20]] = DialogOption.NPC_CONTINUE;
        options[constants[21]] = DialogOption.PLAYER_CONTINUE;
        options[constants[18]] = DialogOption.NPC_CONTINUE;
        options[constants[37]] = DialogOption.PLAYER_CONTINUE;
        talkToNpc(npcId, point, options);
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private void fetchIngredients() {
        // At region 11570 or below, strings[3] is logged and nothing is done.
        if (atMost(Players.getLocal().getWorldLocation().getRegionID(), constants[3])) {
            System.out.println(strings[constants[8]]);
            return;
        }

        int[] itemIds = new int[constants[2]];
        itemIds[constants[0]] = constants[4];

        // The talk goes ahead either when item 995 is absent or when at least 30 are held; holding
        // between 1 and 29 returns. Passing true counts stacked quantities.
        if (isNonZero(Inventory.contains(itemIds) ? 1 : 0)) {
            int[] countIds = new int[constants[2]];
            countIds[constants[0]] = constants[4];

            if (lessThan(Inventory.getCount(constants[2] != 0, countIds), constants[1])) {
                return;
            }
        }

        int npcId = constants[9];
        WorldPoint point = new WorldPoint(constants[10], constants[11], constants[0]);
        DialogOption[] options = new DialogOption[constants[8]];
        options[constants[0]] = DialogOption.NPC_CONTINUE;
        options[constants[2]] = DialogOption.CHAT_OPTION_ONE;
        options[constants[7]] = DialogOption.PLAYER_CONTINUE;
        // Three-step script for NPC 8763 near (2915, 3227).
        talkToNpc(npcId, point, options);
    }

    private void pickUpItem() {
        int[] itemIds = new int[constants[2]];
        itemIds[constants[0]] = constants[42];
        // Already holding item 2347 ends this step, so repeated calls stop once the pickup lands.
        if (isNonZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }
        int[] tileItemIds = new int[constants[2]];
        tileItemIds[constants[0]] = constants[42];
        TileItem nearest = TileItems.getNearest(tileItemIds);

        if (isNotNull(nearest) && isNonZero(Reachable.isInteractable(nearest) ? 1 : 0)) {
            // Picks the ground copy up with strings[10] when reachable, walks toward it when not,
            // and does nothing if none is on the ground.
            nearest.interact(strings[constants[14]]);
        } else if (isNotNull(nearest)) {
            Walker.walkTo(nearest.getWorldLocation());
        }
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    // Base64-decodes the text, then XORs it with the key repeated over its length
    private static String decodeXor(String text, String key) {
        char[] textChars;
        char[] keyChars;

        // Base64 bytes are turned into UTF-8 text before the XOR, so the XOR runs over chars, not
        // raw bytes.
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        keyChars = key.toCharArray();

        int keyIndex = constants[0];
        textChars = text.toCharArray();
        for (char c : textChars) {
            // The key cycles: with a three-char key, the fourth char is XORed with key char 0
            // again.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    private static boolean isNotNull(Object type) {
        return type != null;
    }

    private void interactWithObject() {
        int[] npcIds = new int[constants[2]];
        npcIds[constants[0]] = constants[33];

        // NPC 5190 being present blocks every action here; the object at (2571, 9850) is only
        // walked to or used while that NPC is absent. Stages 4 and 5 both call this.
        NPC npc = NPCs.getNearest(npcIds);
        WorldPoint point = new WorldPoint(constants[34], constants[35], constants[0]);
        String[] names = new String[constants[2]];
        names[constants[0]] = strings[constants[20]];

        List<TileObject> objects = TileObjects.getAt(point, names);

        if (isNull(npc)) {
            if (isNonZero(objects.isEmpty() ? 1 : 0)) {
                Walker.walkTo(new WorldPoint(constants[34], constants[35], constants[0]));
                return;
            }
            // With one or more matching objects on the tile, only the first returned is used, with
            // verb strings[6].
            objects.get(constants[0]).interact(strings[constants[21]]);
        }
    }

    private static boolean isNull(Object type) {
        return type == null;
    }

    private void talkAtStart() {
        int npcId = constants[30];
        WorldPoint point = new WorldPoint(constants[31], constants[32], constants[0]);
        // Six-step script for stage 0, ending in the first chat option.
        DialogOption[] options = new DialogOption[constants[21]];
        options[constants[0]] = DialogOption.PLAYER_CONTINUE;
        options[constants[2]] = DialogOption.NPC_CONTINUE;
        options[constants[7]] = DialogOption.PLAYER_CONTINUE;
        options[constants[8]] = DialogOption.NPC_CONTINUE;
        options[constants[19]] = DialogOption.NPC_CONTINUE;
        options[constants[20]] = DialogOption.CHAT_OPTION_ONE;
        talkToNpc(npcId, point, options);
    }

    private void collectFeathers() {

        int[] itemIds = new int[constants[2]];
        itemIds[constants[0]] = constants[49];

        // Holding item 314, or being engaged with anything, ends the call early.
        if (isNonZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }

        if (isNotNull(Players.getLocal().getInteracting())) {
            return;
        }

        String[] names = new String[constants[2]];
        names[constants[0]] = strings[constants[41]];
        NPC npc = NPCs.getNearest(names);

        int[] groundIds = new int[constants[2]];
        groundIds[constants[0]] = constants[49];
        TileItem feather = TileItems.getNearest(groundIds);

        // A reachable ground copy of item 314 takes priority (strings[12]), then the NPC named
        // strings[11] (strings[13]), and otherwise a walk to (3232, 3296).
        if (isNotNull(feather) && isNonZero(Reachable.isInteractable(feather) ? 1 : 0)) {
            feather.interact(strings[constants[50]]);
        } else {
            if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0) && isNull(Players.getLocal().getInteracting())) {
                npc.interact(strings[constants[51]]);
            } else {
                Walker.walkTo(new WorldPoint(constants[52], constants[53], constants[0]));
            }
        }
    }

    private int getQuestVarp() {
        // Read fresh each time, so run() and handleQuestDialog see the current game value rather
        // than a cached one.
        return Vars.getVarp(QuestVarps.QUEST_DWARF_CANNON.getVarpId());
    }

    private static void initStrings() {
        // Slots come from three decoders; decryptDes and decryptCipher return null after printing
        // a stack trace when decoding throws, and such a null would reach interact or println
        // unchanged.
        strings = new String[constants[43]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[2]] = decryptDes("", "");
        strings[constants[7]] = decryptDes("", "");
        strings[constants[8]] = decodeXor("", "");
        strings[constants[19]] = decryptDes("", "");
        strings[constants[20]] = decodeXor("", "");
        strings[constants[21]] = decryptCipher("", "");
        strings[constants[18]] = decodeXor("", "");
        strings[constants[37]] = decryptDes("", "");
        strings[constants[36]] = decodeXor("", "");
        strings[constants[14]] = decryptCipher("", "");
        strings[constants[41]] = decodeXor("", "");
        strings[constants[50]] = decryptDes("", "");
        strings[constants[51]] = decryptDes("", "");
        strings[constants[40]] = decodeXor("", "");
    }

    @Inject
    public DwarfCannonQuest(SquireQuesterConfig config) {
        // Guice supplies the config through the @Inject constructor.
        this.config = config;
    }

    private void reportToQuestGiver() {
        int npcId = constants[30];
        WorldPoint point = new WorldPoint(constants[31], constants[32], constants[0]);
        // Same seven-step script as returnToRegion, but aimed at NPC 5191 near (2567, 3458); stage
        // 6 runs it after continueDialog.
        DialogOption[] options = new DialogOption[constants[18]];
        options[constants[0]] = DialogOption.PLAYER_CONTINUE;
        options[constants[2]] = DialogOption.NPC_CONTINUE;
        options[constants[7]] = DialogOption.PLAYER_CONTINUE;
        options[constants[8]] = DialogOption.NPC_CONTINUE;
        options[constants[19]] = DialogOption.NPC_CONTINUE;
        options[constants[20]] = DialogOption.NPC_CONTINUE;
        options[constants[21]] = DialogOption.CHAT_OPTION_ONE;
        talkToNpc(npcId, point, options);
    }

    private void useToolkitOnCannon() {
        int[] itemIds = new int[constants[2]];
        // Needs item id 1 (constants[2]) in the inventory.
        itemIds[constants[0]] = constants[2];

        if (isZero(Inventory.contains(itemIds) ? 1 : 0)) {
            return;
        }

        // Widget group 409, child 6, is the interface selectWidgets works on; while it is shown,
        // the item is not used again, so in stage 7 this method and selectWidgets act on opposite
        // widget states.
        if (isNotNull(Widgets.get(constants[22], constants[21]))) {
            return;
        }

        int[] firstItemIds = new int[constants[2]];
        firstItemIds[constants[0]] = constants[2];
        Item first = Inventory.getFirst(firstItemIds);

        String[] names = new String[constants[2]];
        names[constants[0]] = strings[constants[19]];
        TileObject cannon = TileObjects.getNearest(names);
        // With no object named strings[4] nearby, the code walks to (2567, 3458) instead.
        if (isNull(cannon)) {
            Walker.walkTo(new WorldPoint(constants[31], constants[32], constants[0]));
            return;
        }
        first.useOn(cannon);
    }

    private static boolean atMost(int i, int i1) {
        return i <= i1;
    }

    private static String decryptDes(String encoded, String key) {
        Cipher cipher;
        SecretKeySpec sks;
        try {
            // The key text is digested and cut or zero-padded to exactly 8 bytes (constants[37])
            // as DES requires.
            sks = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[37]), "DES");
            cipher = Cipher.getInstance("DES");
            // Mode constants[7] = 2 is Cipher.DECRYPT_MODE.
            cipher.init(constants[7], sks);
            // Base64 text is decoded and decrypted, and the plaintext bytes are read as UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean equal(int i, int i1) {
        return i == i1;
    }

    public boolean run() {
        // Both return values come from constants: constants[0] != 0 is false and constants[2] != 0
        // is true.
        if (isZero(config.quest().equals(Quest2.DWARF_CANNON) ? 1 : 0)) {
            return constants[0] != 0;
        }

        int progress = getQuestVarp();

        // Progress of 30 or more ends the task by returning false.
        if (atLeast(progress, constants[1])) {
            return constants[0] != 0;
        }

        System.out.println("" + progress);

        // Each stage returns true except stage 10; unmatched values below 30 fall to the final
        // false.
        switch (progress) {

            case 0: {
                talkAtStart();
                return constants[2] != 0;
            }

            case 1: {
                pickUpItem();
                // Order matters: pickUpItem gets item 2347, which repairRailings needs before it
                // touches any object.
                repairRailings();
                handleQuestDialog();
                return constants[2] != 0;
            }

            case 2: {
                takeDwarfRemains();
                return constants[2] != 0;
            }

            case 3: {
                takeDwarfRemains();
                handInDwarfRemains();
                return constants[2] != 0;
            }

            case 4: {
                interactWithObject();
                return constants[2] != 0;
            }

            case 5: {
                interactWithObject();
                return constants[2] != 0;
            }

            case 6: {
                // A pending continue is cleared before reportToQuestGiver, which then feeds its
                // script into any dialog still open.
                continueDialog();
                reportToQuestGiver();
                return constants[2] != 0;
            }

            case 7: {
                // Uses item 1 on the object while widget 409:6 is absent, then clicks the widget
                // children once it is present.
                useToolkitOnCannon();
                selectWidgets();
                return constants[2] != 0;
            }

            case 8: {
                handleQuestDialog();
                return constants[2] != 0;
            }

            case 9: {
                returnToRegion();
                return constants[2] != 0;
            }

            case 10: {
                // Stage 10 has no return of its own, so after these three helpers control leaves
                // the switch and run() returns false.
                withdrawFromBank();
                fetchIngredients();
                logRegionAndAdvance();
            }

        }

        return constants[0] != 0;
    }

    private void selectWidgets() {
        // Does nothing until widget group 409, child 6, exists.
        if (isNull(Widgets.get(constants[22], constants[21]))) {
            return;
        }

        // Each call passes 0, 28, 0 and the widget's own packed id; subtracting 409 << 16 =
        // 26804224 gives children 3, 8, 2, 7, 1 and 9, which are clicked in that order.
        Widgets.fromId(constants[23]).interact(constants[0], constants[24], constants[0], constants[23]);
        Widgets.fromId(constants[25]).interact(constants[0], constants[24], constants[0], constants[25]);
        Widgets.fromId(constants[26]).interact(constants[0], constants[24], constants[0], constants[26]);
        Widgets.fromId(constants[27]).interact(constants[0], constants[24], constants[0], constants[27]);
        Widgets.fromId(constants[28]).interact(constants[0], constants[24], constants[0], constants[28]);
        Widgets.fromId(constants[29]).interact(constants[0], constants[24], constants[0], constants[29]);
    }

    private static String decryptCipher(String encoded, String key) {
        Cipher cipher;

        SecretKeySpec secretKeySpec;

        try {
            // Unlike decryptDes, the full digest is used as the key, with no truncation to a fixed
            // length.
            secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            cipher = Cipher.getInstance("");
            // Mode 2 again selects decryption.
            cipher.init(constants[7], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void continueDialog() {
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            // Pauses only after continuing, for 2 units as talkToNpc does after a walk.
            Dialog.continueSpace();
            sleep(constants[7]);
            return;
        }

    }

    private void withdrawFromBank() {
        // Below region 11570 the bank step is skipped; fetchIngredients takes over only above
        // 11570, so at exactly 11570 only this method and logRegionAndAdvance do anything.
        if (lessThan(Players.getLocal().getWorldLocation().getRegionID(), constants[3])) {
            return;
        }

        int[] itemIds = new int[constants[2]];
        itemIds[constants[0]] = constants[4];

        // Holding 30 or more of item 995 means nothing needs withdrawing.
        if (isNonZero(Inventory.contains(itemIds) ? 1 : 0)) {
            int[] coinIds = new int[constants[2]];
            coinIds[constants[0]] = constants[4];
            if (atLeast(Inventory.getCount(constants[2] != 0, coinIds), constants[1])) {
                return;
            }
        }

        if (isZero(Bank.isOpen() ? 1 : 0)) {
            WorldPoint point = new WorldPoint(constants[5], constants[6], constants[0]);

            String[] names = new String[constants[2]];
            names[constants[0]] = strings[constants[2]];

            // The bank object is looked up by name strings[1] on the exact tile (3013, 3354).
            List<TileObject> objects = TileObjects.getAt(point, names);

            if (isNonZero(objects.isEmpty() ? 1 : 0)) {
                Walker.walkTo(new WorldPoint(constants[5], constants[6], constants[0]));
                return;
            }

            // Only a single match is used; if several objects share the tile, this call does
            // nothing.
            if (equal(objects.size(), constants[2])) {
                if (isZero(Reachable.isInteractable(objects.get(constants[0])) ? 1 : 0)) {
                    Walker.walkTo(new WorldPoint(constants[5], constants[6], constants[0]));
                    return;
                }
                // Opens the bank with strings[2]; the withdrawal happens on a later call, once
                // Bank.isOpen() is true.
                objects.get(constants[0]).interact(strings[constants[7]]);
            }
        } else {

            int[] coinIds = new int[constants[2]];
            coinIds[constants[0]] = constants[4];

            if (isNonZero(Bank.contains(coinIds) ? 1 : 0)) {
                int[] bankCoinIds = new int[constants[2]];
                bankCoinIds[constants[0]] = constants[4];
                // Withdraws exactly 30 as items only when the bank holds at least 30; with fewer,
                // nothing is taken.
                if (atLeast(Bank.getCount(constants[2] != 0, bankCoinIds), constants[1])) {
                    Bank.withdraw(constants[4], constants[1], Bank.WithdrawMode.ITEM);
                }
            }
        }
    }

    private void logRegionAndAdvance() {
        System.out.println(Players.getLocal().getWorldLocation().getRegionID());
        // Logs the region, and at 11570 or above logs strings[0] and stops; below that, the
        // stage-10 branch of handleQuestDialog runs.
        if (atLeast(Players.getLocal().getWorldLocation().getRegionID(), constants[3])) {
            System.out.println(strings[constants[0]]);
            return;
        }
        handleQuestDialog();
    }

    private static boolean atLeast(int i, int i1) {
        return i >= i1;
    }
}
