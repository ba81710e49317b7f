// Stand-in of the Bukkit API: it keeps no level limits, so it ignores the restriction flag.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentStorageMeta extends ItemMeta {
	private final Map<Enchantment, Integer> stored = new LinkedHashMap<>();

	public void addStoredEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction){
		stored.put(ench, level);
	}
	public Map<Enchantment, Integer> getStoredEnchants(){
		// Returns the live map; Bukkit gives an immutable copy.
		return stored;
	}
}
