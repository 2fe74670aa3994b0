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
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
	name = "Completing Imp Catcher"
)
public class ImpCatcherTask extends Task
{
	private final SquireQuesterConfig config;

	private static final int icmRedBead = 1470;
	private static final int icmYellowBead = 1472;
	private static final int icmBlackBead = 1474;
	private static final int icmWhiteBead = 1476;
	private static final int icmMindRune = 558;
	private static final int icmMindRunePack = 12736;
	private static final int icmCoins = 995;
	private static final int icmCoinsAmount = 5000;
	private static final int icmStaffOfAir = 1381;
	private static final int icmStaffShopNpc = 2880;
	private static final int icmRuneShopNpc = 11435;
	private static final int icmQuestNpc = 7746;
	private static final int icmLumbRegion = 12850;

	private final static WorldPoint icmQuestNpcLoc = new WorldPoint(3104, 3163, 2);

	private static final String icmRedBeadName = decryptDes("", "");
	private static final String icmRedBeadAction = decryptDes("", "");
	private static final String icmYellowBeadName = decryptWithDigest("", "");
	private static final String icmYellowBeadAction = decryptWithDigest("", "");
	private static final String icmBlackBeadName = decryptWithDigest("", "");
	private static final String icmBlackBeadAction = decryptDes("", "");
	private static final String icmWhiteBeadName = decryptDes("", "");
	private static final String icmWhiteBeadAction = decryptDes("", "");
	private static final String autocastWidgetAction = decryptWithDigest("", "");
	private static final String spellWidgetAction = decryptDes("", "");
	private static final String targetNpcAction = decryptXor("", "");
	private static final String runePackAction = decryptXor("", "");
	private static final String bankObjectName = decryptDes("", "");
	private static final String bankObjectAction = decryptXor("", "");
	private static final String staffAction = decryptWithDigest("", "");
	private static final String staffShopAction = decryptXor("", "");
	private static final String runeShopAction = decryptWithDigest("", "");
	private static final String questNpcAction = decryptXor("", "");
	private static final String targetNpcName = decryptDes("", "");
	private static final String groundItemFilter = decryptWithDigest("", "");

	private int getQuestProgress()
	{
		return Vars.getVarp(QuestVarps.QUEST_IMP_CATCHER.getVarpId());
	}
	@Inject
	public ImpCatcherTask(SquireQuesterConfig config)
	{
		this.config = config;
	}
	@Override
	public boolean run()
	{
		if (!config.quest().equals(Quest2.IMP_CATCHER)) {
			return false;
		}

		int questVarp = getQuestProgress();
		if (questVarp >= 2) {
			return false;
		}
		System.out.println(questVarp + "");

		switch (questVarp) {
			case 0: // gather runes, staff and beads
				manageBankAndShop();
				interactWithNearestItem();
				handleNpcInteraction();
				returnToRegion();
				return true;
			case 1: // all beads in hand: talk to the quest NPC
				handleDialogStep();
				break;
			default:
				break;
		}
		return false;
	}

