// Stand-in of the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private ItemMeta meta;

	public ItemStack(Material type){
		this.type = type;
	}
	public ItemStack(Material type, int amount){
		// The amount is ignored and not stored, unlike Bukkit.
		this(type);
	}
	public Material getType(){
		return type;
	}
	public ItemMeta getItemMeta(){
		if(meta == null) meta = type == Material.ENCHANTED_BOOK ? new EnchantmentStorageMeta() : new ItemMeta();
		return meta;
	}
	public void setItemMeta(ItemMeta meta){
		this.meta = meta;
	}
}
