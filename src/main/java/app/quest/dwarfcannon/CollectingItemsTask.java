/*
 * Runs one step of item collection each time run() is called, working through fixed inventory
 * checks in order: pick up a ground item at a fixed tile, get an item from the nearest NPC of one
 * name or from its drop and use it on a nearby object, fight NPCs until one counted item reaches a
 * threshold, then buy an item from a shop NPC. Each block acts only when its inventory check
 * fails, so one call can start several interactions, and the next call works from whatever the
 * world state has become. All ids, tiles and interaction texts come from the static constants and
 * strings tables, which the static initializer fills before any instance runs. run() returns false
 * on every path.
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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Quest;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.pathfinder.Walker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Collects the items needed for Below Ice Mountain: picks up ground items, fights nearby NPCs until
 * enough of one item is carried, then buys another item from a shop NPC.
 */
@TaskDesc(name = "Collecting Items")
public class CollectingItemsTask extends Task {

    private static final Logger LOGGER;
    private static int[] constants;
    private static String[] strings;

    static {
        // initConstants must run first, because initStrings sizes its array from constants[28] and
        // the decrypt methods read constants[0], constants[8] and constants[22].
        initConstants();
        initStrings();
        LOGGER = LoggerFactory.getLogger(CollectingItemsTask.class);
    }

    /**
     * Base64-decodes the input as UTF-8 text, then XORs each character with the key characters in
     * turn, starting at key index constants[0] (0) and wrapping; with a key of length 3, the
     * fourth character uses keyArray[3 % 3] = keyArray[0].
     */
    private static String decodeXor(String str, String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        String result = "";
        char[] keyArray = key.toCharArray();
        int j = constants[0];
        for (char character : str.toCharArray()) {
            result += (char) (character ^ keyArray[j++ % keyArray.length]);
        }
        return result;
    }

    private static void initStrings() {
        strings = new String[constants[28]];
        strings[constants[0]] = decryptAes("", "");
        strings[constants[1]] = decryptAes("", "");
        strings[constants[8]] = decryptDes("", "");
        strings[constants[9]] = decodeXor("", "");
        strings[constants[10]] = decodeXor("", "");
        strings[constants[16]] = decryptDes("", "");
        strings[constants[18]] = decryptDes("", "");
        strings[constants[20]] = decryptDes("", "");
        strings[constants[22]] = decryptDes("", "");
        strings[constants[23]] = decryptDes("", "");
        strings[constants[24]] = decodeXor("", "");
        strings[constants[25]] = decryptAes("", "");
    }

