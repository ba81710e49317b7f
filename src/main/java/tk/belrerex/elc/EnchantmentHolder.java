/*
 * Holds one enchantment and the level a reward book should carry.
 */
package tk.belrerex.elc;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentHolder {

	public EnchantmentHolder(Enchantment e, int i){
		enchantment = e;
		level = i;
	}
	public Enchantment enchantment;
	public int level;
}
