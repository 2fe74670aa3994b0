package app.quest.dwarfcannon;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuester;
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
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Production;

/**
 * A framework Task for one quest. The injected config decides whether run does anything at all,
 * and the injected quester's active flag steers interactWithNamedObjects.
 */
@TaskDesc(name = "Completing Prince Ali Rescue", register = true)
public class PrinceAliRescueTask extends Task {
    Item spareItem1;
    Item spareItem2;
    Item spareItem3;
    Item spareItem4;
    Item spareItem5;
    Item spareItem6;
    Item spareItem7;
    Item spareItem8;
    Item spareItem9;
    Item spareItem10;
    Item spareItem11;
    Item spareItem12;
    Item spareItem13;
    Item spareItem14;
    Item spareItem15;
    Item spareItem16;
    Item spareItem17;
    Item spareItem18;
    Item spareItem19;
    Item spareItem20;
    Item spareItem21;
    Item spareItem22;
    /**
     * Action names, entity names and log messages, filled once by initStrings. Slots are chosen
     * through constants entries, so code reads them as strings[constants[n]] and never by a
     * literal index.
     */
    private static String[] strings;
    /**
     * Injected through the constructor. run compares its quest() against this quest and does
     * nothing for any other.
     */
    private final SquireQuesterConfig questerConfig;
    /**
     * Injected through the constructor. Only its isActive() flag is read, inside
     * interactWithNamedObjects.
     */
    private final SquireQuester quester;
    /**
     * Shared table of item, NPC and object ids, world coordinates, counts, booleans and string
     * slots, built by initConstants. One entry often serves several roles: constants[6] is one and
     * is used as true, as a withdraw amount and as a plane.
     */
    private static int[] constants;

    static {
        // Order matters: initStrings sizes its array with constants[16] and picks every slot
        // through constants. The decode helpers also read constants[0], constants[11] and
        // constants[23], so the table must exist first.
        initConstants();
        initStrings();
    }

    /**
     * Called once per framework cycle. Each call performs at most the actions of one progress
     * stage, and repeated calls move the player forward as the game updates inventory and the
     * progress variable.
     */
    @Override
    public boolean run() {
        // When another quest is selected, the method returns constants[0] != 0, which is false
        // because constants[0] is zero, and nothing else is evaluated.
        if (!questerConfig.quest().equals(Quest2.PRINCE_ALI_RESCUE)) {
            return constants[0] != 0;
        }
        // Raw player-variable value for this quest. The switch below matches exact values, so any
        // value not listed falls to default.
        int progress = getQuestProgress();
        // The local player's animation is read four times. The call proceeds only when it differs
        // from constants[1], constants[2], constants[3] and constants[4]; notEqual and !isEqual
        // test the same thing, so all four are exclusions that skip the call while an action is
        // still playing.
        if (notEqual(Players.getLocal().getAnimation(), constants[1]) && notEqual(Players.getLocal().getAnimation(), constants[2]) && notEqual(Players.getLocal().getAnimation(), constants[3]) && (!isEqual(Players.getLocal().getAnimation(), constants[4]))) {
            // constants[5] is 1 ^ 0x6f, which is 110. Progress 100 still reaches the switch, while
            // 110 or more returns false at once.
            if (isAtLeast(progress, constants[5])) {
                return constants[0] != 0;
            }
            System.out.println("" + progress);
            // Several cases call more than one step. Each step has its own inventory guards and
            // none returns a status, so two steps can issue actions in the same call when both
            // guards pass.
            switch (progress) {
                case 0:
                    // At progress 0, every gathering step runs first and startQuest runs last.
                    // startQuest only acts once checkPrerequisites finds the whole item list in
                    // the inventory.
                    runAllSteps();
                    sleep(constants[6]);
                    startQuest();
                    break;
                case 10:
                    talkToNpcWithDialog();
                    break;
                case 20:
                    // These seven steps are guarded by items such as constants[57], constants[61],
                    // constants[62], constants[46], constants[38] and constants[39]. The inventory
                    // at the moment of the call decides which of them act.
                    runStartDialogue();
                    giveItemToNpc();
                    combineQuestItems();
                    handleDialogueNpcOptions();
                    runDialogueWithOptions();
                    talkWithNpcAtPoint();
                    talkAndUseItem();
                    break;
                case 30:
                // Values 30 and 31 share one handler, so either one leads to the same dialogue
                // with NPC constants[15].
                case 31:
                    talkWithQuestItem();
                    break;
                case 40:
                    useItemOnNpc();
                    break;
                case 50:
                    // The two calls have opposite guards on whether NPC constants[18] can be
                    // interacted with. The first uses a key item on an object to reach the NPC;
                    // the second talks to it once reachable.
                    useItemOnObjectOrWalk();
                    talkToNpcAtPoint();
                    break;
                case 100:
                    talkToNpcWithPlainDialog();
                    break;
                default:
                    // Any progress value not listed, such as 60, returns false without acting.
                    return constants[0] != 0;
            }
            // Any handled case returns true, whether or not a step actually issued an action.
            return constants[6] != 0;
        }
        // Reached when the player is in one of the four excluded animations; returns false.
        return constants[0] != 0;
    }

    /**
     * Called only at progress 0. Each callee tests its own inventory conditions, so calling all
     * twelve in a fixed order lets whichever stage is current act. A callee that has already
     * issued an action does not stop the later ones from running.
     */
    private void runAllSteps() {
        handleItemPrep();
        handleProductionMenu();
        handleDialogueAndNpc();
        interactWithNearestObject();
        handleInventoryAndBank();
        handleGroundItems();
        withdrawSupplies();
        withdrawAndUseOnObject();
        interactOrTalkNpc();
        buyFromShopAndTalk();
        buyItemAndTalk();
        handleShopAndNpc();
    }

    /**
     * Acts only while the player holds constants[38] but not constants[70]. Picking up a nearby
     * constants[70] ground item takes priority over everything else here.
     */
    private void handleGroundItems() {
        if (isNonZero(inventoryLacks(constants[38]) ? 1 : 0)) return;
        if (isZero(inventoryLacks(constants[70]) ? 1 : 0)) return;
        System.out.println(strings[constants[111]]);
        TileItem item = TileItems.getNearest(constants[70]);
        TileItem otherItem = TileItems.getNearest(constants[112]);
        // Looked up only to decide two things: whether to pause, and whether picking up the
        // constants[112] ground item is allowed.
        TileObject object = TileObjects.getNearest(constants[113]);
        if (isNotNull(item)) {
            item.interact(strings[constants[114]]);
            // Return so the pickup is not mixed with walking or banking in the same call.
            return;
        }
        if (isNotNull(object)) {
            System.out.println(strings[constants[115]]);
            // The pause of constants[14] happens while the constants[113] object is near;
            // execution then continues below.
            sleep(constants[14]);
        }
        if (isNonZero(Inventory.contains(constants[116]) ? 1 : 0)) {
            // The constants[112] item is picked up only when no constants[113] object is near.
            // Otherwise the player walks to a fixed point on plane constants[11] (two).
            if (isNotNull(otherItem) && isNonZero(Reachable.isInteractable(otherItem) ? 1 : 0) && isNull(object)) {
                otherItem.interact(strings[constants[117]]);
            } else {
                Walker.walkTo(new WorldPoint(constants[118], constants[119], constants[11]));
            }
        } else {
            // Without constants[116], the bank is opened on this call and one constant[116] is
            // withdrawn on a later call. When the bank has none, only a message is printed, and
            // the same path repeats next time.
            if (isZero(Bank.isOpen() ? 1 : 0)) {
                interactBankObject();
            } else if (isNonZero(Bank.contains(constants[116]) ? 1 : 0)) {
                Bank.withdraw(constants[116], constants[6], Bank.WithdrawMode.ITEM);
            } else {
                System.out.println(strings[constants[120]]);
            }
        }
    }

    /**
     * Runs once constants[73] is held and stops once at least constants[12] (three) of
     * constants[74] are held. The count uses getCount with the flag constants[0] != 0, which is
     * false.
     */
    private void handleShopAndNpc() {
        if (isNonZero(inventoryLacks(constants[73]) ? 1 : 0))
            return;
        if (isNonZero(Inventory.contains(constants[74]) ? 1 : 0) && isAtLeast(Inventory.getCount(constants[0] != 0, constants[74]), constants[12]))
            return;

        NPC npc = NPCs.getNearest(constants[77]);
        // An open dialog is handled first. When an amount prompt is showing, one (constants[6]) is
        // entered before the option list is fed.
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            if (isNonZero(Dialog.isEnterInputOpen() ? 1 : 0))
                Dialog.enterAmount(constants[6]);

            Dialog.invokeDialog(
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE
            );
        }

