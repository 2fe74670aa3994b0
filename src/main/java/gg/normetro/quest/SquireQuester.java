package gg.normetro.quest;

import com.google.inject.Inject;
import com.google.inject.Provides;

import app.quest.dwarfcannon.SheepShearerQuester;
import app.quest.dwarfcannon.TutorialIslandTask;
import app.quest.dwarfcannon.CompleteWitchsPotion;
import app.quest.dwarfcannon.XMarksTheSpotTask;
import app.quest.dwarfcannon.UpgradeToMembersTask;
import app.quest.dwarfcannon.ClientOfKourendTask;
import app.quest.dwarfcannon.CollectingItemsTask;
import app.quest.dwarfcannon.CooksAssistantTask;
import app.quest.dwarfcannon.DwarfCannonQuest;
import app.quest.dwarfcannon.ImpCatcherTask;
import app.quest.dwarfcannon.MisthalinMysteryTask;
import app.quest.dwarfcannon.NaturalHistoryQuizTask;
import app.quest.dwarfcannon.PiratesTreasureTask;
import app.quest.dwarfcannon.PrinceAliRescueTask;
import app.quest.dwarfcannon.RestlessGhostTask;
import app.quest.dwarfcannon.RomeoAndJulietTask;
import app.quest.dwarfcannon.RuneMysteriesTask;
import app.quest.dwarfcannon.StartingQuestTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.quest.overlay.QuesterInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.ConfigButtonClicked;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.MenuActionProcessed;
import net.unethicalite.api.items.Equipment;

@PluginDescriptor(name = "Squire Quester", enabledByDefault = false)
public class SquireQuester extends SquirePlugin {
    @Inject private QuesterInfoBox infoBox;
    @Inject private OverlayManager overlayManager;
    @Inject private ConfigManager configManager;

    @Getter @Setter private boolean active;
    @Getter @Setter private String label;

    @Inject private EventBus eventBus;

    @Subscribe
    public void onConfigButtonClicked(ConfigButtonClicked event) {
        if (!event.getGroup().equals(decodedStrings[0])) {
            return;
        }

        final String oldKey = event.getKey();

        final String newKey = oldKey.replace(decodedStrings[1], decodedStrings[2]);

        // Store the ids of the currently worn equipment under the derived key
        final String value = Equipment
            .getAll()
            .stream()
            .map(e -> e.getId() + "")
            .collect(Collectors.joining(","));

        configManager.setConfiguration(event.getGroup(), newKey, value);
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
            TutorialIslandTask.class,
            CooksAssistantTask.class,
            RestlessGhostTask.class,
            RuneMysteriesTask.class,
            UpgradeToMembersTask.class,
            SheepShearerQuester.class,
            MisthalinMysteryTask.class,
            PrinceAliRescueTask.class,
            XMarksTheSpotTask.class,
            PiratesTreasureTask.class,
            RomeoAndJulietTask.class,
            ImpCatcherTask.class,
            CompleteWitchsPotion.class,
            ClientOfKourendTask.class,
            DwarfCannonQuest.class,
            NaturalHistoryQuizTask.class,
            CollectingItemsTask.class,
            StartingQuestTask.class
        };
    }

    private static String[] decodedStrings;

    private static void initStrings() {
        decodedStrings = new String[4];
        decodedStrings[0] = xorDecode("", "");
        decodedStrings[1] = decryptDes("", "");
        decodedStrings[2] = decryptCipher("", "");
        decodedStrings[3] = xorDecode("", "");
    }

    static {
        initInts();
        initStrings();
    }

    @Override
    protected void onStart() {
        overlayManager.add(infoBox);
        setLabel(null);
    }

    @Override
    protected void onStop() {
        overlayManager.remove(infoBox);
    }

    @Subscribe
    public void onMenuActionProcessed(MenuActionProcessed event) {
        System.out.println(event);
    }

    // Base64 text decrypted with DES, keyed by the first 8 bytes of the secret's digest
    private static String decryptDes(String encrypted, String secret) {
        try {
            final MessageDigest sha = MessageDigest.getInstance("");
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(sha.digest(secret.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Base64 text decrypted with the full digest of the secret as key
    private static String decryptCipher(String encrypted, String secret) {
        try {
            final MessageDigest sha = MessageDigest.getInstance("");
            SecretKeySpec secretKey = new SecretKeySpec(sha.digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static int[] constants;

    private static void initInts() {
        constants = new int[17];
        constants[0] = 0x9a ^ 0x8a;
        constants[1] = (0x11 ^ 0x3a) & ~(0x5e ^ 0x75);
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 0x46 ^ 0x42;
        constants[6] = 0x39 ^ 0x3c;
        constants[7] = 0x20 ^ 0x26;
        constants[8] = 0x79 ^ 0x7e;
        constants[9] = 0xab ^ 0xa3;
        constants[10] = 0x26 ^ 0x2f;
        constants[11] = 0x56 ^ 0x5c;
        constants[12] = 149 + 95 - 185 + 104 ^ 150 + 90 - 102 + 30;
        constants[13] = 108 + 51 - 11 + 57 ^ 66 + 41 - 21 + 107;
        constants[14] = 0x6c ^ 0x6a ^ (0xb4 ^ 0xbf);
        constants[15] = 0x23 ^ 0x2d;
        constants[16] = 0x5a ^ 0x55;
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (event.getMessage().contains(decodedStrings[3])) {
            active = constants[2] != 0;
        }
    }

    @Provides
    SquireQuesterConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireQuesterConfig.class);
    }

    // Base64 text XOR-ed character by character with the repeating secret
    private static String xorDecode(String text, String secret) {
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        int keyIndex = 0;
        for (char c : text.toCharArray()) {
            output.append((char) (c ^ secret.toCharArray()[keyIndex % secret.length()]));
            keyIndex++;
        }
        return String.valueOf(output);
    }
}
