/*
 * Drives the plug-in through a scripted server: start writes a fresh config.yml, boots one
 * revision and joins an op player; run feeds command, click, break, join and quit lines; expect
 * checks and then clears what that player received. start must come first in each test, and stop
 * shuts the server down after each one. The tests cover config defaults, the cc subcommands,
 * permission and console gates, click events, YAML or MySQL storage and how each revision shows
 * the count.
 */
package de.zalravik.plugins.cookieclicker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zalravik.plugins.cookieclicker.events.CookieClickEvent;
import de.zalravik.plugins.cookieclicker.events.CookieClickedEvent;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

public class CookieClickerTest {

    private static final String CLICK = "sound BLOCK_WOODEN_BUTTON_CLICK_ON volume 1.0 pitch 1.2";
    /**
     * One heart particle at the clicked block 0 64 0, shifted by 0.5, 0.7 and 0.5.
     */
    private static final String PARTICLE = "particle HEART x1 at 0.5 64.7 0.5";
    private Server server;
    private Player alice;

    /** A fresh config.yml of these lines, the plug-in enabled, Alice (op) on block 0 64 0. */
    private void start(String revision, String... config) throws Exception {
        File folder = new File("plugins/CookieClicker");
        folder.mkdirs();
        for (File file : folder.listFiles()) {
            file.delete();
        }
        Files.write(new File(folder, "config.yml").toPath(), Arrays.asList(config));
        server = Server.start(revision);
        server.load(getClass().getClassLoader());
        run("join Alice op");
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    private void run(String... lines) {
        for (String line : lines) {
            server.run(line);
        }
        // Keeps the last Player seen while the player is offline, so checks after a quit still
        // read its received list and UUID.
        Player joined = server.getPlayer("Alice");
        alice = joined == null ? alice : joined;
    }

    /** Alice received exactly these, each the end of its line, as regular expressions. */
    private void expect(String... endings) {
        assertEquals(endings.length, alice.received.size(), alice.received.toString());
        for (int i = 0; i < endings.length; i++) {
            // (?s) lets .* span line breaks, so only the end of each message has to match,
            // two-line messages included.
            assertTrue(alice.received.get(i).matches("(?s).*" + endings[i]), alice.received.get(i));
        }
        alice.received.clear();
    }

    private void configure(String key, Object value) throws Exception {
        FileConfiguration cfg = CookieClicker.getInstance().getCfg();
        cfg.set(key, value);
        CookieClicker.getInstance().saveCfg(cfg);
    }

    private String block() {
        return Bukkit.getWorld("world").getBlockAt(0, 64, 0).toString();
    }

    @Test
    void enableFillsMissingConfigKeysAndKeepsSetOnes() throws Exception {
        start("v1_13_R2", "MessageType: Chat");
        FileConfiguration cfg = CookieClicker.getInstance().getCfg();
        assertEquals("Chat", cfg.getString("MessageType"));
        assertEquals("QuadratCookie", cfg.getString("CookieHeadPlayerName"));
        assertEquals("cc", cfg.getString("MySQL.TablePrefix"));
        assertTrue(new File("plugins/CookieClicker/cookies.yml").exists() && new File("plugins/CookieClicker/clicks.yml").exists());
    }

    @Test
    void commandsPlaceRemoveSetSkullOwnerAndHelp() throws Exception {
        start("v1_13_R2");
        // Bare /cc and help give the same help; a second place on the same spot is refused, and an
        // extra argument gets the usage line.
        run("Alice /cc", "Alice /cookieclicker help", "Alice /cc place", "Alice /cc place", "Alice /cc place x");
        expect("Reload configuration", "Reload configuration", "placed.", "already placed at your location.\n.*remove it.", "Usage: /cc place");
        assertEquals("block 0 64 0: SKULL, owner QuadratCookie", block());
        assertEquals(64, CookieClicker.getInstance().getCookieCfg().getInt("c1.y"));

        // A break on the cookie is refused with a hint to use /cc remove, and the skull stays in
        // place.
        run("Alice /cc setskullowner Bob", "Alice /cc setskullowner", "break Alice 0 64 0");
        expect("Skullowner updated.", "Usage: /cc setskullowner <Player>", "Use §e/cc remove §cto remove a cookie.");
        assertEquals("block 0 64 0: SKULL, owner Bob", block());
        assertEquals("Bob", CookieClicker.getInstance().getCfg().getString("CookieHeadPlayerName"));

        // The second remove finds nothing under the player, since the first removed both the block
        // and the c1 entry.
        run("Alice /cc remove", "Alice /cc remove");
        expect("removed.", "You have to stand on a cookie to remove it.");
        assertEquals("block 0 64 0: AIR", block());
        assertFalse(CookieClicker.getInstance().getCookieCfg().contains("c1"));
    }

    @Test
    void gates() throws Exception {
        start("v1_13_R2");
        // A non-op player gets the version banner, the console is refused as not a player, and an
        // unknown subcommand gets a hint.
        run("join Bob", "Bob /cc", "cc help", "Alice /cc bake");
        Player bob = server.getPlayer("Bob");
        List<String> console = Bukkit.getConsoleSender().received;
        assertTrue(bob.received.get(0).contains("Version §e1.0§7 by §eJane Doe"));
        assertTrue(console.get(console.size() - 1).endsWith("You have to be a player to be able to use this command."));
        expect("Type '/cc help' to see a list with commands.");
        // With only the command permission, place is refused with the no-permission text, and
        // breaking a block that holds no cookie adds no message.
        bob.permissions.add("cookieclicker.command");
        run("Bob /cc place", "break Bob 0 64 0");
        assertEquals(CookieClicker.getInstance().getNoperms(), bob.received.get(1));
        assertEquals(2, bob.received.size());
    }

    public static class Watcher implements Listener {
        boolean cancel;
        List<Integer> clicked = new ArrayList<>();

        @EventHandler
        public void onClick(CookieClickEvent e) {
            e.setCancelled(cancel);
        }

        @EventHandler
        public void onClicked(CookieClickedEvent e) {
            clicked.add(e.getClicks());
        }
    }

    @Test
    void aClickOnACookieCountsUnlessCancelled() throws Exception {
        start("v1_13_R2");
        Watcher watcher = new Watcher();
        Bukkit.getPluginManager().registerEvents(watcher, CookieClicker.getInstance());
        // Only the first click counts: the right click and the click on the next block send
        // nothing, so a single click's five lines follow 'placed.'.
        run("Alice /cc place", "click Alice 0 64 0", "click Alice 0 64 0 RIGHT_CLICK_BLOCK", "click Alice 1 64 0");
        expect("placed.", CLICK, "title times: 0 20 20", "title: ", "subtitle: §61", PARTICLE);
        watcher.cancel = true;
        // A cancelled click sends nothing and fires no CookieClickedEvent, so the count stays 1.
        run("click Alice 0 64 0");
        expect();
        assertEquals(Arrays.asList(1), watcher.clicked);
        assertEquals(1, CookieClicker.getCookieManager().getClicks(alice));
    }

    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void clicksSurviveQuitJoinAndReload(boolean mysql) throws Exception {
        // A MySQL server on localhost with a test database is needed in both cases, since this
        // connection opens first.
        try (Connection db = DriverManager.getConnection("jdbc:mysql://localhost/test", "root", "")) {
            db.createStatement().executeUpdate("DROP TABLE IF EXISTS cctest_clicks");
            start("v1_13_R2", "UseMySQL: " + mysql, "MySQL: {Database: test, TablePrefix: cctest}");
            // With MySQL, checks up to 100 times, 50 ms apart and 5 s in all, for the table
            // cctest_clicks that the prefix gives.
            for (int i = 0; mysql && i < 100 && !db.getMetaData().getTables(null, null, "cctest_clicks", null).next(); i++) {
                Thread.sleep(50);
            }
            run("Alice /cc place", "click Alice 0 64 0", "click Alice 0 64 0", "quit Alice");
            if (mysql) { // a load that fails on join leaves the stored count as it was
                // Hiding the table makes the load on join fail; the click and quit after it is
                // restored must still leave 2 stored, as checked below.
                db.createStatement().executeUpdate("RENAME TABLE cctest_clicks TO cctest_gone");
                run("join Alice op");
                db.createStatement().executeUpdate("RENAME TABLE cctest_gone TO cctest_clicks");
                run("click Alice 0 64 0", "quit Alice");
            }
            String uuid = alice.getUniqueId().toString();
            // YAML keeps the count in clicks.yml under the UUID; with MySQL the row's clicks
            // column is read, and a missing row counts as 0.
            int saved = CookieClicker.getInstance().getClicksCfg().getInt(uuid);
            if (mysql) {
                PreparedStatement st = db.prepareStatement("SELECT clicks FROM cctest_clicks WHERE uuid = ?");
                st.setString(1, uuid);
                ResultSet rs = st.executeQuery();
                saved = rs.next() ? rs.getInt(1) : 0;
            }
            assertEquals(2, saved);

            // The count goes on from 2 to 3 after rejoining; after a switch to Chat and a reload,
            // the next click arrives as the chat line §64.
            run("join Alice op", "click Alice 0 64 0");
            configure("MessageType", "Chat");
            run("Alice /cc reload", "click Alice 0 64 0");
            expect(CLICK, "title times: 0 20 20", "title: ", "subtitle: §63", PARTICLE, "reloaded.", CLICK, "§64", PARTICLE);
        }
    }

    @ParameterizedTest
    @ValueSource(strings = {"v1_8_R1", "v1_8_R2", "v1_8_R3", "v1_9_R1", "v1_9_R2", "v1_10_R1", "v1_11_R1", "v1_12_R1", "v1_13_R1", "v1_13_R2"})
    void eachRevisionShowsTheCountEachWay(String revision) throws Exception {
        start(revision);
        String click = "sound " + (revision.startsWith("v1_8") ? "WOOD_CLICK" : revision.startsWith("v1_13") ? "BLOCK_WOODEN_BUTTON_CLICK_ON" : "BLOCK_WOOD_BUTTON_CLICK_ON") + " volume.*";
        run("Alice /cc place");
        // Each pass switches the type, reloads and clicks once, so counts 1 to 5 show as Title,
        // Subtitle, ActionBar, Chat and Hologram.
        for (String type : new String[] {"Title", "Subtitle", "ActionBar", "Chat", "Hologram"}) {
            configure("MessageType", type);
            run("Alice /cc reload", "click Alice 0 64 0");
        }
        Thread.sleep(1500);
        // Title puts the count in the title line and Subtitle puts it in the subtitle line; the
        // hologram for click 5 sits at the block plus 0.5 on each axis.
        expect("placed.", "reloaded.", click, "title times: 0 20 20", "title: §61", "subtitle: ", PARTICLE,
                "reloaded.", click, "title times: 0 20 20", "title: ", "subtitle: §62", PARTICLE,
                "reloaded.", click, "action bar: §63", PARTICLE,
                "reloaded.", click, "§64", PARTICLE,
                "reloaded.", click, "hologram #\\d+ '§65' at 0.5 64.5 0.5", PARTICLE, "holograms \\[\\d+\\] removed");
    }
}
