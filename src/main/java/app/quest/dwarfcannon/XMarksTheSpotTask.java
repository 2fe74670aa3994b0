package app.quest.dwarfcannon;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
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

@TaskDesc(name = "Completing X Marks The Spot")
public class XMarksTheSpotTask extends Task
{
    private final SquireQuesterConfig questConfig;
    private static String[] decodedStrings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    private void talkToFirstNpc()
    {
        if (isZero(Inventory.contains(constants[14]) ? 1 : 0)) {
            return;
        }

        String targetNpcName = decodedStrings[constants[10]];
        WorldPoint targetLocation = new WorldPoint(constants[23], constants[24], constants[0]);

        DialogOption[] options = new DialogOption[constants[25]];
        options[constants[0]] = DialogOption.NPC_CONTINUE;
        options[constants[2]] = DialogOption.CHAT_OPTION_TWO;
        options[constants[6]] = DialogOption.PLAYER_CONTINUE;
        options[constants[7]] = DialogOption.NPC_CONTINUE;
        options[constants[8]] = DialogOption.PLAYER_CONTINUE;
        options[constants[9]] = DialogOption.NPC_CONTINUE;
        options[constants[10]] = DialogOption.PLAYER_CONTINUE;
        options[constants[11]] = DialogOption.NPC_CONTINUE;
        options[constants[1]] = DialogOption.NPC_CONTINUE;
        options[constants[26]] = DialogOption.CHAT_OPTION_ONE;

        talkToNpcByName(targetNpcName, targetLocation, options);
    }

    private void talkToSecondNpc()
    {
        if (isZero(Inventory.contains(constants[3]) ? 1 : 0)) {
            return;
        }

        String targetNpcName = decodedStrings[constants[0]];
        WorldPoint targetLocation = new WorldPoint(constants[4], constants[5], constants[0]);

        DialogOption[] options = new DialogOption[constants[1]];
        options[constants[0]] = DialogOption.NPC_CONTINUE;
        options[constants[2]] = DialogOption.PLAYER_CONTINUE;
        options[constants[6]] = DialogOption.NPC_CONTINUE;
        options[constants[7]] = DialogOption.NPC_CONTINUE;
        options[constants[8]] = DialogOption.CHAT_OPTION_ONE;
        options[constants[9]] = DialogOption.PLAYER_CONTINUE;
        options[constants[10]] = DialogOption.NPC_CONTINUE;
        options[constants[11]] = DialogOption.CHAT_OPTION_ONE;

        talkToNpcByName(targetNpcName, targetLocation, options);
    }

    private int getStage()
    {
        return Static.getClient().getVarbitValue(QuestVarbit.QUEST_X_MARKS_THE_SPOT.getVarbitId());
    }

