// Stand-in of the Bukkit API.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only RED exists in this stub; Bukkit's ChatColor has every colour and format.
	 */
	RED;

	@Override
	public String toString(){
		return "\u00a7c";
	}
}
