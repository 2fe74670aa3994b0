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
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
   name = "Completing Restless Ghost"
)
public class RestlessGhostTask extends Task {
   private final TaskManager taskManager;
   private static int[] intTable;
   private final SquireQuesterConfig questerConfig;
   private final Client client;
   private static String[] stringTable;
   private final SquireQuester quester;

   private static boolean isNull(Object obj) {
      return obj == null;
   }

   @Inject
   public RestlessGhostTask(Client client, SquireQuesterConfig questerConfig, SquireQuester quester, TaskManager taskManager) {
      this.client = client;
      this.questerConfig = questerConfig;
      this.quester = quester;
      this.taskManager = taskManager;
   }

   private static boolean isLessThan(int a, int b) {
      return a < b;
   }

   private static boolean isNotNull(Object obj) {
      return obj != null;
   }

   public boolean run() {
      if (isZero(this.questerConfig.quest().equals(Quest2.RESTLESS_GHOST) ? 1 : 0)) {
         return (intTable[0] & 1) != 0;
      } else {
         int stage = this.getQuestStage();
         if (isGreaterOrEqual(stage, intTable[1])) {
            return (intTable[0] & 1) != 0;
         } else {
            System.out.println("" + stage);
            switch (stage) {
               case 0:
                  this.talkAtStart();
                  break;
               case 1:
                  this.talkToNextNpc();
                  break;
               case 2:
                  this.equipItem();
                  this.interactNearby();
                  break;
               case 3:
                  this.interactObjectAtPoint();
                  break;
               case 4:
                  this.useItemOnObject();
                  break;
               default:
                  return (intTable[0] & 1) != 0;
            }
            return intTable[2] != 0;
         }
      }
   }

   private void useItemOnObject() {
      String[] names = new String[intTable[2]];
      names[intTable[0]] = stringTable[0];
      TileObject object = TileObjects.getNearest(names);
      if (isNotNull(object) && isNonZero(Reachable.isInteractable(object) ? 1 : 0)) {
         if (isZero(Reachable.isInteractable(object) ? 1 : 0)) {
            Walker.walkTo(object.getWorldLocation());
         } else {
            String[] actions = new String[intTable[2]];
            actions[intTable[0]] = stringTable[intTable[2]];
            if (isNonZero(object.hasAction(actions) ? 1 : 0)) {
               object.interact(stringTable[intTable[3]]);
            }

            actions = new String[intTable[2]];
            actions[intTable[0]] = stringTable[intTable[4]];
            if (isNonZero(object.hasAction(actions) ? 1 : 0)) {
               actions = new String[intTable[2]];
               actions[intTable[0]] = stringTable[intTable[5]];
               if (isNonZero(Inventory.contains(actions) ? 1 : 0)) {
                  Inventory.getFirst(actions).useOn(object);
               }
            }
         }
      } else {
         Walker.walkTo(new WorldPoint(intTable[6], intTable[7], intTable[0]));
      }
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private void interactNearby() {
      String[] names = new String[intTable[2]];
      names[intTable[0]] = stringTable[intTable[12]];
      TileObject object = TileObjects.getNearest(names);
      names = new String[intTable[2]];
      names[intTable[0]] = stringTable[intTable[13]];
      NPC npc = NPCs.getNearest(names);
      if (isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0)) {
         if (isNotNull(object) && isNull(npc) && isNonZero(Reachable.isInteractable(object) ? 1 : 0)) {
            String[] actions = new String[intTable[2]];
            actions[intTable[0]] = stringTable[intTable[14]];
            if (isNonZero(object.hasAction(actions) ? 1 : 0)) {
               object.interact(stringTable[intTable[15]]);
               return;
            }

            actions = new String[intTable[2]];
            actions[intTable[0]] = stringTable[intTable[16]];
            if (isNonZero(object.hasAction(actions) ? 1 : 0)) {
               object.interact(stringTable[intTable[17]]);
               return;
            }
         } else {
            Walker.walkTo(new WorldPoint(intTable[6], intTable[7], intTable[0]));
         }

         if (isNotNull(npc)) {
            if (isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
               npc.interact(stringTable[intTable[18]]);
            } else {
               Walker.walkTo(npc.getWorldLocation());
            }
         }
      } else {
         DialogOption[] dialogsToPress = new DialogOption[intTable[19]];
         dialogsToPress[intTable[0]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[2]] = DialogOption.CHAT_OPTION_TWO;
         dialogsToPress[intTable[3]] = DialogOption.PLAYER_CONTINUE;
         dialogsToPress[intTable[4]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[5]] = DialogOption.CHAT_OPTION_ONE;
         dialogsToPress[intTable[1]] = DialogOption.PLAYER_CONTINUE;
         dialogsToPress[intTable[11]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[12]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[13]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[14]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[15]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[16]] = DialogOption.PLAIN_CONTINUE_TWO;
         dialogsToPress[intTable[17]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[18]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[20]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[21]] = DialogOption.PLAYER_CONTINUE;
         Dialog.invokeDialog(dialogsToPress);
      }

   }

