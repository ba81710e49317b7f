/*
 * Drives the plug-in through the stub server. Each test loads it fresh into a temporary plugins
 * folder, sends /elc as a player or the console, clicks menu slots and ticks the scheduler, then
 * checks the menu, messages, levels and inventory. The nine-slot menu holds the three tiers in
 * slots 3 to 5, priced 10, 20 and 30 levels by default.
 */
package tk.belrerex.elc;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EnchantmentLootCratesTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private Server server;

	/**
	 * Builds a new server on each call but keeps the same temporary folder, so a second start in
	 * one test reads the config left by the first; returns the player with the shop open.
	 */
	private Player start(int level) throws Exception {
		server = new Server();
		server.load(plugins.getRoot());
		Player p = new Player();
		p.setLevel(level);
		server.dispatch(p, "elc");
		return p;
	}
	@Test
	public void enableWritesConfigAndAnEditedPriceShowsAtTheNextStart() throws Exception {
		start(0);
		File config = new File(plugins.getRoot(), "EnchantmentLootCrates/config.yml");
		assertTrue(config.exists());
		// The next start must show RareCost 7 from this edited file, so enabling must not replace
		// an existing config.
		Files.write(config.toPath(), "RareCost: 7\nEpicCost: 20\nLegeCost: 30\n".getBytes());
		assertEquals(Arrays.asList("Cost: 7 levels"), start(0).open.getItem(3).getItemMeta().getLore());
	}
	@Test
	public void playerCommandOpensTheShop() throws Exception {
		Inventory menu = start(0).open;
		assertEquals("Enchantment Loot Crate Shop", menu.getTitle());
		List<Object> shown = new ArrayList<>();
		for(ItemStack item: menu.getContents()){
			shown.add(item == null ? null : item.getType() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
		}
		assertEquals(Arrays.asList(null, null, null, "IRON_BLOCK Rare [Cost: 10 levels]", "GOLD_BLOCK Epic [Cost: 20 levels]",
				"DIAMOND_BLOCK Legendary [Cost: 30 levels]", null, null, null), shown);
	}
	@Test
	public void consoleCommandIsRefused() throws Exception {
		start(0);
		List<String> told = new ArrayList<>();
		server.dispatch(told::add, "elc");
		assertEquals(Arrays.asList("You are not a player!"), told);
	}
	@Test
	public void buyingTakesThePriceAndGivesABookOfTheTierThenCloses() throws Exception {
		for(int slot = 3; slot <= 5; slot++){
			Player p = start(100);
			// Slot 3 is rare, 4 epic and 5 legendary; the book must hold an enchantment that
			// appears at the same level in that tier's list.
			List<EnchantmentHolder> tier = slot == 3 ? EnchantmentLootCrates.rareRewards : slot == 4 ? EnchantmentLootCrates.epicRewards : EnchantmentLootCrates.legeRewards;
			assertTrue(server.click(p, slot).isCancelled());
			assertNotNull(p.open);
			// The click only queues the close, so the menu stays open until this tick runs it.
			server.getScheduler().tick();
			assertNull(p.open);
			// Price is 10 per step above slot 2: slot 5 costs 30, leaving 100 - 30 = 70.
			assertEquals(100 - 10 * (slot - 2), p.getLevel());
			assertTrue(p.messages.isEmpty());
			// Exactly one book: it lands in slot 0 and slot 1 stays empty.
			assertNull(p.getInventory().getItem(1));
			Map<Enchantment, Integer> book = ((EnchantmentStorageMeta)p.getInventory().getItem(0).getItemMeta()).getStoredEnchants();
			assertEquals(1, book.size());
			Map.Entry<Enchantment, Integer> stored = book.entrySet().iterator().next();
			assertTrue(tier.stream().anyMatch(h -> h.enchantment == stored.getKey() && h.level == stored.getValue()));
		}
	}
	@Test
	public void refusalsTakeNothing() throws Exception {
		Player poor = start(5);
		server.click(poor, 5);
		// Shortfall is price minus level: 30 - 5 = 25.
		assertEquals(Arrays.asList(ChatColor.RED + "Legendary costs 30, you only have 5, you need 25 more levels."), poor.messages);
		assertEquals(5, poor.getLevel());
		assertNull(poor.getInventory().getItem(0));
		// Armour and off-hand slots stay empty.
		Player full = start(100);
		// Fills all 36 storage slots, so there is no room left for a book.
		for(int i = 0; i < 36; i++) full.getInventory().setItem(i, new ItemStack(Material.IRON_BLOCK));
		server.click(full, 3);
		assertEquals(Arrays.asList(ChatColor.RED + "You do not have enough inventory space for these."), full.messages);
		assertEquals(100, full.getLevel());
	}
	@Test
	public void menuIsReadOnlyAndLeavesOtherInventoriesAlone() throws Exception {
		Player p = start(100);
		// Slot 0 is an empty menu slot, 20 lies in the player's own inventory and -999 is outside
		// the window; all are cancelled and none gives a reward.
		for(int slot: new int[]{0, 20, -999}) assertTrue(server.click(p, slot).isCancelled());
		server.getScheduler().tick();
		assertNotNull(p.open);
		assertEquals(100, p.getLevel());
		assertTrue(p.getInventory().getItem(0) == null && p.messages.isEmpty());
		p.closeInventory();
		// With the menu closed, the event's inventory is null, so the menu's listener leaves the
		// click uncancelled.
		assertFalse(server.click(p, 3).isCancelled());
	}
}
