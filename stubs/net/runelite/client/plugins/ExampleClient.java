// Stand-in for the game client: an example that does the client's part for this plug-in and no more.
// It reads a world file, makes the injector as the client does, starts SquireQuester, posts the world's
// events, lets the plug-in's tasks act for the seconds given, draws the overlays into a PNG file and stops it.
// Usage: ExampleClient <world file> <seconds> <png file>
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.quest.SquireQuester;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.StandInWorld;
import net.unethicalite.client.Static;

public class ExampleClient
{
	/** The client's injector with the plug-in's own: the plug-in bound to its class and installed as a module. */
	@SuppressWarnings("unchecked")
	public static Injector inject(Plugin plugin)
	{
		Injector client = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(Static.getClient());
			binder.bind(EventBus.class).toInstance(new EventBus());
			binder.bind(ConfigManager.class).toInstance(new ConfigManager());
			binder.bind(OverlayManager.class).toInstance(new OverlayManager());
		});
		return client.createChildInjector(binder ->
		{
			binder.bind((Class<Plugin>) plugin.getClass()).toInstance(plugin);
			binder.install(plugin);
		});
	}

	public static void start(Injector injector, Plugin plugin) throws Exception
	{
		plugin.startUp();
		injector.getInstance(EventBus.class).register(plugin);
	}

	public static void stop(Injector injector, Plugin plugin) throws Exception
	{
		injector.getInstance(EventBus.class).unregister(plugin);
		plugin.shutDown();
	}

	public static void main(String[] args) throws Exception
	{
		StandInWorld.set(StandInWorld.load(Path.of(args[0])));
		SquireQuester plugin = new SquireQuester();
		Injector injector = inject(plugin);
		start(injector, plugin);

		EventBus eventBus = injector.getInstance(EventBus.class);
		for (Object event : StandInWorld.get().events)
		{
			eventBus.post(event);
		}
		Thread.sleep(Long.parseLong(args[1]) * 1000);

		BufferedImage image = new BufferedImage(300, 100, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		for (Overlay overlay : injector.getInstance(OverlayManager.class).getOverlays())
		{
			overlay.render(graphics);
		}
		graphics.dispose();
		ImageIO.write(image, "png", new File(args[2]));

		stop(injector, plugin);
		System.out.println("Stopped after " + StandInWorld.get().actions.size() + " actions; overlays drawn to " + args[2]);
	}
}