   private static boolean isGreaterOrEqual(int a, int b) {
      return a >= b;
   }

   private void talkToNextNpc() {
      if (isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0)) {
         String[] names = new String[intTable[2]];
         names[intTable[0]] = stringTable[intTable[21]];
         NPC npc = NPCs.getNearest(names);
         if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
            npc.interact(stringTable[intTable[19]]);
            sleepWhile(intTable[15], () -> (isZero(Dialog.isOpen() ? 1 : 0) ? intTable[2] : intTable[0] & 1) != 0);
         } else {
            Walker.walkTo(new WorldPoint(intTable[23], intTable[24], intTable[0]));
         }

      } else {
         System.out.println(stringTable[intTable[25]]);
         DialogOption[] dialogsToPress = new DialogOption[intTable[19]];
         dialogsToPress[intTable[0]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[2]] = DialogOption.CHAT_OPTION_TWO;
         dialogsToPress[intTable[3]] = DialogOption.PLAYER_CONTINUE;
         dialogsToPress[intTable[4]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[5]] = DialogOption.CHAT_OPTION_ONE;
         dialogsToPress[intTable[1]] = DialogOption.PLAYER_CONTINUE;
         dialogsToPress[intTable[11]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[12]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[13]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[14]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[15]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[16]] = DialogOption.PLAIN_CONTINUE_TWO;
         dialogsToPress[intTable[17]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[18]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[20]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[21]] = DialogOption.PLAYER_CONTINUE;
         Dialog.invokeDialog(dialogsToPress);
      }
   }

   private static void initIntTable() {
      intTable = new int[32];
      intTable[0] = 0;
      intTable[1] = 5;
      intTable[2] = 1;
      intTable[3] = 2;
      intTable[4] = 3;
      intTable[5] = 4;
      intTable[6] = 3249;
      intTable[7] = 3193;
      intTable[8] = 3120;
      intTable[9] = 9566;
      intTable[10] = 3119;
      intTable[11] = 6;
      intTable[12] = 7;
      intTable[13] = 8;
      intTable[14] = 9;
      intTable[15] = 10;
      intTable[16] = 11;
      intTable[17] = 12;
      intTable[18] = 13;
      intTable[19] = 16;
      intTable[20] = 14;
      intTable[21] = 15;
      intTable[22] = 552;
      intTable[23] = 3147;
      intTable[24] = 3175;
      intTable[25] = 17;
      intTable[26] = 18;
      intTable[27] = 19;
      intTable[28] = 3244;
      intTable[29] = 3206;
      intTable[30] = 20;
      intTable[31] = 21;
   }

   static {
      initIntTable();
      initStringTable();
   }

   private static String decryptDes(String string, String secretKey) {
      Cipher cipher;
      try {
         SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), 8), "DES");
         cipher = Cipher.getInstance("DES");
         cipher.init(Cipher.DECRYPT_MODE, key);
         return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private void equipItem() {
      if (isZero(Equipment.contains(intTable[22]) ? 1 : 0)) {
         if (isNonZero(Inventory.contains(intTable[22]) ? 1 : 0)) {
            Inventory.getFirst(intTable[22]).interact(stringTable[intTable[20]]);
         }

      }
   }

   private static String decodeXor(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder sb = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = intTable[0];
      char[] chars = encoded.toCharArray();

      for(int i = intTable[0]; isLessThan(i, chars.length); ++i) {
         char c = chars[i];
         sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
      }

      return String.valueOf(sb);
   }

   private int getQuestStage() {
      return Vars.getVarp(QuestVarps.QUEST_THE_RESTLESS_GHOST.getVarpId());
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static void initStringTable() {
      stringTable = new String[intTable[31]];
      stringTable[intTable[0]] = decryptCipher("", "");
      stringTable[intTable[2]] = decryptDes("", "");
      stringTable[intTable[3]] = decryptCipher("", "");
      stringTable[intTable[4]] = decryptCipher("", "");
      stringTable[intTable[5]] = decryptDes("", "");
      stringTable[intTable[1]] = decodeXor("", "");
      stringTable[intTable[11]] = decryptCipher("", "");
      stringTable[intTable[12]] = decryptCipher("", "");
      stringTable[intTable[13]] = decryptCipher("", "");
      stringTable[intTable[14]] = decodeXor("", "");
      stringTable[intTable[15]] = decodeXor("", "");
      stringTable[intTable[16]] = decodeXor("", "");
      stringTable[intTable[17]] = decryptCipher("", "");
      stringTable[intTable[18]] = decryptDes("", "");
      stringTable[intTable[20]] = decryptDes("", "");
      stringTable[intTable[21]] = decryptCipher("", "");
      stringTable[intTable[19]] = decodeXor("", "");
      stringTable[intTable[25]] = decodeXor("", "");
      stringTable[intTable[26]] = decryptCipher("", "");
      stringTable[intTable[27]] = decryptCipher("", "");
      stringTable[intTable[30]] = decodeXor("", "");
   }

   private static String decryptCipher(String string, String secretKey) {
      Cipher cipher;
      try {
         SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
         cipher = Cipher.getInstance("");
         cipher.init(intTable[3], key);
         return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private void talkAtStart() {
      if (isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0)) {
         String[] names = new String[intTable[2]];
         names[intTable[0]] = stringTable[intTable[26]];
         NPC npc = NPCs.getNearest(names);
         if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
            npc.interact(stringTable[intTable[27]]);
            sleepWhile(intTable[15], () -> (isZero(Dialog.isOpen() ? 1 : 0) ? intTable[2] : intTable[0] & 1) != 0);
         } else {
            Walker.walkTo(new WorldPoint(intTable[28], intTable[29], intTable[0]));
         }

      } else {
         System.out.println(stringTable[intTable[30]]);
         DialogOption[] dialogsToPress = new DialogOption[intTable[21]];
         dialogsToPress[intTable[0]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[2]] = DialogOption.CHAT_OPTION_THREE;
         dialogsToPress[intTable[3]] = DialogOption.PLAYER_CONTINUE;
         dialogsToPress[intTable[4]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[5]] = DialogOption.PLAIN_CONTINUE;
         dialogsToPress[intTable[1]] = DialogOption.CHAT_OPTION_ONE;
         dialogsToPress[intTable[11]] = DialogOption.PLAYER_CONTINUE;
         dialogsToPress[intTable[12]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[13]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[14]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[15]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[16]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[17]] = DialogOption.PLAYER_CONTINUE;
         dialogsToPress[intTable[18]] = DialogOption.NPC_CONTINUE;
         dialogsToPress[intTable[20]] = DialogOption.PLAYER_CONTINUE;
         Dialog.invokeDialog(dialogsToPress);
      }
   }

   private void interactObjectAtPoint() {
      WorldPoint point = new WorldPoint(intTable[8], intTable[9], intTable[0]);
      String[] names = new String[intTable[2]];
      names[intTable[0]] = stringTable[intTable[1]];
      List<TileObject> objects = TileObjects.getAt(point, names);
      if (isNonZero(objects.isEmpty() ? 1 : 0)) {
         Walker.walkTo(new WorldPoint(intTable[10], intTable[9], intTable[0]));
      } else if (isNonZero(Reachable.isInteractable(objects.get(intTable[0])) ? 1 : 0)) {
         objects.get(intTable[0]).interact(stringTable[intTable[11]]);
      } else {
         Walker.walkTo(objects.get(intTable[0]).getWorldLocation());
      }
   }
}
