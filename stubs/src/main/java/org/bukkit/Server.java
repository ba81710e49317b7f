// Stand-in of the Minecraft server: it loads the plug-in as a server does; main plays /elc and a menu click.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private JavaPlugin plugin;
	private Map<String, Object> commands;

	public PluginManager getPluginManager(){
		return pluginManager;
	}
	public BukkitScheduler getScheduler(){
		return scheduler;
	}
	public Inventory createInventory(Object owner, int size, String title){
		// The owner is ignored and the size goes unchecked, and every slot takes added items;
		// Bukkit keeps the holder and requires a multiple of 9.
		return new Inventory(size, size, title);
	}
	@SuppressWarnings("unchecked")
	public void load(File plugins) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin)Class.forName((String)description.get("main")).getDeclaredConstructor().newInstance();
		commands = (Map<String, Object>)description.get("commands");
		plugin.init(this, new File(plugins, (String)description.get("name")));
		plugin.onEnable();
	}
	public void dispatch(CommandSender sender, String line){
		String[] words = line.split(" ");
		// Unknown commands are dropped silently and a false result from onCommand is ignored;
		// Bukkit answers both with a message.
		if(commands.containsKey(words[0])) plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	public InventoryClickEvent click(Player player, int rawSlot) throws ReflectiveOperationException {
		InventoryClickEvent event = new InventoryClickEvent(player, rawSlot);
		pluginManager.callEvent(event);
		return event;
	}
	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server();
		server.load(new File("plugins"));
		server.dispatch(message -> System.out.println("console is told: " + message), "elc");
		Player player = new Player();
		player.setLevel(Integer.parseInt(args[0]));
		int filled = args.length > 2 ? Integer.parseInt(args[2]) : 0;
		for(int i = 0; i < filled; i++) player.getInventory().setItem(i, new ItemStack(Material.IRON_BLOCK));
		server.dispatch(player, "elc");
		System.out.println("menu: " + player.open.getTitle());
		ItemStack[] slots = player.open.getContents();
		for(int i = 0; i < slots.length; i++){
			ItemMeta meta = slots[i] == null ? null : slots[i].getItemMeta();
			System.out.println("slot " + i + ": " + (meta == null ? "empty" : slots[i].getType() + " " + meta.getDisplayName() + " " + meta.getLore()));
		}
		server.click(player, Integer.parseInt(args[1]));
		server.getScheduler().tick();
		System.out.println("player is told: " + player.messages);
		System.out.println("level: " + player.getLevel());
		System.out.println("menu open: " + (player.open != null));
		for(ItemStack item: player.getInventory().getContents()){
			if(item != null && item.getType() == Material.ENCHANTED_BOOK) System.out.println("book: " + ((EnchantmentStorageMeta)item.getItemMeta()).getStoredEnchants());
		}
	}
}
