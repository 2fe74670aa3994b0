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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.events.ChatMessage;
import net.runelite.api.util.Text;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Trade;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Upgrading to members", register = true)
public class UpgradeToMembersTask extends Task
{
	private final SquireQuesterConfig config;
	private final SquireQuester quester;
	private final ConfigManager configManager;

	@Subscribe
	public void onChatMessage(ChatMessage event)
	{
		final String message = event.getMessage();
		if (message.contains(stringConstants[10])) {
			String name = message.split(stringConstants[11])[0];
			quester.setLabel(Text.sanitize(name));
		}
		if (message.contains(stringConstants[12])) {
			quester.setLabel(null);
		}
	}

	@Override
	public boolean run()
	{
		if (!config.bond()) {
			return false;
		}

		int juNewCashVar = Vars.getVarp(281);
		int juBondUnblock = Vars.getVarp(1780);

		if (juBondUnblock >= 1) {
			System.out.println("" + juBondUnblock + "");
			configManager.setConfiguration(stringConstants[0], stringConstants[1], false);
			return false;
		}

		if (juNewCashVar < 5) {
			return false;
		}

		if (!Trade.isOpen()) {
			// 13192: untradeable bond item id
			if (!Inventory.contains(13192) && quester.getLabel() != null) {
				System.out.println(stringConstants[2]);
				if (Players.getNearest(quester.getLabel()) != null) {
					Players.getNearest(quester.getLabel()).interact(stringConstants[3]);
				}
			}
		}

		if (Trade.isFirstScreenOpen()) {
			Trade.acceptFirstScreen();
		}

		if (Trade.isSecondScreenOpen()) {
			Trade.acceptSecondScreen();
		}

		if (Widgets.get(229, 1) != null) {
			if (Widgets.get(229, 1).getText().equals(stringConstants[4])) {
				Game.logout();
			}
		}

		if (Widgets.get(66, 7) != null && Widgets.get(66, 24, 10) != null) {
			if (Widgets.get(66, 24, 10).getText().equals(stringConstants[5])) {
				Widgets.get(66, 7).interact(stringConstants[6]);
			}

			if (Widgets.get(66, 24, 10).getText().equals(stringConstants[7])) {
				Widgets.get(66, 24).interact(stringConstants[8]);
			}
		} else if (Inventory.getFirst(13192) != null) {
			Inventory.getFirst(13192).interact(stringConstants[9]);
		}

		return true;
	}

	@Inject
	public UpgradeToMembersTask(SquireQuesterConfig config, SquireQuester quester, ConfigManager configManager)
	{
		this.config = config;
		this.quester = quester;
		this.configManager = configManager;
	}

	private static void initIntConstants() {
		intConstants = new int[20];
		intConstants[0] = 0;
		intConstants[1] = 281;
		intConstants[2] = 1780;
		intConstants[3] = 1;
		intConstants[4] = 5;
		intConstants[5] = 13192;
		intConstants[6] = 2;
		intConstants[7] = 3;
		intConstants[8] = 229;
		intConstants[9] = 4;
		intConstants[10] = 66;
		intConstants[11] = 7;
		intConstants[12] = 24;
		intConstants[13] = 10;
		intConstants[14] = 6;
		intConstants[15] = 8;
		intConstants[16] = 9;
		intConstants[17] = 11;
		intConstants[18] = 12;
		intConstants[19] = 13;
	}

	private static boolean isLessThan(final int left, final int right) {
		return left < right;
	}

	// String table is stored encrypted and decoded once at class load
	private static void initStringConstants() {
		stringConstants = new String[intConstants[19]];
		stringConstants[intConstants[0]] = decryptDes("", "");
		stringConstants[intConstants[3]] = decodeXor("", "");
		stringConstants[intConstants[6]] = decodeXor("", "");
		stringConstants[intConstants[7]] = decodeXor("", "");
		stringConstants[intConstants[9]] = decodeXor("",
				"");
		stringConstants[intConstants[4]] = decryptAes("", "");
		stringConstants[intConstants[14]] = decodeXor("", "");
		stringConstants[intConstants[11]] = decryptAes("", "");
		stringConstants[intConstants[15]] = decryptAes("", "");
		stringConstants[intConstants[16]] = decryptDes("", "");
		stringConstants[intConstants[13]] = decryptAes("", "");
		stringConstants[intConstants[17]] = decodeXor("", "");
		stringConstants[intConstants[18]] = decodeXor("", "");
	}

	private static String decryptAes(final String data, final String password) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(
					MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[6], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (final Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(final String data, final String password) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)),
							intConstants[15]),
					"DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[6], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (final Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decodeXor(String data, final String key) {
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder result = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0];
		final char[] chars = data.toCharArray();
		for (int length = chars.length, i = intConstants[0]; isLessThan(i, length); ++i) {
			final char c = chars[i];
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}
		return String.valueOf(result);
	}

	private static int[]	intConstants;
	private static String[]	stringConstants;

	static {
		initIntConstants();
		initStringConstants();
	}
}
