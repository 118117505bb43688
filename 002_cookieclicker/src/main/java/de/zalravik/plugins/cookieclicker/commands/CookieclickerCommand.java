/*
 * Handles /cc for players. With the base permission, it dispatches on the first argument: it can
 * show help, place or remove a cookie at the player's location through the cookie manager, reload
 * the plugin, or set the head owner in the config and on every placed skull. Each subcommand
 * checks its own permission and exact argument count first. Without the base permission, the
 * player only gets version info, and console senders are refused. IOExceptions from the manager or
 * the config save are printed and reported as an internal error.
 */
package de.zalravik.plugins.cookieclicker.commands;

import de.zalravik.plugins.cookieclicker.CookieClicker;
import de.zalravik.plugins.cookieclicker.util.Cookie;

import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.SkullType;
import org.bukkit.block.BlockState;
import org.bukkit.block.Skull;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CookieclickerCommand implements CommandExecutor {

	/**
	 * Read once when the executor is built; the lines that call getPrefix() directly use the
	 * current value instead.
	 */
	private String prefix = CookieClicker.getInstance().getPrefix();

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if (cs instanceof Player) {
			Player p = (Player) cs;
			if (p.hasPermission("cookieclicker.command")) {
				// An empty array takes this branch, so the later reads of args[0] cannot index
				// past the end.
				if (args.length == 0 || (args.length == 1 && args[0].equalsIgnoreCase("help"))) {
					p.sendMessage("§8»§8§m-------§r§8§l[§r§6§lCookieClicker§8§l]§r§8§m-------§r§8«\n"
							+ "§8/§ecc help §8- §7Shows you a list with commands\n"
							+ "§8/§ecc place §8- §7Create a cookie at your foot location\n"
							+ "§8/§ecc remove §8- §7Remove the cookie at your location\n"
							+ "§8/§ecc setskullowner §8- §7Change the Cookie Player Head\n"
							+ "§8/§ecc reload §8- §7Reload configuration");
				} else if (args[0].equalsIgnoreCase("place")) {
					if (p.hasPermission("cookieclicker.command.place")) {
						if (args.length == 1) {
							// A cookie is added only when the manager finds none for the player's
							// location, so a second cookie at the same spot is refused.
							if (CookieClicker.getCookieManager().getCookieFromLocation(p.getLocation()) == null) {
								try {
									CookieClicker.getCookieManager().addCookie(p.getLocation());
									p.sendMessage(prefix + "§aCookie successfully placed.");
								} catch(IOException ex) {
									ex.printStackTrace();
									p.sendMessage(prefix + "§cAn internal error occurred.");
								}
							} else {
								p.sendMessage(prefix + "§cA cookie is already placed at your location.\n" +
										prefix + "§cUse §e/cc remove §cto remove it.");
							}
						} else {
							p.sendMessage(prefix + "§cUsage: /cc place");
						}
					} else {
						p.sendMessage(CookieClicker.getInstance().getNoperms());
					}
				} else if (args[0].equalsIgnoreCase("remove")) {
					if (p.hasPermission("cookieclicker.command.remove")) {
						if (args.length == 1) {
							Cookie c = CookieClicker.getCookieManager().getCookieFromLocation(p.getLocation());
							if (c != null) {
								try {
									CookieClicker.getCookieManager().removeCookie(c);
									p.sendMessage(prefix + "§4Cookie successfully removed.");
								} catch(IOException ex) {
									ex.printStackTrace();
									p.sendMessage(prefix + "§cAn internal error occurred.");
								}
							} else {
								p.sendMessage(prefix + "§cYou have to stand on a cookie to remove it.");
							}
						} else {
							p.sendMessage(prefix + "§cUsage: /cc remove");
						}
					} else {
						p.sendMessage(CookieClicker.getInstance().getNoperms());
					}
				} else if (args[0].equalsIgnoreCase("reload")) {
					if (p.hasPermission("cookieclicker.command.reload")) {
						if (args.length == 1) {
							// Reloads by running the plugin's disable step and then enable(false),
							// in that order.
							CookieClicker.getInstance().onDisable();
							CookieClicker.getInstance().enable(false);
							p.sendMessage(prefix + "§aPlugin successfully reloaded.");
						} else {
							p.sendMessage(prefix + "§cUsage: /cc reload");
						}
					} else {
						p.sendMessage(CookieClicker.getInstance().getNoperms());
					}
				} else if (args[0].equalsIgnoreCase("setskullowner")) {
					if (p.hasPermission("cookieclicker.command.setskullowner")) {
						if (args.length == 2) {
							FileConfiguration cfg = CookieClicker.getInstance().getCfg();
							// The name is set in the in-memory config before saving. If the save
							// throws, the loop is skipped, but the set value stays in cfg.
							cfg.set("CookieHeadPlayerName", args[1]);
							try {
								CookieClicker.getInstance().saveCfg(cfg);
								for (Location loc : CookieClicker.getCookieManager().getCookies().keySet()) {
									BlockState state = loc.getBlock().getState();
									// Locations whose block is no longer a skull are skipped.
									// update() is needed to write the changed state back to the
									// world.
									if (state instanceof Skull) {
										((Skull)state).setSkullType(SkullType.PLAYER);
										((Skull)state).setOwner(args[1]);
										((Skull)state).update();
									}
								}
								p.sendMessage(CookieClicker.getInstance().getPrefix() + "§aCookie Skullowner updated.");
							} catch(IOException ex) {
								ex.printStackTrace();
								p.sendMessage(CookieClicker.getInstance().getPrefix() + "§cAn internal error occurred.");
							}
						} else {
							p.sendMessage(prefix + "§cUsage: /cc setskullowner <Player>");
						}
					} else {
						p.sendMessage(CookieClicker.getInstance().getNoperms());
					}
				} else {
					p.sendMessage(prefix + "§cInvalid command usage. Type '/cc help' to see a list with commands.");
				}
			} else {
				// Players without cookieclicker.command only get the plugin version and author
				// details.
				p.sendMessage(prefix + "Version §e" + CookieClicker.getInstance().getDescription().getVersion() + "§7 by §eJane Doe\n" +
						prefix + "Website: §b§nhttps://www.plugin-author.example");
			}
		} else {
			cs.sendMessage(prefix + "§cYou have to be a player to be able to use this command.");
		}
		// It returns true on every path, so Bukkit never prints the command's usage text.
		return true;
	}

}
