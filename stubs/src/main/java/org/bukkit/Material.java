// Stand-in of the Bukkit API.
package org.bukkit;

public enum Material {
	/**
	 * Only four materials exist here; Bukkit's Material lists every block and item.
	 */
	IRON_BLOCK, GOLD_BLOCK, DIAMOND_BLOCK, ENCHANTED_BOOK
}
