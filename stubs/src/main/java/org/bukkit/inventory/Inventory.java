// Stand-in of the Bukkit API: slots, of which the first `storage` take added items.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	private final ItemStack[] items;
	private final int storage;
	private final String title;

	public Inventory(int size, int storage, String title){
		items = new ItemStack[size];
		this.storage = storage;
		this.title = title;
	}
	public String getTitle(){
		return title;
	}
	public ItemStack[] getContents(){
		return items.clone();
	}
	public ItemStack[] getStorageContents(){
		return Arrays.copyOf(items, storage);
	}
	public ItemStack getItem(int index){
		return items[index];
	}
	public void setItem(int index, ItemStack item){
		items[index] = item;
	}
	/**
	 * Drops items that fit nowhere and never stacks; Bukkit stacks and returns leftovers.
	 */
	public void addItem(ItemStack... add){
		for(ItemStack item: add){
			for(int i = 0; i < storage; i++){
				if(items[i] == null){
					items[i] = item;
					break;
				}
			}
		}
	}
}