        // This step runs even when a dialog was just handled above. It either starts the
        // interaction with NPC constants[77] or walks toward its fixed point.
        if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
            npc.interact(strings[constants[50]]);
        } else {
            Walker.walkTo(new WorldPoint(constants[78], constants[79], constants[0]));
        }
    }

    /**
     * Needs constants[72] and stops once constants[35] is held. buyItemAndTalk begins exactly when
     * this one stops, because it needs constants[35].
     */
    private void buyFromShopAndTalk() {
        if (isNonZero(inventoryLacks(constants[72]) ? 1 : 0)) return;
        if (isNonZero(Inventory.contains(constants[35]) ? 1 : 0)) return;
        NPC shopkeeper = NPCs.getNearest(constants[64]);
        // A purchase happens only when a shop window is already open. The interaction below is
        // what opens it on an earlier call.
        if (isNonZero(Shop.isOpen() ? 1 : 0)) {
            Shop.buyOne(constants[35]);
        }
        // Runs after the purchase as well, so the shopkeeper is clicked again even while the shop
        // is open.
        if (isNotNull(shopkeeper) && isNonZero(Reachable.isInteractable(shopkeeper) ? 1 : 0)) {
            shopkeeper.interact(strings[constants[51]]);
        } else {
            Walker.walkTo(new WorldPoint(constants[65], constants[66], constants[0]));
        }
    }

    /**
     * Second link of the shop chain. It needs constants[35] and buys one constants[73] from NPC
     * constants[80], and once constants[73] is held, handleShopAndNpc takes over.
     */
    private void buyItemAndTalk() {
        if (isNonZero(inventoryLacks(constants[35]) ? 1 : 0)) return;
        if (isNonZero(Inventory.contains(constants[73]) ? 1 : 0)) return;
        NPC shopkeeper = NPCs.getNearest(constants[80]);
        if (isNonZero(Shop.isOpen() ? 1 : 0)) {
            Shop.buyOne(constants[73]);
        }
        if (isNotNull(shopkeeper) && isNonZero(Reachable.isInteractable(shopkeeper) ? 1 : 0)) {
            shopkeeper.interact(strings[constants[52]]);
        } else {
            Walker.walkTo(new WorldPoint(constants[81], constants[82], constants[0]));
        }
    }

    /**
     * Acts while constants[38] is held and the inventory does not yet have constants[108] of
     * constants[75]. That count uses getCount with the flag constants[6] != 0, which is true.
     */
    private void withdrawSupplies() {
        if (isNonZero(inventoryLacks(constants[38]) ? 1 : 0)) return;
        // Both parts must hold to return. The item must be present and its count must reach
        // constants[108], so a partial stack below the target still triggers a withdraw.
        if (isZero(inventoryLacks(constants[75]) ? 1 : 0) && isAtLeast(Inventory.getCount(constants[6] != 0, constants[75]), constants[108]))
            return;

        if (isZero(Bank.isOpen() ? 1 : 0)) {
            interactBankObject();
        } else {
            System.out.println(strings[constants[109]]);
            // The withdraw is all-or-nothing. It runs only when the bank holds at least
            // constants[108] of constants[75], so a smaller bank stack prints a message and
            // withdraws nothing.
            if (isNonZero(Bank.contains(constants[75]) ? 1 : 0) && isAtLeast(Bank.getCount(constants[6] != 0, constants[75]), constants[108])) {
                Bank.withdraw(constants[75], constants[108], Bank.WithdrawMode.ITEM);
            } else {
                System.out.println(strings[constants[110]]);
            }
        }
    }

    /**
     * Needs constants[70] and returns once constants[71] is held. It fetches constants[103] from
     * the bank and then uses it on object constants[105] to obtain constants[71], the same pair of
     * actions handleItemPrep performs.
     */
    private void withdrawAndUseOnObject() {
        if (isNonZero(inventoryLacks(constants[70]) ? 1 : 0)) return;
        if (isLessThan(Inventory.getCount(constants[6] != 0, constants[75]), constants[76]) && isNonZero(inventoryLacks(constants[70]) ? 1 : 0))
            return;
        if (isZero(inventoryLacks(constants[71]) ? 1 : 0)) return;
        System.out.println(strings[constants[102]]);
        // Banking for constants[103] happens only while neither constants[103] nor constants[71]
        // is held. Each branch returns after a single bank action, so opening and withdrawing take
        // separate calls.
        if (isNonZero(inventoryLacks(constants[103]) ? 1 : 0) && isNonZero(inventoryLacks(constants[71]) ? 1 : 0)) {
            if (isZero(Bank.isOpen() ? 1 : 0)) {
                interactBankObject();
                return;
            }
            if (isNonZero(Bank.contains(constants[103]) ? 1 : 0)) {
                Bank.withdraw(constants[103], constants[6], Bank.WithdrawMode.ITEM);
                return;
            }
            System.out.println(strings[constants[104]]);
        }
        // Entered once constants[103] is held and constants[71] is still missing. It uses the item
        // on the nearest constants[105] object or walks to that object's fixed point.
        if (isNonZero(inventoryLacks(constants[71]) ? 1 : 0) && isZero(inventoryLacks(constants[103]) ? 1 : 0)) {
            TileObject target = TileObjects.getNearest(constants[105]);
            if (isNotNull(target) && isNonZero(Reachable.isInteractable(target) ? 1 : 0)) {
                Inventory.getFirst(constants[103]).useOn(target);
                return;
            }
            Walker.walkTo(new WorldPoint(constants[106], constants[107], constants[0]));
        }
    }

    /**
     * Skips when constants[57] or constants[62] is already held. Otherwise it talks to NPC
     * constants[64], the same NPC and walk point that buyFromShopAndTalk uses, and feeds this long
     * option list through talkToNpcWithOptions.
     */
    private void runStartDialogue() {
        if (isNonZero(Inventory.contains(constants[57]) ? 1 : 0)) return;
        if (isNonZero(Inventory.contains(constants[62]) ? 1 : 0)) return;
        talkToNpcWithOptions(constants[64], new WorldPoint(constants[65], constants[66], constants[0]),
                DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_TWO, DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.QUEST, DialogOption.PLAIN_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE);
    }

    /**
     * Requires both constants[38] and constants[46] and stops once constants[39] is held.
     * talkWithNpcAtPoint starts at that moment, since it needs constants[39].
     */
    private void runDialogueWithOptions() {
        if (isZero(Inventory.contains(constants[38]) ? 1 : 0)) return;
        if (isZero(Inventory.contains(constants[46]) ? 1 : 0)) return;
        if (isNonZero(Inventory.contains(constants[39]) ? 1 : 0)) return;
        talkToNpcWithOptions(constants[34], new WorldPoint(constants[36], constants[37], constants[0]),
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_TWO,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.QUEST, DialogOption.PLAIN_CONTINUE,
                DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.QUEST,
                DialogOption.PLAIN_CONTINUE, DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE);
    }

    /**
     * Runs when constants[67] is held and fewer than three of constants[68] are. It fetches
     * constants[140], gathers from matching NPCs until countQuestItems reaches three, and then
     * uses a named object through the production menu.
     */
    private void handleProductionMenu() {
        if (isNonZero(inventoryLacks(constants[67]) ? 1 : 0)) return;
        if (isZero(lacksEnoughItems(constants[68], constants[12], constants[0] != 0) ? 1 : 0)) return;

        System.out.println(strings[constants[139]]);

        // While constants[140] is missing, the bank is used. The method returns after opening the
        // bank or withdrawing, and falls through only when the bank has none, after printing a
        // message.
        if (isNonZero(inventoryLacks(constants[140]) ? 1 : 0)) {
            if (isZero(Bank.isOpen() ? 1 : 0)) {
                interactBankObject();
                return;
            } else if (isNonZero(Bank.contains(constants[140]) ? 1 : 0)) {
                Bank.withdraw(constants[140], constants[6], Bank.WithdrawMode.ITEM);
                return;
            } else {
                System.out.println(strings[constants[141]]);
            }
        }

        // Gathering continues while the combined count of constants[146] and constants[68] is
        // below three. For example, 1 and 1 give 2, so another NPC is used.
        if (isZero(inventoryLacks(constants[140]) ? 1 : 0) && isLessThan(countQuestItems(), constants[12])) {
            String sheepName = strings[constants[173]];
            // Matches NPCs by exact name and by offering the action in strings[constants[174]],
            // rather than by id.
            NPC sheep = NPCs.getNearest(npc ->
                    isNonZero(npc.getName().equals(sheepName) ? 1 : 0) &&
                            isNonZero(npc.hasAction(strings[constants[174]]) ? 1 : 0)
            );

            // An NPC whose id equals constants[142] is passed over, and the player walks to the
            // gathering point instead.
            if (isNotNull(sheep) && isNonZero(Reachable.isInteractable(sheep) ? 1 : 0) && notEqual(sheep.getId(), constants[142])) {
                sheep.interact(strings[constants[143]]);
                return;
            } else {
                Walker.walkTo(new WorldPoint(constants[144], constants[145], constants[0]));
            }
        }

        // Reached only when the combined count is exactly three. A count above three skips this
        // block entirely.
        if (isEqual(countQuestItems(), constants[12])) {
            if (isNonZero(Inventory.contains(constants[146]) ? 1 : 0)) {
                if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
                    Dialog.continueSpace();
                }
                // constants[147] is minus one, the " ".length() negated. The object is used only
                // while the player's animation equals it, that is, while the player is not
                // animating.
                if (notEqual(Players.getLocal().getAnimation(), constants[147])) {
                    return;
                }
                TileObject spinningWheel = TileObjects.getNearest(strings[constants[148]]);
                if (isNotNull(spinningWheel) && isNonZero(Reachable.isInteractable(spinningWheel) ? 1 : 0)) {
                    // The object is clicked only when the production menu is closed. chooseOption
                    // is still called on the same pass, so it selects the option whenever the menu
                    // is open.
                    if (isZero(Production.isOpen() ? 1 : 0)) {
                        spinningWheel.interact(strings[constants[149]]);
                    }
                    Production.chooseOption(strings[constants[150]]);
                } else {
                    Walker.walkTo(new WorldPoint(constants[151], constants[85], constants[6]));
                }
            }
        }
    }

    /**
     * Produces constants[67] when it is missing and does nothing once it is held. First a named
     * item is banked for, then an object is used to get constants[157], then constants[71] is made
     * from constants[103], and finally constants[71] is combined with constants[157].
     */
    private void handleItemPrep() {
        if (isZero(inventoryLacks(constants[67]) ? 1 : 0)) return;
        if (isNonZero(inventoryLacks(constants[67]) ? 1 : 0)) {
            // Tests item names for the text in strings[constants[172]] instead of an id, so any
            // item whose name contains it passes.
            if (isNonZero(Inventory.contains(item -> item.getName().contains(strings[constants[172]])) ? 1 : 0)) {
                if (isNonZero(inventoryLacks(constants[157]) ? 1 : 0)) {
                    TileObject object = TileObjects.getNearest(constants[158]);
                    if (isNotNull(object) && isNonZero(Reachable.isInteractable(object) ? 1 : 0)) {
                        // Skips the click while the player shows animation constants[2], so an
                        // action already running is not restarted.
                        if (isEqual(Players.getLocal().getAnimation(), constants[2])) return;
                        object.interact(strings[constants[159]]);
                        // The short wait gives the interaction a moment before returning.
                        sleep(constants[12]);
                    } else {
                        Walker.walkTo(new WorldPoint(constants[160], constants[161], constants[0]));
                    }
                    return;
                } else if (isZero(inventoryLacks(constants[157]) ? 1 : 0)) {
                    // Same bank fetch of constants[103] as withdrawAndUseOnObject. Each bank
                    // action returns, and a bank without the item only prints, so control can
                    // reach the block below.
                    if (isNonZero(inventoryLacks(constants[103]) ? 1 : 0) && isNonZero(inventoryLacks(constants[71]) ? 1 : 0)) {
                        if (isZero(Bank.isOpen() ? 1 : 0)) {
                            interactBankObject();
                            return;
                        }
                        if (isNonZero(Bank.contains(constants[103]) ? 1 : 0)) {
                            Bank.withdraw(constants[103], constants[6], Bank.WithdrawMode.ITEM);
                            return;
                        } else {
                            System.out.println(strings[constants[162]]);
                        }
                    }

                    // Same conversion as withdrawAndUseOnObject: constants[103] is used on object
                    // constants[105] at the same fixed point.
                    if (isNonZero(inventoryLacks(constants[71]) ? 1 : 0) && isZero(inventoryLacks(constants[103]) ? 1 : 0)) {
                        TileObject object = TileObjects.getNearest(constants[105]);
                        if (isNotNull(object) && isNonZero(Reachable.isInteractable(object) ? 1 : 0)) {
                            Inventory.getFirst(constants[103]).useOn(object);
                        } else {
                            Walker.walkTo(new WorldPoint(constants[106], constants[107], constants[0]));
                        }
                        return;
                    }
                }
            } else {
                if (isZero(Bank.isOpen() ? 1 : 0)) {
                    interactBankObject();
                    return;
                }
                // The presence check matches names against strings[constants[171]], and the
                // withdraw selects by strings[constants[170]].
                if (isNonZero(Bank.contains(item -> item.getName().contains(strings[constants[171]])) ? 1 : 0)) {
                    Bank.withdraw(item -> item.getName().contains(strings[constants[170]]), constants[6], Bank.WithdrawMode.ITEM);
                    return;
                } else {
                    System.out.println(strings[constants[163]]);
                }
            }

            // Last stage: once constants[71] is held and constants[103] is gone, constants[71] is
            // used on constants[157]. The method then waits up to constants[14] while
            // constants[157] is still in the inventory.
            if (isZero(inventoryLacks(constants[71]) ? 1 : 0) && isNonZero(inventoryLacks(constants[103]) ? 1 : 0)) {
                System.out.println(strings[constants[164]]);
                Inventory.getFirst(constants[71]).useOn(Inventory.getFirst(constants[157]));
                sleepWhile(constants[14], () -> Inventory.contains(constants[157]));
            }
        }
    }

    /**
     * Acts when at least two (constants[11]) of constants[63] are held and constants[38] is not.
     * It gets a named item from the bank, collects constants[122] and constants[127] from two
     * objects, then uses items on a third object.
     */
    private void handleInventoryAndBank() {
        if (isNonZero(lacksEnoughItems(constants[63], constants[11], constants[0] != 0) ? 1 : 0)) return;
        if (isZero(inventoryLacks(constants[38]) ? 1 : 0)) return;
        System.out.println(strings[constants[121]]);
        if (isNonZero(inventoryLacks(constants[38]) ? 1 : 0)) {
            // Name-based check with the text in strings[constants[177]]. When no inventory item
            // matches, the bank branch below fetches one by the text in strings[constants[175]].
            if (isNonZero(Inventory.contains(item -> item.getName().contains(strings[constants[177]])) ? 1 : 0)) {
                if (isNonZero(inventoryLacks(constants[122]) ? 1 : 0)) {
                    TileObject object = TileObjects.getNearest(constants[123]);
                    if (isNotNull(object) && isNonZero(Reachable.isInteractable(object) ? 1 : 0)) {
                        if (isEqual(Players.getLocal().getAnimation(), constants[2])) return;
                        object.interact(strings[constants[124]]);
                        sleep(constants[12]);
                    } else {
                        Walker.walkTo(new WorldPoint(constants[125], constants[126], constants[0]));
                    }
                } else if (isNonZero(inventoryLacks(constants[127]) ? 1 : 0)) {
                    TileObject object = TileObjects.getNearest(constants[128]);
                    if (isNotNull(object) && isNonZero(Reachable.isInteractable(object) ? 1 : 0)) {
                        object.interact(strings[constants[129]]);
                        sleep(constants[12]);
                    } else {
                        Walker.walkTo(new WorldPoint(constants[125], constants[126], constants[0]));
                    }
                } else if (isZero(inventoryLacks(constants[127]) ? 1 : 0) && isZero(inventoryLacks(constants[122]) ? 1 : 0)) {
                    TileObject object = TileObjects.getNearest(constants[130]);
                    if (isNotNull(object) && isNonZero(Reachable.isInteractable(object) ? 1 : 0)) {
                        Inventory.getFirst(constants[103]).useOn(object);
                        Inventory.getFirst(constants[122]).useOn(object);
                    } else {
                        Walker.walkTo(new WorldPoint(constants[131], constants[132], constants[0]));
                    }
                }
            } else {
                if (isZero(Bank.isOpen() ? 1 : 0)) {
                    interactBankObject();
                    return;
                }
                if (isNonZero(Bank.contains(item -> item.getName().contains(strings[constants[176]])) ? 1 : 0)) {
                    Bank.withdraw(item -> item.getName().contains(strings[constants[175]]), constants[6], Bank.WithdrawMode.ITEM);
                } else {
                    System.out.println(strings[constants[133]]);
                }
            }
        }
    }

    /**
     * Runs while constants[57] is held and until constants[46] is obtained. An open dialog is fed
     * this option list; otherwise NPC constants[58] is talked to with action
     * strings[constants[10]].
     */
    private void handleDialogueNpcOptions() {
        if (isNonZero(Inventory.contains(constants[46]) ? 1 : 0)) return;
        if (isZero(Inventory.contains(constants[57]) ? 1 : 0)) return;
        // constants[14] serves here as a string slot and elsewhere as a wait duration.
        System.out.println(strings[constants[14]]);
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            Dialog.invokeDialog(
                    DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_TWO,
                    DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE, DialogOption.PLAIN_CONTINUE_TWO,
                    DialogOption.NPC_CONTINUE, DialogOption.PLAIN_CONTINUE,
                    DialogOption.NPC_CONTINUE
            );
        } else {
            NPC npc = NPCs.getNearest(constants[58]);
            if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
                npc.interact(strings[constants[10]]);
            } else {
                System.out.println(strings[constants[22]]);
                Walker.walkTo(new WorldPoint(constants[59], constants[60], constants[0]));
            }
        }
    }

    /**
     * Runs only while constants[62] is held and neither constants[57] nor constants[61] is. It
     * uses constants[63] on NPC constants[58], the same NPC that handleDialogueNpcOptions talks
     * to.
     */
    private void giveItemToNpc() {
        if (isNonZero(Inventory.contains(constants[57]) ? 1 : 0)) return;
        if (isNonZero(Inventory.contains(constants[61]) ? 1 : 0)) return;
        if (isZero(Inventory.contains(constants[62]) ? 1 : 0)) return;
        // An open dialog is advanced, and then the method goes on to the use-on-NPC step in the
        // same call.
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            Dialog.invokeDialog(DialogOption.PLAYER_CONTINUE, DialogOption.PLAIN_CONTINUE);
        }
        System.out.println(strings[constants[24]]);
        NPC npc = NPCs.getNearest(constants[58]);
        if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
            // Reachable NPC but no constants[63]: nothing is done, and no walk is triggered.
            if (isNonZero(Inventory.contains(constants[63]) ? 1 : 0)) {
                Inventory.getFirst(constants[63]).useOn(npc);
            }
        } else {
            Walker.walkTo(new WorldPoint(constants[59], constants[60], constants[0]));
        }
    }

    /**
     * Passes its guards only when constants[70], constants[67] and constants[71] are all held and
     * constants[72] is not. The second check returns when constants[71] is missing while
     * constants[67] is held, and the third returns when constants[67] is missing.
     */
    private void interactOrTalkNpc() {
        if (isNonZero(inventoryLacks(constants[70]) ? 1 : 0)) return;
        if (isNonZero(inventoryLacks(constants[71]) ? 1 : 0) && isZero(inventoryLacks(constants[67]) ? 1 : 0))
            return;
        if (isNonZero(inventoryLacks(constants[67]) ? 1 : 0)) return;
        if (isZero(inventoryLacks(constants[72]) ? 1 : 0)) return;
        System.out.println(strings[constants[53]]);
        // Picks up the ground item named strings[constants[54]] until constants[83] is held, then
        // hands control to the object sequence in interactWithNamedObjects.
        if (isNonZero(inventoryLacks(constants[83]) ? 1 : 0)) {
            TileItem groundItem = TileItems.getNearest(strings[constants[54]]);
            if (isNotNull(groundItem) && isNonZero(Reachable.isInteractable(groundItem) ? 1 : 0)) {
                groundItem.interact(strings[constants[55]]);
            } else {
                Walker.walkTo(new WorldPoint(constants[84], constants[85], constants[0]));
            }
        } else {
            interactWithNamedObjects();
        }
    }

    /**
     * Acts while constants[69] is held and fewer than two of constants[63] are, clicking object
     * constants[135] until the count reaches two.
     */
    private void interactWithNearestObject() {
        if (isNonZero(inventoryLacks(constants[69]) ? 1 : 0)) return;
        if (isZero(lacksEnoughItems(constants[63], constants[11], constants[0] != 0) ? 1 : 0)) return;
        System.out.println(strings[constants[134]]);
        if (isNonZero(lacksEnoughItems(constants[63], constants[11], constants[0] != 0) ? 1 : 0)) {
            TileObject object = TileObjects.getNearest(constants[135]);
            if (isNotNull(object) && isNonZero(Reachable.isInteractable(object) ? 1 : 0)) {
                object.interact(strings[constants[136]]);
            } else {
                Walker.walkTo(new WorldPoint(constants[137], constants[138], constants[0]));
            }
        }
    }

    /**
     * Gate for startQuest. It returns true only when every check passes: constants[67]; three of
     * constants[68]; two of constants[63]; constants[69], [70], [71], [72], [38] and [73]; three
     * of constants[74]; constants[35]; and at least constants[76] of constants[75].
     */
    private boolean checkPrerequisites() {
        if (isNonZero(inventoryLacks(constants[67]) ? 1 : 0)) return constants[0] != 0;
        // Checks run in a fixed order and the first failure returns false. Its message, where
        // there is one, names only that missing item; the constants[67] and constants[63] checks
        // fail silently.
        if (isNonZero(lacksEnoughItems(constants[68], constants[12], constants[0] != 0) ? 1 : 0)) {
            System.out.println(strings[constants[27]]);
            return constants[0] != 0;
        }
        if (isNonZero(lacksEnoughItems(constants[63], constants[11], constants[0] != 0) ? 1 : 0)) return constants[0] != 0;
        if (isNonZero(inventoryLacks(constants[69]) ? 1 : 0)) {
            System.out.println(strings[constants[28]]);
            return constants[0] != 0;
        }
        if (isNonZero(inventoryLacks(constants[70]) ? 1 : 0)) {
            System.out.println(strings[constants[29]]);
            return constants[0] != 0;
        }
        if (isNonZero(inventoryLacks(constants[71]) ? 1 : 0)) {
            System.out.println(strings[constants[30]]);
            return constants[0] != 0;
        }
        if (isNonZero(inventoryLacks(constants[72]) ? 1 : 0)) {
            System.out.println(strings[constants[31]]);
            return constants[0] != 0;
        }
        if (isNonZero(inventoryLacks(constants[38]) ? 1 : 0)) {
            System.out.println(strings[constants[32]]);
            return constants[0] != 0;
        }
        if (isNonZero(inventoryLacks(constants[73]) ? 1 : 0)) {
            System.out.println(strings[constants[33]]);
            return constants[0] != 0;
        }
        if (isNonZero(lacksEnoughItems(constants[74], constants[12], constants[0] != 0) ? 1 : 0)) {
            System.out.println(strings[constants[21]]);
            return constants[0] != 0;
        }
        if (isNonZero(inventoryLacks(constants[35]) ? 1 : 0)) {
            System.out.println(strings[constants[48]]);
            return constants[0] != 0;
        }
        // This count uses getCount with the flag true, unlike lacksEnoughItems, which is called
        // with false throughout this class.
        if (isLessThan(Inventory.getCount(constants[6] != 0, constants[75]), constants[76])) {
            System.out.println(strings[constants[49]]);
            return constants[0] != 0;
        }
        return constants[6] != 0;
    }

    /**
     * Progress 40 handler. Item constants[35] is used on NPC constants[34] without an inventory
     * check first.
     */
    private void useItemOnNpc() {
        NPC npc = NPCs.getNearest(constants[34]);
        if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
            Inventory.getFirst(constants[35]).useOn(npc);
        } else {
            Walker.walkTo(new WorldPoint(constants[36], constants[37], constants[0]));
        }
    }

    /**
     * Runs only while constants[39] is held, and talks to NPC constants[43]. The option list
     * matches the one in talkToNpcWithDialog.
     */
    private void talkWithNpcAtPoint() {
        if (isZero(Inventory.contains(constants[39]) ? 1 : 0)) return;
        talkToNpcWithOptions(constants[43], new WorldPoint(constants[44], constants[45], constants[0]),
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE);
    }

    /**
     * Needs both constants[61] and constants[62], and uses the first on the second.
     */
    private void combineQuestItems() {
        if (!isNonZero(Inventory.contains(constants[61]) ? 1 : 0)) return;
        if (!isNonZero(Inventory.contains(constants[62]) ? 1 : 0)) return;

        System.out.println(strings[constants[23]]);
        Item first = Inventory.getFirst(constants[61]);
        first.useOn(Inventory.getFirst(constants[62]));
    }

    /**
     * Acts once at least three of constants[68] are held and constants[69] is still missing, by
     * clicking object constants[153].
     */
    private void handleDialogueAndNpc() {
        if (isNonZero(lacksEnoughItems(constants[68], constants[12], constants[0] != 0) ? 1 : 0)) return;
        if (isZero(inventoryLacks(constants[69]) ? 1 : 0)) return;

        if (isNonZero(inventoryLacks(constants[69]) ? 1 : 0)) {
            System.out.println(strings[constants[152]]);
            TileObject object = TileObjects.getNearest(constants[153]);
            if (isNotNull(object) && isNonZero(Reachable.isInteractable(object) ? 1 : 0)) {
                object.interact(strings[constants[154]]);
            } else {
                Walker.walkTo(new WorldPoint(constants[155], constants[156], constants[0]));
            }
        }
    }

    /**
     * Progress 100 handler. When tryUseItemOnNpc reports that it handled NPC constants[15], the
     * talk to NPC constants[7] waits for a later call.
     */
    private void talkToNpcWithPlainDialog() {
        if (isNonZero(tryUseItemOnNpc() ? 1 : 0)) return;
        talkToNpcWithOptions(constants[7], new WorldPoint(constants[8], constants[9], constants[0]),
                DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.PLAIN_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }

    /**
     * Progress 0 entry: it does nothing until checkPrerequisites passes. It then talks to NPC
     * constants[7] and answers its dialog, entering one when an amount prompt is showing.
     */
    private void startQuest() {
        if (isZero(checkPrerequisites() ? 1 : 0)) return;
        NPC questNpc = NPCs.getNearest(constants[7]);

        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            if (isNonZero(Dialog.isEnterInputOpen() ? 1 : 0))
                Dialog.enterAmount(constants[6]);

            Dialog.invokeDialog(
                    DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                    DialogOption.PLAIN_CONTINUE, DialogOption.CHAT_OPTION_ONE
            );
            // Returning here keeps the NPC from being clicked again while a dialog is open.
            return;
        }

        if (isNotNull(questNpc) && isNonZero(Reachable.isInteractable(questNpc) ? 1 : 0)) {
            questNpc.interact(strings[constants[26]]);
        } else {
            Walker.walkTo(new WorldPoint(constants[8], constants[9], constants[0]));
        }
    }

    /**
     * Progress 10 handler. It talks to NPC constants[43] with action strings[constants[25]]
     * instead of the shared helper's strings[constants[12]], and feeds the same option list as
     * talkWithNpcAtPoint.
     */
    private void talkToNpcWithDialog() {
        NPC npc = NPCs.getNearest(constants[43]);

        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            Dialog.invokeDialog(
                    DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE
            );
        } else {
            if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
                npc.interact(strings[constants[25]]);
            } else {
                Walker.walkTo(new WorldPoint(constants[44], constants[45], constants[0]));
            }
        }
    }

    /**
     * Runs until constants[38] or constants[39] is held. Holding constants[39] prints
     * strings[constants[11]], with constants[11] used here as a string slot.
     */
    private void talkAndUseItem() {
        if (isNonZero(Inventory.contains(constants[38]) ? 1 : 0)) return;
        if (isNonZero(Inventory.contains(constants[39]) ? 1 : 0)) {
            System.out.println(strings[constants[11]]);
            return;
        }
        talkToNpcWithOptions(constants[40], new WorldPoint(constants[41], constants[42], constants[0]),
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE);
    }

    /**
     * Progress 50, first half. While NPC constants[18] is not reachable, key constants[17] is used
     * on object constants[16]. When that object is missing, the player walks to fallback point
     * constants[19], constants[20].
     */
    private void useItemOnObjectOrWalk() {
        if (isNonZero(Reachable.isInteractable(NPCs.getNearest(constants[18])) ? 1 : 0)) return;

        TileObject door = TileObjects.getNearest(constants[16]);
        if (isNotNull(door) && isNonZero(Reachable.isInteractable(door) ? 1 : 0)) {
            Item key = Inventory.getFirst(constants[17]);
            key.useOn(door);
        } else {
            // When the object exists but cannot be interacted with, the walk goes to the object's
            // own tile rather than to the fallback point.
            Walker.walkTo(isNotNull(door) ? door.getWorldLocation() : new WorldPoint(constants[19], constants[20], constants[0]));
        }
    }

    private void talkToNpcAtPoint() {
        // Guard is the negation of the one in useItemOnObjectOrWalk, so on a given call normally
        // only one of the two proceeds.
        if (isZero(Reachable.isInteractable(NPCs.getNearest(constants[18])) ? 1 : 0)) return;
        talkToNpcWithOptions(constants[18], new WorldPoint(constants[19], constants[20], constants[0]),
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE);
    }

    /**
     * Opens the bank through objects named strings[constants[166]] on one fixed tile on plane two.
     * constants[106] serves here as a y coordinate and elsewhere as an x.
     */
    private void interactBankObject() {
        if (isZero(Bank.isOpen() ? 1 : 0)) {
            List<TileObject> banks = TileObjects.getAt(new WorldPoint(constants[165],constants[106], constants[11]), strings[constants[166]]);
            // No match on that tile means the player walks to a nearby tile with the same x and
            // plane.
            if (isNonZero(banks.isEmpty() ? 1 : 0)) {
                Walker.walkTo(new WorldPoint(constants[165],constants[167], constants[11]));
            } else {
                // Only a single match is used. When two or more objects share the tile, nothing
                // happens on this call.
                if (isEqual(banks.size(), constants[6])) {
                    if (isZero(Reachable.isInteractable(banks.get(constants[0])) ? 1 : 0)) {
                        Walker.walkTo(new WorldPoint(constants[165],constants[167], constants[11]));
                    } else {
                        banks.get(constants[0]).interact(strings[constants[168]]);
                    }
                }
            }
        }
    }

    /**
     * Shared talk helper, meant to be called on each cycle. The first call starts the conversation
     * with action strings[constants[12]] or walks; later calls, with the dialog open, pass the
     * whole option sequence to Dialog.invokeDialog and return without looking up the NPC.
     */
    private void talkToNpcWithOptions(int npcId, WorldPoint walkPoint, DialogOption... options) {
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            Dialog.invokeDialog(options);
            return;
        }
        NPC npc = NPCs.getNearest(npcId);
        if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
            npc.interact(strings[constants[12]]);
        } else {
            System.out.println(strings[constants[13]]);
            Walker.walkTo(walkPoint);
        }
    }

    /**
     * Progress 30 and 31 handler. It runs only while key item constants[17] is held, and walks to
     * the same point used for NPC constants[34].
     */
    private void talkWithQuestItem() {
        if (isNonZero(Inventory.contains(constants[17]) ? 1 : 0)) {
            int npcId = constants[15];
            WorldPoint walkPoint = new WorldPoint(constants[36], constants[37], constants[0]);

            talkToNpcWithOptions(npcId, walkPoint,
                    DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE,
                    DialogOption.PLAIN_CONTINUE_TWO, DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE, DialogOption.PLAIN_CONTINUE_TWO,
                    DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE);
        }
    }

    /**
     * One of several small comparison wrappers. Callers turn a boolean into 1 or 0 with a ternary
     * and pass that number here, so isNonZero(b ? 1 : 0) equals b.
     */
    private static boolean isNonZero(int i) {
        return i != 0;
    }

    /**
     * Null check used on entity lookups that may find nothing.
     */
    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    /**
     * Counterpart of isNonZero: isZero(b ? 1 : 0) equals !b.
     */
    private static boolean isZero(int i) {
        return i == 0;
    }

    /**
     * Base64-decodes the input, then decrypts it with DES in mode constants[11], which is two,
     * Cipher.DECRYPT_MODE. The key is a digest of the UTF-8 key text cut to constants[23] bytes.
     * Any exception prints its stack trace and returns null, so the strings slot it fills can hold
     * null.
     */
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[23]), "DES"
            );
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[11], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same steps as decryptDes except that the whole digest is the key, with no truncation, and
     * the algorithm is set by the two name arguments. It also prints and returns null on any
     * exception.
     */
    private static String decryptCipher(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ""
            );
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[11], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the input to UTF-8 text, then XORs each char with the key's chars in turn,
     * wrapping by modulo. With a three-char key, chars 0 to 4 use key positions 0, 1, 2, 0, 1. It
     * catches nothing, so invalid Base64 input throws out of this method.
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = constants[0];
        while (isLessThan(i, length)) {
            char c = chars[i];
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(sb);
    }

    /**
     * Builds all 178 entries from bitwise and arithmetic expressions on literals. In mixed lines,
     * + and - bind tighter than ^, so each side is summed before the XOR.
     */
    private static void initConstants() {
        constants = new int[178];
        // 0x19 ^ 0x24 and 7 ^ 0x3a both give 0x3d, and x & ~x is always zero. Code uses
        // constants[0] != 0 as false and constants[0] as index zero.
        constants[0] = (0x19 ^ 0x24) & ~(7 ^ 0x3a);
        constants[1] = ~0x1100 & 0x1371;
        constants[2] = ~0x3c80 & 0x3ef0;
        constants[3] = -(~0x27a8 & 0x3ffd) & (~0x28 & 0x1bff);
        constants[4] = ~0x20 & 0x2fd;
        // 1 ^ 0x6f is 0x6e, which is 110, the cut-off that run compares progress against.
        constants[5] = 1 ^ 0x6f;
        // Length of a one-space string, so 1. It is used as true, as a withdraw or entry amount,
        // as plane one and as a string slot.
        constants[6] = " ".length();
        constants[7] = -(~0x78 & 0x2b7b) & (~0 & 0x3bbf);
        constants[8] = ~0x3318 & 0x3ffb;
        constants[9] = ~0x24 & 0xc7f;
        constants[10] = 0x3f ^ 0x49 ^ (0x22 ^ 0x52);
        // Two: the Cipher decrypt mode, plane two and a string slot.
        constants[11] = "  ".length();
        // Three: the item thresholds in checkPrerequisites and countQuestItems, a wait length and
        // the NPC talk action slot.
        constants[12] = "   ".length();
        // Sums come first: 27+101-120+144 is 152 and 66+112-149+127 is 156, and 152 ^ 156 is 4.
        constants[13] = 27 + 101 - 120 + 144 ^ 66 + 112 - 149 + 127;
        constants[14] = 6 + 102 - -28 + 17 ^ 111 + 58 - 140 + 127;
        constants[15] = -(~0x2812 & 0x7ad7) & (~2 & 0x7fff);
        constants[16] = 8 ^ 0x45;
        constants[17] = -(~0x2228 & 0x76ad) & (~1 & 0x5df7);
        constants[18] = ~0x1244 & 0x3f7f;
        constants[19] = ~0x2c0 & 0xef3;
        constants[20] = -(~0x108 & 0x111f) & (~0x240 & 0x1eff);
        constants[21] = 5 ^ 0x16;
        constants[22] = 0x77 ^ 0x53 ^ (0x92 ^ 0xb1);
        constants[23] = 0x6e ^ 0x58 ^ (0x76 ^ 0x48);
        constants[24] = 0xb7 ^ 0xbe;
        constants[25] = 0x71 ^ 0x12 ^ (0x22 ^ 0x4b);
        constants[26] = 123 + 71 - 109 + 51 ^ 68 + 125 - 73 + 11;
        constants[27] = 59 + 5 - 3 + 68 ^ 41 + 118 - 79 + 61;
        constants[28] = 0xb7 ^ 0xba;
        constants[29] = 0xbc ^ 0xb2;
        constants[30] = 0xfe ^ 0xb6 ^ (0x51 ^ 0x16);
        constants[31] = 0x97 ^ 0x87;
        constants[32] = 0x49 ^ 0x58;
        constants[33] = 0xef ^ 0x95 ^ (0x62 ^ 0xa);
        constants[34] = ~0x50c1 & 0x7dfb;
        constants[35] = ~0x3844 & 0x3bfe;
        constants[36] = ~0x32c1 & 0x3ef7;
        constants[37] = -(~0x2820 & 0x7a71) & (~0x2100 & 0x7ffc);
        constants[38] = -(~0x3260 & 0x76f3) & (~0x1240 & 0x5fff);
        constants[39] = ~0x5200 & 0x5b77;
        constants[40] = ~0x614d & 0x71ff;
        constants[41] = -(~0x112 & 0x73db) & (~1 & 0x7eef);
        constants[42] = ~0x7042 & 0x7cff;
        constants[43] = ~0x2201 & 0x32bf;
        constants[44] = ~0x324 & 0xffc;
        constants[45] = ~0x2283 & 0x2eef;
        constants[46] = ~0x4006 & 0x497e;
        constants[47] = 0xe5 ^ 0x83 ^ (0x67 ^ 0x1c);
        constants[48] = 0x6e ^ 0x7a;
        constants[49] = 0x8b ^ 0x9e;
        constants[50] = 57 + 3 - -67 + 84 ^ 170 + 26 - 98 + 99;
        constants[51] = 0x21 ^ 0x36;
        constants[52] = 0x70 ^ 0x49 ^ (0x11 ^ 0x30);
        constants[53] = 0xc ^ 0x60 ^ (0xb7 ^ 0xc2);
        constants[54] = 0x5b ^ 0x40 ^ " ".length();
        constants[55] = 0x25 ^ 0x3e;
        constants[56] = 0x3f ^ 0x42 ^ (0xc4 ^ 0xa5);
        constants[57] = ~0x7604 & 0x7f77;
        constants[58] = -(~0x1089 & 0x17cd) & (~0x2000 & 0x37ff);
        constants[59] = -(~0x92d & 0x79af) & (~0x350 & 0x7fdf);
        constants[60] = -(~0x552 & 0x7557) & (~0x140 & 0x7dff);
        constants[61] = ~0x4100 & 0x47e5;
        constants[62] = ~0x4482 & 0x4df7;
        constants[63] = -(~0x2316 & 0x7b57) & (~0x201a & 0x7fff);
        constants[64] = ~0x6d45 & 0x7dfd;
        constants[65] = -(~0x1e & 0x717f) & (~0x285 & 0x7fff);
        constants[66] = ~0x5301 & 0x5fbb;
        constants[67] = -(~0x410 & 0x7d15) & (~0xa & 0x7fef);
        constants[68] = ~0x4900 & 0x4fdf;
        constants[69] = ~0x7000 & 0x779f;
        constants[70] = ~0x640f & 0x665f;
        constants[71] = ~0x5014 & 0x579d;
        constants[72] = ~0x2812 & 0x2f9f;
        constants[73] = ~0x240a & 0x27ff;
        constants[74] = ~0x5002 & 0x577f;
        constants[75] = -(~0x23f4 & 0x7ffd) & (~0x2004 & 0x7fef);
        constants[76] = 64 + 187 - 145 + 131 ^ 135 + 71 - 135 + 66;
        constants[77] = -(~0x400 & 0x4cd7) & (~0x1008 & 0x5dfe);
        constants[78] = -(~0x42a8 & 0x72e9) & (~0x226 & 0x3efe);
        constants[79] = -(~0x449 & 0x56fb) & (~0x2000 & 0x7ff7);
        constants[80] = ~0x4212 & 0x6aff;
        constants[81] = -(~0xdac & 0x5fae) & (~0x178 & 0x5fff);
        constants[82] = ~0x1200 & 0x1f57;
        constants[83] = -(~0x2e5a & 0x6e7b) & (~0x3004 & 0x77af);
        constants[84] = ~0x4268 & 0x4eef;
        constants[85] = -(~0x2dd9 & 0x7ffb) & (~0x10 & 0x5ebf);
        constants[86] = -(0x60 ^ 0x65) & (~0 & 0x79f);
        constants[87] = ~0x5324 & 0x5f7d;
        constants[88] = -(~0x158 & 0x637b) & (~0x101 & 0x6fff);
        constants[89] = 0xb2 ^ 0xac;
        constants[90] = 0x4e ^ 0x11 ^ (0x34 ^ 0x74);
        constants[91] = 0x7c ^ 0x5c;
        constants[92] = -(~0x1010 & 0x52b1) & (~0x2101 & 0x6ffd);
        constants[93] = ~0x305 & 0xfef;
        constants[94] = 173 + 34 - 28 + 48 ^ 131 + 126 - 80 + 17;
        constants[95] = 0x3d ^ 0x1f;
        constants[96] = 0x96 ^ 0xb5;
        constants[97] = 0xbe ^ 0x9a;
        constants[98] = 0xae ^ 0xb7 ^ (0xb8 ^ 0x84);
        constants[99] = 0x5f ^ 0x79;
        constants[100] = -(~0xf5 & 0x53f7) & (~0x2000 & 0x7f5f);
        constants[101] = -(~0x2caa & 0x7dbf) & (~0x202 & 0x5fff);
        constants[102] = 67 + 84 - 86 + 63 ^ 60 + 133 - 92 + 66;
        constants[103] = -(~0x3482 & 0x7cd3) & (~0x1000 & 0x5fd5);
        constants[104] = 0x78 ^ 0x50;
        constants[105] = ~0x6010 & 0x637f;
        constants[106] = ~0x328 & 0xfbd;
        constants[107] = ~0x2262 & 0x2eef;
        constants[108] = ~0x2415 & 0x379d;
        constants[109] = 0x9c ^ 0xb5;
        constants[110] = 167 + 91 - 191 + 118 ^ 78 + 35 - -7 + 27;
        constants[111] = 0x21 ^ 0xa;
        constants[112] = ~0x1200 & 0x17e7;
        constants[113] = -(~0x206a & 0x387b) & (~6 & 0x7e5f);
        constants[114] = 0xd7 ^ 0xb6 ^ (0x3b ^ 0x76);
        constants[115] = 0x10 ^ 0x3d;
        constants[116] = -(~0x5040 & 0x7dd1) & (~0x1001 & 0x3fdf);
        constants[117] = 0x8d ^ 0xa5 ^ (0x4c ^ 0x4a);
        constants[118] = ~0x6010 & 0x6c95;
        constants[119] = -(~0x268 & 0x36f) & (~0x4040 & 0x4ddf);
        constants[120] = 7 ^ 0x1a ^ (0x22 ^ 0x10);
        constants[121] = 0x6b ^ 0x5b;
        constants[122] = -(~0x6101 & 0x6d45) & (~0x4008 & 0x4dff);
        constants[123] = ~0x5402 & 0x7f9b;
        constants[124] = " ".length() ^ (0x77 ^ 0x47);
        constants[125] = -(~0xe2a & 0x6f6f) & (~0x1220 & 0x7fff);
        constants[126] = -(~0x6c34 & 0x6e35) & (~0x1104 & 0x1f4f);
        constants[127] = ~0x6e00 & 0x6fb6;
        constants[128] = -(~0x450e & 0x579f) & (~0xf & 0x3eff);
        constants[129] = 49 + 107 - 20 + 12 ^ 11 + 68 - 14 + 101;
        constants[130] = -(~0x1c30 & 0x1e35) & (~0x20 & 0x5fed);
        constants[131] = ~0x3021 & 0x3cbb;
        constants[132] = -(~0x62a1 & 0x73eb) & (~0x4000 & 0x5dff);
        constants[133] = 0x34 ^ 0x6e ^ (0x6e ^ 7);
        constants[134] = 0xcf ^ 0xbd ^ (0x1d ^ 0x5b);
        constants[135] = -(~0x89 & 0x328b) & (~0 & 0x3f27);
        constants[136] = 0x61 ^ 0x54;
        constants[137] = ~0x500a & 0x5c7f;
        constants[138] = -(~0x62a & 0x763f) & (~0x220 & 0x7ef7);
        constants[139] = 0xd7 ^ 0x82 ^ (0x68 ^ 0xb);
        constants[140] = ~0x2828 & 0x2eef;
        constants[141] = 67 + 14 - -22 + 52 ^ 16 + 81 - 13 + 88;
        constants[142] = ~0x404 & 0x6df;
        constants[143] = 0x3a ^ 2;
        constants[144] = -(~0xbc0 & 0x7bf5) & (~1 & 0x7cb5);
        constants[145] = -(~0x401a & 0x613a) & (~0x4220 & 0x6fff);
        constants[146] = ~0x5014 & 0x56dd;
        // Negated one-space length, so -1. handleProductionMenu compares the player animation
        // against it.
        constants[147] = -" ".length();
        constants[148] = 0x1f ^ 0x70 ^ (0xe6 ^ 0xb0);
        constants[149] = 0x40 ^ 0x7a;
        constants[150] = 2 ^ 0x39;
        constants[151] = ~0x3321 & 0x3fab;
        constants[152] = 0x19 ^ 0x2a ^ (0xac ^ 0xa3);
        constants[153] = ~0x80 & 0x5ccc;
        constants[154] = 0x7d ^ 0x40;
        constants[155] = ~0x6011 & 0x6cdd;
        constants[156] = ~0x5290 & 0x5fbc;
        constants[157] = ~0x3e04 & 0x3fb6;
        constants[158] = -(~0x2c81 & 0x6e9f) & (~0x1000 & 0x7e7f);
        constants[159] = 0x66 ^ 0x27 ^ 5 + 26 - -33 + 63;
        constants[160] = -(~0x4c02 & 0x7c87) & (~0x4310 & 0x7fff);
        constants[161] = ~0x1293 & 0x1fbb;
        constants[162] = 79 + 95 - 166 + 138 ^ 20 + 32 - -66 + 55;
        constants[163] = 0xdf ^ 0x9f;
        constants[164] = 0x32 ^ 0x73;
        constants[165] = -(~0x2d89 & 0x7fff) & (~0x2100 & 0x7ffd);
        constants[166] = 0xca ^ 0xa5 ^ (0x3c ^ 0x11);
        constants[167] = ~0x2320 & 0x2fb2;
        constants[168] = 0xc3 ^ 0x80;
        constants[169] = 0x76 ^ 0x32;
        constants[170] = 1 ^ 0x44;
        constants[171] = 0xd ^ 0x4b;
        constants[172] = 2 ^ 0x45;
        constants[173] = 46 + 101 - 9 + 0 ^ 64 + 181 - 93 + 42;
        constants[174] = 0x2b ^ 0x59 ^ (0xbe ^ 0x85);
        constants[175] = 173 + 84 - 215 + 208 ^ 86 + 45 - 110 + 155;
        constants[176] = 214 + 26 - 185 + 183 ^ 159 + 156 - 199 + 49;
        constants[177] = 0xd8 ^ 0x94;
    }

    /**
     * Fills the action, name and message slots in one pass. Each slot is decoded by one of the
     * three helpers, and the helper used differs from slot to slot.
     */
    private static void initStrings() {
        // Array length is constants[16], the same entry used as the object id in
        // useItemOnObjectOrWalk and tryUseItemOnNpc.
        strings = new String[constants[16]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[6]] = decryptCipher("", "");
        strings[constants[11]] = decryptCipher("", "");
        strings[constants[12]] = decryptCipher("", "");
        strings[constants[13]] = decryptDes("", "");
        strings[constants[14]] = xorDecode("", "");
        strings[constants[10]] = decryptCipher("", "");
        strings[constants[22]] = xorDecode("", "");
        strings[constants[23]] = xorDecode("", "");
        strings[constants[24]] = xorDecode("", "");
        strings[constants[25]] = xorDecode("", "");
        strings[constants[26]] = xorDecode("", "");
        strings[constants[27]] = xorDecode("", "");
        strings[constants[28]] = xorDecode("", "");
        strings[constants[29]] = decryptDes("", "");
        strings[constants[30]] = decryptDes("", "");
        strings[constants[31]] = xorDecode("", "");
        strings[constants[32]] = xorDecode("", "");
        strings[constants[33]] = decryptCipher("", "");
        strings[constants[21]] = decryptDes("", "");
        strings[constants[48]] = xorDecode("", "");
        strings[constants[49]] = decryptDes("", "");
        strings[constants[50]] = xorDecode("", "");
        strings[constants[51]] = decryptDes("", "");
        strings[constants[52]] = xorDecode("", "");
        strings[constants[53]] = decryptCipher("", "");
        strings[constants[54]] = decryptDes("", "");
        strings[constants[55]] = decryptCipher("", "");
        strings[constants[56]] = xorDecode("", "");
        strings[constants[47]] = xorDecode("", "");
        strings[constants[89]] = xorDecode("", "");
        strings[constants[90]] = xorDecode("", "");
        strings[constants[91]] = xorDecode("", "");
        strings[constants[94]] = decryptCipher("", "");
        strings[constants[95]] = decryptCipher("", "");
        strings[constants[96]] = decryptCipher("", "");
        strings[constants[97]] = decryptCipher("", "");
        strings[constants[98]] = xorDecode("", "");
        strings[constants[99]] = decryptDes("", "");
        strings[constants[102]] = decryptDes("", "");
        strings[constants[104]] = decryptDes("",
                "");
        strings[constants[109]] = xorDecode("", "");
        strings[constants[110]] = xorDecode("",
                "");
        strings[constants[111]] = xorDecode("", "");
        strings[constants[114]] = xorDecode("", "");
        strings[constants[115]] = decryptDes("", "");
        strings[constants[117]] = xorDecode("", "");
        strings[constants[120]] = decryptDes("",
                "");
        strings[constants[121]] = decryptCipher("", "");
        strings[constants[124]] = xorDecode("", "");
        strings[constants[129]] = decryptCipher("", "");
        strings[constants[133]] = decryptCipher("",
                "");
        strings[constants[134]] = xorDecode("", "");
        strings[constants[136]] = xorDecode("", "");
        strings[constants[139]] = decryptCipher("", "");
        strings[constants[141]] = decryptCipher("",
                "");
        strings[constants[143]] = decryptCipher("", "");
        strings[constants[148]] = xorDecode("", "");
        strings[constants[149]] = xorDecode("", "");
        strings[constants[150]] = xorDecode("", "");
        strings[constants[152]] = decryptCipher("", "");
        strings[constants[154]] = decryptDes("", "");
        strings[constants[159]] = decryptDes("", "");
        strings[constants[162]] = decryptDes("",
                "");
        strings[constants[163]] = decryptCipher("",
                "");
        strings[constants[164]] = xorDecode("", "");
        strings[constants[166]] = decryptCipher("", "");
        strings[constants[168]] = decryptCipher("", "");
        strings[constants[169]] = xorDecode("", "");
        strings[constants[170]] = decryptDes("", "");
        strings[constants[171]] = decryptDes("", "");
        strings[constants[172]] = decryptDes("", "");
        strings[constants[173]] = decryptCipher("", "");
        strings[constants[174]] = xorDecode("", "");
        strings[constants[175]] = decryptCipher("", "");
        strings[constants[176]] = decryptCipher("", "");
        strings[constants[177]] = decryptCipher("", "");
    }

    private static boolean isEqual(int i, int j) {
        return i == j;
    }

    private static boolean isAtLeast(int i, int j) {
        return i >= j;
    }

    /**
     * Counts constants[146] and constants[68] together. For example, 2 of the first and 1 of the
     * second give 3, which equals constants[12] and switches handleProductionMenu from gathering
     * to the object step.
     */
    private int countQuestItems() {
        return Inventory.getCount(constants[146]) + Inventory.getCount(constants[68]);
    }

    private static boolean isLessThan(int i, int j) {
        return i < j;
    }

    /**
     * Reads the player variable whose id QuestVarps gives for this quest. run switches on the raw
     * value.
     */
    private int getQuestProgress() {
        return Vars.getVarp(QuestVarps.QUEST_PRINCE_ALI_RESCUE.getVarpId());
    }

    private static boolean notEqual(int i, int j) {
        return i != j;
    }

    // True when the item is missing or fewer than amount are held.
    private boolean lacksEnoughItems(int itemId, int amount, boolean countNoted) {
        // Absence is tested before counting, so getCount only runs when the item is present. With
        // amount 3, holding 2 gives true and holding 3 gives false.
        if (isZero(Inventory.contains(itemId) ? 1 : 0)) return constants[6] != 0;
        if (isAtLeast(Inventory.getCount(countNoted, itemId), amount)) return constants[0] != 0;
        return constants[6] != 0;
    }

    /**
     * Returns true when NPC constants[15] exists but cannot be interacted with. In that case key
     * constants[17] is used on object constants[16] if reachable, and the final talk in
     * talkToNpcWithPlainDialog is skipped for this call.
     */
    private boolean tryUseItemOnNpc() {
        NPC npc = NPCs.getNearest(constants[15]);
        if (isNotNull(npc) && isZero(Reachable.isInteractable(npc) ? 1 : 0)) {
            TileObject obj = TileObjects.getNearest(constants[16]);
            if (isNotNull(obj) && isNonZero(Reachable.isInteractable(obj) ? 1 : 0)) {
                Inventory.getFirst(constants[17]).useOn(obj);
            }
            System.out.println(strings[constants[0]]);
            return constants[6] != 0;
        }

        // Reached when the NPC is absent or already reachable. A message is printed and false lets
        // the final dialogue go ahead.
        System.out.println(strings[constants[6]]);
        return constants[0] != 0;
    }

    // True when the item is not in the inventory.
    private boolean inventoryLacks(int itemId) {
        // Maps the contains check through constants[6] (one) and constants[0] (zero), then back to
        // a boolean.
        return (isZero(Inventory.contains(itemId) ? 1 : 0) ? constants[6] : constants[0]) != 0;
    }

    /**
     * Guice fills both fields at construction.
     */
    @Inject
    public PrinceAliRescueTask(SquireQuesterConfig config, SquireQuester quester) {
        this.questerConfig = config;
        this.quester = quester;
    }

    /**
     * Does nothing while itemId is held. Otherwise it clicks the nearest object with the given
     * name and action, or walks to that object with Movement when it is out of reach, or walks to
     * walkPoint with Walker when no such object is found.
     */
    public void interactObjectWithItem(int itemId, WorldPoint walkPoint, String objectName, String actionName) {
        if (isZero(Inventory.contains(itemId) ? 1 : 0)) {
            if (isNotNull(TileObjects.getNearest(objectName))) {
                if (isNonZero(Reachable.isInteractable(TileObjects.getNearest(objectName)) ? 1 : 0)) {
                    TileObjects.getNearest(objectName).interact(actionName);
                } else {
                    Movement.walkTo(TileObjects.getNearest(objectName).getWorldLocation());
                }
            } else {
                System.out.println(strings[constants[169]]);
                Walker.walkTo(walkPoint);
            }
        }
    }

    /**
     * Four independent blocks run in sequence on each call, gated by quester.isActive() and by
     * whether constants[83], constants[86] and constants[72] are held. More than one of them can
     * issue an action in the same call.
     */
    private void interactWithNamedObjects() {
        if (isZero(quester.isActive() ? 1 : 0)) {
            // While the quester is inactive, this asks interactObjectWithItem to get constants[86]
            // from the object named strings[constants[56]] with action strings[constants[47]].
            interactObjectWithItem(constants[86], new WorldPoint(constants[87], constants[88], constants[0]),
                    strings[constants[56]], strings[constants[47]]);
        }

        if (isNonZero(Inventory.contains(constants[83]) ? 1 : 0)) {
            if (isNonZero(Inventory.contains(constants[86]) ? 1 : 0)) {
                // Presence is checked through the name in strings[constants[89]], and the click
                // goes to the object named strings[constants[90]]. When the name is not found, the
                // player walks to a point on plane two and returns.
                if (!isNotNull(TileObjects.getNearest(strings[constants[89]]))) {
                    Walker.walkTo(new WorldPoint(constants[92], constants[93], constants[11]));
                    return;
                }
                TileObjects.getNearest(strings[constants[90]]).interact(strings[constants[91]]);
            }
        }
        if (isNonZero(Inventory.contains(constants[83]) ? 1 : 0)) {
            if (isZero(Inventory.contains(constants[86]) ? 1 : 0)) {
                // Needs constants[83] without constants[86], an inactive quester, and an object
                // named strings[constants[94]]. The click then goes to the object named
                // strings[constants[95]].
                if (isNotNull(TileObjects.getNearest(strings[constants[94]])) && isZero(quester.isActive() ? 1 : 0)) {
                    TileObjects.getNearest(strings[constants[95]]).interact(strings[constants[96]]);
                }
            }
        }
        // Only while the quester is active and constants[72] is missing. It clicks the object
        // named strings[constants[98]], or walks to a point on plane zero when
        // strings[constants[97]] finds no object.
        if (isNonZero(quester.isActive() ? 1 : 0)) {
            if (isZero(Inventory.contains(constants[72]) ? 1 : 0)) {
                if (!isNotNull(TileObjects.getNearest(strings[constants[97]]))) {
                    Walker.walkTo(new WorldPoint(constants[100], constants[101], constants[0]));
                    return;
                }
                TileObjects.getNearest(strings[constants[98]]).interact(strings[constants[99]]);
            }
        }
    }
}
