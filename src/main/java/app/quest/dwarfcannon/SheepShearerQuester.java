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
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Bank.WithdrawMode;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Production;

@TaskDesc(name = "Completing Sheep Shearer")
public class SheepShearerQuester extends Task {
    private final SquireQuesterConfig config;
    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        initIntConstants();
        initStrings();
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];

        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = intConstants[0]; isLessThan(i, length); i++, keyIndex++) {
            char encodedChar = chars[i];
            char keyChar = keyChars[keyIndex % keyChars.length];
            result.append((char) (encodedChar ^ keyChar));
        }

        return String.valueOf(result);
    }

    private static boolean isGreaterOrEqual(int left, int right) {
        return left >= right;
    }

    private static void initStrings() {
        stringConstants = new String[intConstants[29]];
        stringConstants[intConstants[0]] = decodeXor("", "");
        stringConstants[intConstants[3]] = decryptDes("", "");
        stringConstants[intConstants[10]] = decryptAes("", "");
        stringConstants[intConstants[12]] = decodeXor("", "");
        stringConstants[intConstants[16]] = decodeXor("", "");
        stringConstants[intConstants[20]] = decodeXor("", "");
        stringConstants[intConstants[21]] = decodeXor("", "");
        stringConstants[intConstants[22]] = decryptDes("", "");
        stringConstants[intConstants[25]] = decryptDes("", "");
        stringConstants[intConstants[26]] = decryptDes("", "");
        stringConstants[intConstants[27]] = decryptDes("", "");
        stringConstants[intConstants[28]] = decryptDes("", "");
    }

    private int getQuestProgress() {
        return Vars.getVarp(QuestVarps.QUEST_SHEEP_SHEARER.getVarpId());
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isNonNull(Object value) {
        return value != null;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static String decryptAes(String encrypted, String key) {
        try {
            SecretKeySpec aesKey = new SecretKeySpec(
                    MessageDigest.getInstance("")
                        .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[10], aesKey);
            return new String(
                    cipher.doFinal(Base64.getDecoder()
                            .decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    @Inject
    public SheepShearerQuester(SquireQuesterConfig config) {
        this.config = config;
    }

    // True when the item is not carried yet; reports when the bank lacks it as well
    public boolean lacksRequiredItem() {
        if (isZero(Inventory.contains(intConstants[6]) ? 1 : 0)) {
            if (isZero(Bank.contains(intConstants[6]) ? 1 : 0)) {
                System.out.println(stringConstants[intConstants[26]]);
            }
            return intConstants[3] != 0;
        }
        return intConstants[0] != 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private int countWool() {
        return Inventory.getCount(intConstants[4])
                + Inventory.getCount(intConstants[5]);
    }

    private static boolean isNotEqual(int left, int right) {
        return left != right;
    }

    public boolean run() {
        if (isZero(config.quest()
                .equals(Quest2.SHEEP_SHEARER) ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        if (isGreaterOrEqual(getQuestProgress(), intConstants[1])) {
            return intConstants[0] != 0;
        }
        System.out.println(getQuestProgress());
        // Go banking when there is no room and no wool yet, or when neither item is carried
        if (isLessThan(Inventory.getFreeSlots(), intConstants[2])
                && isZero(Inventory.contains(intConstants[4]) ? 1 : 0)
                && isZero(Inventory.contains(intConstants[5]) ? 1 : 0)
                || isZero(Inventory.contains(intConstants[6]) ? 1 : 0)
                && isZero(Inventory.contains(intConstants[7]) ? 1 : 0)) {
            if (isZero(Bank.isOpen() ? 1 : 0)) {
                WorldPoint bank = new WorldPoint(intConstants[8], intConstants[9], intConstants[10]);
                List<TileObject> objects = TileObjects.getAt(
                        bank, stringConstants[intConstants[0]]);

                if (isNonZero(objects.isEmpty() ? 1 : 0)) {
                    Walker.walkTo(
                            new WorldPoint(intConstants[8], intConstants[11], intConstants[10]));
                    return intConstants[0] != 0;
                }

                if (isEqual(objects.size(), intConstants[3])) {
                    if (isZero(Reachable.isInteractable(objects.get(intConstants[0])) ? 1 : 0)) {
                        Walker.walkTo(
                                new WorldPoint(intConstants[8], intConstants[11], intConstants[10]));
                        return intConstants[0] != 0;
                    }

                    objects.get(intConstants[0])
                            .interact(stringConstants[intConstants[3]]);
                }

                return intConstants[0] != 0;
            }

            if (isLessThan(Inventory.getFreeSlots(), intConstants[2])) {
                Bank.depositInventory();
            }

            if (isNonZero(Bank.isOpen() ? 1 : 0)
                    && isNonZero(lacksRequiredItem() ? 1 : 0)) {
                Bank.withdraw(intConstants[6], intConstants[3], WithdrawMode.ITEM);
                sleep(intConstants[3]);
            }
        }

        if (isNonZero(Bank.isOpen() ? 1 : 0)
                && isNonZero(lacksRequiredItem() ? 1 : 0)) {
            Bank.withdraw(intConstants[6], intConstants[3], WithdrawMode.ITEM);
        }

        if (isNonZero(Inventory.contains(intConstants[6]) ? 1 : 0)
                && isZero(Inventory.contains(intConstants[7]) ? 1 : 0)) {
            if (isNonZero(Shop.isOpen() ? 1 : 0)) {
                Shop.buyOne(intConstants[7]);
                return intConstants[0] != 0;
            }

            NPC shopkeeper = NPCs.getNearest(stringConstants[intConstants[10]]);
            if (isNonNull(shopkeeper)) {
                shopkeeper.interact(stringConstants[intConstants[12]]);
                return intConstants[0] != 0;
            }

            Walker.walkTo(
                    new WorldPoint(intConstants[13], intConstants[14], intConstants[0]));
        }

        if (isNonZero(Inventory.contains(intConstants[7]) ? 1 : 0)
                && isLessThan(countWool(), intConstants[2])) {
            NPC sheep = NPCs.getNearest(
                    npc -> isNonZero(npc.getName()
                            .equals(stringConstants[intConstants[27]]) ? 1 : 0)
                            && isNonZero(npc.hasAction(stringConstants[intConstants[28]])
                            ? 1
                            : 0));

            if (isNonNull(sheep) && isNonZero(Reachable.isInteractable(sheep) ? 1 : 0)
                    && isNotEqual(sheep.getId(), intConstants[15])) {
                sheep.interact(stringConstants[intConstants[16]]);
                return intConstants[0] != 0;
            }

            Walker.walkTo(
                    new WorldPoint(intConstants[17], intConstants[18], intConstants[0]));
        }

        if (isGreaterOrEqual(countWool(), intConstants[2])) {
            if (isNonZero(Inventory.contains(intConstants[4]) ? 1 : 0)) {
                // Wait until the player is idle before spinning
                if (isNotEqual(Players.getLocal()
                        .getAnimation(), intConstants[19])) {
                    return intConstants[0] != 0;
                }

                TileObject spinningWheel = TileObjects.getNearest(
                        stringConstants[intConstants[20]]);
                if (isNonNull(spinningWheel)
                        && isNonZero(Reachable.isInteractable(spinningWheel) ? 1 : 0)) {
                    if (isZero(Production.isOpen() ? 1 : 0)) {
                        spinningWheel.interact(stringConstants[intConstants[21]]);
                    }

                    Production.chooseOption(stringConstants[intConstants[22]]);
                    return intConstants[0] != 0;
                }

                Walker.walkTo(
                        new WorldPoint(intConstants[23], intConstants[24], intConstants[3]));
                return intConstants[0] != 0;
            }

            if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
                Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE,
                        DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE,
                        DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
                        DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE, DialogOption.PLAIN_CONTINUE,
                        DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
                return intConstants[0] != 0;
            }

            NPC questGiver = NPCs.getNearest(intConstants[37]);
            if (isNonNull(questGiver)
                    && isNonZero(Reachable.isInteractable(questGiver) ? 1 : 0)) {
                questGiver.interact(stringConstants[intConstants[25]]);
                return intConstants[0] != 0;
            }

            Walker.walkTo(new WorldPoint(intConstants[38], intConstants[39], intConstants[0]));
        }
        return intConstants[3] != 0;
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[25]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[10], desKey);
            return new String(
                    cipher.doFinal(Base64.getDecoder()
                            .decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initIntConstants() {
        intConstants = new int[40];
        intConstants[0] = (13 + 73 - 53 + 187 ^ 129 + 110 - 105 + 8)
                & (0x69 ^ 9 ^ (0x87 ^ 0xB5) ^ -" ".length());
        intConstants[1] = 0x98 ^ 0x8D;
        intConstants[2] = 0xB7 ^ 0xA3;
        intConstants[3] = " ".length();
        intConstants[4] = ~0x4110 & 0x47D9;
        intConstants[5] = -(~0x360E & 0x7F2F) & (~0x3000 & 0x7FFF);
        intConstants[6] = ~0x4418 & 0x47FB;
        intConstants[7] = ~0x5920 & 0x5FE7;
        intConstants[8] = -(~0x381 & 0x53D5) & (~0x20 & 0x5CFB);
        intConstants[9] = -(~0x4C20 & 0x7F69) & (~0x20 & 0x3FFD);
        intConstants[10] = "  ".length();
        intConstants[11] = -(~0x890 & 0x3BFE) & (~0 & 0x3FFF);
        intConstants[12] = "   ".length();
        intConstants[13] = -(~0x81E & 0x1A7F) & (~0x2014 & 0x3EFF);
        intConstants[14] = ~0x6212 & 0x6EBF;
        intConstants[15] = ~0x1124 & 0x13FF;
        intConstants[16] = 0xA2 ^ 0xA6;
        intConstants[17] = ~0x414D & 0x4DCD;
        intConstants[18] = -(~0x826 & 0x3B37) & (~0x4002 & 0x7FD2);
        intConstants[19] = -" ".length();
        intConstants[20] = 0x57 ^ 0x52;
        intConstants[21] = 0xAA ^ 0xB7 ^ (0x9B ^ 0x80);
        intConstants[22] = 0x7A ^ 0x5F ^ (0xB3 ^ 0x91);
        intConstants[23] = ~0x3374 & 0x3FFE;
        intConstants[24] = ~0x1260 & 0x1EEE;
        intConstants[25] = 0x74 ^ 0x7C;
        intConstants[26] = 49 + 118 - 147 + 186 ^ 169 + 93 - 85 + 22;
        intConstants[27] = 0xFC ^ 0xC6 ^ (0x6B ^ 0x5B);
        intConstants[28] = 195 + 88 - 85 + 4 ^ 40 + 119 - 18 + 52;
        intConstants[29] = 0x76 ^ 0x7A;
        intConstants[30] = 0x35 ^ 0x6E ^ (0x39 ^ 0x6F);
        intConstants[31] = 49 + 29 - -120 + 7 ^ 185 + 33 - 110 + 87;
        intConstants[32] = 0x78 ^ 0x77;
        intConstants[33] = 0x52 ^ 0x42;
        intConstants[34] = 0xD2 ^ 0xBD ^ (0x5B ^ 0x25);
        intConstants[35] = 0x8D ^ 0x9A ^ (0x78 ^ 0x7D);
        intConstants[36] = 35 + 151 - 76 + 70 ^ 3 + 76 - -23 + 65;
        intConstants[37] = ~0x3C03 & 0x3EDF;
        intConstants[38] = ~0x3181 & 0x3DF7;
        intConstants[39] = ~0x6336 & 0x6FFF;
    }
}
