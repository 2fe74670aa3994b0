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
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.widgets.Widget;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
        name = "Completing Pirates Treasure",
        register = true
)
public class PiratesTreasureTask extends Task {

    private final SquireQuesterConfig config;

    @Inject
    public PiratesTreasureTask(SquireQuesterConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!config.quest().equals(Quest2.PIRATES_TREASURE)) return false;
        int progress = getQuestVarp();
        if (progress >= 4) return false;
        System.out.println(progress + "");

        switch (progress) {
            case 0:
                pickUpSpade();
                talkAtSpot();
                return true;

            case 1:
                talkInRegion();
                buyFromShop();
                pickBananas();
                handInBananas();
                stashRumInCrate();
                talkAtDock();
                handleDialog();
                talkAtTwoOptions();
                return true;

            case 2:
                openChestWithKey();
                readPirateMessage();
                return true;

            case 3:
                digForTreasure();
                return true;

            default:
                return false;
        }
    }

    private void talkAtSpot() {
        if (!Inventory.contains(952)) return;
        talkToNpcOrWalk(
                3643,
                new WorldPoint(3053, 3253, 0),
                DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE
        );
    }

    private void walkToFirstSpot() {
        if (Players.getLocal().getWorldLocation()
                .distanceTo(new WorldPoint(3078, 3259, 0)) > 0) {
            Walker.walkTo(new WorldPoint(3078, 3259, 0));
        } else {
            Inventory.getFirst(952).interact(strings[19]);
        }
    }

    private void readPirateMessage() {
        if (Inventory.contains(433)) {
            Inventory.getFirst(433).interact(strings[1]);
        }
    }


    private boolean hasChatMarker = false;
    private void pickBananas() {
        if (crateShipped) return;
        if (rumStashed) return;
        if (hasChatMarker) return;
        if (dialogDone) return;

        if (!Inventory.contains(431)) return;
        if (Inventory.contains(1963)
                && Inventory.getCount(false, 1963) < 10) {
            TileObject nearest = TileObjects.getNearest(o ->
                    o.hasAction(strings[31]) && o.getName().equals(strings[32]));

            if (nearest != null && Reachable.isInteractable(nearest)) {
                nearest.interact(strings[16]);
            }
        }

        if (!Inventory.contains(1963)) {
            TileObject nearest = TileObjects.getNearest(o ->
                    o.hasAction(strings[29]) && o.getName().equals(strings[30]));

            if (nearest != null && Reachable.isInteractable(nearest)) {
                nearest.interact(strings[17]);
            }
        }
    }

    private void stashRumInCrate() {
        if (crateShipped || !dialogDone) return;

        Widget widget = Widgets.get(229, 1);
        if (widget != null) {
            if (widget.getText().equals(strings[8])) {
                rumStashed = true;
                System.out.println(strings[9]);
            }

            if (widget.getText().equals(strings[10])) {
                crateFilled = true;
                System.out.println(strings[11]);
            }
        }

        if (crateFilled && rumStashed) return;

        TileObject nearest = TileObjects.getNearest(2072);
        if (nearest != null && Reachable.isInteractable(nearest)) {
            if (Inventory.contains(431)) {
                Inventory.getFirst(431).useOn(nearest);
                System.out.println(strings[12]);
            } else if (Inventory.contains(1963) && rumStashed) {
                System.out.println(strings[13]);
                nearest.interact(strings[14]);
            }
        }
    }

    private boolean rumStashed = false;
    private boolean crateFilled = false;

    private void walkToSecondSpot() {
        if (Players.getLocal().getWorldLocation()
                .distanceTo(new WorldPoint(3109, 3264, 0)) > 0) {
            Walker.walkTo(new WorldPoint(3109, 3264, 0));
        } else {
            Inventory.getFirst(952).interact(strings[20]);
        }
    }

    private void walkToThirdSpot() {
        if (Players.getLocal().getWorldLocation()
                .distanceTo(new WorldPoint(3203, 3212, 0)) > 0) {
            Walker.walkTo(new WorldPoint(3203, 3212, 0));
        } else {
            Inventory.getFirst(952).interact(strings[21]);
        }
    }

    private void walkToFourthSpot() {
        if (Players.getLocal().getWorldLocation()
                .distanceTo(new WorldPoint(3230, 3209, 0)) > 0) {
            Walker.walkTo(new WorldPoint(3230, 3209, 0));
        } else {
            Inventory.getFirst(952).interact(strings[22]);
        }
    }

    private boolean dialogDone = false;


    private void handleDialog() {
        if (crateShipped) {
            // If Dialog is open
            if (Dialog.isOpen()) {
                // Continue with space
                Dialog.continueSpace();
                // If we're viewing the options
                if (Dialog.isViewingOptions()) {
                    // Select the first option
                    Dialog.chooseOption(1);
                }
                return;
            }


            if (Inventory.contains(431)) return;
            if (Players.getLocal().getWorldLocation().getRegionID() !=
                    12082) {
                talkToNpcOrWalk(
                        3648,
                        new WorldPoint(2953, 3148, 0),
                        DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
                        DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                        DialogOption.CHAT_OPTION_TWO, DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
                        DialogOption.PLAYER_CONTINUE
                );
                return;
            }

            if (!Inventory.contains(1005)
                    && !Equipment.contains(1005)) {
                TileItem item = TileItems.getNearest(7957);
                if (item != null && Reachable.isInteractable(item)) {
                    System.out.println(strings[2]);
                    item.interact(strings[3]);
                } else {
                    Walker.walkTo(new WorldPoint(3016, 3228, 0));
                }
                return;
            }

            if (Equipment.contains(1005)) {
                System.out.println(Equipment.contains(1005));
                System.out.println(strings[4]);
                TileObject nearest = TileObjects.getNearest(2071);
                if (nearest != null && Reachable.isInteractable(nearest)) {
                    nearest.interact(strings[5]);
                } else {
                    Walker.walkTo(new WorldPoint(3010, 3207, 0));
                }
            }

            if (Inventory.contains(1005)) {
                Inventory.getFirst(1005).interact(strings[6]);
            }


        }
    }

    private void continueIfCanContinue() {
        if (Dialog.canContinue()) {
            Dialog.continueSpace();
        }
    }

    private void openChestWithKey() {
        if (Inventory.contains(433)) return;
        if (Inventory.contains(432)) {
            TileObject nearest = TileObjects.getNearest(2079);
            if (nearest != null && Reachable.isInteractable(nearest)) {
                Inventory.getFirst(432).useOn(nearest);
            } else {
                Walker.walkTo(new WorldPoint(3219, 3395, 1));
            }
        }
    }

    private void pickUpSpade() {
        if (Inventory.contains(952)) return;

        TileItem item = TileItems.getNearest(952);
        if (item != null) {
            item.interact(strings[23]);
        } else {
            Walker.walkTo(new WorldPoint(3216, 3411, 1));
        }
    }

    private void talkAtDock() {
        if (crateShipped) return;
        if (!rumStashed) return;
        if (!crateFilled) return;
        System.out.println(strings[7]);
        talkToNpcOrWalk(
                3647,
                new WorldPoint(2938, 3153, 0),
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE
        );
    }

    private void digForTreasure() {
        if (!NPCs.getAll(n -> n.getId() == 3651
                && n.getInteracting() == Players.getLocal()).isEmpty()) {
            Walker.walkTo(new WorldPoint(2994, 3370, 0));
            return;
        }

        if (Players.getLocal().getWorldLocation()
                .distanceTo(new WorldPoint(2999, 3383, 0)) > 0) {
            Walker.walkTo(new WorldPoint(2999, 3383, 0));
        } else {
            Inventory.getFirst(952).interact(strings[0]);
        }
    }

    private void talkWithDialogs() {
        if (!Inventory.contains(23071)) return;
        talkToNpcOrWalk(
                8484,
                new WorldPoint(3054, 3246, 0),
                DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_TWO,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE
        );
    }

    private void talkAtTwoOptions() {
        if (!crateShipped) return;
        if (!Inventory.contains(431)) return;
        talkToNpcOrWalk(
                3643,
                new WorldPoint(3053, 3253, 0),
                DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE
        );
    }

    private void handInBananas() {
        if (crateShipped) return;
        if (hasChatMarker) return;
        if (!Inventory.contains(1963)) return;
        if (Inventory.getCount(false, 1963) < 10) return;
        System.out.println(dialogDone);
        if (dialogDone) return;
        talkToNpcOrWalk(
                3647,
                new WorldPoint(2938, 3153, 0),
                DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE
        );

        Widget w = Widgets.get(231, 6);
        if (w != null && w.getText().equals(strings[15])) {
            dialogDone = true;
        }
    }

    private void talkInRegion() {
        if (crateShipped) return;
        int region = Players.getLocal().getWorldLocation().getRegionID();
        if (region != 11825
                && Players.getLocal().getWorldLocation().getRegionID() != 11569) {
            if (!Inventory.contains(952)) return;
            talkToNpcOrWalk(
                    3645,
                    new WorldPoint(3027, 3221, 0),
                    DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE
            );
        }
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        String message = event.getMessage();

        if (message.contains(strings[26])) {
            hasChatMarker = true;
        }

        if (message.contains(strings[27])) {
            hasChatMarker = true;
        }

        if (message.contains(strings[28])) {
            crateShipped = true;
        }
    }


    private boolean crateShipped = false;

    private void buyFromShop() {
        if (crateShipped) return;
        if (rumStashed) return;
        if (hasChatMarker) return;
        if (Inventory.contains(431)) return;

        NPC npc = NPCs.getNearest(13655);

        if (Shop.isOpen()) {
            Shop.buyOne(431);
        }

        if (npc != null) {
            npc.interact(strings[18]);
        } else {
            Walker.walkTo(new WorldPoint(2928, 3144, 0));
        }
    }

    private void talkToNpcOrWalk(int npcId, WorldPoint location, DialogOption... options) {
        if (Dialog.isOpen()) {
            Dialog.invokeDialog(options);
            return;
        }
        NPC npc = NPCs.getNearest(npcId);

        if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact(strings[24]);
        } else {
            System.out.println(strings[25]);
            Walker.walkTo(location);
        }
    }

    private int getQuestVarp() {
        return Vars.getVarp(QuestVarps.QUEST_PIRATES_TREASURE.getVarpId());
    }

    // Encoded text used by the task, decoded once when the class loads.
    private static String[] strings;

    static {
        strings = new String[33];
        strings[0] = decrypt("", "");
        strings[1] = decryptDes("", "");
        strings[2] = decode("", "");
        strings[3] = decryptDes("", "");
        strings[4] = decode("", "");
        strings[5] = decryptDes("", "");
        strings[6] = decryptDes("", "");
        strings[7] = decode("", "");
        strings[8] = decryptDes("", "");
        strings[9] = decrypt("", "");
        strings[10] = decode("", "");
        strings[11] = decode("", "");
        strings[12] = decryptDes("", "");
        strings[13] = decrypt("", "");
        strings[14] = decode("", "");
        strings[15] = decrypt("", "");
        strings[16] = decrypt("", "");
        strings[17] = decryptDes("", "");
        strings[18] = decryptDes("", "");
        strings[19] = decryptDes("", "");
        strings[20] = decryptDes("", "");
        strings[21] = decryptDes("", "");
        strings[22] = decrypt("", "");
        strings[23] = decrypt("", "");
        strings[24] = decrypt("", "");
        strings[25] = decode("", "");
        strings[26] = decryptDes("", "");
        strings[27] = decryptDes("", "");
        strings[28] = decryptDes("", "");
        strings[29] = decryptDes("", "");
        strings[30] = decryptDes("", "");
        strings[31] = decode("", "");
        strings[32] = decrypt("", "");
    }

    // DES with the first 8 bytes of the key's digest; null if decoding fails.
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Block cipher keyed with the full digest of the key; null if decoding fails.
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Base64 text XORed with the repeating key.
    private static String decode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(sb);
    }
}