	private void handleDialogStep() {
		if (Inventory.contains(icmRedBead) && Inventory.contains(icmYellowBead) && Inventory.contains(icmBlackBead) && Inventory.contains(icmWhiteBead)) {
			interactOrWalk(icmQuestNpc, icmQuestNpcLoc, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
					DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
		}
	}

	private void returnToRegion(){
		if (Inventory.contains(icmRedBead) && Inventory.contains(icmYellowBead) && Inventory.contains(icmBlackBead) && Inventory.contains(icmWhiteBead)) {
			// Teleport home first when outside these regions
			if (Players.getLocal().getWorldLocation().getRegionID() != icmLumbRegion &&
					Players.getLocal().getWorldLocation().getRegionID() != 12849 &&
					Players.getLocal().getWorldLocation().getRegionID() != 12593 &&
					Players.getLocal().getWorldLocation().getRegionID() != 12594 &&
					Players.getLocal().getWorldLocation().getRegionID() != 12338 &&
					Players.getLocal().getWorldLocation().getRegionID() != 12337){
				if (
						!Magic.isHomeTeleportOnCooldown() &&
								Players.getLocal().getAnimation() == -1) {
					Magic.cast(SpellBook.Standard.HOME_TELEPORT);
					sleep(10);
				}
				return;
			}
			interactOrWalk(icmQuestNpc, icmQuestNpcLoc, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
					DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
		}

	}

	private void interactOrWalk(int npcId, WorldPoint p, DialogOption... opt) {
		if (Dialog.isOpen()) {
			Dialog.invokeDialog(opt);
			return;
		}
		NPC npc = NPCs.getNearest(npcId);
		if (npc != null && Reachable.isInteractable(npc)) {
			npc.interact(questNpcAction);
		} else {
			Walker.walkTo(p);
		}
	}

	private void handleNpcInteraction()
	{
		if (!Inventory.contains(icmMindRune)){
			return;
		}
		if (Inventory.contains(icmRedBead) && Inventory.contains(icmYellowBead) && Inventory.contains(icmBlackBead) && Inventory.contains(icmWhiteBead)){
			return;
		}
		// Wait while a missing bead still lies on the ground
		if (!Inventory.contains(icmRedBead) && TileItems.getNearest(icmRedBead) != null){
			return;
		}
		if (!Inventory.contains(icmYellowBead) && TileItems.getNearest(icmYellowBead) != null){
			return;
		}
		if (!Inventory.contains(icmBlackBead) && TileItems.getNearest(icmBlackBead) != null){
			return;
		}
		if (!Inventory.contains(icmWhiteBead) && TileItems.getNearest(icmWhiteBead) != null){
			return;
		}
		if (Players.getLocal().getInteracting() != null){
			return;
		}

		if (Dialog.canContinue()){
			Dialog.continueSpace();
		}

		// Set up autocasting through the combat widgets
		if (!Magic.isAutoCasting()){
			if (Inventory.contains(icmMindRune)) {
				if (Widgets.get(201, 1, 1) != null) {
					Widgets.get(201, 1, 1).interact(autocastWidgetAction);
				}
				if (Widgets.get(593, 26) != null)
				Widgets.get(593, 26).interact(spellWidgetAction);
				return;
			}
		}
		NPC target = NPCs.getNearest(npc -> npc.getName().equals(targetNpcName) && !npc.isDead());
		if (target != null && Reachable.isInteractable(target)) {
			if (Players.getLocal().getWorldLocation().getRegionID() != 10290 &&
				!(Players.getLocal().getWorldLocation().getRegionID() == 10546)) {
					Walker.walkTo(new WorldPoint(2627, 3216, 0));
			} else {
				target.interact(targetNpcAction);
			}
		} else {
			Walker.walkTo(new WorldPoint(2627, 3216, 0));
		}
	}

	private void interactWithNearestItem()
	{
		TileItem item = TileItems.getNearest(groundItem -> groundItem.getName().contains(groundItemFilter));
		if (item == null) {
			return;
		}
		if (!Inventory.contains(icmRedBead) && item.getName().contains(icmRedBeadName)) {
			item.interact(icmRedBeadAction);
		} else if (!Inventory.contains(icmYellowBead) && item.getName().contains(icmYellowBeadName)) {
			item.interact(icmYellowBeadAction);
		} else if (!Inventory.contains(icmBlackBead) && item.getName().contains(icmBlackBeadName)) {
			item.interact(icmBlackBeadAction);
		} else if (!Inventory.contains(icmWhiteBead) && item.getName().contains(icmWhiteBeadName)) {
			item.interact(icmWhiteBeadAction);
		}
	}

	private void manageBankAndShop()  {
		if (Inventory.contains(icmMindRunePack)) {
			Inventory.getFirst(icmMindRunePack).interact(runePackAction);
			return;
		}

		if (Inventory.contains(icmMindRune) && Inventory.getCount(true, icmMindRune) > 10) {
			return;
		}

		// Bank when the inventory is nearly full, or when coins run low and the staff is missing
		if (Inventory.getFreeSlots() <= 2 ||
				(Inventory.getCount(true, icmCoins) < icmCoinsAmount &&
				!Inventory.contains(icmStaffOfAir))) {
			if (!Bank.isOpen()) {
				WorldPoint pos = new WorldPoint(3186, 3436, 0);

				List<TileObject> list = TileObjects.getAt(pos, bankObjectName);
				if (list.isEmpty()) {
					Walker.walkTo(new WorldPoint(3185, 3436, 0));
					return;
				} else if (list.size() == 1) {
					if (!Reachable.isInteractable(list.get(0))) {
						Walker.walkTo(new WorldPoint(3185, 3436, 0));
						return; // Walk to bank if the TileObject is not interactable
					}
					list.get(0).interact(bankObjectAction);
				}
				return;
			} else if (Bank.isOpen()) {
				Bank.depositInventory();
			}
		}

		if (Bank.isOpen()) {
			if (Inventory.getCount(true, icmCoins) < icmCoinsAmount && Bank.getCount(true, icmCoins) >= icmCoinsAmount) {
				Bank.withdraw(icmCoins, icmCoinsAmount, Bank.WithdrawMode.ITEM);
				sleep(5);
			}
		}

		if (!Equipment.contains(icmStaffOfAir)) {
			if (Inventory.contains(icmStaffOfAir)) {
				Inventory.getFirst(icmStaffOfAir).interact(staffAction);
			} else if (Shop.isOpen()) {
				Shop.buyOne(icmStaffOfAir);
			} else {
				NPC shopkeeper = NPCs.getNearest(icmStaffShopNpc);
				if (shopkeeper != null && Reachable.isInteractable(shopkeeper)) {
					shopkeeper.interact(staffShopAction);
				} else {
					Walker.walkTo(new WorldPoint(3202, 3433, 0));
				}
			}
			return;
		}

		if (!Inventory.contains(icmMindRune)) {
			if (Shop.isOpen()) {
				Shop.buyFifty(icmMindRunePack);
			} else {
				NPC nearest = NPCs.getNearest(icmRuneShopNpc);
				if (nearest != null && Reachable.isInteractable(nearest)) {
                    nearest.interact(runeShopAction);
                } else {
                    Walker.walkTo(new WorldPoint(3254, 3401, 0));
                    sleep(2);
				}
            }
		}
	}

	// Decodes a stored string with a DES key derived from the given key text
	private static String decryptDes(String data, String key) {
    	try {
    		SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
    		Cipher cipher = Cipher.getInstance("DES");
    		cipher.init(Cipher.DECRYPT_MODE, keySpec);
    		return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    	} catch (Exception e) {
    		e.printStackTrace();
    		return null;
    	}
    }

	// Decodes a stored string by XOR with the characters of the key
	private static String decryptXor(String data, String key) {
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder result = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		for (int i = 0, j = 0; i < data.length(); i++, j++) {
			result.append((char) (data.toCharArray()[i] ^ keyChars[j % keyChars.length]));
		}
		return String.valueOf(result);
	}

	// Decodes a stored string with a key taken from the digest of the key text
	private static String decryptWithDigest(String data, String key)
    {
      try
      {
        SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
        Cipher cipher = Cipher.getInstance("");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      return null;
    }

}