    private void continueDialog()
    {
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            Dialog.continueSpace();
        }
    }

    private static String decryptWithHashedKey(String encryptedData, String password)
    {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(password.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[6], secretKey);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void walkOrDigAtFirstSpot()
    {
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(constants[19], constants[20], constants[0])))) {
            Walker.walkTo(new WorldPoint(constants[19], constants[20], constants[0]));
        } else if (isNonZero(Inventory.contains(constants[14]) ? 1 : 0)) {
            Inventory.getFirst(constants[14]).interact(decodedStrings[constants[8]]);
        }
    }

    private static void initStrings() {
        decodedStrings = new String[constants[27]];
        decodedStrings[constants[0]] = decodeXor("", "");
        decodedStrings[constants[2]] = decryptDes("", "");
        decodedStrings[constants[6]] = decryptWithHashedKey("", "");
        decodedStrings[constants[7]] = decodeXor("", "");
        decodedStrings[constants[8]] = decryptWithHashedKey("", "");
        decodedStrings[constants[9]] = decryptWithHashedKey("", "");
        decodedStrings[constants[10]] = decryptDes("", "");
        decodedStrings[constants[11]] = decryptDes("", "");
        decodedStrings[constants[1]] = decryptWithHashedKey("", "");
        decodedStrings[constants[26]] = decryptWithHashedKey("", "");
        decodedStrings[constants[25]] = decryptWithHashedKey("", "");
    }

    private static String decodeXor(String input, String key)
    {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        for (char c : input.toCharArray()) {
            output.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(output);
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private void talkToNpcById(int id, WorldPoint worldPoint, DialogOption... dialogOptions)
    {
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            Dialog.invokeDialog(dialogOptions);
        } else {
            NPC npc = NPCs.getNearest(id);
            if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
                npc.interact(decodedStrings[constants[11]]);
            } else {
                System.out.println(decodedStrings[constants[1]]);
                Walker.walkTo(worldPoint);
            }
        }
    }

    @Override
    public boolean run()
    {
        if (isZero(questConfig.quest().equals(Quest2.X_MARKS_THE_SPOT) ? 1 : 0)) {
            return constants[0] != 0;
        }

        int stage = getStage();
        if (isAtLeast(stage, constants[1])) {
            return constants[0] != 0;
        }
        System.out.println(stage + "");

        switch (stage) {
            case 0:
                lootNearbyItemOrWalk();
                talkToFirstNpc();
                return constants[2] != 0;
            case 1:
                talkToFirstNpc();
                break;
            case 2:
                walkOrDigAtFirstSpot();
                break;
            case 3:
                walkOrDigAtFourthSpot();
                break;
            case 4:
                walkOrDigAtSecondSpot();
                break;
            case 5:
                walkOrDigAtThirdSpot();
                break;
            case 6:
                continueDialog();
                talkToSecondNpc();
                break;
            case 7:
                continueDialog();
                break;
            default:
                return constants[0] != 0;
        }

        return constants[2] != 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private void talkToNpcByName(String npcName, WorldPoint worldPoint, DialogOption... dialogOptions)
    {
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            Dialog.invokeDialog(dialogOptions);
        } else {
            NPC npc = NPCs.getNearest(npcName);
            if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
                npc.interact(decodedStrings[constants[26]]);
            } else {
                System.out.println(decodedStrings[constants[25]]);
                Walker.walkTo(worldPoint);
            }
        }
    }

    @Inject
    public XMarksTheSpotTask(SquireQuesterConfig questConfig)
    {
        this.questConfig = questConfig;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private void walkOrDigAtSecondSpot()
    {
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(constants[15], constants[16], constants[0])))) {
            Walker.walkTo(new WorldPoint(constants[15], constants[16], constants[0]));
        } else if (isNonZero(Inventory.contains(constants[14]) ? 1 : 0)) {
            Inventory.getFirst(constants[14]).interact(decodedStrings[constants[6]]);
        }
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static void initConstants() {
        constants = new int[28];
        constants[0] = (0x60 ^ 0x68) & ~(0xac ^ 0xa4);
        constants[1] = 0x6d ^ 0x62 ^ (0x33 ^ 0x34);
        constants[2] = " ".length();
        constants[3] = ~0x21e0 & 0x7bff;
        constants[4] = ~0x3411 & 0x3fff;
        constants[5] = -(~0x20e0 & 0x21f2) & (~0x7040 & 0x7dff);
        constants[6] = "  ".length();
        constants[7] = "   ".length();
        constants[8] = 26 + 101 - 23 + 31 ^ 70 + 89 - 30 + 2;
        constants[9] = 0x76 ^ 0x73;
        constants[10] = 97 + 20 - 108 + 134 ^ 40 + 84 - 80 + 93;
        constants[11] = 0x37 ^ 0x30;
        constants[12] = -(~0x2484 & 0x75b6) & (~0x48 & 0x5d7f);
        constants[13] = ~0x5004 & 0x5cbf;
        constants[14] = ~0x5443 & 0x57fb;
        constants[15] = ~0x211a & 0x2d3f;
        constants[16] = ~0x1116 & 0x1dd6;
        constants[17] = -(~0x4b06 & 0x7b57) & (~0x4300 & 0x7fd3);
        constants[18] = ~0x7142 & 0x7dce;
        constants[19] = -(~0x109a & 0x71db) & (~0x200 & 0x6fde);
        constants[20] = ~0x2070 & 0x2cf9;
        constants[21] = -(~0x81c & 0x5a7f) & (~0x109 & 0x5ffb);
        constants[22] = -(~0x4a1a & 0x5a3f) & (~0x2288 & 0x3fff);
        constants[23] = -(~0x4534 & 0x5777) & (~0x2020 & 0x3eff);
        constants[24] = ~0x2050 & 0x2cf9;
        constants[25] = 0x50 ^ 0x5a;
        constants[26] = 27 + 56 - 4 + 55 ^ 2 + 18 - -10 + 113;
        constants[27] = 0x5c ^ 0x2b ^ (0x6e ^ 0x12);
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private void walkOrDigAtThirdSpot()
    {
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(constants[12], constants[13], constants[0])))) {
            Walker.walkTo(new WorldPoint(constants[12], constants[13], constants[0]));
        } else if (isNonZero(Inventory.contains(constants[14]) ? 1 : 0)) {
            Inventory.getFirst(constants[14]).interact(decodedStrings[constants[2]]);
        }
    }

    private static String decryptDes(String encryptedData, String password)
    {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = Arrays.copyOf(digest.digest(password.getBytes(StandardCharsets.UTF_8)), constants[1]);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[6], secretKey);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void lootNearbyItemOrWalk()
    {
        if (isNonZero(Inventory.contains(constants[14]) ? 1 : 0)) {
            return;
        }
        TileItem tileItem = TileItems.getNearest(constants[14]);
        if (isNotNull(tileItem)) {
            tileItem.interact(decodedStrings[constants[9]]);
        } else {
            Walker.walkTo(new WorldPoint(constants[21], constants[22], constants[2]));
        }
    }

    private void walkOrDigAtFourthSpot()
    {
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(constants[17], constants[18], constants[0])))) {
            Walker.walkTo(new WorldPoint(constants[17], constants[18], constants[0]));
        } else if (isNonZero(Inventory.contains(constants[14]) ? 1 : 0)) {
            Inventory.getFirst(constants[14]).interact(decodedStrings[constants[7]]);
        }
    }
}
