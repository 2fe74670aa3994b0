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
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Completing Tutorial Island")
public class TutorialIslandTask extends Task
{
    private final SquireQuesterConfig config;

    private final Client client;
    private static String[] stringTable;
    private static int[] intTable;

    static {
        TutorialIslandTask.initIntTable();
        TutorialIslandTask.initStringTable();
    }

    private static boolean intEquals(final int left, final int right) {
        return left == right;
    }

    public void useItemByName(final String name) {
        if (isZero(Equipment.contains(name) ? 1 : 0) && isNonZero(Inventory.contains(name) ? 1 : 0)) {
            Inventory.getFirst(name).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[149]]);
        }
    }

    private static boolean intNotEquals(final int left, final int right) {
        return left != right;
    }

    private static boolean isZero(final int a) {
        return a == 0;
    }

    private static void initIntTable() {
        TutorialIslandTask.intTable = new int[154];
        TutorialIslandTask.intTable[0] = 0;
        TutorialIslandTask.intTable[1] = 1;
        TutorialIslandTask.intTable[2] = 281;
        TutorialIslandTask.intTable[3] = -1;
        TutorialIslandTask.intTable[4] = 1000;
        TutorialIslandTask.intTable[5] = 558;
        TutorialIslandTask.intTable[6] = 19;
        TutorialIslandTask.intTable[7] = 679;
        TutorialIslandTask.intTable[8] = 2;
        TutorialIslandTask.intTable[9] = 12;
        TutorialIslandTask.intTable[10] = 7;
        TutorialIslandTask.intTable[11] = 13;
        TutorialIslandTask.intTable[12] = 3;
        TutorialIslandTask.intTable[13] = 4;
        TutorialIslandTask.intTable[14] = 5;
        TutorialIslandTask.intTable[15] = 18;
        TutorialIslandTask.intTable[16] = 6;
        TutorialIslandTask.intTable[17] = 164;
        TutorialIslandTask.intTable[18] = 40;
        TutorialIslandTask.intTable[19] = 8;
        TutorialIslandTask.intTable[20] = 10;
        TutorialIslandTask.intTable[21] = 20;
        TutorialIslandTask.intTable[22] = 30;
        TutorialIslandTask.intTable[23] = 54;
        TutorialIslandTask.intTable[24] = 9;
        TutorialIslandTask.intTable[25] = 11;
        TutorialIslandTask.intTable[26] = 50;
        TutorialIslandTask.intTable[27] = 52;
        TutorialIslandTask.intTable[28] = 60;
        TutorialIslandTask.intTable[29] = 70;
        TutorialIslandTask.intTable[30] = 9730;
        TutorialIslandTask.intTable[31] = 80;
        TutorialIslandTask.intTable[32] = 14;
        TutorialIslandTask.intTable[33] = 15;
        TutorialIslandTask.intTable[34] = 90;
        TutorialIslandTask.intTable[35] = 16;
        TutorialIslandTask.intTable[36] = 17;
        TutorialIslandTask.intTable[37] = 120;
        TutorialIslandTask.intTable[38] = 130;
        TutorialIslandTask.intTable[39] = 140;
        TutorialIslandTask.intTable[40] = 150;
        TutorialIslandTask.intTable[41] = 160;
        TutorialIslandTask.intTable[42] = 21;
        TutorialIslandTask.intTable[43] = 170;
        TutorialIslandTask.intTable[44] = 200;
        TutorialIslandTask.intTable[45] = 27;
        TutorialIslandTask.intTable[46] = 22;
        TutorialIslandTask.intTable[47] = 210;
        TutorialIslandTask.intTable[48] = 220;
        TutorialIslandTask.intTable[49] = 230;
        TutorialIslandTask.intTable[50] = 53;
        TutorialIslandTask.intTable[51] = 23;
        TutorialIslandTask.intTable[52] = 240;
        TutorialIslandTask.intTable[53] = 250;
        TutorialIslandTask.intTable[54] = 260;
        TutorialIslandTask.intTable[55] = 24;
        TutorialIslandTask.intTable[56] = 3081;
        TutorialIslandTask.intTable[57] = 9510;
        TutorialIslandTask.intTable[58] = 300;
        TutorialIslandTask.intTable[59] = 310;
        TutorialIslandTask.intTable[60] = 320;
        TutorialIslandTask.intTable[61] = 25;
        TutorialIslandTask.intTable[62] = 330;
        TutorialIslandTask.intTable[63] = 340;
        TutorialIslandTask.intTable[64] = 26;
        TutorialIslandTask.intTable[65] = 350;
        TutorialIslandTask.intTable[66] = 312;
        TutorialIslandTask.intTable[67] = 28;
        TutorialIslandTask.intTable[68] = 360;
        TutorialIslandTask.intTable[69] = 370;
        TutorialIslandTask.intTable[70] = 390;
        TutorialIslandTask.intTable[71] = 55;
        TutorialIslandTask.intTable[72] = 29;
        TutorialIslandTask.intTable[73] = 400;
        TutorialIslandTask.intTable[74] = 387;
        TutorialIslandTask.intTable[75] = 405;
        TutorialIslandTask.intTable[76] = 31;
        TutorialIslandTask.intTable[77] = 410;
        TutorialIslandTask.intTable[78] = 420;
        TutorialIslandTask.intTable[79] = 32;
        TutorialIslandTask.intTable[80] = 33;
        TutorialIslandTask.intTable[81] = 430;
        TutorialIslandTask.intTable[82] = 51;
        TutorialIslandTask.intTable[83] = 34;
        TutorialIslandTask.intTable[84] = 440;
        TutorialIslandTask.intTable[85] = 3111;
        TutorialIslandTask.intTable[86] = 9518;
        TutorialIslandTask.intTable[87] = 9719;
        TutorialIslandTask.intTable[88] = 35;
        TutorialIslandTask.intTable[89] = 450;
        TutorialIslandTask.intTable[90] = 36;
        TutorialIslandTask.intTable[91] = 470;
        TutorialIslandTask.intTable[92] = 480;
        TutorialIslandTask.intTable[93] = 37;
        TutorialIslandTask.intTable[94] = 38;
        TutorialIslandTask.intTable[95] = 39;
        TutorialIslandTask.intTable[96] = 500;
        TutorialIslandTask.intTable[97] = 510;
        TutorialIslandTask.intTable[98] = 520;
        TutorialIslandTask.intTable[99] = 525;
        TutorialIslandTask.intTable[100] = 530;
        TutorialIslandTask.intTable[101] = 531;
        TutorialIslandTask.intTable[102] = 532;
        TutorialIslandTask.intTable[103] = 540;
        TutorialIslandTask.intTable[104] = 550;
        TutorialIslandTask.intTable[105] = 3319;
        TutorialIslandTask.intTable[106] = 3128;
        TutorialIslandTask.intTable[107] = 3106;
        TutorialIslandTask.intTable[108] = 560;
        TutorialIslandTask.intTable[109] = 56;
        TutorialIslandTask.intTable[110] = 41;
        TutorialIslandTask.intTable[111] = 570;
        TutorialIslandTask.intTable[112] = 580;
        TutorialIslandTask.intTable[113] = 42;
        TutorialIslandTask.intTable[114] = 600;
        TutorialIslandTask.intTable[115] = 610;
        TutorialIslandTask.intTable[116] = 620;
        TutorialIslandTask.intTable[117] = 3309;
        TutorialIslandTask.intTable[118] = 3140;
        TutorialIslandTask.intTable[119] = 3086;
        TutorialIslandTask.intTable[120] = 630;
        TutorialIslandTask.intTable[121] = 57;
        TutorialIslandTask.intTable[122] = 43;
        TutorialIslandTask.intTable[123] = 640;
        TutorialIslandTask.intTable[124] = 650;
        TutorialIslandTask.intTable[125] = 3141;
        TutorialIslandTask.intTable[126] = 3088;
        TutorialIslandTask.intTable[127] = 670;
        TutorialIslandTask.intTable[128] = 44;
        TutorialIslandTask.intTable[129] = 788;
        TutorialIslandTask.intTable[130] = 45;
        TutorialIslandTask.intTable[131] = 46;
        TutorialIslandTask.intTable[132] = 47;
        TutorialIslandTask.intTable[133] = 48;
        TutorialIslandTask.intTable[134] = 49;
        TutorialIslandTask.intTable[135] = 68;
        TutorialIslandTask.intTable[136] = 58;
        TutorialIslandTask.intTable[137] = 59;
        TutorialIslandTask.intTable[138] = 61;
        TutorialIslandTask.intTable[139] = 62;
        TutorialIslandTask.intTable[140] = 63;
        TutorialIslandTask.intTable[141] = 64;
        TutorialIslandTask.intTable[142] = 65;
        TutorialIslandTask.intTable[143] = 66;
        TutorialIslandTask.intTable[144] = 67;
        TutorialIslandTask.intTable[145] = 69;
        TutorialIslandTask.intTable[146] = 71;
        TutorialIslandTask.intTable[147] = 72;
        TutorialIslandTask.intTable[148] = 73;
        TutorialIslandTask.intTable[149] = 74;
        TutorialIslandTask.intTable[150] = 75;
        TutorialIslandTask.intTable[151] = 76;
        TutorialIslandTask.intTable[152] = 77;
        TutorialIslandTask.intTable[153] = 78;
    }

    @Override
    public boolean run() {
        if (isZero(this.config.quest().equals(Quest2.TUTORIAL_ISLAND) ? 1 : 0)) {
            return TutorialIslandTask.intTable[0] != 0;
        }
        final int progress = Vars.getVarp(TutorialIslandTask.intTable[2]);
        if (isZero(Movement.shouldWalk() ? 1 : 0)) {
            return TutorialIslandTask.intTable[0] != 0;
        }
        if (intNotEquals(Players.getLocal().getAnimation(), TutorialIslandTask.intTable[3])) {
            return TutorialIslandTask.intTable[0] != 0;
        }
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            Dialog.continueSpace();
            return TutorialIslandTask.intTable[0] != 0;
        }
        if (intAtLeast(progress, TutorialIslandTask.intTable[4])) {
            return TutorialIslandTask.intTable[0] != 0;
        }
        if (intEquals(progress, TutorialIslandTask.intTable[1])) {
            if (isNull(Widgets.get(TutorialIslandTask.intTable[5], TutorialIslandTask.intTable[6])) && isNull(Widgets.get(TutorialIslandTask.intTable[7], TutorialIslandTask.intTable[8]))) {
                return TutorialIslandTask.intTable[0] != 0;
            }
            if (isNotNull(Widgets.get(TutorialIslandTask.intTable[5], TutorialIslandTask.intTable[9]))) {
                if (isNonZero(Widgets.get(TutorialIslandTask.intTable[5], TutorialIslandTask.intTable[9]).getText().equals(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[1]]) ? 1 : 0)) {
                    Widgets.get(TutorialIslandTask.intTable[5], TutorialIslandTask.intTable[10]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[8]]);
                    Keyboard.type(TextCodec.assembleText());
                }
                if (isNonZero(Widgets.get(TutorialIslandTask.intTable[5], TutorialIslandTask.intTable[11]).getText().contains(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[12]]) ? 1 : 0)) {
                    Widgets.get(TutorialIslandTask.intTable[5], TutorialIslandTask.intTable[10]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[13]]);
                    Keyboard.type(TextCodec.assembleText());
                    this.sleep(TutorialIslandTask.intTable[14]);
                }
                if (isZero(Widgets.get(TutorialIslandTask.intTable[5], TutorialIslandTask.intTable[9]).getText().equals(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[14]]) ? 1 : 0)) {
                    Widgets.get(TutorialIslandTask.intTable[5], TutorialIslandTask.intTable[15]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[16]]);
                }
            }
            if (isNotNull(Widgets.get(TutorialIslandTask.intTable[5], TutorialIslandTask.intTable[6]))) {
                Widgets.get(TutorialIslandTask.intTable[5], TutorialIslandTask.intTable[6]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[10]]);
            }
            if (isNotNull(Widgets.get(TutorialIslandTask.intTable[7], TutorialIslandTask.intTable[8]))) {
                this.designCharacter();
            }
        }
        if (intEquals(progress, TutorialIslandTask.intTable[8])) {
            if (isNonZero(Dialog.isViewingOptions() ? 1 : 0)) {
                Dialog.chooseOption(TutorialIslandTask.randomInRange(TutorialIslandTask.intTable[1], TutorialIslandTask.intTable[8]));
                return TutorialIslandTask.intTable[0] != 0;
            }
            this.interactHintNpc();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[12])) {
            Widgets.get(TutorialIslandTask.intTable[17], TutorialIslandTask.intTable[18]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[19]]);
        }
        if (intEquals(progress, TutorialIslandTask.intTable[10])) {
            this.interactHintNpc();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[20])) {
            this.interactHintTile();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[21])) {
            this.interactHintNpc();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[22])) {
            Widgets.get(TutorialIslandTask.intTable[17], TutorialIslandTask.intTable[23]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[24]]);
        }
        if (intEquals(progress, TutorialIslandTask.intTable[18])) {
            final NPC nearest = NPCs.getNearest(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[20]]);
            if (isNotNull(nearest)) {
                nearest.interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[25]]);
            }
        }
        if (intEquals(progress, TutorialIslandTask.intTable[26])) {
            Widgets.get(TutorialIslandTask.intTable[17], TutorialIslandTask.intTable[27]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[9]]);
        }
        if (intEquals(progress, TutorialIslandTask.intTable[28])) {
            this.interactHintNpc();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[29])) {
            TileObjects.getNearest(TutorialIslandTask.intTable[30]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[11]]);
        }
        if (intEquals(progress, TutorialIslandTask.intTable[31])) {
            Inventory.getFirst(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[32]]).useOn(Inventory.getFirst(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[33]]));
        }
        if (intEquals(progress, TutorialIslandTask.intTable[34])) {
            Inventory.getFirst(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[35]]).useOn(TileObjects.getNearest(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[36]]));
        }
        if (intEquals(progress, TutorialIslandTask.intTable[37])) {
            this.interactHintStairs();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[38])) {
            this.interactHintTile();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[39])) {
            this.interactHintNpc();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[40])) {
            Inventory.getFirst(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[15]]).useOn(Inventory.getFirst(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[6]]));
        }
        if (intEquals(progress, TutorialIslandTask.intTable[41])) {
            Inventory.getFirst(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[21]]).useOn(TileObjects.getNearest(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[42]]));
        }
        if (intEquals(progress, TutorialIslandTask.intTable[43])) {
            this.interactHintTile();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[44])) {
            Widgets.get(TutorialIslandTask.intTable[41], TutorialIslandTask.intTable[45]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[46]]);
        }
        if (intEquals(progress, TutorialIslandTask.intTable[47])) {
            this.interactHintTile();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[48])) {
            this.interactHintNpc();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[49])) {
            Widgets.get(TutorialIslandTask.intTable[17], TutorialIslandTask.intTable[50]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[51]]);
        }
        if (intEquals(progress, TutorialIslandTask.intTable[52])) {
            this.interactHintNpc();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[53])) {
            this.interactHintObjectActions();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[54])) {
            if (this.isNotNull(NPCs.getNearest(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[55]]))) {
                this.interactHintNpc();
            }
            else {
                Walker.walkTo(new WorldPoint(TutorialIslandTask.intTable[56], TutorialIslandTask.intTable[57], TutorialIslandTask.intTable[0]));
            }
        }
        if (!intNotEquals(progress, TutorialIslandTask.intTable[58]) || intEquals(progress, TutorialIslandTask.intTable[59])) {
            this.interactHintObjectLogged();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[60])) {
            Inventory.getFirst(item -> item.getName().contains(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[152]])).useOn(TileObjects.getNearest(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[61]]));
        }
        if (intEquals(progress, TutorialIslandTask.intTable[62])) {
            this.interactHintNpc();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[63])) {
            TileObjects.getNearest(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[64]]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[45]]);
        }
        if (intEquals(progress, TutorialIslandTask.intTable[65])) {
            Widgets.get(TutorialIslandTask.intTable[66], TutorialIslandTask.intTable[24]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[67]]);
        }
        if (intEquals(progress, TutorialIslandTask.intTable[68])) {
            this.interactHintStairs();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[69])) {
            this.interactHintNpc();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[70])) {
            Widgets.get(TutorialIslandTask.intTable[17], TutorialIslandTask.intTable[71]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[72]]);
        }
        if (intEquals(progress, TutorialIslandTask.intTable[73])) {
            Widgets.get(TutorialIslandTask.intTable[74], TutorialIslandTask.intTable[1]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[22]]);
        }
        if (intEquals(progress, TutorialIslandTask.intTable[75])) {
            this.useItemByName(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[76]]);
        }
        if (intEquals(progress, TutorialIslandTask.intTable[77])) {
            this.interactHintNpc();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[78])) {
            this.useItemByName(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[79]]);
            this.useItemByName(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[80]]);
        }
        if (intEquals(progress, TutorialIslandTask.intTable[81])) {
            Widgets.get(TutorialIslandTask.intTable[17], TutorialIslandTask.intTable[82]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[83]]);
        }
        if (intEquals(progress, TutorialIslandTask.intTable[84])) {
            final List<TileObject> objects = TileObjects.getAt(new WorldPoint(TutorialIslandTask.intTable[85], TutorialIslandTask.intTable[86], TutorialIslandTask.intTable[0]), TutorialIslandTask.intTable[87]);
            if (isZero(objects.isEmpty() ? 1 : 0)) {
                objects.get(TutorialIslandTask.intTable[0]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[88]]);
            }
        }
        if (intEquals(progress, TutorialIslandTask.intTable[89])) {
            final NPC nearest = NPCs.getNearest(npc -> isNull(npc.getInteracting()) && isZero(npc.isDead() ? 1 : 0) && isNonZero(npc.getName().equals(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[151]]) ? 1 : 0));
            if (isNotNull(nearest) && isNull(Players.getLocal().getInteracting())) {
                nearest.interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[90]]);
            }
        }
        if (intEquals(progress, TutorialIslandTask.intTable[91])) {
            this.interactHintNpc();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[92])) {
            this.useItemByName(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[93]]);
            this.useItemByName(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[94]]);

            final NPC nearest = NPCs.getNearest(npc -> isNull(npc.getInteracting()) && isZero(npc.isDead() ? 1 : 0) && isNonZero(npc.getName().equals(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[150]]) ? 1 : 0));
            if (isNotNull(nearest) && isNull(Players.getLocal().getInteracting())) {
                nearest.interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[95]]);
            }
        }
        if (intEquals(progress, TutorialIslandTask.intTable[96])) {
            this.interactHintObjectActions();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[97])) {
            this.interactHintLadder();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[98])) {
            this.interactHintGate();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[99])) {
            this.interactHintTile();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[100])) {
            this.interactHintNpc();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[101])) {
            Widgets.get(TutorialIslandTask.intTable[17], TutorialIslandTask.intTable[94]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[18]]);
        }
        if (intEquals(progress, TutorialIslandTask.intTable[102])) {
            this.interactHintNpc();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[103])) {
            this.interactHintTile();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[104])) {
            if (isNull(NPCs.getNearest(TutorialIslandTask.intTable[105]))) {
                Walker.walkTo(new WorldPoint(TutorialIslandTask.intTable[106], TutorialIslandTask.intTable[107], TutorialIslandTask.intTable[0]));
            }
            else {
                this.interactHintNpc();
            }
        }
        if (intEquals(progress, TutorialIslandTask.intTable[108])) {
            Widgets.get(TutorialIslandTask.intTable[17], TutorialIslandTask.intTable[109]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[110]]);
        }
        if (intEquals(progress, TutorialIslandTask.intTable[111])) {
            this.interactHintNpc();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[112])) {
            Widgets.get(TutorialIslandTask.intTable[17], TutorialIslandTask.intTable[95]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[113]]);
        }
        if (intEquals(progress, TutorialIslandTask.intTable[114])) {
            this.interactHintNpc();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[115])) {
            this.interactHintTile();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[116])) {
            if (isNull(NPCs.getNearest(TutorialIslandTask.intTable[117]))) {
                Walker.walkTo(new WorldPoint(TutorialIslandTask.intTable[118], TutorialIslandTask.intTable[119], TutorialIslandTask.intTable[0]));
            }
            else {
                this.interactHintNpc();
            }
        }
        if (intEquals(progress, TutorialIslandTask.intTable[120])) {
            Widgets.get(TutorialIslandTask.intTable[17], TutorialIslandTask.intTable[121]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[122]]);
        }
        if (intEquals(progress, TutorialIslandTask.intTable[123])) {
            this.interactHintNpc();
        }
        if (intEquals(progress, TutorialIslandTask.intTable[124])) {
            Walker.walkTo(new WorldPoint(TutorialIslandTask.intTable[125], TutorialIslandTask.intTable[126], TutorialIslandTask.intTable[0]));
            Magic.cast(SpellBook.Standard.WIND_STRIKE, this.client.getHintArrowNpc());
        }
        if (intEquals(progress, TutorialIslandTask.intTable[127])) {
            if (isNonZero(this.config.ironman() ? 1 : 0)) {
                return TutorialIslandTask.intTable[0] != 0;
            }
            System.out.println(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[128]]);
            if (isNotNull(Widgets.get(TutorialIslandTask.intTable[129], TutorialIslandTask.intTable[8]))) {
                Widgets.get(TutorialIslandTask.intTable[129], TutorialIslandTask.intTable[18], TutorialIslandTask.intTable[0]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[130]]);
            }
            if (isNotNull(Widgets.get(TutorialIslandTask.intTable[129], TutorialIslandTask.intTable[33]))) {
                System.out.println(Arrays.toString(Widgets.get(TutorialIslandTask.intTable[129], TutorialIslandTask.intTable[33], TutorialIslandTask.intTable[0]).getActions()));
                Widgets.get(TutorialIslandTask.intTable[129], TutorialIslandTask.intTable[33], TutorialIslandTask.intTable[0]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[131]]);
            }
            if (isNonZero(Dialog.hasOption(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[132]]) ? 1 : 0)) {
                Dialog.chooseOption(TutorialIslandTask.intTable[1]);
                return TutorialIslandTask.intTable[0] != 0;
            }
            if (isNonZero(Dialog.hasOption(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[133]]) ? 1 : 0)) {
                Dialog.chooseOption(TutorialIslandTask.intTable[12]);
                return TutorialIslandTask.intTable[0] != 0;
            }
            if (isNonZero(Dialog.isViewingOptions() ? 1 : 0)) {
                if (isNonZero(Dialog.hasOption(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[134]]) ? 1 : 0)) {
                    Dialog.chooseOption(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[26]]);
                    return TutorialIslandTask.intTable[1] != 0;
                }
                if (isNonZero(Dialog.hasOption(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[82]]) ? 1 : 0)) {
                    Dialog.chooseOption(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[27]]);
                    return TutorialIslandTask.intTable[1] != 0;
                }
            }
            this.interactHintNpc();
        }
        return TutorialIslandTask.intTable[1] != 0;
    }

    public void interactHintTile() {
        final WorldPoint point = this.client.getHintArrowPoint();
        final List<TileObject> objects = TileObjects.getAt(point, TutorialIslandTask.stringTable[TutorialIslandTask.intTable[109]]);
        if (isZero(objects.isEmpty() ? 1 : 0)) {
            final TileObject obj = objects.get(TutorialIslandTask.intTable[0]);
            obj.interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[121]]);
        }
    }

    private static int randomInRange(final int min, final int max) {
        if (intAtLeast(min, max)) {
            throw new IllegalArgumentException(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[0]]);
        }
        return new Random().nextInt(max - min + TutorialIslandTask.intTable[1]) + min;
    }

    private static boolean isNonZero(final int a) {
        return a != 0;
    }

    public void interactHintLadder() {
        final WorldPoint point = this.client.getHintArrowPoint();
        final List<TileObject> objects = TileObjects.getAt(point, TutorialIslandTask.stringTable[TutorialIslandTask.intTable[142]]);
        if (isZero(objects.isEmpty() ? 1 : 0)) {
            final TileObject obj = objects.get(TutorialIslandTask.intTable[0]);
            obj.interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[143]]);
        }
    }

    public void designCharacter() {
        if (isNotNull(Widgets.get(TutorialIslandTask.intTable[7], TutorialIslandTask.intTable[8]))) {
            this.clickWidgetChild(TutorialIslandTask.randomInRange(TutorialIslandTask.intTable[9], TutorialIslandTask.intTable[11]));
            this.clickWidgetChild(TutorialIslandTask.randomInRange(TutorialIslandTask.intTable[35], TutorialIslandTask.intTable[36]));
            this.clickWidgetChild(TutorialIslandTask.randomInRange(TutorialIslandTask.intTable[21], TutorialIslandTask.intTable[42]));
            this.clickWidgetChild(TutorialIslandTask.randomInRange(TutorialIslandTask.intTable[122], TutorialIslandTask.intTable[128]));
            this.clickWidgetChild(TutorialIslandTask.randomInRange(TutorialIslandTask.intTable[82], TutorialIslandTask.intTable[27]));
        }
        this.sleep(TutorialIslandTask.intTable[1]);
        final Widget confirm = Widgets.get(TutorialIslandTask.intTable[7], TutorialIslandTask.intTable[135]);
        if (isNotNull(confirm)) {
            confirm.interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[50]]);
        }
    }

    public void interactHintObjectLogged() {
        final WorldPoint point = this.client.getHintArrowPoint();
        final List<TileObject> objects = TileObjects.getAt(point, TutorialIslandTask.stringTable[TutorialIslandTask.intTable[145]], TutorialIslandTask.stringTable[TutorialIslandTask.intTable[29]]);
        if (isZero(objects.isEmpty() ? 1 : 0)) {
            System.out.println(objects.get(TutorialIslandTask.intTable[0]).getWorldLocation());
            final TileObject obj = objects.get(TutorialIslandTask.intTable[0]);
            obj.interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[146]]);
        }
    }

    private static boolean intLessThan(final int left, final int right) {
        return left < right;
    }

    private static boolean isNotNull(final Object a) {
        return a != null;
    }

    public void interactHintObjectActions() {
        final WorldPoint point = this.client.getHintArrowPoint();
        final List<TileObject> objects = TileObjects.getAt(point, TutorialIslandTask.stringTable[TutorialIslandTask.intTable[28]]);
        if (isZero(objects.isEmpty() ? 1 : 0)) {
            if (isNonZero(objects.get(TutorialIslandTask.intTable[0]).hasAction(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[138]]) ? 1 : 0)) {
                objects.get(TutorialIslandTask.intTable[0]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[139]]);
            }
            if (isNonZero(objects.get(TutorialIslandTask.intTable[0]).hasAction(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[140]]) ? 1 : 0)) {
                objects.get(TutorialIslandTask.intTable[0]).interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[141]]);
            }
        }
    }

    private static boolean isNull(final Object a) {
        return a == null;
    }

    private static String decryptDesString(final String value, final String password) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), TutorialIslandTask.intTable[19]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(TutorialIslandTask.intTable[8], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDefaultCipher(final String value, final String password) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(TutorialIslandTask.intTable[8], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void clickWidgetChild(final int childIndex) {
        final int times = randomInRange(TutorialIslandTask.intTable[1], TutorialIslandTask.intTable[19]);
        System.out.println(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[23]]);
        for (int i = TutorialIslandTask.intTable[0]; intLessThan(i, times); ++i) {
            this.sleep(TutorialIslandTask.intTable[1]);
            final Widget widget = Widgets.get(TutorialIslandTask.intTable[7], childIndex);
            System.out.println(childIndex);
            if (isNotNull(widget)) {
                widget.interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[71]]);
            }
        }
    }

    private static void initStringTable() {
        TutorialIslandTask.stringTable = new String[TutorialIslandTask.intTable[153]];
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[0]] = decryptDefaultCipher("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[1]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[8]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[12]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[13]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[14]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[16]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[10]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[19]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[24]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[20]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[25]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[9]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[11]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[32]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[33]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[35]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[36]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[15]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[6]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[21]] = decryptDefaultCipher("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[42]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[46]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[51]] = decryptDefaultCipher("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[55]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[61]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[64]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[45]] = decryptDefaultCipher("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[67]] = decryptDefaultCipher("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[72]] = decryptDefaultCipher("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[22]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[76]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[79]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[80]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[83]] = decryptDefaultCipher("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[88]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[90]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[93]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[94]] = decryptDefaultCipher("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[95]] = decryptDefaultCipher("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[18]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[110]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[113]] = decryptDefaultCipher("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[122]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[128]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[130]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[131]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[132]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[133]] = decryptDefaultCipher("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[134]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[26]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[82]] = decryptDefaultCipher("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[27]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[50]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[23]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[71]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[109]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[121]] = decryptDefaultCipher("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[136]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[137]] = decryptDefaultCipher("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[28]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[138]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[139]] = decryptDefaultCipher("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[140]] = decryptDefaultCipher("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[141]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[142]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[143]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[144]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[135]] = decryptDefaultCipher("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[145]] = decryptDefaultCipher("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[29]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[146]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[147]] = decryptDesString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[148]] = decryptXorString("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[149]] = decryptDefaultCipher("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[150]] = decryptDefaultCipher("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[151]] = decryptDefaultCipher("", "");
        TutorialIslandTask.stringTable[TutorialIslandTask.intTable[152]] = decryptDefaultCipher("", "");
    }

    private static String decryptXorString(final String value, final String key) {
        final String decoded = new String(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder encrypted = new StringBuilder();
        final char[] keyArray = key.toCharArray();
        int keyPosition = TutorialIslandTask.intTable[0];
        for (char decodedChar : decoded.toCharArray()) {
            encrypted.append((char)(decodedChar ^ keyArray[keyPosition % keyArray.length]));
            ++keyPosition;
        }
        return String.valueOf(encrypted);
    }

    @Inject
    public TutorialIslandTask(final Client client, final SquireQuesterConfig config) {
        this.client = client;
        this.config = config;
    }

    private static boolean intAtLeast(final int left, final int right) {
        return left >= right;
    }

    public void interactHintGate() {
        final WorldPoint point = this.client.getHintArrowPoint();
        final List<TileObject> objects = TileObjects.getAt(point, TutorialIslandTask.stringTable[TutorialIslandTask.intTable[144]]);
        if (isZero(objects.isEmpty() ? 1 : 0)) {
            final TileObject obj = objects.get(TutorialIslandTask.intTable[0]);
            obj.interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[135]]);
        }
    }

    public void interactHintStairs() {
        final WorldPoint point = this.client.getHintArrowPoint();
        final List<TileObject> objects = TileObjects.getAt(point, TutorialIslandTask.stringTable[TutorialIslandTask.intTable[136]]);
        if (isZero(objects.isEmpty() ? 1 : 0)) {
            final TileObject obj = objects.get(TutorialIslandTask.intTable[0]);
            obj.interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[137]]);
        }
    }

    public void interactHintNpc() {
        NPC npc = null;
        if (isNotNull(this.client.getHintArrowNpc())) {
            npc = this.client.getHintArrowNpc();
        }
        if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
            System.out.println(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[147]]);
            npc.interact(TutorialIslandTask.stringTable[TutorialIslandTask.intTable[148]]);
        }
        if (isNotNull(npc) && isZero(Reachable.isInteractable(npc) ? 1 : 0)) {
            Walker.walkTo(npc.getWorldLocation());
        }
    }
}
