/*
 * Shows a chest menu of named icons and turns clicks on it into callbacks. The constructor creates
 * the inventory and registers the menu as a listener, and setOption places icons and records each
 * name by slot. onInventoryClick cancels every click in the menu, looks up the slot's name and
 * hands it to the handler, then closes the menu a tick later if the handler set willClose.
 */
package tk.belrerex.elc;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * A chest menu whose clicks move nothing; a click on an icon hands its plain name to the handler.
 */
public class IconMenu implements Listener {
	private Inventory inventory;
	/**
	 * Indexed like the inventory's slots; null marks a slot with no option.
	 */
	private String[] names;
	private OptionClickEventHandler handler;
	private Plugin plugin;
	public IconMenu(String name, int size, OptionClickEventHandler handler, Plugin plugin){
		inventory = plugin.getServer().createInventory(null, size, name);
		names = new String[size];
		this.handler = handler;
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	/**
	 * Changes the caller's own icon meta in place and returns this for chaining; position must be
	 * below size.
	 */
	public IconMenu setOption(int position, ItemStack icon, String name, String... info){
		ItemMeta meta = icon.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(Arrays.asList(info));
		icon.setItemMeta(meta);
		inventory.setItem(position, icon);
		names[position] = name;
		return this;
	}
	public void open(Player player){
		player.openInventory(inventory);
	}
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event){
		if(!inventory.equals(event.getInventory())) return;
		event.setCancelled(true);
		int slot = event.getRawSlot();
		// Raw slots past the menu, which lie in the player's own inventory, and negatives such as
		// -999 from clicks outside the window are ignored but stay cancelled.
		if(slot < 0 || slot >= names.length || names[slot] == null) return;
		Player p = (Player)event.getWhoClicked();
		OptionClickEvent e = new OptionClickEvent(p, names[slot]);
		handler.onOptionClick(e);
		// Bukkit forbids closing an inventory inside its click event, so it waits for the next tick.
		if(e.willClose) plugin.getServer().getScheduler().runTask(plugin, () -> p.closeInventory());
	}
	public interface OptionClickEventHandler {
		public void onOptionClick(OptionClickEvent event);
	}
	public static class OptionClickEvent {
		private Player player;
		private String name;
		/**
		 * Stays false unless the handler calls setWillClose(true); onInventoryClick reads it
		 * directly.
		 */
		private boolean willClose;
		public OptionClickEvent(Player player, String name){
			this.player = player;
			this.name = name;
		}
		public Player getPlayer(){
			return player;
		}
		public String getName(){
			return name;
		}
		public void setWillClose(boolean willClose){
			this.willClose = willClose;
		}
	}
}
