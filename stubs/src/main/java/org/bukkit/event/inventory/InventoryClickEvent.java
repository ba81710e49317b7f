// Stand-in of the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent {
	private final Player who;
	private final int rawSlot;
	private boolean cancelled;

	public InventoryClickEvent(Player who, int rawSlot){
		this.who = who;
		this.rawSlot = rawSlot;
	}
	public Player getWhoClicked(){
		return who;
	}
	// The top inventory of the clicker's open view.
	public Inventory getInventory(){
		// Null once the player has closed it; Bukkit events always have a view.
		return who.open;
	}
	public int getRawSlot(){
		return rawSlot;
	}
	public boolean isCancelled(){
		return cancelled;
	}
	public void setCancelled(boolean cancel){
		cancelled = cancel;
	}
}
