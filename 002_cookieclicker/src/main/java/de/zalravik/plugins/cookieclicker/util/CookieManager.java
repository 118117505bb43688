/*
 * Holds the registered cookie blocks and each online player's click count. Cookies come from the
 * cookie config when the manager is built, and the map is kept in step with the config on add and
 * remove. Click counts live in memory. loadPlayer fills a count on join. saveClicks writes it to
 * MySQL or to the clicks config, and removePlayer drops it. A player stays in the unloaded set
 * while loading, and also if loading throws. saveClicks reads that set to avoid overwriting a
 * stored row.
 */
package de.zalravik.plugins.cookieclicker.util;

import de.zalravik.plugins.cookieclicker.CookieClicker;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.block.BlockState;
import org.bukkit.block.Skull;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CookieManager {

    /**
     * Keyed by block-aligned locations. Lookups compare world name and block coordinates instead
     * of relying on Location equality.
     */
    private HashMap<Location, Cookie> cookies;
    /**
     * Counts only for players who clicked or had a stored count. A missing entry reads as 0.
     */
    private HashMap<Player, Integer> clicks;
    /**
     * Filled at the start of loadPlayer and emptied only when the load finishes or by
     * removePlayer.
     */
    private HashSet<Player> unloaded;

    public CookieManager() {
        this.cookies = new HashMap<>();
        this.clicks = new HashMap<>();
        this.unloaded = new HashSet<>();

        // Reads the plugin's configs right away, so they must be loaded before this manager is
        // built.
        loadCookies();
    }

    public HashMap<Location, Cookie> getCookies() {
        return cookies;
    }

    public void loadCookies() {
        Bukkit.getConsoleSender().sendMessage(CookieClicker.getInstance().getPrefix() + "§3Loading cookies from config...");
        FileConfiguration cfg = CookieClicker.getInstance().getCookieCfg();
        String skullName = CookieClicker.getInstance().getCfg().getString("CookieHeadPlayerName");

        // Each top-level key is one cookie, with its world and integer block coordinates under it.
        for (String s : cfg.getKeys(false)) {
            String world = cfg.getString(s + ".world");
            int x = cfg.getInt(s + ".x");
            int y = cfg.getInt(s + ".y");
            int z = cfg.getInt(s + ".z");

            Location loc = new Location(Bukkit.getWorld(world), x, y, z);
            this.cookies.put(loc, new Cookie(loc, s));

            BlockState state = loc.getBlock().getState();

            // Re-applies the configured player head skin, but only if the block is still a skull.
            if (state instanceof Skull) {
                ((Skull) state).setSkullType(SkullType.PLAYER);
                ((Skull) state).setOwner(skullName);
                ((Skull) state).update();
            }
        }
        Bukkit.getConsoleSender().sendMessage(CookieClicker.getInstance().getPrefix() + "§aSuccessfully loaded cookies from config!");
    }

    /**
     * Takes each key as "c" plus a number, drops the first character and returns the highest
     * number plus one. Keys c1, c4 and c2 give 5. An empty config gives 1.
     */
    public int getNewId() {
        FileConfiguration cfg = CookieClicker.getInstance().getCookieCfg();
        int most = 0;

        for (String s : cfg.getKeys(false)) {
            int i = Integer.parseInt(s.substring(1));

            if(i > most) {
                most = i;
            }
        }

        most++;

        return most;
    }

    /**
     * Writes the cookie to the config, registers it and saves. Then it puts a player head skull at
     * the block and returns the new number.
     */
    public int addCookie(Location location) throws IOException {
        FileConfiguration cfg = CookieClicker.getInstance().getCookieCfg();
        int i = getNewId();

        cfg.set("c" + i + ".world", location.getWorld().getName());
        cfg.set("c" + i + ".x", location.getBlockX());
        cfg.set("c" + i + ".y", location.getBlockY());
        cfg.set("c" + i + ".z", location.getBlockZ());

        // Built from block coordinates, so location (10.7, 64, -3.2) is stored as (10, 64, -4) and
        // matches later block lookups.
        Cookie cookie = new Cookie(new Location(Bukkit.getWorld(location.getWorld().getName()), location.getBlockX(), location.getBlockY(), location.getBlockZ()), "c" + i);
        this.cookies.put(cookie.getLocation(), cookie);
        CookieClicker.getInstance().saveCookieCfg(cfg);

        location.getBlock().setType(Material.SKULL);
        location.getBlock().setData((byte) 1);

        BlockState state = location.getBlock().getState();

        if (state instanceof Skull) {
            ((Skull) state).setSkullType(SkullType.PLAYER);
            ((Skull) state).setOwner(CookieClicker.getInstance().getCfg().getString("CookieHeadPlayerName"));
            ((Skull) state).update();
        }

        return i;
    }

    /**
     * Removes the map entry, the config section and the block, which is set to air.
     */
    public void removeCookie(Cookie cookie) throws IOException {
        FileConfiguration cfg = CookieClicker.getInstance().getCookieCfg();
        Location loc = null;

        // The caller's location may not be the stored key object, so the key is found by world
        // name, ignoring case, and block coordinates.
        for (Location l : this.cookies.keySet()) {
            if (l.getWorld().getName().equalsIgnoreCase(cookie.getLocation().getWorld().getName()) &&
                (l.getBlockX() == cookie.getLocation().getBlockX()) &&
                (l.getBlockY() == cookie.getLocation().getBlockY()) &&
                (l.getBlockZ() == cookie.getLocation().getBlockZ())) {
                loc = l;
            }
        }

        this.cookies.remove(loc);
        // Setting the cookie's key to null removes its whole section from the config.
        cfg.set(cookie.getId(), null);
        CookieClicker.getInstance().saveCookieCfg(cfg);

        cookie.getLocation().getBlock().setType(Material.AIR);
    }

    /**
     * Linear scan over all cookies. Returns null when no cookie sits in that block of that world.
     */
    public Cookie getCookieFromLocation(Location location) {
        Cookie cookie = null;

        for (Location l : this.cookies.keySet()) {
            if (l.getWorld().getName().equalsIgnoreCase(location.getWorld().getName()) &&
                (l.getBlockX() == location.getBlockX()) &&
                (l.getBlockY() == location.getBlockY()) &&
                (l.getBlockZ() == location.getBlockZ())) {
                cookie = this.cookies.get(l);
            }
        }

        return cookie;
    }

    public int getClicks(Player player) {
        if (this.clicks.containsKey(player)) {
            return this.clicks.get(player);
        } else
            return 0;
    }

    /**
     * A player's first click stores 1.
     */
    public void addClick(Player player) {
        if (this.clicks.containsKey(player)) {
            this.clicks.put(player, this.clicks.get(player) + 1);
        } else {
            this.clicks.put(player, 1);
        }
    }

    /**
     * Does nothing for a player with no count. With MySQL, an existing row is updated and a
     * missing row is inserted. Otherwise the count is stored under the player's UUID in the clicks
     * config.
     */
    public void saveClicks(Player player) throws IOException, SQLException {
        if (this.clicks.containsKey(player)) {
            if (CookieClicker.getInstance().getUseMySQL()) {
                try (ResultSet rs = CookieClicker.getInstance().getMySQL().query("SELECT `id` FROM `" + CookieClicker.getInstance().getTablePrefix() + "_clicks` WHERE `uuid` = '" + player.getUniqueId().toString() + "';")) {
                    if (rs.next()) {
                        // Left as it is if loading it failed, so a smaller count can't overwrite it.
                        if (!this.unloaded.contains(player)) CookieClicker.getInstance().getMySQL().update("UPDATE `" + CookieClicker.getInstance().getTablePrefix() + "_clicks` SET `clicks` = " + String.valueOf(this.clicks.get(player)) + " WHERE `uuid` = '" + player.getUniqueId().toString() + "';");
                    } else {
                        CookieClicker.getInstance().getMySQL().update("INSERT INTO `" + CookieClicker.getInstance().getTablePrefix() + "_clicks` (`uuid`, `clicks`) VALUES ('" + player.getUniqueId().toString() + "', " + String.valueOf(this.clicks.get(player)) + ");");
                    }
                }
            } else {
                FileConfiguration cfg = CookieClicker.getInstance().getClicksCfg();
                cfg.set(player.getUniqueId().toString(), this.clicks.get(player));
                CookieClicker.getInstance().saveClicksCfg(cfg);
            }
        }
    }

    /**
     * Drops the in-memory count, so saveClicks must run before this or the count is lost.
     */
    public void removePlayer(Player player) {
        this.unloaded.remove(player);
        if (this.clicks.containsKey(player)) {
            this.clicks.remove(player);
        }
    }

    /**
     * Leaves the count unset when nothing is stored, so getClicks returns 0.
     */
    public void loadPlayer(Player player) throws SQLException {
        // Marked before the query, so if the query throws, the player stays marked and saveClicks
        // won't update the stored row.
        this.unloaded.add(player);
        if (CookieClicker.getInstance().getUseMySQL()) {
            ResultSet rs = CookieClicker.getInstance().getMySQL().query("SELECT `clicks` FROM `" + CookieClicker.getInstance().getTablePrefix() + "_clicks` WHERE `uuid` = '" + player.getUniqueId().toString() + "';");

            if (rs != null && rs.next()) this.clicks.put(player, rs.getInt("clicks"));

            if (rs != null) rs.close();
        } else {
            FileConfiguration cfg = CookieClicker.getInstance().getClicksCfg();

            if (cfg.contains(player.getUniqueId().toString())) {
                this.clicks.put(player, cfg.getInt(player.getUniqueId().toString()));
            }
        }
        // Reached only when loading finished without an exception.
        this.unloaded.remove(player);
    }
}
