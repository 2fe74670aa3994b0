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
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "Completing Witchs Potion"
)
public class CompleteWitchsPotion extends Task {
    private final SquireQuesterConfig questerConfig;

    private void giveIngredientsToWitch(){
        if(isZero(Inventory.contains(300) ? 1 : 0)) return;
        talkToNpc(4619, new WorldPoint(2966, 3205, 0), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAIN_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private void fetchIngredients(){
        if (isZero(Inventory.contains(1957) ? 1 : 0)) return;
        if(isZero(Inventory.contains(2134) ? 1 : 0) && isZero(Inventory.contains(2142) ? 1 : 0) && !isNonZero(Inventory.contains(2146) ? 1 : 0)) {
            NPC rat = NPCs.getNearest(stringPool[10]);
            TileItem item = TileItems.getNearest(2134);
            if (isNotNull(item) && isNonZero(Reachable.isInteractable(item) ? 1 : 0)){
                item.interact(stringPool[11]);
            }
            else if(isNotNull(rat) && isNonZero(Reachable.isInteractable(rat) ? 1 : 0) && isNull(Players.getLocal().getInteracting())){
                rat.interact(stringPool[12]);
            } else if (isNull(rat)) {
                Walker.walkTo(new WorldPoint(3194, 3206, 0));
            }
        }
    }
    private void useMeatOnRange(){
        if (isZero(Inventory.contains(1957) ? 1 : 0)) return;
        if(isZero(Inventory.contains(2134) ? 1 : 0) && isZero(Inventory.contains(2142) ? 1 : 0)) return;
        if (isNonZero(Inventory.contains(2146) ? 1 : 0)) return;
        TileObject range = TileObjects.getNearest(114);
        if(isNotNull(range) && isNonZero(Reachable.isInteractable(range) ? 1 : 0)){
            if(isNonZero(Inventory.contains(2134) ? 1 : 0)){
                Inventory.getFirst(2134).useOn(range);
            }
            else if(isNonZero(Inventory.contains(2142) ? 1 : 0)){
                Inventory.getFirst(2142).useOn(range);
            }
        } else {
            Walker.walkTo(new WorldPoint(3211, 3215, 0));
        }
    }
    private void buyFromShop(){
        if (isNonZero(Inventory.contains(221) ? 1 : 0)) return;
        if (isNonZero(Inventory.contains(1957) ? 1 : 0)){
            if (!isZero(Inventory.contains(2146) ? 1 : 0)){
                System.out.println(stringPool[6]);
                if (isNonZero(Shop.isOpen() ? 1 : 0)){
                    Shop.buyOne(221);
                } else {
                    NPC shopKeeper = NPCs.getNearest(5905);
                    if (isNotNull(shopKeeper) && isNonZero(Reachable.isInteractable(shopKeeper) ? 1 : 0)){
                        shopKeeper.interact(stringPool[7]);
                    } else {
                        Walker.walkTo(new WorldPoint(3014, 3258, 0));
                    }
                }
                return;
            }
        }
        System.out.println(stringPool[5]);
    }
    private static boolean isZero(int value) {
        return value == 0;
    }
    private void interactWithWitchObject(){
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) return;
        TileObject object = TileObjects.getNearest(stringPool[0]);
        if(isNotNull(object) && isNonZero(Reachable.isInteractable(object) ? 1 : 0)){
            object.interact(stringPool[1]);
        } else {
            Walker.walkTo(new WorldPoint(2968, 3206, 0));
        }
    }
    private void collectItems(){
        if(isNonZero(Inventory.contains(300) ? 1 : 0)) return;
        NPC rat = NPCs.getNearest( stringPool[2]);
        TileItem ratsTail = TileItems.getNearest( 300);
        if(isNotNull(ratsTail) && isNonZero(Reachable.isInteractable(ratsTail) ? 1 : 0)){
            ratsTail.interact(stringPool[3]);
        }
        else if(isNotNull(rat) && isNonZero(Reachable.isInteractable(rat) ? 1 : 0) && isNull(Players.getLocal().getInteracting())){
            rat.interact(stringPool[4]);
        }
        else if(isNull(rat)) {
            Walker.walkTo(new WorldPoint(2958, 3203, 0));
        }
    }
    private static String decryptDes(String strToDecrypt, String secret)
    {
        try
        {
            byte[] key = MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8));
            key = Arrays.copyOf(key, 8);
            SecretKeySpec secretKey = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES");

            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    private void pickOnion(){
        if (isNonZero(Inventory.contains(1957) ? 1 : 0)) return;
        TileObject onion = TileObjects.getNearest(3366);
        if(isNotNull(onion) && isNonZero(Reachable.isInteractable(onion) ? 1 : 0)) {
            onion.interact(stringPool[13]);
        } else {
            Walker.walkTo(new WorldPoint(3189, 3267, 0));
        }
    }
    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private void bankItems(){
        if(isNonZero(Inventory.contains(221) ? 1 : 0)) return;
        if(isZero(Inventory.contains(1957) ? 1 : 0) && isZero(Inventory.contains(2146) ? 1 : 0)) {
            //stop here
        } else if (isNonZero(Inventory.contains(995) ? 1 : 0) && isAtLeast(Inventory.getCount(true, 995), 3)){
            //stop here
        } else {
            if(isZero(Bank.isOpen() ? 1 : 0)){
                List<TileObject> banks = TileObjects.getAt(new WorldPoint(3091, 3245, 0), stringPool[8]);
                if(isNonZero(banks.isEmpty() ? 1 : 0)){
                    Walker.walkTo(new WorldPoint(3091, 3245, 0));
                } else if(isEqual(banks.size(), 1)){
                    if(isZero(Reachable.isInteractable(banks.get(0)) ? 1 : 0)){
                        Walker.walkTo(new WorldPoint(3091, 3245, 0));
                    } else {
                        banks.get(0).interact(stringPool[9]);
                    }
                }
            } else {
                if(isNonZero(Bank.contains(995) ? 1 : 0)){
                    if(isAtLeast(Bank.getCount(true, 995), 3)){
                        Bank.withdraw(995, 3, Bank.WithdrawMode.ITEM);
                    }
                }
            }
        }
    }

    private int getQuestVarp() {
        return Vars.getVarp(QuestVarps.QUEST_WITCHS_POTION.getVarpId());
    }

    private void talkToWitchAgain() {
        if (isZero(Inventory.contains(221) ? 1 : 0)) return;
        talkToNpc(4619, new WorldPoint(2966, 3205, 0), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }
    private void runStageSteps(){
        pickOnion();
        fetchIngredients();
        useMeatOnRange();
        bankItems();
        buyFromShop();
    }
    @Override
    public boolean run(){
        if(isZero(questerConfig.quest().equals(Quest2
                .WITCHS_POTION) ? 1 : 0)){
            return intPool[0] != 0;
        }
        int stage = getQuestVarp();
        if(isAtLeast(stage, 3)){
            return intPool[0] != 0;
        }
        System.out.println("" + stage);
        switch(stage){
            case 0:
                runStageSteps();
                talkToWitchAgain();
                break;
            case 1:
                collectItems();
                giveIngredientsToWitch();
                break;
            case 2:
                interactWithWitchObject();
                continueDialog();
                break;
            default:
                return false;
        }
        return true;
    }
    private static boolean isAtLeast(int n, int bound) {
        return n >= bound;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }
    private static int[] intPool;
    private static String[] stringPool;

    @Inject
    public CompleteWitchsPotion(SquireQuesterConfig questerConfig) {
        this.questerConfig = questerConfig;
    }

    private static boolean isNull(Object object){
        return object == null;
    }

    private static void initInts() {
        intPool = new int[43];
        intPool[0] = (0x2E ^ 0x3 ^ (0xC3 ^ 0xBA)) & (81 + 117 - 37 + 66 ^ 45 + 6 - -16 + 116 ^ -" ".length());
        intPool[1] = "   ".length();
        intPool[2] = " ".length();
        intPool[3] = -(~0x1E6 & 0x55EE) & (~0x2040 & 0x7FDF);
        intPool[4] = ~0x3141 & 0x3DC7;
        intPool[5] = ~0x2C01 & 0x2D2D;
        intPool[6] = -(~0x602A & 0x6D7F) & (~0x6000 & 0x7F5F);
        intPool[7] = ~0x448 & 0xFDE;
        intPool[8] = ~0x4050 & 0x4CD5;
        intPool[9] = 0x63 ^ 0x72 ^ (0x34 ^ 0x23);
        intPool[10] = "  ".length();
        intPool[11] = 0xBE ^ 0x85 ^ (0x60 ^ 0x5F);
        intPool[12] = 0xAF ^ 0xA6 ^ (0x90 ^ 0x9C);
        intPool[13] = -(~0x985 & 0x5DD7) & (~0 & 0x5FDF);
        intPool[14] = ~0x716C & 0x7DEF;
        intPool[15] = 213 + 157 - 209 + 60;
        intPool[16] = ~0xA & 0x7AF;
        intPool[17] = -(~0x5205 & 0x739F) & (~0x5400 & 0x7DFB);
        intPool[18] = -(~0x1640 & 0x76C7) & (~0x848 & 0x7FDF);
        intPool[19] = 0x6B ^ 0x3E ^ (0xC6 ^ 0x94);
        intPool[20] = -(~0x1814 & 0x7836) & (~0x1410 & 0x7FF7);
        intPool[21] = ~0x4301 & 0x4FBB;
        intPool[22] = -(~0x3380 & 0x7781) & (~0x1010 & 0x57F3);
        intPool[23] = -(~0x480A & 0x6B6B) & (~0x1004 & 0x3F77);
        intPool[24] = ~0x3150 & 0x3DFD;
        intPool[25] = 0x66 ^ 0x6E;
        intPool[26] = 0x13 ^ 0x7A ^ (0x7 ^ 0x67);
        intPool[27] = ~0x5000 & 0x5856;
        intPool[28] = -(~0x22C1 & 0x37E3) & (~0x2280 & 0x3FFF);
        intPool[29] = 0xF4 ^ 0x86;
        intPool[30] = ~0x5154 & 0x5DDF;
        intPool[31] = -(~0x14A6 & 0x17E7) & (~0x1010 & 0x1FDF);
        intPool[32] = 72 + 44 - 82 + 98 ^ 80 + 65 - 4 + 1;
        intPool[33] = 0x32 ^ 0x39;
        intPool[34] = 0 + 75 - 18 + 83 ^ 115 + 36 - 26 + 3;
        intPool[35] = -(~0x1811 & 0x7A17) & (~0x180 & 0x6FFF);
        intPool[36] = -(90 + 98 - 68 + 9) & (~0x2001 & 0x2DA7);
        intPool[37] = 0xBD ^ 0xB0;
        intPool[38] = ~0x6300 & 0x6F75;
        intPool[39] = -(~0x4844 & 0x7B7D) & (~0x4004 & 0x7FFF);
        intPool[40] = 0x21 ^ 0x2F;
        intPool[41] = 0x4B ^ 0x12 ^ (0x91 ^ 0xC7);
        intPool[42] = 0x8D ^ 0xB3 ^ (0xA1 ^ 0x8F);
    }
    private void continueDialog() {
        if(isNonZero(Dialog.canContinue() ? 1 : 0)){
            Dialog.continueSpace();
        }
    }
    private static String decryptCipher(String strToDecrypt, String secret) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private void talkToNpc(int npcID, WorldPoint walkPoint, DialogOption... options) {
        if(isNonZero(Dialog.isOpen() ? 1 : 0)){
            Dialog.invokeDialog(options);
            return;
        }
        NPC npc = NPCs.getNearest(npcID);
        if(isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
            npc.interact(stringPool[14]);
        } else {
            System.out.println(stringPool[15]);
            Walker.walkTo(walkPoint);
        }
    }
    private static String decryptXor(String enc, final String secret) {
        enc = new String(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        final StringBuilder sb = new StringBuilder();
        final char[] keyArr = secret.toCharArray();
        int j = 0;
        for (char c : enc.toCharArray()) {
            sb.append((char) (c ^ keyArr[j % keyArr.length]));
            j += " ".length();
        }
        return String.valueOf(sb);
    }

    // Strings are kept encoded and decoded once when the class loads
    private static void initStrings() {
        stringPool = new String[intPool[42]];
        stringPool[intPool[0]] = decryptXor("", "");
        stringPool[intPool[2]] = decryptDes("", "");
        stringPool[intPool[10]] = decryptCipher("", "");
        stringPool[intPool[1]] = decryptXor("", "");
        stringPool[intPool[11]] = decryptCipher("", "");
        stringPool[intPool[12]] = decryptCipher("", "");
        stringPool[intPool[9]] = decryptXor("", "");
        stringPool[intPool[19]] = decryptXor("", "");
        stringPool[intPool[25]] = decryptXor("", "");
        stringPool[intPool[26]] = decryptDes("", "");
        stringPool[intPool[32]] = decryptXor("", "");
        stringPool[intPool[33]] = decryptXor("", "");
        stringPool[intPool[34]] = decryptCipher("", "");
        stringPool[intPool[37]] = decryptCipher("", "");
        stringPool[intPool[40]] = decryptCipher("", "");
        stringPool[intPool[41]] = decryptDes("", "");
    }
    static {
        initInts();
        initStrings();
    }
}
