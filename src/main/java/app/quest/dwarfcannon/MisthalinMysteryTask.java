/*
 * Drives the player through the Misthalin Mystery quest one small step per call. run() reads the
 * quest's varbit progress and, for each known value, calls a fixed list of helpers; most of them
 * check dialog, inventory or equipment state, then either walk toward or interact with a nearby
 * object, NPC, ground item or widget. Helpers mostly return early when their step is not due, so
 * several can share one progress value. The facing field is set by a graphics-object event,
 * cleared by a projectile event, and read by alignWithNpc at progress 111. All ids, coordinates
 * and texts come from static tables filled at class load, constants first.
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

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.Direction;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

/**
 * Registered with the task framework through TaskDesc, which calls run(). Instance fields hold
 * state shared between run() and the two event handlers. The static tables are filled once and
 * shared by every instance.
 */
@TaskDesc(name = "Completing Misthalin Mystery", register = true)
public class MisthalinMysteryTask extends Task {
    private LocalPoint savedLocalPoint;
    /**
     * Built by initZones together with the other four areas. Three helpers read it to tell whether
     * the local player stands inside it.
     */
    private WorldArea zoneTwo;
    /**
     * Injected client, used only to turn local coordinates into WorldPoints in the
     * position-mapping code.
     */
    private final Client client;
    private WorldArea zoneFour;
    /**
     * Last direction taken from a matching graphics object. It is null until the first match and
     * again after a matching projectile, and alignWithNpc does nothing while it is null.
     */
    private Direction facing;
    /**
     * Injected settings; run() acts only when the selected quest is this one.
     */
    private final SquireQuesterConfig config;
    private WorldArea zoneThree;
    private WorldArea zoneFive;
    private WorldArea zoneOne;
    /**
     * Text table for object names, NPC names, action names and log messages, indexed through the
     * constants table, e.g. strings[constants[99]].
     */
    private static String[] strings;
    private List<TileObject> cachedObjects;
    /**
     * Integer table for item ids, object ids, NPC ids, widget ids, tile coordinates, distances,
     * sleeps and string indices. One entry can play several of these roles at once.
     */
    private static int[] constants;
    static {
        // Order matters: initStrings sizes its array from constants[142], indexes it through
        // constants, and the decrypt helpers read constants[9] and constants[21]. If initStrings
        // ran first, the constants array would still be null.
        MisthalinMysteryTask.initConstants();
        MisthalinMysteryTask.initStrings();
    }

    /*
     * Decrypts a Base64 text with a cipher keyed by the digest of the key
     */
    private static String decryptAes(String cipherText, String key) {
        // Any failure in digest lookup, key setup, Base64 decoding or decryption lands in the
        // catch below.
        try {
            // The key bytes are the full message digest of the key's UTF-8 bytes. The key length
            // therefore depends on the digest chosen, not on the key text.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // constants[9] is 2, the value of Cipher.DECRYPT_MODE, so the cipher is set up for
            // decryption.
            cipher.init(MisthalinMysteryTask.constants[9], keySpec);
            // The input is decoded from Base64 first, then decrypted in one doFinal call. The
            // resulting bytes are read back as UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch(Exception ex) {
            // On failure the trace is printed and null is returned. The caller then stores null in
            // that strings slot, and any later use of that slot gets null.
            ex.printStackTrace();
            return null;
        }
    }

