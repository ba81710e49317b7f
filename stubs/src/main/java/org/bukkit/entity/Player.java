// Stand-in of the Bukkit API: a player who keeps what they are told and the inventory they have open.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
	public final List<String> messages = new ArrayList<>();
	public Inventory open;
	// 36 storage slots, then 4 armour and 1 off-hand.
	private final Inventory inventory = new Inventory(41, 36, "Inventory");
	private int level;

	public void sendMessage(String message){
		messages.add(message);
	}
	public Inventory getInventory(){
		return inventory;
	}
	public int getLevel(){
		return level;
	}
	public void setLevel(int level){
		this.level = level;
	}
	public void openInventory(Inventory inventory){
		// Fires no open or close event and keeps no view, unlike Bukkit.
		open = inventory;
	}
	public void closeInventory(){
		open = null;
	}
}
