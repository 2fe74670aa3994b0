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
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "Completing Cooks Assistant"
)
public class CooksAssistantTask extends Task {

    private final SquireQuesterConfig config;
    private final SquireQuester quester;
    private final TaskManager taskManager;
    private final Client client;
    
    private static String[] strings;
    private static int[] intConstants;
    static
    {
        initIntConstants();
        initStrings();
    }
    private static boolean isNull(Object object) {
        return object == null;
    }
    private static String xorDecode(String data, String key) {
        data = new String(Base64 .getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)),StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keys = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] cData = data.toCharArray();
        int cLen = cData.length;
        int i = intConstants[0];
        while (isLessThan(i, cLen)) {
            char c = cData[i];
            result.append((char) (c ^ keys[keyIndex % keys.length]));
            keyIndex++;
            i++;
        }
        return result.toString();
    }
    private static void initStrings() {
        strings = new String[intConstants[52]];
        strings[intConstants[0]] = aesDecrypt("",
                "");
        strings[intConstants[3]] = xorDecode("",
                "");
        strings[intConstants[1]] = aesDecrypt("", "");
        strings[intConstants[2]] = desDecrypt("", "");
        strings[intConstants[6]] = aesDecrypt("", "");
        strings[intConstants[7]] = aesDecrypt("", "");
        strings[intConstants[8]] = xorDecode("", "");
        strings[intConstants[9]] = desDecrypt("", "");
        strings[intConstants[5]] = aesDecrypt("", "");
        strings[intConstants[20]] = xorDecode("", "");
        strings[intConstants[17]] = xorDecode("", "");
        strings[intConstants[21]] = xorDecode("", "");
        strings[intConstants[26]] = desDecrypt("", "");
        strings[intConstants[27]] = desDecrypt("", "");
        strings[intConstants[34]] = aesDecrypt("", "");
        strings[intConstants[35]] = aesDecrypt("", "");
        strings[intConstants[36]] = desDecrypt("", "");
        strings[intConstants[37]] = desDecrypt("", "");
        strings[intConstants[38]] = desDecrypt("", "");
        strings[intConstants[41]] = aesDecrypt("", "");
        strings[intConstants[42]] = desDecrypt("", "");
        strings[intConstants[43]] = aesDecrypt("", "");
        strings[intConstants[44]] = xorDecode("", "");
        strings[intConstants[45]] = desDecrypt("", "");
        strings[intConstants[46]] = xorDecode("", "");
        strings[intConstants[49]] = desDecrypt("", "");
        strings[intConstants[50]] = desDecrypt("", "");
        strings[intConstants[51]] = xorDecode("", "");
    }

    private void pickUpIngredient() {
        pickUpItem(intConstants[15], new WorldPoint(intConstants[28], intConstants[29],
                intConstants[0]));
    }

    private static String aesDecrypt(String data, String secret) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(
                    secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[1], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(
                    StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    public boolean hasAllIngredients() {
        if (isZero(Inventory.contains(intConstants[16]) ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        if (isZero(Inventory.contains(intConstants[11]) ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        if (isZero(Inventory.contains(intConstants[15]) ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        return intConstants[3] != 0;
    }

    private static boolean isAtLeast(int i, int length) {
        return i >= length;
    }

    private static String desDecrypt(String data, String secret) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(
                    secret.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[1], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(
                    StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void collectSecondIngredient() {
        interactWithObjectId(intConstants[12], new WorldPoint(intConstants[22], intConstants[23],
                intConstants[0]));
        if (isNonZero(Inventory.contains(intConstants[12]) ? 1 : 0)) {
            interactWithObject(intConstants[16], new WorldPoint(intConstants[24], intConstants[25],
                    intConstants[0]), strings[intConstants[26]], strings[intConstants[27]]);
        }
    }
    private static void initIntConstants()
    {
        intConstants = new int[53];
        intConstants[0] = (0x52 ^ 0x70 ^ (0x2c ^ 0x4b)) & (1 + 195 - 61 + 64 ^ 2 + 54 - 16 + 90 ^ -
                " ".length());
        intConstants[1] = "  ".length();
        intConstants[2] = "   ".length();
        intConstants[3] = " ".length();
        intConstants[4] = 12 + 122 - 37 + 122 ^ 130 + 103 - 205 + 170;
        intConstants[5] = 0x6b ^ 0 ^ (0x5f ^ 0x3c);
        intConstants[6] = 0xec ^ 0x9f ^ (0x54 ^ 0x23);
        intConstants[7] = 0x20 ^ 0x37 ^ (0x2f ^ 0x3d);
        intConstants[8] = 0x3f ^ 0x2f ^ (0x59 ^ 0x4f);
        intConstants[9] = 0xbd ^ 0x96 ^ (0x22 ^ 0xe);
        intConstants[10] = -(~0x1a08 & 0x5a59) & (~0x3800 & 0x7fdb);
        intConstants[11] = ~0x6030 & 0x67bd;
        intConstants[12] = -(~0x3b4a & 0x7b6b) & (~0x3858 & 0x7ffd);
        intConstants[13] = -(~0x4090 & 0x73f4) & (~0x10 & 0x3fff);
        intConstants[14] = -(~0xcde & 0x7fdf) & (~0x42 & 0x7fef);
        intConstants[15] = -(~0x72d0 & 0x7af4) & (~0x5000 & 0x5fbb);
        intConstants[16] = -(~0x26a2 & 0x2ef3) & (~0x3020 & 0x3ff7);
        intConstants[17] = 0x80 ^ 0x8a;
        intConstants[18] = -(~0x1d54 & 0x5f5d) & (~0x2150 & 0x6fde);
        intConstants[19] = -(~0x2c5e & 0x7f5f) & (~0x10 & 0x5f9f);
        intConstants[20] = 61 + 64 - -23 + 6 ^ 12 + 59 - -52 + 24;
        intConstants[21] = 1 + 61 - -90 + 9 ^ 120 + 24 - 18 + 44;
        intConstants[22] = -(~0x3cec & 0x3ded) & (~0x1038 & 0x1dbf);
        intConstants[23] = -(~0x1c54 & 0x1f77) & (~0x4050 & 0x4fff);
        intConstants[24] = ~0x7080 & 0x7ce8;
        intConstants[25] = ~0x4008 & 0x4cf8;
        intConstants[26] = 0xa4 ^ 0xa8;
        intConstants[27] = 53 + 101 - 41 + 29 ^ 0 + 80 - 55 + 106;
        intConstants[28] = ~0x6102 & 0x6d76;
        intConstants[29] = -(~0x1b6 & 0x63b7) & (~0x1130 & 0x7ffd);
        intConstants[30] = -(~0x5c7e & 0x7f7f) & (~0x5066 & 0x7fef);
        intConstants[31] = -(~0x4390 & 0x6bd1) & (~0x5024 & 0x7fff);
        intConstants[32] = ~0x2300 & 0x2f59;
        intConstants[33] = -"   ".length() & (~0x7221 & 0x7eff);
        intConstants[34] = 0xbf ^ 0xb1;
        intConstants[35] = 118 + 116 - 157 + 123 ^ 122 + 129 - 234 + 182;
        intConstants[36] = 89 + 126 - 196 + 134 ^ 106 + 34 - 82 + 79;
        intConstants[37] = 0x57 ^ 0x46;
        intConstants[38] = 0x1b ^ 0x60 ^ (0x2a ^ 0x43);
        intConstants[39] = ~0x7183 & 0x7ddf;
        intConstants[40] = -(~0x4a0 & 0x67b2) & (~0x1000 & 0x7ffb);
        intConstants[41] = 0x3a ^ 0x29;
        intConstants[42] = 0xd ^ 0x6c ^ (0xfe ^ 0x8b);
        intConstants[43] = 0xa1 ^ 0xb4;
        intConstants[44] = 0xb3 ^ 0xa5;
        intConstants[45] = 0x5d ^ 0x5b ^ (0x8e ^ 0x9f);
        intConstants[46] = 0x40 ^ 0x58;
        intConstants[47] = ~0x21a1 & 0x2dff;
        intConstants[48] = -(~0xec & 0x61ff) & (~0 & 0x6dfb);
        intConstants[49] = 0x97 ^ 0x8e;
        intConstants[50] = 126 + 126 - 188 + 99 ^ 140 + 9 - 4 + 40;
        intConstants[51] = 0x1b ^ 0x17 ^ (5 ^ 0x12);
        intConstants[52] = 125 + 92 - 110 + 43 ^ 31 + 65 - 50 + 92;
    }

    @Inject
    public CooksAssistantTask(Client client, SquireQuesterConfig config, SquireQuester quester, TaskManager taskManager) {
        this.client = client;
        this.config = config;
        this.quester = quester;
        this.taskManager = taskManager;
    }

    private void handleStepOne() {
        if (isNonZero(Dialog.canContinue() ? 1 : 0) || isNonZero(Dialog.isViewingOptions() ? 1 : 0)) {
            if (isNonZero(Dialog.hasOption(strings[intConstants[0]]) ? 1 : 0)) {
                Dialog.chooseOption(strings[intConstants[3]]);
            }
            Dialog.invokeDialog(DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE,
                    DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
        }
        if (isZero(hasAllIngredients() ? 1 : 0)) {
            if (isZero(Inventory.contains(intConstants[10]) ? 1 : 0)) {
                if (isZero(Inventory.contains(intConstants[11]) ? 1 : 0)) {
                    TileItem item = TileItems.getNearest(strings[intConstants[1]]);
                    if (isNotNull(item)) {
                        item.interact(strings[intConstants[2]]);
                    }
                    System.out.println(strings[intConstants[6]]);
                    return;
                }
            }
            if (isZero(Inventory.contains(intConstants[12]) ? 1 : 0)) {
                Walker.walkTo(new WorldPoint(intConstants[13], intConstants[14], intConstants[0]));
                NPC shopkeeper = NPCs.getNearest(strings[intConstants[7]]);
                if (isNotNull(shopkeeper)) {
                    shopkeeper.interact(strings[intConstants[8]]);
                }
                Shop.buyOne(intConstants[12]);
            }
            if ((isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0)) && isZero(Inventory.contains(intConstants[11]) ? 1 : 0)) {
                interactWithCookingObjects();
            }
            if ((isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0)) && isNonZero(Inventory.contains(intConstants[11]) ? 1 : 0)) {
                if (isZero(Inventory.contains(intConstants[15]) ? 1 : 0)) {
                    pickUpIngredient();
                }
            }
            if ((isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0)) && isZero(Inventory.contains(intConstants[16]) ? 1 : 0)) {
                if (isNonZero(Inventory.contains(intConstants[11]) ? 1 : 0)) {
                    if (isNonZero(Inventory.contains(intConstants[15]) ? 1 : 0)) {
                        collectSecondIngredient();
                    }
                }
            }
        }
        if (isNonZero(hasAllIngredients() ? 1 : 0)) {
            NPC nearest = NPCs.getNearest(strings[intConstants[9]]);
            if (isNotNull(nearest)) {
                nearest.interact(strings[intConstants[5]]);
                // Wait until a dialog opens
                sleepWhile(intConstants[17], () -> isZero(Dialog.isOpen() ? 1 : intConstants[0]));
            } else {
                Walker.walkTo(new WorldPoint(intConstants[18], intConstants[19], intConstants[0]));
            }
        }
        sleep(intConstants[3]);
    }

    private void handleStepZero() {
        if ((isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0))) {
            NPC cook = NPCs.getNearest(strings[intConstants[20]]);
            if (isNotNull(cook)) {
                cook.interact(strings[intConstants[17]]);
                sleepWhile(intConstants[17], () -> isZero(Dialog.isOpen()
                        ? 1 : intConstants[0]));
            } else {
                Walker.walkTo(new WorldPoint(intConstants[18], intConstants[19], intConstants[0]));
            }
        } else {
            System.out.println(strings[intConstants[21]]);
            Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_TWO,
                    DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE, DialogOption.CHAT_OPTION_FOUR, DialogOption.PLAYER_CONTINUE);
        }
    }

    private int getQuestVarp() {
        return Vars.getVarp(intConstants[4]);
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    public void interactWithObjectId(int id, WorldPoint wp) {
        if (isZero(Inventory.contains(id) ? 1 : 0)) {
            TileObject obj = TileObjects.getNearest(id);
            if (isNull(obj)) {
                Walker.walkTo(wp);
            } else {
                obj.interact(strings[intConstants[50]]);
            }
        }
    }

    public void interactWithObject(int id, WorldPoint wp, String object, String action) {
        if (isZero(Inventory.contains(id) ? 1 : 0)) {
            if (isNotNull(TileObjects.getNearest(object))) {
                if (isNonZero(Reachable.isInteractable(TileObjects.getNearest(object)) ? 1 : 0)) {
                    TileObjects.getNearest(object).interact(action);
                } else {
                    Movement.walkTo(TileObjects.getNearest(object).getWorldLocation());
                }
            } else {
                System.out.println(strings[intConstants[51]]);
                Walker.walkTo(wp);
            }
        }
    }

    private static boolean isLessThan(int i, int cLen) {
        return i < cLen;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private void interactWithCookingObjects() {
        interactWithObjectId(intConstants[10], new WorldPoint(intConstants[30],
                intConstants[23], intConstants[0]));
        if (isZero(quester.isActive() ? 1 : 0)) {
            interactWithObject(intConstants[31], new WorldPoint(intConstants[32], intConstants[33],
                            intConstants[0]), strings[intConstants[34]],
                    strings[intConstants[35]]);
        }
        if (isNonZero(Inventory.contains(intConstants[10]) ? 1 : 0)) {
            if (isNonZero(Inventory.contains(intConstants[31]) ? 1 : 0)) {
                if (isNotNull(TileObjects.getNearest(strings[intConstants[36]]))) {
                    TileObjects.getNearest(strings[intConstants[37]]).interact(strings[intConstants[38]]);
                } else {
                    Walker.walkTo(new WorldPoint(intConstants[39], intConstants[40], intConstants[1]));
                }
            }
        }
        if (isNonZero(Inventory.contains(intConstants[10]) ? 1 : 0)) {
            if (isZero(Inventory.contains(intConstants[31]) ? 1 : 0)) {
                if (isNotNull(TileObjects.getNearest(strings[intConstants[41]]))) {
                    if (isZero(quester.isActive() ? 1 : 0)) {
                        TileObjects.getNearest(strings[intConstants[42]]).interact(strings[intConstants[43]]);
                    }
                }
            }
        }
        if (isNonZero(quester.isActive() ? 1 : 0)) {
            if (isZero(Inventory.contains(intConstants[11]) ? 1 : 0)) {
                if (isNotNull(TileObjects.getNearest(strings[intConstants[44]]))) {
                    TileObjects.getNearest(strings[intConstants[45]])
                            .interact(strings[intConstants[46]]);
                } else {
                    Walker.walkTo(new WorldPoint(intConstants[47], intConstants[48], intConstants[0]));
                }
            }
        }
    }

    public boolean run() {
        if (isZero(config.quest().equals(Quest2.COOKS_ASSISTANT) ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        int step = getQuestVarp();
        System.out.println(step + "");
        if (isAtLeast(step, intConstants[1])) {
            return intConstants[0] != 0;
        }
        switch (step) {
            case 0:
                handleStepZero();
                break;
            case 1:
                handleStepOne();
                sleep(intConstants[2]);
                break;
            default:
                return intConstants[0] != 0;
        }
        return intConstants[3] != 0;
    }

    public void pickUpItem(int id, WorldPoint wp) {
        if (isZero(Inventory.contains(id) ? 1 : 0)) {
            TileItem tileItem = TileItems.getNearest(id);
            if (isNotNull(tileItem)) {
                if (isNonZero(Reachable.isInteractable(tileItem) ? 1 : 0)) {
                    tileItem.interact(strings[intConstants[49]]);
                } else {
                    Walker.walkTo(wp);
                }
            } else {
                Walker.walkTo(wp);
            }
        }
    }
}
