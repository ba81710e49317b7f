/*
 * Runs an experience-level shop that sells random enchanted books in three tiers. On enable it
 * reads the tier prices from the config, fills one reward list per tier and builds a nine-slot
 * menu; the "elc" command opens that menu for a player. A menu click passes the option's name to
 * buy, which checks for a free slot and enough levels, deducts the price and hands over a book
 * from the matching tier's list. Prices and reward lists are static so the static buy and selector
 * methods can read what onEnable set.
 */
package tk.belrerex.elc;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.plugin.java.JavaPlugin;

/* Commands:
 * 		elc
 * 			Opens the menu for buying loot crates
 * Prices:
 * 		Crates are paid for with experience levels.
 * Rarities: 
 * 		There are 3 tiers of rarities in this plugin.
 * 		Ordered by rarity from least rare to most rare:
 * 			Rare, Epic, and Legendary.
 */

public class EnchantmentLootCrates extends JavaPlugin {
	/**
	 * Set only in onEnable; Bukkit's getInt returns 0 for a missing key, which makes that tier
	 * free.
	 */
	public static int rarePrice, epicPrice, legePrice;
	/**
	 * Each list must be non-empty before a selector runs, since an empty list makes get(0) throw.
	 */
	public static ArrayList<EnchantmentHolder> rareRewards, epicRewards, legeRewards;
	private IconMenu menu;
	public void onEnable(){
		// Writes the bundled config to disk only when none exists yet, so the reads below always
		// have a file to load.
		saveDefaultConfig();
		FileConfiguration c = getConfig();
		rarePrice = c.getInt("RareCost");
		epicPrice = c.getInt("EpicCost");
		legePrice = c.getInt("LegeCost");
		// Prices must be read before createMenu, because the menu's cost text is built from them
		// once and is not refreshed later.
		createRewardList();
		createMenu();
	}
	public void onDisable(){
		
	}
	/**
	 * Claims only the "elc" command; returning false for anything else lets Bukkit show that
	 * command's usage.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(cmd.getName().equalsIgnoreCase("elc")){
			if(sender instanceof Player){
				Player p = (Player)sender;
				menu.open(p);
			}
			else sender.sendMessage("You are not a player!");
			return true;
		}
		return false;
	}
	public void createMenu(){
		// The nine-slot menu uses only the middle three slots.
		menu = new IconMenu("Enchantment Loot Crate Shop", 9, new IconMenu.OptionClickEventHandler() {
			@Override
			public void onOptionClick(IconMenu.OptionClickEvent event) {
				// buy matches this name case-insensitively against "rare", "epic" and "legendary",
				// so the option labels below must stay in step with those strings.
				buy(event.getPlayer(), event.getName());
				event.setWillClose(true);
			}
		}, this)
		.setOption(3, new ItemStack(Material.IRON_BLOCK, 1), "Rare", "Cost: " + rarePrice + " levels")
		.setOption(4, new ItemStack(Material.GOLD_BLOCK, 1), "Epic", "Cost: " + epicPrice + " levels")
		.setOption(5, new ItemStack(Material.DIAMOND_BLOCK, 1), "Legendary", "Cost: " + legePrice + " levels");
	}
	
	/**
	 * Any name other than the three tiers does nothing and sends no message.
	 */
	public static void buy(Player p, String name){
		Inventory inv = p.getInventory();
		int space = 0;
		// Only one free slot is needed, so stop at the first empty one
		for(ItemStack content: inv.getStorageContents()){
			if(content == null) {
				space++;
				break;
			}
		}
		// space ends as 0 or 1; 0 means every storage slot is filled, and the purchase is refused
		// before any levels are taken.
		if(space == 0){
			p.sendMessage(ChatColor.RED + "You do not have enough inventory space for these.");
			return;
		}
		int level = p.getLevel();
		if(name.equalsIgnoreCase("rare")){
			// A player whose level exactly equals the price can buy and drops to zero.
			if(level >= rarePrice){
				// Levels are removed before the book is given; for example, level 30 and a price
				// of 25 leaves 5.
				p.setLevel(level - rarePrice);
				giveReward(p, rareRewardSelector());
			}
			else{
				// The shortfall is price minus level; for example, a price of 25 and level 20
				// reports 5 more levels needed.
				p.sendMessage(ChatColor.RED + "Rare costs " + rarePrice + ", you only have " + level + ", you need " + (rarePrice - level) + " more levels.");
			}
		}
		else if(name.equalsIgnoreCase("epic")){
			if(level >= epicPrice){
				p.setLevel(level - epicPrice);
				giveReward(p, epicRewardSelector());
			}
			else{
				p.sendMessage(ChatColor.RED + "Epic costs " + epicPrice + ", you only have " + level + ", you need " + (epicPrice - level) + " more levels.");
			}
		}
		else if(name.equalsIgnoreCase("legendary")){
			if(level >= legePrice){
				p.setLevel(level - legePrice);
				giveReward(p, legeRewardSelector());
			}
			else{
				p.sendMessage(ChatColor.RED + "Legendary costs " + legePrice + ", you only have " + level + ", you need " + (legePrice - level) + " more levels.");
			}
		}
	}
	/**
	 * Builds a fresh enchanted book each call and puts the holder's enchantment into its stored
	 * enchantments, not onto the item itself.
	 */
	public static void giveReward(Player p, EnchantmentHolder h){
		ItemStack book = new ItemStack(Material.ENCHANTED_BOOK);
		EnchantmentStorageMeta esm = (EnchantmentStorageMeta)book.getItemMeta();
		// Passing true lets the holder's level be stored even when it falls outside that
		// enchantment's normal level bounds.
		esm.addStoredEnchant(h.enchantment, h.level, true);
		// The changed meta is only a copy until it is written back here; skipping this gives a
		// plain book with no enchantment.
		book.setItemMeta(esm);
		// The earlier free-slot check in buy is what gives this book room to land.
		p.getInventory().addItem(book);
	}
	/**
	 * Math.random is in [0, 1), so the floored product is a uniform index from 0 to size - 1; with
	 * 27 legendary entries that is 0 to 26, each with a 1 in 27 chance.
	 */
	public static EnchantmentHolder legeRewardSelector(){
		int size = legeRewards.size();
		int i = (int) Math.floor(Math.random()*size);
		return legeRewards.get(i);
	}
	/**
	 * Same uniform pick over the 22 epic entries.
	 */
	public static EnchantmentHolder epicRewardSelector(){
		int size = epicRewards.size();
		int i = (int) Math.floor(Math.random()*size);
		return epicRewards.get(i);
	}
	/**
	 * Same uniform pick over the 18 rare entries.
	 */
	public static EnchantmentHolder rareRewardSelector(){
		int size = rareRewards.size();
		int i = (int) Math.floor(Math.random()*size);
		return rareRewards.get(i);
	}
	/**
	 * Each tier is a flat list, so an entry's odds are one over the list's length, and adding a
	 * duplicate entry doubles that entry's chance.
	 */
	public void createRewardList(){
		legeRewards = new ArrayList<EnchantmentHolder>();
		// Higher tiers repeat lower-tier enchantments at higher levels, for example Thorns at 1, 2
		// and 3 across rare, epic and legendary, and also add entries found only in legendary such
		// as Mending and Silk Touch.
		legeRewards.add(new EnchantmentHolder(Enchantment.THORNS, 3));
		legeRewards.add(new EnchantmentHolder(Enchantment.FROST_WALKER, 2));
		legeRewards.add(new EnchantmentHolder(Enchantment.MENDING, 1));
		legeRewards.add(new EnchantmentHolder(Enchantment.ARROW_INFINITE, 1));
		legeRewards.add(new EnchantmentHolder(Enchantment.WATER_WORKER, 1));
		legeRewards.add(new EnchantmentHolder(Enchantment.DAMAGE_ARTHROPODS, 5));
		legeRewards.add(new EnchantmentHolder(Enchantment.PROTECTION_EXPLOSIONS, 4));
		legeRewards.add(new EnchantmentHolder(Enchantment.DEPTH_STRIDER, 3));
		legeRewards.add(new EnchantmentHolder(Enchantment.DURABILITY, 3));
		legeRewards.add(new EnchantmentHolder(Enchantment.PROTECTION_FALL, 4));
		legeRewards.add(new EnchantmentHolder(Enchantment.FIRE_ASPECT, 2));
		legeRewards.add(new EnchantmentHolder(Enchantment.PROTECTION_FIRE, 4));
		legeRewards.add(new EnchantmentHolder(Enchantment.ARROW_FIRE, 1));
		legeRewards.add(new EnchantmentHolder(Enchantment.LUCK, 3));
		legeRewards.add(new EnchantmentHolder(Enchantment.KNOCKBACK, 2));
		legeRewards.add(new EnchantmentHolder(Enchantment.LOOT_BONUS_BLOCKS, 3));
		legeRewards.add(new EnchantmentHolder(Enchantment.LURE, 3));
		legeRewards.add(new EnchantmentHolder(Enchantment.ARROW_DAMAGE, 5));
		legeRewards.add(new EnchantmentHolder(Enchantment.PROTECTION_PROJECTILE, 4));
		legeRewards.add(new EnchantmentHolder(Enchantment.PROTECTION_ENVIRONMENTAL, 4));
		legeRewards.add(new EnchantmentHolder(Enchantment.ARROW_KNOCKBACK, 2));
		legeRewards.add(new EnchantmentHolder(Enchantment.OXYGEN, 3));
		legeRewards.add(new EnchantmentHolder(Enchantment.DAMAGE_ALL, 5));
		legeRewards.add(new EnchantmentHolder(Enchantment.SILK_TOUCH, 1));
		legeRewards.add(new EnchantmentHolder(Enchantment.DAMAGE_UNDEAD, 5));
		legeRewards.add(new EnchantmentHolder(Enchantment.SWEEPING_EDGE, 3));
		legeRewards.add(new EnchantmentHolder(Enchantment.DIG_SPEED, 5));
		
		// Epic tops out between the rare and legendary levels of each shared enchantment.
		epicRewards = new ArrayList<EnchantmentHolder>();
		epicRewards.add(new EnchantmentHolder(Enchantment.THORNS, 2));
		epicRewards.add(new EnchantmentHolder(Enchantment.FROST_WALKER, 1));
		epicRewards.add(new EnchantmentHolder(Enchantment.DAMAGE_ARTHROPODS, 3));
		epicRewards.add(new EnchantmentHolder(Enchantment.PROTECTION_EXPLOSIONS, 2));
		epicRewards.add(new EnchantmentHolder(Enchantment.DEPTH_STRIDER, 2));
		epicRewards.add(new EnchantmentHolder(Enchantment.DURABILITY, 2));
		epicRewards.add(new EnchantmentHolder(Enchantment.PROTECTION_FALL, 2));
		epicRewards.add(new EnchantmentHolder(Enchantment.FIRE_ASPECT, 1));
		epicRewards.add(new EnchantmentHolder(Enchantment.PROTECTION_FIRE, 2));
		epicRewards.add(new EnchantmentHolder(Enchantment.LUCK, 2));
		epicRewards.add(new EnchantmentHolder(Enchantment.KNOCKBACK, 1));
		epicRewards.add(new EnchantmentHolder(Enchantment.LOOT_BONUS_BLOCKS, 2));
		epicRewards.add(new EnchantmentHolder(Enchantment.LURE, 2));
		epicRewards.add(new EnchantmentHolder(Enchantment.ARROW_DAMAGE, 3));
		epicRewards.add(new EnchantmentHolder(Enchantment.PROTECTION_PROJECTILE, 2));
		epicRewards.add(new EnchantmentHolder(Enchantment.PROTECTION_ENVIRONMENTAL, 2)); 
		epicRewards.add(new EnchantmentHolder(Enchantment.ARROW_KNOCKBACK, 1));
		epicRewards.add(new EnchantmentHolder(Enchantment.OXYGEN, 2));
		epicRewards.add(new EnchantmentHolder(Enchantment.DAMAGE_ALL, 3));
		epicRewards.add(new EnchantmentHolder(Enchantment.DAMAGE_UNDEAD, 3));
		epicRewards.add(new EnchantmentHolder(Enchantment.SWEEPING_EDGE, 2));
		epicRewards.add(new EnchantmentHolder(Enchantment.DIG_SPEED, 3));
		
		// Every rare entry is level 1.
		rareRewards = new ArrayList<EnchantmentHolder>();
		rareRewards.add(new EnchantmentHolder(Enchantment.THORNS, 1));
		rareRewards.add(new EnchantmentHolder(Enchantment.DAMAGE_ARTHROPODS, 1));
		rareRewards.add(new EnchantmentHolder(Enchantment.PROTECTION_EXPLOSIONS, 1));
		rareRewards.add(new EnchantmentHolder(Enchantment.DEPTH_STRIDER, 1));
		rareRewards.add(new EnchantmentHolder(Enchantment.DURABILITY, 1));
		rareRewards.add(new EnchantmentHolder(Enchantment.PROTECTION_FALL, 1));
		rareRewards.add(new EnchantmentHolder(Enchantment.PROTECTION_FIRE, 1));
		rareRewards.add(new EnchantmentHolder(Enchantment.LUCK, 1));
		rareRewards.add(new EnchantmentHolder(Enchantment.LOOT_BONUS_BLOCKS, 1));
		rareRewards.add(new EnchantmentHolder(Enchantment.LURE, 1));
		rareRewards.add(new EnchantmentHolder(Enchantment.ARROW_DAMAGE, 1));
		rareRewards.add(new EnchantmentHolder(Enchantment.PROTECTION_PROJECTILE, 1));
		rareRewards.add(new EnchantmentHolder(Enchantment.PROTECTION_ENVIRONMENTAL, 1)); 
		rareRewards.add(new EnchantmentHolder(Enchantment.OXYGEN, 1));
		rareRewards.add(new EnchantmentHolder(Enchantment.DAMAGE_ALL, 1));
		rareRewards.add(new EnchantmentHolder(Enchantment.DAMAGE_UNDEAD, 1));
		rareRewards.add(new EnchantmentHolder(Enchantment.SWEEPING_EDGE, 1));
		rareRewards.add(new EnchantmentHolder(Enchantment.DIG_SPEED, 1));
	}
}
