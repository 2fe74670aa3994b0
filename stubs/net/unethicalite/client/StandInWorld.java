// Stand-in for the game client: the whole game state in one place, read from a world file, and the list of
// actions that the plug-in took. Actions change nothing but the local player's tile when it walks.
package net.unethicalite.client;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.ConfigButtonClicked;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.events.MenuActionProcessed;

public class StandInWorld
{
	/** One action the plug-in took: what it did, the target's id, name and tile (each may be null), and the option. */
	public record Action(String action, Integer id, String name, WorldPoint tile, String option)
	{
		@Override
		public String toString()
		{
			return "[action] " + action + (id == null ? "" : " " + id) + (name == null ? "" : " \"" + name + "\"")
				+ (tile == null ? "" : " " + tile) + (option == null ? "" : " option=\"" + option + "\"");
		}
	}

	private static volatile StandInWorld current = new StandInWorld();

	public final Map<List<String>, String> config = new HashMap<>();
	public final Player localPlayer = new Player(-1, null, new WorldPoint(3222, 3218, 0));
	public final Map<Integer, Integer> varps = new HashMap<>();
	public final Map<Integer, Integer> varbits = new HashMap<>();
	public final Map<Integer, Integer> questStates = new HashMap<>();
	public final List<Item> inventory = new ArrayList<>();
	public final List<Item> equipment = new ArrayList<>();
	public final List<Item> bank = new ArrayList<>();
	public final List<NPC> npcs = new ArrayList<>();
	public final List<TileObject> objects = new ArrayList<>();
	public final List<TileItem> groundItems = new ArrayList<>();
	public final List<Player> players = new ArrayList<>();
	public final Map<Integer, Widget> widgets = new HashMap<>();
	/** Open screens and flags: dialog, bank, shop, trade1, trade2, production, enteramount, autocasting, teleportcooldown, moving. */
	public final Set<String> open = new HashSet<>();
	public final List<String> dialogOptions = new ArrayList<>();
	public NPC hintArrowNpc;
	public WorldPoint hintArrowPoint;
	public int health = 10;
	public final List<Object> events = new ArrayList<>();
	public final List<Action> actions = Collections.synchronizedList(new ArrayList<>());
	private int baseX;
	private int baseY;

	public static StandInWorld get()
	{
		return current;
	}

	public static void set(StandInWorld world)
	{
		current = world;
	}

	public static StandInWorld load(Path file) throws IOException
	{
		return parse(Files.readString(file, StandardCharsets.UTF_8));
	}

	/** Reads a world: one entry a line, '#' starts a comment; see README.md for the entries. */
	public static StandInWorld parse(String text)
	{
		StandInWorld world = new StandInWorld();
		for (String line : text.split("\n"))
		{
			int hash = line.indexOf('#');
			line = (hash >= 0 ? line.substring(0, hash) : line).trim();
			if (!line.isEmpty())
			{
				world.read(line);
			}
		}
		world.baseX = (world.localPlayer.getWorldLocation().getX() & ~63) - 64;
		world.baseY = (world.localPlayer.getWorldLocation().getY() & ~63) - 64;
		return world;
	}

	private void read(String line)
	{
		String[] f = line.split("\\s+");
		switch (f[0])
		{
			case "config":
				config.put(Arrays.asList(name(f, 1, 2), name(f, 2, 3)), name(f, 3, f.length));
				break;
			case "local":
				((WorldEntity) localPlayer).setWorldLocation(tile(f, 1));
				localPlayer.setAnimation(f.length > 4 ? Integer.parseInt(f[4]) : -1);
				break;
			case "varp":
				varps.put(Integer.parseInt(f[1]), Integer.parseInt(f[2]));
				break;
			case "varbit":
				varbits.put(Integer.parseInt(f[1]), Integer.parseInt(f[2]));
				break;
			case "quest":
				questStates.put(Integer.parseInt(f[1]), Integer.parseInt(f[2]));
				break;
			case "inventory":
				inventory.add(new Item(Integer.parseInt(f[1]), Integer.parseInt(f[2]), name(f, 3, f.length)));
				break;
			case "equipment":
				equipment.add(new Item(Integer.parseInt(f[1]), Integer.parseInt(f[2]), name(f, 3, f.length)));
				break;
			case "bank":
				bank.add(new Item(Integer.parseInt(f[1]), Integer.parseInt(f[2]), name(f, 3, f.length)));
				break;
			case "npc":
				npcs.add(withActions(new NPC(Integer.parseInt(f[1]), entityName(line), tile(f, 2)), line));
				break;
			case "object":
				objects.add(withActions(new TileObject(Integer.parseInt(f[1]), entityName(line), tile(f, 2)), line));
				break;
			case "grounditem":
				groundItems.add(withActions(new TileItem(Integer.parseInt(f[1]), entityName(line), tile(f, 2)), line));
				break;
			case "player":
				players.add(withActions(new Player(Integer.parseInt(f[1]), entityName(line), tile(f, 2)), line));
				break;
			case "widget":
				readWidget(f);
				break;
			case "dialog":
				open.add("dialog");
				if (f.length > 1 && f[1].equals("option"))
				{
					dialogOptions.add(name(f, 2, f.length));
				}
				break;
			case "open":
				open.add(f[1]);
				break;
			case "health":
				health = Integer.parseInt(f[1]);
				break;
			case "hintarrow":
				if (f[1].equals("npc"))
				{
					hintArrowNpc = firstNpc(f[2]).orElse(null);
				}
				else
				{
					hintArrowPoint = tile(f, 2);
				}
				break;
			case "interacting":
			{
				NPC npc = npc(f[1]);
				npc.setInteracting(localPlayer);
				localPlayer.setInteracting(npc);
				break;
			}
			case "dead":
				npc(f[1]).setDead(true);
				break;
			case "orientation":
				npc(f[1]).setOrientation(Integer.parseInt(f[2]));
				break;
			case "event":
				events.add(event(f));
				break;
			default:
				throw new IllegalArgumentException("Unknown world entry: " + line);
		}
	}