    /**
     * Hashes the key with a message digest and uses the digest bytes as the secret key. It
     * decrypts the Base64-decoded input; on any exception it prints the stack trace and returns
     * null.
     */
    private static String decryptAes(String str, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            // constants[8] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[8], secretKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    private static String decryptDes(String str, String key) {
        try {
            // A DES key is 8 bytes long, so the digest is cut to its first constants[22] = 8
            // bytes.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[22]), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[8], secretKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isZero(int zero) {
        return zero == 0;
    }

    /**
     * Some entries serve several roles: constants[8] = 2 is the cipher mode, a strings index and
     * the health threshold in fightNearestNpc.
     */
    private static void initConstants() {
        constants = new int[29];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 946;
        constants[3] = 3205;
        constants[4] = 3212;
        constants[5] = 3206;
        constants[6] = 2142;
        constants[7] = 2134;
        constants[8] = 2;
        constants[9] = 3;
        constants[10] = 4;
        constants[11] = 3211;
        constants[12] = 3215;
        constants[13] = 995;
        constants[14] = 15;
        constants[15] = 22521;
        constants[16] = 5;
        constants[17] = 2309;
        constants[18] = 6;
        constants[19] = 3013;
        constants[20] = 7;
        constants[21] = 4024;
        constants[22] = 8;
        constants[23] = 9;
        constants[24] = 10;
        constants[25] = 11;
        constants[26] = 3222;
        constants[27] = 3219;
        constants[28] = 12;
    }

    private final SquireQuesterConfig questConfig;
    private final Client client;

    @Inject
    public CollectingItemsTask(Client client, SquireQuesterConfig config) {
        this.client = client;
        this.questConfig = config;
    }

    /**
     * Runs client script constants[21] with the given argument and returns entry 0 of the client's
     * int stack.
     */
    private int runScriptInt(int scriptId) {
		client.runScript(constants[21], scriptId);
		return client.getIntStack()[constants[0]];
	}

    @Override
    public boolean run() {
        // Only handles Below Ice Mountain
		if (notSame(questConfig.quest(), Quest2.BELOW_ICE_MOUNTAIN)) {
			return constants[0] != 0;
		}

        // Skip once the quest state script reports a non-zero state
		if (isNonZero(runScriptInt(Quest.BELOW_ICE_MOUNTAIN.getId()))) {
			return constants[0] != 0;
		}

        // The "isZero(contains ? 1 : 0)" form is true when the item is not in the inventory.
        if (isZero(Inventory.contains(constants[2]) ? 1 : 0)) {

            final WorldPoint knifeSpot = new WorldPoint(constants[3], constants[4], constants[0]);
            // Pick up the item from its fixed spot, walking there if it isn't found
            TileItem knife = TileItems.getFirstAt(knifeSpot, constants[2]);
            // When the item is not found at tile (3205, 3212, 0), this walks to (3206, 3212, 0),
            // one tile east.
            if (isNull(knife)) {
                Walker.walkTo(new WorldPoint(constants[5], constants[4], constants[0]));

            } else {
                knife.interact(strings[constants[0]]);
            }
        }

        if (isZero(Inventory.contains(constants[6]) ? 1 : 0)) {
            if (isZero(Inventory.contains(constants[7]) ? 1 : 0)) {

                NPC rat = NPCs.getNearest(strings[constants[1]]);
                TileItem ratMeat = TileItems.getNearest(constants[7]);

                // A dropped constants[7] item on the ground is taken before any attack. The rat is
                // attacked only when no such drop exists, and if neither exists, nothing happens
                // this call.
                if (isNull(ratMeat)) {
                    if (isNotNull(rat)) {
                        rat.interact(strings[constants[8]]);

                    }

                } else {
                    ratMeat.interact(strings[constants[9]]);
                }

            } else {
                TileObject range = TileObjects.getNearest(strings[constants[10]]);
                if (isNull(range)) {
                    Walker.walkTo(new WorldPoint(constants[11], constants[12], constants[0]));

                } else {
                    // getFirst can't come back empty here, because the enclosing check has just
                    // confirmed that constants[7] is held.
                    Inventory.getFirst(constants[7]).useOn(range);
                }
            }
        }

        // With none of constants[13] held, the count below is 0 < 15, so fightNearestNpc runs
        // twice in the same call.
        if (isZero(Inventory.contains(constants[13]) ? 1 : 0)) {
            fightNearestNpc();
        }

        // Counts constants[13] with the boolean argument true. For example, 14 held is below
        // constants[14] = 15, so fighting continues, while 15 skips this block and unlocks the
        // shop block.
        if (lessThan(Inventory.getCount(constants[1] != 0, constants[13]), constants[14])) {
            if (isNonZero(Inventory.contains(constants[15]) ? 1 : 0)) {
                // Before fighting, the item constants[15] gets the strings[5] interaction if it is
                // carried.
                Inventory.getFirst(constants[15]).interact(strings[constants[16]]);
            }

            fightNearestNpc();
        }

        if (isZero(Inventory.contains(constants[17]) ? 1 : 0)) {
            // The purchase waits until at least 15 of constants[13] are held, which is the
            // threshold the fighting block works toward.
            if (greaterOrEqual(Inventory.getCount(constants[1] != 0, constants[13]), constants[14])) {
                final NPC shopkeeper = NPCs.getNearest(strings[constants[18]]);

                // An open shop takes priority. Otherwise the task walks to (3013, 3205, 0) when no
                // shopkeeper is near, or interacts with the shopkeeper, so a later call finds the
                // shop open and buys one item.
                if (isNonZero(Shop.isOpen() ? 1 : 0)) {
                    Shop.buyOne(constants[17]);

                } else if (isNull(shopkeeper)) {
                    Walker.walkTo(new WorldPoint(constants[19], constants[3], constants[0]));

                } else {
                    shopkeeper.interact(strings[constants[20]]);
                }
            }
        }

        return constants[0] != 0;
    }

    private void fightNearestNpc() {
        // Picks the nearest NPC that matches either name. It attacks only when current health is
        // above constants[8] = 2 and otherwise prints a message. With no match, it walks to (3222,
        // 3219, 0).
        NPC npc = NPCs.getNearest(strings[constants[22]], strings[constants[23]]);
        if (isNotNull(npc)) {
            if (greaterThan(Combat.getCurrentHealth(), constants[8])) {
                npc.interact(strings[constants[24]]);
            } else {
                System.out.println(strings[constants[25]]);
            }
        } else {
            Walker.walkTo(new WorldPoint(constants[26], constants[27], constants[0]));
        }
    }

    private static boolean lessThan(int j, int length) {
        return j < length;
    }

    private static boolean greaterThan(int currentHealth, int zero) {
        return currentHealth > zero;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean greaterOrEqual(int count, int neededQuantity) {
        return count >= neededQuantity;
    }

    private static boolean isNonZero(int contains) {
        return contains != 0;
    }

    /**
     * Compares by reference (!=), not with equals().
     */
    private static boolean notSame(Object questStateStatus, Object complete) {
        return questStateStatus != complete;
    }
}
