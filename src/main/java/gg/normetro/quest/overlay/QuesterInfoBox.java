/*
 * Draws a top-left overlay panel with a title and two label/value rows, the second value being the
 * current task reported by the quester's task manager. A static initializer fills the label table
 * once. It first builds a small integer table, then decodes each string through one of three
 * routines: a DES decrypt, a Base64-then-XOR decode, or a digest-keyed cipher decrypt. render
 * reads the string table on every frame, so both tables must be set before any overlay is drawn.
 */
package gg.normetro.quest.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.quest.SquireQuester;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

public class QuesterInfoBox extends OverlayPanel {

    /**
     * Taken from the injected quester at construction and read later only to fetch the current
     * task text.
     */
    private final TaskManager taskManager;

    @Inject
    public QuesterInfoBox(SquireQuester quester)
    {
        this.taskManager = quester.getManager();
        setPosition(OverlayPosition.TOP_LEFT);
    }

    /**
     * Adds the title and both rows to the panel on each call, then fixes the preferred width at
     * 258 pixels before the base panel lays out and paints them.
     */
    @Override
    public Dimension render(Graphics2D graphics)
    {
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(stringConstants[0])
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringConstants[1])
                .right(stringConstants[2])
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringConstants[3])
                .right(taskManager.getCurrentTask())
                .build());

        int width = 258;

        panelComponent.setPreferredSize(new Dimension(width, 0));

        return super.render(graphics);
    }

    /**
     * Index and size values used by the decoders and the string table setup; index 5 sizes the
     * string table at 4, and index 6 gives the DES key length.
     */
    private static int[] intConstants;
    private static boolean isLessThan(int left, int right) { return left < right; }

    // Display strings, decoded once when the class is loaded
    private static String[] stringConstants;
    private static String decryptDesWithKey(String encryptedText, String key) {
        try {
            // Hashes the key text and keeps the first 8 bytes of the digest, since intConstants[6]
            // is 0b10011010 XOR 0b10010010, which is 8, and DES keys are 8 bytes long.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest
                            .getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                    intConstants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText
                    .getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is printed and the method returns null, so the matching table entry
            // holds null instead of the class failing to load.
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Base64-decodes the input to a UTF-8 string, then XORs each character with the key repeated
     * cyclically; with a 3-character key, the character at position 4 uses key character 1.
     */
    private static String xorDecode(String encryptedText, String key) {
        encryptedText = new String(Base64.getDecoder().decode(encryptedText
                .getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();
        for (int i = intConstants[0], keyIndex = intConstants[0]; isLessThan(i, encryptedText
                .toCharArray().length); i++, keyIndex++)
            decrypted.append((char) (encryptedText
                    .toCharArray()[i] ^ keyChars[keyIndex % keyChars.length]));

        return String.valueOf(decrypted);
    }
    /**
     * Unlike the DES routine, this one uses the whole digest as key material, so the key length
     * depends on the digest algorithm.
     */
    private static String decryptHashedKey(String encryptedText, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText
                    .getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initIntConstants() {
        intConstants = new int[7];
        intConstants[0] = 0;
        intConstants[1] = 0B1;
        intConstants[2] = 0b000010;
        intConstants[3] = 0b000011;
        intConstants[4] = 258;
        intConstants[5] = 4;
        intConstants[6] = 0b10011010 ^ 0b10010010;
    }
    private static void initStringConstants() {
        // Reads intConstants for both the array size and the indexes, so initIntConstants has to
        // run first.
        stringConstants = new String[intConstants[5]];
        stringConstants[intConstants[0]] = decryptDesWithKey("", "");
        stringConstants[intConstants[1]] = xorDecode("", "");
        stringConstants[intConstants[2]] = decryptHashedKey("", "");
        stringConstants[intConstants[3]] = decryptHashedKey("", "");
    }
    static {
        // The static block keeps this order because the string setup sizes and indexes its array
        // from the integer table.
        initIntConstants();
        initStringConstants();
    }

}