    /*
     * Decrypts a Base64 text with DES, keyed by the truncated digest of the key
     */
    private static String decryptDes(String cipherText, String key) {
        try {
            // Arrays.copyOf cuts the digest to its first constants[21] bytes, or pads it with
            // zeros if the digest is shorter, before it becomes the DES key.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), MisthalinMysteryTask.constants[21]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Same mode value as decryptAes: constants[9] is 2, Cipher.DECRYPT_MODE.
            cipher.init(MisthalinMysteryTask.constants[9], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch(Exception ex) {
            // As in decryptAes, any exception is printed and the method returns null instead of
            // throwing.
            ex.printStackTrace();
            return null;
        }
    }

    /*
     * Decodes a Base64 text and XORs it with the repeated key
     */
    private static String decryptXor(String cipherText, String key) {
        // The Base64 bytes are turned into a UTF-8 string before the XOR, so the XOR works on
        // UTF-16 chars, not on raw bytes.
        cipherText = new String(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder plaintext = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // The key position starts at constants[0], which is 0, and is never reset. Taken modulo
        // the key length below, it cycles through the key.
        int keyIndex = MisthalinMysteryTask.constants[0];
        char[] chars = cipherText.toCharArray();
        int length = chars.length;
        int i = MisthalinMysteryTask.constants[0];
        while(MisthalinMysteryTask.isLess(i, length)) {
            char c = chars[i];
            // Each char is XORed with the key char at keyIndex modulo the key length. With a
            // two-char key, text chars 0, 1, 2, 3 use key chars 0, 1, 0, 1.
            plaintext.append((char)(c ^ keyChars[keyIndex++ % keyChars.length]));
            ++i;
        }

        return String.valueOf(plaintext);
    }

    private int getQuestVarbit() {
        // Reads the quest's varbit through the static client. run() uses the number as its switch
        // key, so each case stands for one progress value.
        return Static.getClient().getVarbitValue(QuestVarbit.QUEST_MISTHALIN_MYSTERY.getVarbitId());
    }

    /**
     * Callers turn booleans into 1 or 0 with "? 1 : 0". isNonZero(x ? 1 : 0) is therefore just x,
     * and isZero(x ? 1 : 0) is !x, since constants[0] is 0.
     */
    private boolean isNonZero(int toTest) {
        return !MisthalinMysteryTask.isEqual(toTest, MisthalinMysteryTask.constants[0]);
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isNotEqual(int n, int n2) {
        return n != n2;
    }

    private boolean isZero(int toTest) {
        return MisthalinMysteryTask.isEqual(toTest, MisthalinMysteryTask.constants[0]);
    }

    private static boolean isLess(int first, int second) {
        return first < second;
    }

    @Subscribe
    public void onGraphicsObjectCreated(GraphicsObjectCreated event) {
        // Only graphics objects whose id equals constants[137] change the facing; all others are
        // ignored.
        if (MisthalinMysteryTask.isEqual(event.getGraphicsObject().getId(), MisthalinMysteryTask.constants[137])) {
            // The graphic's local location becomes a world tile. That tile is then folded onto a
            // fixed base so it can be compared with the four hard-coded points below.
            WorldPoint localPoint = WorldPoint.fromLocal(this.client, event.getGraphicsObject().getLocation());
            // Taking x and y modulo constants[14] keeps only the offset inside a repeating block.
            // A tile k steps past a multiple of constants[14] lands on constants[15] + k in x, and
            // likewise on constants[16] + k in y.
            int localX = localPoint.getX() % MisthalinMysteryTask.constants[14];
            int localY = localPoint.getY() % MisthalinMysteryTask.constants[14];
            // The plane is forced to constants[0], which is 0, so the equality tests below compare
            // x and y only.
            WorldPoint actualPos = new WorldPoint(localX + MisthalinMysteryTask.constants[15], localY + MisthalinMysteryTask.constants[16], MisthalinMysteryTask.constants[0]);
            // Each of the four fixed points maps to one direction. The four tests run one after
            // another, so a later match would overwrite an earlier one. If none match, facing
            // keeps its previous value.
            if (this.isNonZero(actualPos.equals(new WorldPoint(MisthalinMysteryTask.constants[134], MisthalinMysteryTask.constants[45], MisthalinMysteryTask.constants[0])) ? 1 : 0)) {
                this.facing = Direction.WEST;
            }
            if (this.isNonZero(actualPos.equals(new WorldPoint(MisthalinMysteryTask.constants[23], MisthalinMysteryTask.constants[136], MisthalinMysteryTask.constants[0])) ? 1 : 0)) {
                this.facing = Direction.NORTH;
            }
            if (this.isNonZero(actualPos.equals(new WorldPoint(MisthalinMysteryTask.constants[18], MisthalinMysteryTask.constants[125], MisthalinMysteryTask.constants[0])) ? 1 : 0)) {
                this.facing = Direction.SOUTH;
            }
            if (this.isNonZero(actualPos.equals(new WorldPoint(MisthalinMysteryTask.constants[135], MisthalinMysteryTask.constants[19], MisthalinMysteryTask.constants[0])) ? 1 : 0)) {
                this.facing = Direction.EAST;
            }
            // Logs the current facing, which may be null if no point has matched yet.
            System.out.println("" + this.facing);
        }
    }

    private void useItemOnNearestObject() {
        // Uses item constants[83], so it does nothing without that item.
        // interactNearestObjectByTarget has the opposite gate on the same id, so in a given
        // inventory state only one of the two acts in progress 50.
        if (this.isZero(Inventory.contains(MisthalinMysteryTask.constants[83]) ? 1 : 0)) {
            return;
        }
        // Looks up the nearest object by the name in strings[constants[85]]. The item is used only
        // if that object can be interacted with; this method never walks toward it.
        TileObject fountain = TileObjects.getNearest(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[85]]);
        if (this.isNonZero(Reachable.isInteractable(fountain) ? 1 : 0)) {
            Inventory.getFirst(MisthalinMysteryTask.constants[83]).useOn(fountain);
            // Short framework pause of constants[2], which is 1, after issuing the use.
            sleep(MisthalinMysteryTask.constants[2]);
        }
    }

    private void talkToNpc() {
        // A pending "continue" prompt is left to continueDialog, so this helper waits for it.
        if (this.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        // The NPC is found by the name in strings[0]. If none is loaded, nothing happens this
        // call.
        NPC npc = NPCs.getNearest(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[0]]);
        if (this.isNotNull(npc)) {
            if (this.isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
                npc.interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[2]]);
            }
            else {
                // Falls back to walking to the fixed tile (constants[5], constants[6]) on plane 0,
                // the same tile walkToPoint targets, when the NPC is loaded but cannot be
                // interacted with.
                Movement.walkTo(new WorldPoint(MisthalinMysteryTask.constants[5], MisthalinMysteryTask.constants[6], MisthalinMysteryTask.constants[0]));
            }
        }
    }

    private void interactWithZoneObject() {
        TileObject fountain;
        // Needs item constants[52]; interactObjectWithMatchingAction handles the state without it
        // in progress 80.
        if (this.isZero(Inventory.contains(MisthalinMysteryTask.constants[52]) ? 1 : 0)) {
            return;
        }
        if (this.isNotNull(this.zoneTwo)) {
            fountain = TileObjects.getNearest(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[54]]);
            // When the player is outside zoneTwo, the helper only moves: it walks to
            // (constants[55], constants[24]) if the object named strings[54] is more than
            // constants[35] tiles away, and otherwise does nothing. Either way it returns before
            // touching the tile below.
            if (this.isZero(this.zoneTwo.contains(Players.getLocal().getWorldLocation()) ? 1 : 0)) {
                if (MisthalinMysteryTask.isGreater(fountain.distanceTo(Players.getLocal()), MisthalinMysteryTask.constants[35])) {
                    Movement.walkTo(new WorldPoint(MisthalinMysteryTask.constants[55], MisthalinMysteryTask.constants[24], MisthalinMysteryTask.constants[0]));
                }
                return;
            }
        }
        // Inside zoneTwo, the objects with id constants[57] on the fixed tile (constants[56],
        // constants[27]) are fetched. Only the first in the list is ever used.
        List<TileObject> fountains = TileObjects.getAt(new WorldPoint(MisthalinMysteryTask.constants[56], MisthalinMysteryTask.constants[27], MisthalinMysteryTask.constants[0]), MisthalinMysteryTask.constants[57]);
        if (this.isNull(fountains)) {
            return;
        }
        if (this.isZero(Reachable.isInteractable(fountains.get(MisthalinMysteryTask.constants[0])) ? 1 : 0)) {
            // Not reachable yet, so the helper walks to the object's tile and tries again on a
            // later call.
            Walker.walkTo(fountains.get(MisthalinMysteryTask.constants[0]).getWorldLocation());
            return;
        }
        // Interacts using the action name strings[58], then pauses briefly.
        fountains.get(MisthalinMysteryTask.constants[0]).interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[58]]);
        sleep(MisthalinMysteryTask.constants[2]);
    }

    private void interactObjectInRegion() {
        // Acts only while the player's current region id equals constants[115]; elsewhere it
        // returns at once.
        if (MisthalinMysteryTask.isNotEqual(Players.getLocal().getWorldLocation().getRegionID(), MisthalinMysteryTask.constants[115])) {
            return;
        }
        // The name index constants[14] is the same entry that serves as the coordinate modulus
        // elsewhere. Changing that constant changes both uses.
        TileObject key = TileObjects.getNearest(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[14]]);
        if (this.isNull(key)) {
            // With no matching object in view, the helper walks to a fixed tile in the region so
            // the object can load. The interaction waits for a later call.
            Walker.walkTo(new WorldPoint(MisthalinMysteryTask.constants[116], MisthalinMysteryTask.constants[117], MisthalinMysteryTask.constants[0]));
            return;
        }
        key.interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[118]]);
    }

    private void interactObjectWithAction() {
        // While widget (constants[62], constants[12]) is open, handleWidgetMenu owns the step, so
        // this helper stands aside.
        if (this.isNotNull(Widgets.get(MisthalinMysteryTask.constants[62], MisthalinMysteryTask.constants[12]))) {
            return;
        }
        TileObject objectWithAction = TileObjects.getNearest(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[67]]);
        // If the object already offers the action strings[68], the helper stops. It interacts with
        // strings[69] only while that action is missing.
        if (this.isNonZero(objectWithAction.hasAction(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[68]]) ? 1 : 0)) {
            return;
        }
        if (this.isZero(Reachable.isInteractable(objectWithAction) ? 1 : 0)) {
            Walker.walkTo(objectWithAction.getWorldLocation());
            return;
        }
        objectWithAction.interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[69]]);
    }

    private void continueDialog() {
        // Acts only on a plain continue prompt. When a list of options is shown,
        // chooseDialogOption or the dialog sequence in handleDialogAndNpc must answer instead.
        if (this.isNonZero(Dialog.isViewingOptions() ? 1 : 0)) {
            return;
        }
        if (this.isZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        // Sends the continue through the space-key path. Most other helpers return while
        // Dialog.canContinue() is true, so this one advances a pending prompt.
        Dialog.continueSpace();
    }

    private void useItemOnObjectNamedContaining() {
        // Needs item constants[111]. The item is used on the nearest object whose name contains
        // strings[140], with no reachability check and no walking.
        if (this.isZero(Inventory.contains(MisthalinMysteryTask.constants[111]) ? 1 : 0)) {
            return;
        }
        Inventory.getFirst(MisthalinMysteryTask.constants[111])
                .useOn(TileObjects.getNearest(object -> object.getName().contains(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[140]])));
    }

    private void interactNearestObject() {
        // Returns on a continue prompt and when item constants[96] is already held. It fetches
        // object id constants[98] only while the item is missing, and interactWithInventoryItem
        // takes over once the item is in the inventory.
        if (this.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        if (this.isNonZero(Inventory.contains(MisthalinMysteryTask.constants[96]) ? 1 : 0)) {
            return;
        }
        TileObject nearest = TileObjects.getNearest(MisthalinMysteryTask.constants[98]);
        // The common pattern: walk to the object's tile when it cannot be interacted with yet,
        // otherwise interact. Each call does only one of the two.
        if (this.isZero(Reachable.isInteractable(nearest) ? 1 : 0)) {
            Walker.walkTo(nearest.getWorldLocation());
            return;
        }
        nearest.interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[99]]);
    }

    private void interactNearestObjectByTarget() {
        // Returns on a continue prompt and when item constants[83] is already held. This is the
        // opposite gate from useItemOnNearestObject.
        if (this.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        if (this.isNonZero(Inventory.contains(MisthalinMysteryTask.constants[83]) ? 1 : 0)) {
            return;
        }
        // Object chosen by id constants[86], then reached or interacted with using strings[87], as
        // in interactNearestObject.
        TileObject nearest = TileObjects.getNearest(MisthalinMysteryTask.constants[86]);
        if (this.isZero(Reachable.isInteractable(nearest) ? 1 : 0)) {
            Walker.walkTo(nearest.getWorldLocation());
            return;
        }
        nearest.interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[87]]);
    }

    private void interactObjectAt() {
        // Needs item constants[88] and no pending continue prompt before it looks at the tile.
        if (this.isZero(Inventory.contains(MisthalinMysteryTask.constants[88]) ? 1 : 0)) {
            return;
        }
        if (this.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        // Objects named strings[89] on tile (constants[80], constants[45]). An empty list means
        // nothing to do this call. The helper interacts only if the first object is reachable and
        // never walks.
        List<TileObject> objects = TileObjects.getAt(new WorldPoint(MisthalinMysteryTask.constants[80], MisthalinMysteryTask.constants[45], MisthalinMysteryTask.constants[0]), MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[89]]);
        if (this.isNonZero(objects.isEmpty() ? 1 : 0)) {
            return;
        }
        if (this.isNonZero(Reachable.isInteractable(objects.get(MisthalinMysteryTask.constants[0])) ? 1 : 0)) {
            objects.get(MisthalinMysteryTask.constants[0]).interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[90]]);
        }
    }

    private void useItemOnObjectAt() {
        // The continue check comes first, then item constants[48] must be present.
        // interactNearestObjectById has the opposite item gate in progress 40.
        if (this.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        if (this.isZero(Inventory.contains(MisthalinMysteryTask.constants[48]) ? 1 : 0)) {
            return;
        }
        // Same tile (constants[91], constants[92]) as interactObjectAtCoordinates, but filtered by
        // the name strings[95]. The first match is the target.
        List<TileObject> objects = TileObjects.getAt(new WorldPoint(MisthalinMysteryTask.constants[91], MisthalinMysteryTask.constants[92], MisthalinMysteryTask.constants[0]), MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[95]]);
        if (this.isZero(Reachable.isInteractable(objects.get(MisthalinMysteryTask.constants[0])) ? 1 : 0)) {
            Walker.walkTo(objects.get(MisthalinMysteryTask.constants[0]).getWorldLocation());
            return;
        }
        // Uses the first inventory item with id constants[48] on that object.
        Inventory.getFirst(MisthalinMysteryTask.constants[48]).useOn(objects.get(MisthalinMysteryTask.constants[0]));
    }

    private void interactObjectAtRegion() {
        // Runs only when no continue prompt is showing and widget (constants[33], constants[2]) is
        // closed. clickWidgetOptions handles the open widget, so the two never act on the same
        // state.
        if (this.isZero(Dialog.canContinue() ? 1 : 0) && !this.isNotNull(Widgets.get(MisthalinMysteryTask.constants[33], MisthalinMysteryTask.constants[2]))) {
            // Holding item constants[32] means this step is done, and walkToStart takes over in
            // progress 105.
            if (this.isNonZero(Inventory.contains(MisthalinMysteryTask.constants[32]) ? 1 : 0)) {
                return;
            }
            List<TileObject> objects = TileObjects.getAt(new WorldPoint(MisthalinMysteryTask.constants[41], MisthalinMysteryTask.constants[42], MisthalinMysteryTask.constants[0]), MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[43]]);
            if (this.isNonZero(objects.isEmpty() ? 1 : 0)) {
                // An empty list means the tile is out of view, so the helper first walks to the
                // staging tile (constants[44], constants[45]).
                Walker.walkTo(new WorldPoint(MisthalinMysteryTask.constants[44], MisthalinMysteryTask.constants[45], MisthalinMysteryTask.constants[0]));
                return;
            }
            if (this.isZero(Reachable.isInteractable(objects.get(MisthalinMysteryTask.constants[0])) ? 1 : 0)) {
                // Two-stage approach: within constants[28] tiles it walks straight to the object,
                // and from farther away it goes back to the staging tile first.
                if (MisthalinMysteryTask.isLess(objects.get(MisthalinMysteryTask.constants[0]).distanceTo(Players.getLocal().getWorldLocation()), MisthalinMysteryTask.constants[28])) {
                    Walker.walkTo(objects.get(MisthalinMysteryTask.constants[0]).getWorldLocation());
                    return;
                }
                Walker.walkTo(new WorldPoint(MisthalinMysteryTask.constants[44], MisthalinMysteryTask.constants[45], MisthalinMysteryTask.constants[0]));
                return;
            }
            // Interacts with strings[46], then pauses for constants[2], which is 1.
            objects.get(MisthalinMysteryTask.constants[0]).interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[46]]);
            sleep(MisthalinMysteryTask.constants[2]);
        }
    }

    private void walkToPoint() {
        // Unconditional walk to (constants[5], constants[6]) on plane 0, the same tile talkToNpc
        // falls back to. It is issued on every call at progress 125.
        Movement.walkTo(new WorldPoint(MisthalinMysteryTask.constants[5], MisthalinMysteryTask.constants[6], MisthalinMysteryTask.constants[0]));
    }

    private void useItemOnNearbyObject() {
        if (this.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        // Same tile (constants[41], constants[42]) and staging logic as interactObjectAtRegion,
        // but the target is the object named strings[47]. There is no inventory check before the
        // item is used.
        List<TileObject> objects = TileObjects.getAt(new WorldPoint(MisthalinMysteryTask.constants[41], MisthalinMysteryTask.constants[42], MisthalinMysteryTask.constants[0]), MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[47]]);
        if (this.isNonZero(objects.isEmpty() ? 1 : 0)) {
            Walker.walkTo(new WorldPoint(MisthalinMysteryTask.constants[44], MisthalinMysteryTask.constants[45], MisthalinMysteryTask.constants[0]));
            return;
        }
        if (this.isZero(Reachable.isInteractable(objects.get(MisthalinMysteryTask.constants[0])) ? 1 : 0)) {
            // Closer than constants[28] tiles means walk directly to the object; otherwise return
            // to the staging tile (constants[44], constants[45]).
            if (MisthalinMysteryTask.isLess(objects.get(MisthalinMysteryTask.constants[0]).distanceTo(Players.getLocal().getWorldLocation()), MisthalinMysteryTask.constants[28])) {
                Walker.walkTo(objects.get(MisthalinMysteryTask.constants[0]).getWorldLocation());
                return;
            }
            Walker.walkTo(new WorldPoint(MisthalinMysteryTask.constants[44], MisthalinMysteryTask.constants[45], MisthalinMysteryTask.constants[0]));
            return;
        }
        // Uses item constants[48] on the first matching object, then pauses briefly.
        Inventory.getFirst(MisthalinMysteryTask.constants[48]).useOn(objects.get(MisthalinMysteryTask.constants[0]));
        sleep(MisthalinMysteryTask.constants[2]);
    }

    private void useItemOnObjectNamed() {
        // Needs item constants[70]. Despite the name, the action strings[71] is applied to the
        // inventory item itself, not to any object.
        if (this.isZero(Inventory.contains(MisthalinMysteryTask.constants[70]) ? 1 : 0)) {
            return;
        }
        Inventory.getFirst(MisthalinMysteryTask.constants[70]).interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[71]]);
    }

    private void interactWithTileObject() {
        if (this.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        // Fetches object id constants[72] only while item constants[70] is missing. This
        // complements useItemOnObjectNamed in progress 70.
        if (this.isNonZero(Inventory.contains(MisthalinMysteryTask.constants[70]) ? 1 : 0)) {
            return;
        }
        TileObject key = TileObjects.getNearest(MisthalinMysteryTask.constants[72]);
        if (this.isZero(Reachable.isInteractable(key) ? 1 : 0)) {
            Walker.walkTo(key.getWorldLocation());
            return;
        }
        key.interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[73]]);
    }

    private void useItemOnNearestTarget() {
        // Needs item constants[83], the same gate as useItemOnNearestObject. The target is named
        // strings[84], and the item is used only if that object is reachable.
        if (this.isZero(Inventory.contains(MisthalinMysteryTask.constants[83]) ? 1 : 0)) {
            return;
        }
        TileObject nearest = TileObjects.getNearest(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[84]]);
        if (this.isNonZero(Reachable.isInteractable(nearest) ? 1 : 0)) {
            Inventory.getFirst(MisthalinMysteryTask.constants[83]).useOn(nearest);
            sleep(MisthalinMysteryTask.constants[2]);
        }
    }

    private void interactNearestObjectById() {
        // Skips while a continue prompt is showing or item constants[48] is held. It reaches or
        // interacts with object id constants[104], which pairs with useItemOnObjectAt in progress
        // 40.
        if (this.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        if (this.isNonZero(Inventory.contains(MisthalinMysteryTask.constants[48]) ? 1 : 0)) {
            return;
        }
        TileObject object = TileObjects.getNearest(MisthalinMysteryTask.constants[104]);
        if (this.isZero(Reachable.isInteractable(object) ? 1 : 0)) {
            Walker.walkTo(object.getWorldLocation());
            return;
        }
        object.interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[105]]);
    }

    private void interactWithSecondItem() {
        // Needs item constants[49]. The inventory item gets the action strings[38], where
        // constants[38] also serves as a widget child id in clickWidgetOptions.
        if (this.isZero(Inventory.contains(MisthalinMysteryTask.constants[49]) ? 1 : 0)) {
            return;
        }
        Inventory.getFirst(MisthalinMysteryTask.constants[49]).interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[38]]);
    }

    private void walkIfFarFromObject() {
        // Needs item constants[52], and it does nothing while the object named strings[53] is more
        // than constants[36] tiles away.
        if (this.isZero(Inventory.contains(MisthalinMysteryTask.constants[52]) ? 1 : 0)) {
            return;
        }
        TileObject object = TileObjects.getNearest(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[53]]);
        if (MisthalinMysteryTask.isGreater(object.distanceTo(Players.getLocal()), MisthalinMysteryTask.constants[36])) {
            return;
        }
        // Already inside zoneTwo means there is nothing to do.
        if (this.isNotNull(this.zoneTwo) && this.isNonZero(this.zoneTwo.contains(Players.getLocal().getWorldLocation()) ? 1 : 0)) {
            return;
        }
        // Near the object but outside zoneTwo, the helper walks to (constants[3], constants[4]),
        // the same tile walkToSpot uses.
        Walker.walkTo(new WorldPoint(MisthalinMysteryTask.constants[3], MisthalinMysteryTask.constants[4], MisthalinMysteryTask.constants[0]));
    }

    private void interactObjectByIdThenWalk() {
        // Skips while a continue prompt is showing or item constants[49] is held. Like the other
        // fetch helpers, it walks first when object id constants[50] is out of reach and interacts
        // with strings[51] otherwise.
        if (this.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        if (this.isNonZero(Inventory.contains(MisthalinMysteryTask.constants[49]) ? 1 : 0)) {
            return;
        }
        TileObject key = TileObjects.getNearest(MisthalinMysteryTask.constants[50]);
        if (this.isZero(Reachable.isInteractable(key) ? 1 : 0)) {
            Walker.walkTo(key.getWorldLocation());
            return;
        }
        key.interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[51]]);
    }

    private void attackNearestNpc() {
        if (this.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        // Needs item constants[7] equipped, which checkEquippedItem arranges earlier in the same
        // progress-120 step list.
        if (this.isZero(Equipment.contains(MisthalinMysteryTask.constants[7]) ? 1 : 0)) {
            return;
        }
        // NPC id constants[8]. The helper interacts only if the NPC exists and is reachable.
        NPC nearest = NPCs.getNearest(MisthalinMysteryTask.constants[8]);
        if (this.isNotNull(nearest) && this.isNonZero(Reachable.isInteractable(nearest) ? 1 : 0)) {
            // Action name index and sleep length are both constants[9], which is 2.
            nearest.interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[9]]);
            sleep(MisthalinMysteryTask.constants[9]);
        }
    }

    private void walkToSpot() {
        // Unconditional walk to (constants[3], constants[4]), issued on every call at progress 85
        // after continueDialog.
        Walker.walkTo(new WorldPoint(MisthalinMysteryTask.constants[3], MisthalinMysteryTask.constants[4], MisthalinMysteryTask.constants[0]));
    }

    /**
     * Builds all five areas at once from two corner points each, all on plane 0. run() calls it
     * when zoneTwo is null, so the first run() sets every zone.
     */
    public void initZones() {
        this.zoneOne = new WorldArea(new WorldPoint(MisthalinMysteryTask.constants[15], MisthalinMysteryTask.constants[16], MisthalinMysteryTask.constants[0]), new WorldPoint(MisthalinMysteryTask.constants[123], MisthalinMysteryTask.constants[124], MisthalinMysteryTask.constants[0]));
        this.zoneTwo = new WorldArea(new WorldPoint(MisthalinMysteryTask.constants[56], MisthalinMysteryTask.constants[125], MisthalinMysteryTask.constants[0]), new WorldPoint(MisthalinMysteryTask.constants[126], MisthalinMysteryTask.constants[127], MisthalinMysteryTask.constants[0]));
        this.zoneThree = new WorldArea(new WorldPoint(MisthalinMysteryTask.constants[128], MisthalinMysteryTask.constants[129], MisthalinMysteryTask.constants[0]), new WorldPoint(MisthalinMysteryTask.constants[56], MisthalinMysteryTask.constants[127], MisthalinMysteryTask.constants[0]));
        this.zoneFour = new WorldArea(new WorldPoint(MisthalinMysteryTask.constants[130], MisthalinMysteryTask.constants[131], MisthalinMysteryTask.constants[0]), new WorldPoint(MisthalinMysteryTask.constants[132], MisthalinMysteryTask.constants[133], MisthalinMysteryTask.constants[0]));
        this.zoneFive = new WorldArea(new WorldPoint(MisthalinMysteryTask.constants[134], MisthalinMysteryTask.constants[125], MisthalinMysteryTask.constants[0]), new WorldPoint(MisthalinMysteryTask.constants[135], MisthalinMysteryTask.constants[136], MisthalinMysteryTask.constants[0]));
    }

    private void interactObjectNamedContaining() {
        // Needs item constants[111] and no continue prompt. It targets the nearest object whose
        // name contains strings[139] and interacts with strings[112].
        if (this.isZero(Inventory.contains(MisthalinMysteryTask.constants[111]) ? 1 : 0)) {
            return;
        }
        if (this.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        TileObject nearest = TileObjects.getNearest(object -> object.getName().contains(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[139]]));
        if (this.isZero(Reachable.isInteractable(nearest) ? 1 : 0)) {
            Walker.walkTo(nearest.getWorldLocation());
            return;
        }
        nearest.interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[112]]);
    }

    private void interactObjectOfType() {
        // Returns on a continue prompt and when item constants[111] is held. It works only while
        // the item is missing, which complements the two helpers that need it in progress 10 to
        // 20.
        if (this.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        if (this.isNonZero(Inventory.contains(MisthalinMysteryTask.constants[111]) ? 1 : 0)) {
            return;
        }
        TileObject object = TileObjects.getNearest(MisthalinMysteryTask.constants[113]);
        if (this.isZero(Reachable.isInteractable(object) ? 1 : 0)) {
            Walker.walkTo(object.getWorldLocation());
            return;
        }
        object.interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[114]]);
    }

    private void interactObjectNamed() {
        // Three gates in order: item constants[109] must be held, item constants[106] must not be
        // held, and no continue prompt may show. Once constants[106] is held,
        // interactNearestNamedObject takes over in progress 25.
        if (this.isZero(Inventory.contains(MisthalinMysteryTask.constants[109]) ? 1 : 0)) {
            return;
        }
        if (this.isNonZero(Inventory.contains(MisthalinMysteryTask.constants[106]) ? 1 : 0)) {
            return;
        }
        if (this.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        // Matches the nearest object whose name contains strings[141], rather than an exact name.
        TileObject key = TileObjects.getNearest(object -> object.getName().contains(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[141]]));
        if (this.isZero(Reachable.isInteractable(key) ? 1 : 0)) {
            Walker.walkTo(key.getWorldLocation());
            return;
        }
        key.interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[110]]);
    }

    private void interactNearestNamedObject() {
        // Needs item constants[106]. It interacts with the object named strings[107] using
        // strings[108] only if reachable, and it never walks.
        if (this.isZero(Inventory.contains(MisthalinMysteryTask.constants[106]) ? 1 : 0)) {
            return;
        }
        TileObject gate = TileObjects.getNearest(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[107]]);
        if (this.isNonZero(Reachable.isInteractable(gate) ? 1 : 0)) {
            gate.interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[108]]);
        }
    }

    private void interactObjectAtCoordinates() {
        if (this.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        // Objects named strings[93] on tile (constants[91], constants[92]); the first one is
        // reached or interacted with using strings[94].
        List<TileObject> objects = TileObjects.getAt(new WorldPoint(MisthalinMysteryTask.constants[91], MisthalinMysteryTask.constants[92], MisthalinMysteryTask.constants[0]), MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[93]]);
        if (this.isZero(Reachable.isInteractable(objects.get(MisthalinMysteryTask.constants[0])) ? 1 : 0)) {
            Walker.walkTo(objects.get(MisthalinMysteryTask.constants[0]).getWorldLocation());
            return;
        }
        objects.get(MisthalinMysteryTask.constants[0]).interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[94]]);
        sleep(MisthalinMysteryTask.constants[2]);
    }

    private void walkToStart() {
        // Walks to (constants[23], constants[27]) only once item constants[32] is held. This is
        // the opposite gate to interactObjectAtRegion.
        if (this.isZero(Inventory.contains(MisthalinMysteryTask.constants[32]) ? 1 : 0)) {
            return;
        }
        Walker.walkTo(new WorldPoint(MisthalinMysteryTask.constants[23], MisthalinMysteryTask.constants[27], MisthalinMysteryTask.constants[0]));
    }

    private void interactObjectWithMatchingAction() {
        // Acts only while item constants[52] is missing. It is the progress-80 counterpart of
        // interactWithZoneObject and walkIfFarFromObject, which both need that item.
        if (this.isNonZero(Inventory.contains(MisthalinMysteryTask.constants[52]) ? 1 : 0)) {
            return;
        }
        TileObject objectWithMatchingAction = TileObjects.getNearest(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[59]]);
        // Requires the object named strings[59] to offer the action strings[60]; otherwise it
        // returns without walking.
        if (this.isZero(objectWithMatchingAction.hasAction(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[60]]) ? 1 : 0)) {
            return;
        }
        if (this.isZero(Reachable.isInteractable(objectWithMatchingAction) ? 1 : 0)) {
            Walker.walkTo(objectWithMatchingAction.getWorldLocation());
            return;
        }
        // The interaction uses strings[61], a separate entry from the action checked above.
        objectWithMatchingAction.interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[61]]);
    }

    private void clickWidgetOptions() {
        // Only while widget (constants[33], constants[2]) is open. The six widget actions below
        // are sent in order within one call.
        if (this.isNull(Widgets.get(MisthalinMysteryTask.constants[33], MisthalinMysteryTask.constants[2]))) {
            return;
        }
        // Child ids and action-name indices share the constants table. For example, constants[36]
        // is both a child id here and a distance limit in walkIfFarFromObject.
        WidgetPackets.widgetAction(Widgets.get(MisthalinMysteryTask.constants[33], MisthalinMysteryTask.constants[34]), MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[35]]);
        WidgetPackets.widgetAction(Widgets.get(MisthalinMysteryTask.constants[33], MisthalinMysteryTask.constants[10]), MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[36]]);
        WidgetPackets.widgetAction(Widgets.get(MisthalinMysteryTask.constants[33], MisthalinMysteryTask.constants[29]), MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[37]]);
        WidgetPackets.widgetAction(Widgets.get(MisthalinMysteryTask.constants[33], MisthalinMysteryTask.constants[38]), MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[39]]);
        WidgetPackets.widgetAction(Widgets.get(MisthalinMysteryTask.constants[33], MisthalinMysteryTask.constants[17]), MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[40]]);
        WidgetPackets.widgetAction(Widgets.get(MisthalinMysteryTask.constants[33], MisthalinMysteryTask.constants[36]), MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[34]]);
    }

    private void interactWithInventoryItem() {
        // Needs item constants[96]. The helper applies action strings[97] to the item itself,
        // after interactNearestObject has fetched it.
        if (this.isZero(Inventory.contains(MisthalinMysteryTask.constants[96]) ? 1 : 0)) {
            return;
        }
        Inventory.getFirst(MisthalinMysteryTask.constants[96]).interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[97]]);
    }

    private void interactObjectAtSpot() {
        // Does nothing while the player is inside zoneTwo; otherwise it walks to or interacts with
        // the object named strings[78].
        if (this.isNotNull(this.zoneTwo) && this.isNonZero(this.zoneTwo.contains(Players.getLocal().getWorldLocation()) ? 1 : 0)) {
            return;
        }
        TileObject nearest = TileObjects.getNearest(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[78]]);
        if (this.isZero(Reachable.isInteractable(nearest) ? 1 : 0)) {
            Walker.walkTo(nearest.getWorldLocation());
            return;
        }
        // Interacts with strings[79], then pauses for constants[2], which is 1.
        nearest.interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[79]]);
        sleep(MisthalinMysteryTask.constants[2]);
    }

    private void interactObjectAtPoint() {
        // Objects named strings[76] on tile (constants[74], constants[75]). It returns on an empty
        // list and interacts only when reachable, without walking.
        if (this.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        List<TileObject> objects = TileObjects.getAt(new WorldPoint(MisthalinMysteryTask.constants[74], MisthalinMysteryTask.constants[75], MisthalinMysteryTask.constants[0]), MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[76]]);
        if (this.isNonZero(objects.isEmpty() ? 1 : 0)) {
            return;
        }
        if (this.isNonZero(Reachable.isInteractable(objects.get(MisthalinMysteryTask.constants[0])) ? 1 : 0)) {
            objects.get(MisthalinMysteryTask.constants[0]).interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[77]]);
        }
    }

    private void interactObjectAtPosition() {
        if (this.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        // Objects named strings[102] on tile (constants[100], constants[101]). The first is used
        // with strings[103] only when reachable.
        List<TileObject> objects = TileObjects.getAt(new WorldPoint(MisthalinMysteryTask.constants[100], MisthalinMysteryTask.constants[101], MisthalinMysteryTask.constants[0]), MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[102]]);
        if (this.isNonZero(Reachable.isInteractable(objects.get(MisthalinMysteryTask.constants[0])) ? 1 : 0)) {
            objects.get(MisthalinMysteryTask.constants[0]).interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[103]]);
        }
    }

    private void takeNearestItem() {
        if (this.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        // Skips when item constants[7] is already in the inventory. Otherwise it picks up the
        // nearest ground item named strings[12], walking first if needed.
        if (this.isNonZero(Inventory.contains(MisthalinMysteryTask.constants[7]) ? 1 : 0)) {
            return;
        }
        TileItem item = TileItems.getNearest(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[12]]);
        if (this.isNull(item)) {
            return;
        }
        if (this.isZero(Reachable.isInteractable(item) ? 1 : 0)) {
            Walker.walkTo(item.getWorldLocation());
            return;
        }
        // Takes the item with the action strings[13] once it is reachable.
        item.interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[13]]);
    }

    private void checkEquippedItem() {
        // Already equipped: it only logs strings[10].
        if (this.isNonZero(Equipment.contains(MisthalinMysteryTask.constants[7]) ? 1 : 0)) {
            System.out.println(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[10]]);
            return;
        }
        if (this.isNonZero(Inventory.contains(MisthalinMysteryTask.constants[7]) ? 1 : 0)) {
            // Otherwise, if the item is in the inventory, it applies strings[11] to the item.
            // attackNearestNpc waits until the item shows as equipped.
            Inventory.getFirst(MisthalinMysteryTask.constants[7]).interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[11]]);
        }
    }

    private void handleWidgetMenu() {
        if (this.isNull(Widgets.get(MisthalinMysteryTask.constants[62], MisthalinMysteryTask.constants[12]))) {
            return;
        }
        WidgetPackets.widgetAction(Widgets.get(MisthalinMysteryTask.constants[62], MisthalinMysteryTask.constants[46]), MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[63]]);
        WidgetPackets.widgetAction(Widgets.get(MisthalinMysteryTask.constants[62], MisthalinMysteryTask.constants[47]), MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[64]]);
        WidgetPackets.widgetAction(Widgets.get(MisthalinMysteryTask.constants[62], MisthalinMysteryTask.constants[53]), MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[65]]);
        WidgetPackets.widgetAction(Widgets.get(MisthalinMysteryTask.constants[62], MisthalinMysteryTask.constants[46]), MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[66]]);
    }

    private void handleDialogAndNpc() {
        // The NPC is looked up before the dialog check. Its reference is only used when no dialog
        // is open.
        NPC witness = NPCs.getNearest(MisthalinMysteryTask.constants[119]);
        if (this.isNonZero(Dialog.isOpen() ? 1 : 0)) {
            // Thirteen dialog steps in a fixed order, passed to Dialog.invokeDialog whenever any
            // dialog is open. The same list serves both progress 0 and progress 5.
            DialogOption[] dialogOptions = new DialogOption[]{DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE};
            Dialog.invokeDialog(dialogOptions);
            return;
        }
        if (this.isNotNull(witness)) {
            // With no dialog open, the helper talks to NPC id constants[119] using strings[120].
            // If that NPC is not loaded, it walks to (constants[121], constants[122]) instead.
            witness.interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[120]]);
        } else {
            Walker.walkTo(new WorldPoint(MisthalinMysteryTask.constants[121], MisthalinMysteryTask.constants[122], MisthalinMysteryTask.constants[0]));
        }
    }

    private void interactObjectAtLocation() {
        if (this.isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return;
        }
        // Same tile (constants[80], constants[45]) as interactObjectAt, but named strings[81]. A
        // null or empty result ends the call.
        List<TileObject> objects = TileObjects.getAt(new WorldPoint(MisthalinMysteryTask.constants[80], MisthalinMysteryTask.constants[45], MisthalinMysteryTask.constants[0]), MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[81]]);
        if (this.isNull(objects) || this.isNonZero(objects.isEmpty() ? 1 : 0)) {
            return;
        }
        if (this.isNonZero(Reachable.isInteractable(objects.get(MisthalinMysteryTask.constants[0])) ? 1 : 0)) {
            objects.get(MisthalinMysteryTask.constants[0]).interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[82]]);
        }
    }

    private void chooseDialogOption(int option) {
        // Chooses an option only while a list of options is showing. run() passes constants[2],
        // which is 1, at progress 65.
        if (this.isZero(Dialog.isViewingOptions() ? 1 : 0)) {
            return;
        }
        Dialog.chooseOption(option);
    }

    private void walkRelativeToNpc(int x, int y) {
        // The NPC is found by the name in strings[30]. The target tile is that NPC's tile shifted
        // by (x, y) on plane 0.
        NPC npc = NPCs.getNearest(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[30]]);
        WorldPoint npcLocation = npc.getWorldLocation();
        // A non-zero distance means the player is not on the target tile yet, so it walks there
        // and returns. With the NPC at (X, Y), a call with (-1, 0) walks to (X - 1, Y).
        if (this.isNonZero(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(npcLocation.getX() + x, npcLocation.getY() + y, MisthalinMysteryTask.constants[0])))) {
            Walker.walkTo(new WorldPoint(npcLocation.getX() + x, npcLocation.getY() + y, MisthalinMysteryTask.constants[0]));
            return;
        }
        // Standing exactly on the offset tile, the player interacts with the NPC using
        // strings[31].
        npc.interact(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[31]]);
    }

    private void alignWithNpc() {
        // The NPC is found by the name in strings[17]. Its orientation is logged even when facing
        // is still unknown.
        NPC npc = NPCs.getNearest(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[17]]);
        if (this.isNull(npc)) {
            return;
        }
        System.out.println("" + npc.getOrientation());
        // the direction is unknown until a graphics object reveals it
        if (this.isNull(this.facing)) {
            return;
        }
        // Uses the same modulo mapping as onGraphicsObjectCreated, so actualPos and the target
        // points share one frame.
        WorldPoint localPoint = WorldPoint.fromLocal(this.client, npc.getLocalLocation());
        int localX = localPoint.getX() % MisthalinMysteryTask.constants[14];
        int localY = localPoint.getY() % MisthalinMysteryTask.constants[14];
        WorldPoint actualPos = new WorldPoint(localX + MisthalinMysteryTask.constants[15], localY + MisthalinMysteryTask.constants[16], MisthalinMysteryTask.constants[0]);
        // Only the branch for the current facing can match. Each branch holds a target point, and
        // the LocalPoint here only carries that target's x and y.
        if (this.isNonZero(this.facing.equals(Direction.EAST) ? 1 : 0)) {
            LocalPoint coordinatePos = new LocalPoint(MisthalinMysteryTask.constants[18], MisthalinMysteryTask.constants[19]);
            // The NPC already sits on the target, so only its orientation is checked. If it
            // differs from constants[20], the player steps to the NPC's x + 1 tile and interacts.
            // The message strings[21] is logged either way.
            if (this.isNonZero(actualPos.equals(new WorldPoint(coordinatePos.getX(), coordinatePos.getY(), MisthalinMysteryTask.constants[0])) ? 1 : 0)) {
                if (MisthalinMysteryTask.isNotEqual(npc.getOrientation(), MisthalinMysteryTask.constants[20])) {
                    this.walkRelativeToNpc(MisthalinMysteryTask.constants[2], MisthalinMysteryTask.constants[0]);
                }
                System.out.println(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[21]]);
                return;
            }
            // In the east branch y is fixed before x. For example, a mapped y above the target
            // sends the player to the NPC's y + 1 tile via walkRelativeToNpc(0, 1).
            if (MisthalinMysteryTask.isGreater(actualPos.getY(), coordinatePos.getY())) {
                this.walkRelativeToNpc(MisthalinMysteryTask.constants[0], MisthalinMysteryTask.constants[2]);
                return;
            }
            if (MisthalinMysteryTask.isLess(actualPos.getY(), coordinatePos.getY())) {
                this.walkRelativeToNpc(MisthalinMysteryTask.constants[0], MisthalinMysteryTask.constants[22]);
                return;
            }
            // Once y matches, x is corrected: x above the target uses offset +1 and x below uses
            // constants[22], which is -1.
            if (MisthalinMysteryTask.isGreater(actualPos.getX(), coordinatePos.getX())) {
                this.walkRelativeToNpc(MisthalinMysteryTask.constants[2], MisthalinMysteryTask.constants[0]);
                return;
            }
            if (MisthalinMysteryTask.isLess(actualPos.getX(), coordinatePos.getX())) {
                this.walkRelativeToNpc(MisthalinMysteryTask.constants[22], MisthalinMysteryTask.constants[0]);
                return;
            }
        }
        if (this.isNonZero(this.facing.equals(Direction.NORTH) ? 1 : 0)) {
            // The north target is (constants[23], constants[24]). This branch and the two below
            // fix x before y, unlike the east branch.
            LocalPoint coordinatePos = new LocalPoint(MisthalinMysteryTask.constants[23], MisthalinMysteryTask.constants[24]);
            if (this.isNonZero(actualPos.equals(new WorldPoint(coordinatePos.getX(), coordinatePos.getY(), MisthalinMysteryTask.constants[0])) ? 1 : 0)) {
                // At the target, an orientation other than constants[25] triggers a step to the
                // NPC's y - 1 tile. strings[26] is logged either way.
                if (MisthalinMysteryTask.isNotEqual(npc.getOrientation(), MisthalinMysteryTask.constants[25])) {
                    this.walkRelativeToNpc(MisthalinMysteryTask.constants[0], MisthalinMysteryTask.constants[22]);
                }
                System.out.println(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[26]]);
                return;
            }
            if (MisthalinMysteryTask.isGreater(actualPos.getX(), coordinatePos.getX())) {
                this.walkRelativeToNpc(MisthalinMysteryTask.constants[2], MisthalinMysteryTask.constants[0]);
                return;
            }
            if (MisthalinMysteryTask.isLess(actualPos.getX(), coordinatePos.getX())) {
                this.walkRelativeToNpc(MisthalinMysteryTask.constants[22], MisthalinMysteryTask.constants[0]);
                return;
            }
            if (MisthalinMysteryTask.isGreater(actualPos.getY(), coordinatePos.getY())) {
                this.walkRelativeToNpc(MisthalinMysteryTask.constants[0], MisthalinMysteryTask.constants[2]);
                return;
            }
            if (MisthalinMysteryTask.isLess(actualPos.getY(), coordinatePos.getY())) {
                this.walkRelativeToNpc(MisthalinMysteryTask.constants[0], MisthalinMysteryTask.constants[22]);
                return;
            }
        }
        if (this.isNonZero(this.facing.equals(Direction.SOUTH) ? 1 : 0)) {
            // The south target is (constants[18], constants[27]). It is compared against the
            // literal orientation 0, not a table entry.
            LocalPoint coordinatePos = new LocalPoint(MisthalinMysteryTask.constants[18], MisthalinMysteryTask.constants[27]);
            if (this.isNonZero(actualPos.equals(new WorldPoint(coordinatePos.getX(), coordinatePos.getY(), MisthalinMysteryTask.constants[0])) ? 1 : 0)) {
                if (npc.getOrientation() != 0) {
                    this.walkRelativeToNpc(MisthalinMysteryTask.constants[0], MisthalinMysteryTask.constants[2]);
                }
                System.out.println(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[28]]);
                return;
            }
            if (MisthalinMysteryTask.isGreater(actualPos.getX(), coordinatePos.getX())) {
                this.walkRelativeToNpc(MisthalinMysteryTask.constants[2], MisthalinMysteryTask.constants[0]);
                return;
            }
            if (MisthalinMysteryTask.isLess(actualPos.getX(), coordinatePos.getX())) {
                this.walkRelativeToNpc(MisthalinMysteryTask.constants[22], MisthalinMysteryTask.constants[0]);
                return;
            }
            if (MisthalinMysteryTask.isGreater(actualPos.getY(), coordinatePos.getY())) {
                this.walkRelativeToNpc(MisthalinMysteryTask.constants[0], MisthalinMysteryTask.constants[2]);
                return;
            }
            if (MisthalinMysteryTask.isLess(actualPos.getY(), coordinatePos.getY())) {
                this.walkRelativeToNpc(MisthalinMysteryTask.constants[0], MisthalinMysteryTask.constants[22]);
                return;
            }
        }
        if (this.isNonZero(this.facing.equals(Direction.WEST) ? 1 : 0)) {
            // The west target is (constants[23], constants[45]). At the target, an orientation
            // other than 512 sends the player to x + 1 before strings[29] is logged.
            LocalPoint coordinatePos = new LocalPoint(MisthalinMysteryTask.constants[23], MisthalinMysteryTask.constants[45]);
            if (this.isNonZero(actualPos.equals(new WorldPoint(coordinatePos.getX(), coordinatePos.getY(), MisthalinMysteryTask.constants[0])) ? 1 : 0)) {
                if (npc.getOrientation() != 512) {
                    this.walkRelativeToNpc(MisthalinMysteryTask.constants[2], MisthalinMysteryTask.constants[0]);
                }
                System.out.println(MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[29]]);
                return;
            }
            if (MisthalinMysteryTask.isGreater(actualPos.getX(), coordinatePos.getX())) {
                this.walkRelativeToNpc(MisthalinMysteryTask.constants[2], MisthalinMysteryTask.constants[0]);
                return;
            }
            if (MisthalinMysteryTask.isLess(actualPos.getX(), coordinatePos.getX())) {
                this.walkRelativeToNpc(MisthalinMysteryTask.constants[22], MisthalinMysteryTask.constants[0]);
                return;
            }
            if (MisthalinMysteryTask.isGreater(actualPos.getY(), coordinatePos.getY())) {
                this.walkRelativeToNpc(MisthalinMysteryTask.constants[0], MisthalinMysteryTask.constants[2]);
                return;
            }
            if (MisthalinMysteryTask.isLess(actualPos.getY(), coordinatePos.getY())) {
                this.walkRelativeToNpc(MisthalinMysteryTask.constants[0], MisthalinMysteryTask.constants[22]);
                return;
            }
        }
    }

    private void printPlayerPoint() {
        // Logs the player's position in the same folded frame used by the graphics handler and
        // alignWithNpc. The printed values can be compared directly with the fixed points there.
        WorldPoint localPoint = WorldPoint.fromLocal(this.client, Players.getLocal().getLocalLocation());
        int localX = localPoint.getX() % MisthalinMysteryTask.constants[14];
        int localY = localPoint.getY() % MisthalinMysteryTask.constants[14];
        WorldPoint actualPos = new WorldPoint(localX + MisthalinMysteryTask.constants[15], localY + MisthalinMysteryTask.constants[16], MisthalinMysteryTask.constants[0]);
        System.out.println("" + actualPos);
    }

    private static boolean isGreater(int first, int second) {
        return first > second;
    }

    private static boolean isAtLeast(int first, int second) {
        return first >= second;
    }

    private static boolean isNotNull(Object other) {
        return other != null;
    }

    private boolean isNull(Object other) {
        return other == null;
    }

    /**
     * Guice supplies the settings and the client. Both are kept final for the lifetime of the
     * task.
     */
    @Inject
    public MisthalinMysteryTask(SquireQuesterConfig config, Client client) {
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        // Returns false, since constants[0] is 0, when another quest is selected in the settings.
        if (this.isZero(this.config.quest().equals(Quest2.MISTHALIN_MYSTERY) ? 1 : 0)) {
            return MisthalinMysteryTask.constants[0] != 0;
        }
        int questProgress = this.getQuestVarbit();
        // zoneTwo is null only before the first initZones call, because initZones assigns all five
        // zones together.
        if (this.isNull(this.zoneTwo)) {
            this.initZones();
        }
        // Progress at or above constants[1] counts as finished and returns false without acting.
        if (MisthalinMysteryTask.isAtLeast(questProgress, MisthalinMysteryTask.constants[1])) {
            return MisthalinMysteryTask.constants[0] != 0;
        }
        System.out.println("" + questProgress);
        // Each case lists helpers in the order they are tried within one call. Their own guards
        // decide which of them act for the current state.
        switch (questProgress) {
            // Progress 0 and 5 share handleDialogAndNpc: it answers any open dialog with the fixed
            // sequence, or else talks to or walks toward the NPC.
            case 0: {
                this.handleDialogAndNpc();
                break;
            }
            case 5: {
                this.handleDialogAndNpc();
                break;
            }
            case 10: {
                this.interactObjectInRegion();
                this.interactObjectOfType();
                break;
            }
            case 15: {
                this.interactObjectOfType();
                this.interactObjectNamedContaining();
                this.continueDialog();
                break;
            }
            case 20: {
                this.continueDialog();
                this.useItemOnObjectNamedContaining();
                this.interactObjectNamed();
                break;
            }
            case 25: {
                this.continueDialog();
                this.interactObjectNamed();
                this.interactNearestNamedObject();
                break;
            }
            case 30: {
                this.interactObjectAtPosition();
                this.continueDialog();
                break;
            }
            case 35: {
                this.continueDialog();
                this.interactNearestObject();
                this.interactWithInventoryItem();
                break;
            }
            case 40: {
                this.interactNearestObjectById();
                this.useItemOnObjectAt();
                break;
            }
            case 45: {
                this.continueDialog();
                this.interactObjectAtCoordinates();
                this.interactObjectAt();
                break;
            }
            case 50: {
                this.interactNearestObjectByTarget();
                this.useItemOnNearestObject();
                break;
            }
            case 55: {
                this.useItemOnNearestTarget();
                break;
            }
            case 60: {
                this.continueDialog();
                this.interactObjectAtLocation();
                break;
            }
            case 65: {
                this.interactObjectAtSpot();
                this.interactObjectAtPoint();
                this.continueDialog();
                // After the object steps and a possible continue, option constants[2], which is 1,
                // is picked if a list of options is showing.
                this.chooseDialogOption(MisthalinMysteryTask.constants[2]);
                break;
            }
            case 70: {
                this.continueDialog();
                this.interactWithTileObject();
                this.useItemOnObjectNamed();
                break;
            }
            case 75: {
                this.interactObjectWithAction();
                this.handleWidgetMenu();
                break;
            }
            case 80: {
                this.interactObjectWithMatchingAction();
                this.interactWithZoneObject();
                this.walkIfFarFromObject();
                break;
            }
            case 85: {
                this.continueDialog();
                this.walkToSpot();
                break;
            }
            case 90: {
                this.continueDialog();
                this.interactObjectByIdThenWalk();
                this.interactWithSecondItem();
                break;
            }
            case 95: {
                this.useItemOnNearbyObject();
                break;
            }
            case 100: {
                this.continueDialog();
                this.interactObjectAtRegion();
                this.clickWidgetOptions();
                break;
            }
            case 105: {
                this.interactObjectAtRegion();
                this.walkToStart();
                break;
            }
            case 110: {
                this.walkToStart();
                this.continueDialog();
                break;
            }
            case 111: {
                // The one step driven by the facing field. It waits until a graphics event sets
                // it, and a projectile event can clear it again.
                this.alignWithNpc();
                break;
            }
            case 115: {
                this.continueDialog();
                break;
            }
            case 120: {
                this.takeNearestItem();
                this.checkEquippedItem();
                this.attackNearestNpc();
                this.continueDialog();
                break;
            }
            case 125: {
                this.walkToPoint();
                this.continueDialog();
                break;
            }
            case 130: {
                this.talkToNpc();
                this.continueDialog();
                break;
            }
            // Any progress value not listed, such as 1 or 112, returns false without acting.
            default: {
                return MisthalinMysteryTask.constants[0] != 0;
            }
        }
        // Listed progress values return true, since constants[2] is 1.
        return MisthalinMysteryTask.constants[2] != 0;
    }

    @Subscribe
    public void onProjectileSpawned(ProjectileSpawned event) {
        // A projectile with id constants[138] resets facing to null, so alignWithNpc waits for the
        // next graphics object before moving.
        if (MisthalinMysteryTask.isEqual(event.getProjectile().getId(), MisthalinMysteryTask.constants[138])) {
            this.facing = null;
        }
    }

    private static void initConstants() {
        // 143 entries, indices 0 to 142. Index 142 holds the size of the strings array.
        constants = new int[143];
        // Entries 0, 2, 9, 10 and 22 are plain literals (0, 1, 2, 3, -1). They are used as plane,
        // list index, offsets, cipher mode and sleep lengths, so changing one affects many call
        // sites.
        MisthalinMysteryTask.constants[0] = 0;
        MisthalinMysteryTask.constants[1] = (0x33 ^ 0x26) + (0x33 ^ 0x2f) - -(0x83 ^ 0xc6) + (8 ^ 0x19);
        MisthalinMysteryTask.constants[2] = 1;
        MisthalinMysteryTask.constants[3] = ~0x5021 & 0x567d;
        MisthalinMysteryTask.constants[4] = ~0x6502 & 0x77eb;
        MisthalinMysteryTask.constants[5] = -(~0x4e90 & 0x4f93) & (~0x5018 & 0x77fe);
        MisthalinMysteryTask.constants[6] = ~0x4002 & 0x4b8f;
        MisthalinMysteryTask.constants[7] = -(~0x20a & 0x2b3b) & (~0x88 & 0x7bfb);
        MisthalinMysteryTask.constants[8] = ~0x2008 & 0x3ddb;
        MisthalinMysteryTask.constants[9] = 2;
        MisthalinMysteryTask.constants[10] = 3;
        MisthalinMysteryTask.constants[11] = 0x89 ^ 0x8d;
        MisthalinMysteryTask.constants[12] = 0x71 ^ 0x10 ^ (0x6b ^ 0xf);
        MisthalinMysteryTask.constants[13] = 8 ^ 0xe;
        MisthalinMysteryTask.constants[14] = 122 + 32 - 151 + 195 ^ 95 + 121 - 198 + 116;
        MisthalinMysteryTask.constants[15] = ~6 & 0x646;
        MisthalinMysteryTask.constants[16] = ~0x6508 & 0x77c8;
        MisthalinMysteryTask.constants[17] = 0xc ^ 0xb;
        MisthalinMysteryTask.constants[18] = ~0x907 & 0xf5f;
        MisthalinMysteryTask.constants[19] = ~0x2d00 & 0x3fdf;
        MisthalinMysteryTask.constants[20] = -(~0x681 & 0x5ed1) & (~0x110 & 0x5f5f);
        MisthalinMysteryTask.constants[21] = 0x3d ^ 0x35;
        MisthalinMysteryTask.constants[22] = -1;
        MisthalinMysteryTask.constants[23] = -(~0x225d & 0x7aff) & (~0x2008 & 0x7eff);
        MisthalinMysteryTask.constants[24] = ~0x4d00 & 0x5fde;
        MisthalinMysteryTask.constants[25] = ~0x4232 & 0x4632;
        MisthalinMysteryTask.constants[26] = 116 + 86 - 62 + 10 ^ 71 + 150 - 81 + 19;
        MisthalinMysteryTask.constants[27] = -(~0x406 & 0x4527) & (~0x2002 & 0x73ff);
        MisthalinMysteryTask.constants[28] = 0x54 ^ 0x5e;
        MisthalinMysteryTask.constants[29] = 0x12 ^ 0x19;
        MisthalinMysteryTask.constants[30] = 0xa4 ^ 0x85 ^ (0x99 ^ 0xb4);
        MisthalinMysteryTask.constants[31] = 0x75 ^ 0x78;
        MisthalinMysteryTask.constants[32] = -(~0x482c & 0x6dad) & (~0x800 & 0x7fbf);
        MisthalinMysteryTask.constants[33] = ~0x54 & 0x27f;
        MisthalinMysteryTask.constants[34] = 0x84 ^ 0x97;
        MisthalinMysteryTask.constants[35] = 0x77 ^ 0x79;
        MisthalinMysteryTask.constants[36] = 0xc3 ^ 0xb4 ^ (0x58 ^ 0x20);
        MisthalinMysteryTask.constants[37] = 0x74 ^ 0x64;
        MisthalinMysteryTask.constants[38] = 0x2b ^ 0x3c;
        MisthalinMysteryTask.constants[39] = 0x8c ^ 0x9d;
        MisthalinMysteryTask.constants[40] = 0x62 ^ 0x70;
        MisthalinMysteryTask.constants[41] = ~0x1090 & 0x16ff;
        MisthalinMysteryTask.constants[42] = -(~0x22 & 0x6137) & (~0xc08 & 0x7fff);
        MisthalinMysteryTask.constants[43] = 0x50 ^ 0x44;
        MisthalinMysteryTask.constants[44] = -(~0x5334 & 0x7bbd) & (~0x4110 & 0x6fff);
        MisthalinMysteryTask.constants[45] = -(~0x101d & 0x393f) & (~0x4002 & 0x7bff);
        MisthalinMysteryTask.constants[46] = 0x4a ^ 0x5f;
        MisthalinMysteryTask.constants[47] = 0xdf ^ 0xa7 ^ (0x1a ^ 0x74);
        MisthalinMysteryTask.constants[48] = -(~0x303c & 0x747e) & (~0x2800 & 0x6ff3);
        MisthalinMysteryTask.constants[49] = ~0x2c2c & 0x7e6e;
        MisthalinMysteryTask.constants[50] = -(~0x6351 & 0x6f77) & (~0 & 0x7ff5);
        MisthalinMysteryTask.constants[51] = 0xe0 ^ 0xb3 ^ (0xfa ^ 0xb1);
        MisthalinMysteryTask.constants[52] = ~0xdc0 & 0x5ffe;
        MisthalinMysteryTask.constants[53] = 0xb6 ^ 0xaf;
        MisthalinMysteryTask.constants[54] = 0xdf ^ 0xa4 ^ (0x78 ^ 0x19);
        MisthalinMysteryTask.constants[55] = ~0x4184 & 0x47f5;
        MisthalinMysteryTask.constants[56] = ~0x108e & 0x16fe;
        MisthalinMysteryTask.constants[57] = -1 & (~0xa08 & 0x7fbb);
        MisthalinMysteryTask.constants[58] = 0xa6 ^ 0xbd;
        MisthalinMysteryTask.constants[59] = 0x66 ^ 0x73 ^ (0x71 ^ 0x78);
        MisthalinMysteryTask.constants[60] = 0x7f ^ 0x62;
        MisthalinMysteryTask.constants[61] = 0x55 ^ 0x4b;
        MisthalinMysteryTask.constants[62] = ~0x6d41 & 0x6f6b;
        MisthalinMysteryTask.constants[63] = 0x15 ^ 6 ^ (0xa8 ^ 0xa4);
        MisthalinMysteryTask.constants[64] = 0x18 ^ 0x38;
        MisthalinMysteryTask.constants[65] = 10 + 10 - -112 + 17 ^ 173 + 147 - 147 + 7;
        MisthalinMysteryTask.constants[66] = 0x1b ^ 0x39;
        MisthalinMysteryTask.constants[67] = 117 + 46 - 84 + 60 ^ 80 + 28 - -40 + 20;
        MisthalinMysteryTask.constants[68] = 0x99 ^ 0xbd;
        MisthalinMysteryTask.constants[69] = 0 + 129 - -3 + 1 ^ 145 + 57 - 126 + 84;
        MisthalinMysteryTask.constants[70] = ~0x2d84 & 0x7fc5;
        MisthalinMysteryTask.constants[71] = 0xbc ^ 0xa1 ^ (0x50 ^ 0x6b);
        MisthalinMysteryTask.constants[72] = ~0x1700 & 0x1fdb;
        MisthalinMysteryTask.constants[73] = 0xc6 ^ 0xa3 ^ (0xf6 ^ 0xb4);
        MisthalinMysteryTask.constants[74] = ~0x5081 & 0x56df;
        MisthalinMysteryTask.constants[75] = -(~0x822 & 0x6c2f) & (~0x100 & 0x77fd);
        MisthalinMysteryTask.constants[76] = 0x2d ^ 5;
        MisthalinMysteryTask.constants[77] = 0x80 ^ 0xa9;
        MisthalinMysteryTask.constants[78] = 0x71 ^ 0x5b;
        MisthalinMysteryTask.constants[79] = 0x90 ^ 0xbb;
        MisthalinMysteryTask.constants[80] = -(~0x5808 & 0x7919) & (~0x1080 & 0x37f8);
        MisthalinMysteryTask.constants[81] = 0x73 ^ 0x5f;
        MisthalinMysteryTask.constants[82] = 108 + 168 - 141 + 38 ^ 103 + 58 - 151 + 118;
        MisthalinMysteryTask.constants[83] = -(~0x1311 & 0x5f93) & (~0x1100 & 0x5fcf);
        MisthalinMysteryTask.constants[84] = 0x6f ^ 0x41;
        MisthalinMysteryTask.constants[85] = 0x42 ^ 0x62 ^ (0x95 ^ 0x9a);
        MisthalinMysteryTask.constants[86] = -(0x99 ^ 0xa7) & (~0x200 & 0x77ff);
        MisthalinMysteryTask.constants[87] = 8 ^ 0x38;
        MisthalinMysteryTask.constants[88] = ~0x5c2 & 0x57ff;
        MisthalinMysteryTask.constants[89] = 1 ^ 0x30;
        MisthalinMysteryTask.constants[90] = 0x1f ^ 0x2d;
        MisthalinMysteryTask.constants[91] = -(~0x4741 & 0x5747) & (~0x6910 & 0x7f75);
        MisthalinMysteryTask.constants[92] = ~0x4c0e & 0x5eef;
        MisthalinMysteryTask.constants[93] = 0x9f ^ 0xab ^ (0xc2 ^ 0xc5);
        MisthalinMysteryTask.constants[94] = 0x34 ^ 0x6c ^ (0xac ^ 0xc0);
        MisthalinMysteryTask.constants[95] = 0x33 ^ 0x20 ^ (0x9c ^ 0xba);
        MisthalinMysteryTask.constants[96] = -(0x34 ^ 2) & (~0x400 & 0x5675);
        MisthalinMysteryTask.constants[97] = 0xb2 ^ 0x84;
        MisthalinMysteryTask.constants[98] = -(~0x1a & 0x503f) & (~0x2500 & 0x7dfe);
        MisthalinMysteryTask.constants[99] = 0x9f ^ 0x94 ^ (0x98 ^ 0xa4);
        MisthalinMysteryTask.constants[100] = -(~0xe6 & 0x41e7) & (~0x98 & 0x47fb);
        MisthalinMysteryTask.constants[101] = -(~0x16ec & 0x7fed) & (~0x418 & 0x7ffe);
        MisthalinMysteryTask.constants[102] = 0x44 ^ 0x2e ^ (0x18 ^ 0x4a);
        MisthalinMysteryTask.constants[103] = 0x66 ^ 0x5f;
        MisthalinMysteryTask.constants[104] = -(~0x6480 & 0x6cad) & (~0x10 & 0x7dfd);
        MisthalinMysteryTask.constants[105] = 0xb4 ^ 0x8e;
        MisthalinMysteryTask.constants[106] = ~0x2dc1 & 0x7ffd;
        MisthalinMysteryTask.constants[107] = 0x51 ^ 0x11 ^ (0x1f ^ 0x64);
        MisthalinMysteryTask.constants[108] = 0x69 ^ 0x55;
        MisthalinMysteryTask.constants[109] = -(~0x244c & 0x6c5f) & (~4 & 0x4f9f);
        MisthalinMysteryTask.constants[110] = 0x47 ^ 0x7a;
        MisthalinMysteryTask.constants[111] = -(~0x608 & 0x763b) & (~0x840 & 0x7ff7);
        MisthalinMysteryTask.constants[112] = 28 + 52 - 75 + 158 ^ 76 + 153 - 120 + 48;
        MisthalinMysteryTask.constants[113] = ~0x18 & 0x75db;
        MisthalinMysteryTask.constants[114] = 0x64 ^ 0x38 ^ (0xea ^ 0x89);
        MisthalinMysteryTask.constants[115] = -(~0x29a0 & 0x2def) & (~0x900 & 0x3f7f);
        MisthalinMysteryTask.constants[116] = ~0x6318 & 0x6fbf;
        MisthalinMysteryTask.constants[117] = ~0x1310 & 0x1f57;
        MisthalinMysteryTask.constants[118] = 0x75 ^ 0x34;
        MisthalinMysteryTask.constants[119] = -(~0x1ce4 & 0x7cf5) & (~0x220 & 0x7ff7);
        MisthalinMysteryTask.constants[120] = 0x76 ^ 0x34;
        MisthalinMysteryTask.constants[121] = -(~0x4208 & 0x624a) & (~0x1310 & 0x3ff7);
        MisthalinMysteryTask.constants[122] = ~0x7224 & 0x7e77;
        MisthalinMysteryTask.constants[123] = ~0x6930 & 0x6fbf;
        MisthalinMysteryTask.constants[124] = -(~0x502a & 0x553b) & (~0x2000 & 0x37fd);
        MisthalinMysteryTask.constants[125] = -(~0x31b8 & 0x79bf) & (~0x120 & 0x5bff);
        MisthalinMysteryTask.constants[126] = -(~0x3a49 & 0x7bcb) & (~0x3808 & 0x7fff);
        MisthalinMysteryTask.constants[127] = ~0x4400 & 0x56f4;
        MisthalinMysteryTask.constants[128] = -(~0x2c5 & 0x2ac7) & (~0x5010 & 0x7e73);
        MisthalinMysteryTask.constants[129] = ~0x814 & 0x1afc;
        MisthalinMysteryTask.constants[130] = ~0x5000 & 0x565f;
        MisthalinMysteryTask.constants[131] = ~0x4000 & 0x52ef;
        MisthalinMysteryTask.constants[132] = ~0x718e & 0x77ef;
        MisthalinMysteryTask.constants[133] = -(~0x4034 & 0x413e) & (~0x6804 & 0x7bff);
        MisthalinMysteryTask.constants[134] = -(~0x222a & 0x7aab) & (~0x200c & 0x7edf);
        MisthalinMysteryTask.constants[135] = -(~0x61a & 0x7e9f) & (~0x100 & 0x7fdf);
        MisthalinMysteryTask.constants[136] = -(~0x34e1 & 0x7dfb) & (~0x2400 & 0x7ffb);
        MisthalinMysteryTask.constants[137] = ~0x2e10 & 0x2ff3;
        MisthalinMysteryTask.constants[138] = 67 + 36 - 96 + 138 + (147 + 25 - 154 + 132) - (62 + 89 - 116 + 98) + (0x14 ^ 0x20);
        MisthalinMysteryTask.constants[139] = 0x55 ^ 0x16;
        MisthalinMysteryTask.constants[140] = 0x5c ^ 0x18;
        MisthalinMysteryTask.constants[141] = 0xee ^ 0xab;
        MisthalinMysteryTask.constants[142] = 0xb1 ^ 0xa7 ^ (0x3a ^ 0x6a);
    }

    private static void initStrings() {
        // Only the indices assigned below are filled; every other slot stays null. Each method
        // reads its text through the same constants index that is used here.
        strings = new String[MisthalinMysteryTask.constants[142]];
        // Each slot names its own decoder: DES, AES or XOR. A decoder that fails stores null in
        // that slot instead of stopping class loading.
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[0]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[2]] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[9]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[10]] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[11]] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[12]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[13]] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[17]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[21]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[26]] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[28]] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[29]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[30]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[31]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[35]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[36]] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[37]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[39]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[40]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[34]] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[43]] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[46]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[47]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[38]] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[51]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[53]] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[54]] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[58]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[59]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[60]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[61]] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[63]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[64]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[65]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[66]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[67]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[68]] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[69]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[71]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[73]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[76]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[77]] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[78]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[79]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[81]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[82]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[84]] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[85]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[87]] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[89]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[90]] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[93]] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[94]] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[95]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[97]] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[99]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[102]] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[103]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[105]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[107]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[108]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[110]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[112]] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[114]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[14]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[118]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[120]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[139]] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[140]] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[MisthalinMysteryTask.constants[141]] = MisthalinMysteryTask.decryptXor("", "");
    }
}