	/** The first NPC of this id that the lines above listed, if any. */
	private Optional<NPC> firstNpc(String id)
	{
		int npcId = Integer.parseInt(id);
		return npcs.stream().filter(n -> n.getId() == npcId).findFirst();
	}

	/** The first NPC of this id that the lines above listed; an entry that needs one fails without it. */
	private NPC npc(String id)
	{
		return firstNpc(id).orElseThrow(() -> new IllegalArgumentException("No npc " + id + " above this line"));
	}

	private void readWidget(String[] f)
	{
		String[] ids = f[1].split(":");
		int packed = Integer.parseInt(ids[0]) << 16 | Integer.parseInt(ids[1]);
		Widget widget = widgets.computeIfAbsent(packed, id -> new Widget(id, null));
		String text = name(f, 2, f.length);
		if (ids.length > 2)
		{
			widget.getChildren().put(Integer.parseInt(ids[2]), new Widget(packed, text));
		}
		else
		{
			widget.setText(text);
		}
	}

	private Object event(String[] f)
	{
		switch (f[1])
		{
			case "chat":
				return new ChatMessage(name(f, 2, f.length));
			case "widgetloaded":
				return new WidgetLoaded(Integer.parseInt(f[2]));
			case "graphics":
			{
				WorldPoint p = tile(f, 3);
				return new GraphicsObjectCreated(Integer.parseInt(f[2]), p);
			}
			case "projectile":
				return new ProjectileSpawned(Integer.parseInt(f[2]));
			case "configbutton":
				return new ConfigButtonClicked(name(f, 2, 3), name(f, 3, 4));
			case "menuaction":
				return new MenuActionProcessed(name(f, 2, f.length));
			default:
				throw new IllegalArgumentException("Unknown event: " + f[1]);
		}
	}

	/** The name of an entity line: the words after its tile, up to the first '|'. */
	private static String entityName(String line)
	{
		String[] f = line.split("\\|")[0].trim().split("\\s+");
		return name(f, 5, f.length);
	}

	/** Adds the entity's menu options: the '|'-separated texts after its name. */
	private static <T extends WorldEntity> T withActions(T entity, String line)
	{
		String[] parts = line.split("\\|");
		for (int i = 1; i < parts.length; i++)
		{
			entity.getActionList().add(name(parts[i].trim().split("\\s+"), 0, Integer.MAX_VALUE));
		}
		return entity;
	}

	private static WorldPoint tile(String[] f, int from)
	{
		return new WorldPoint(Integer.parseInt(f[from]), Integer.parseInt(f[from + 1]), Integer.parseInt(f[from + 2]));
	}

	/** The words from..to joined, or null when there are none; "" stands for the empty name. */
	private static String name(String[] f, int from, int to)
	{
		if (from >= Math.min(to, f.length))
		{
			return null;
		}
		String joined = String.join(" ", Arrays.copyOfRange(f, from, Math.min(to, f.length)));
		return joined.equals("\"\"") ? "" : joined;
	}

	public int getBaseX()
	{
		return baseX;
	}

	public int getBaseY()
	{
		return baseY;
	}

	/** The scene point of a world tile's centre. */
	public LocalPoint toLocal(WorldPoint p)
	{
		return new LocalPoint(((p.getX() - baseX) << 7) + 64, ((p.getY() - baseY) << 7) + 64);
	}

	/** The thing of the list nearest to the local player that matches. */
	public <T extends WorldEntity> T nearest(List<T> list, Predicate<T> filter)
	{
		WorldPoint me = localPlayer.getWorldLocation();
		return list.stream().filter(filter)
			.min(Comparator.comparingInt(e -> e.getWorldLocation().distanceTo(me))).orElse(null);
	}

	/** Whether the thing stands in this world. */
	public boolean holds(Object thing)
	{
		return npcs.contains(thing) || objects.contains(thing) || groundItems.contains(thing) || players.contains(thing);
	}

	public static boolean matchesName(String name, String... names)
	{
		for (String n : names)
		{
			if (Objects.equals(name, n))
			{
				return true;
			}
		}
		return false;
	}

	public static boolean matchesId(int id, int... ids)
	{
		for (int i : ids)
		{
			if (i == id)
			{
				return true;
			}
		}
		return false;
	}

	/** Moves the local player, as walking does. */
	public void walk(String action, WorldPoint target)
	{
		act(action, null, null, target, null);
		// The player lands on the target tile at once, within this call, and with no path or
		// reachability check, whereas in the game walking moves the player a tile or two each tick
		// and can be blocked or interrupted.
		if (target != null)
		{
			((WorldEntity) localPlayer).setWorldLocation(target);
		}
	}

	public void act(String action, WorldEntity target, String option)
	{
		if (target == null)
		{
			act(action, null, null, null, option);
		}
		else
		{
			act(action, target.getId(), target.getName(), target.getWorldLocation(), option);
		}
	}

	public void act(String action, Integer id, String name, WorldPoint tile, String option)
	{
		Action a = new Action(action, id, name, tile, option);
		actions.add(a);
		System.out.println(a);
	}
}
