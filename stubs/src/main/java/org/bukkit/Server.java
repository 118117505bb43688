// Stand-in for the Bukkit server, not a server: it loads plug-ins, holds one world and the players online,
// and reads console lines. Each revision's CraftServer extends it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.weather.ThunderChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    final World world;
    final PluginManager pluginManager = new PluginManager();
    final CommandSender console = new CommandSender("console");
    private final Map<String, Player> players = new ConcurrentHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Function<String, Player> newPlayer;

    protected Server(World world, Function<String, Player> newPlayer) {
        this.world = world;
        this.newPlayer = newPlayer;
        console.op = true;
    }

    public static void main(String[] args) throws Exception {
        Server server = start(System.getProperty("revision", "v1_13_R2"));
        File folder = new File("plugins");
        folder.mkdirs();
        for (File jar : folder.listFiles((dir, name) -> name.endsWith(".jar"))) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                System.out.println("Could not run '" + line + "': " + e);
            }
        }
        server.stop();
    }

    public static Server start(String revision) throws ReflectiveOperationException {
        Bukkit.server = (Server) Class.forName("org.bukkit.craftbukkit." + revision + ".CraftServer").getDeclaredConstructor().newInstance();
        System.out.println("Stand-in server running " + revision);
        return Bukkit.server;
    }

    public void load(ClassLoader loader) throws Exception {
        Enumeration<URL> ymls = loader.getResources("plugin.yml");
        while (ymls.hasMoreElements()) {
            PluginDescriptionFile description;
            try (InputStream in = ymls.nextElement().openStream()) {
                description = new PluginDescriptionFile(in);
            }
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
            plugin.init(description);
            plugins.add(plugin);
            System.out.println("Enabling " + description.getName() + " v" + description.getVersion());
            // An exception from onEnable ends loading, and from main it ends the whole run; Bukkit
            // logs it and disables only that plug-in.
            plugin.onEnable();
        }
    }

    public void stop() {
        for (JavaPlugin plugin : plugins) {
            System.out.println("Disabling " + plugin.getDescription().getName());
            pluginManager.disablePlugin(plugin);
        }
        plugins.clear();
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    /**
     * Exact, case-sensitive lookup; Bukkit's getPlayer(String) also accepts a name prefix and
     * ignores case.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        Player p = w.length > 1 ? players.get(w[1]) : null;
        if (w[0].equals("join") && w.length > 1) {
            p = newPlayer.apply(w[1]);
            p.op = w.length > 2 && w[2].equals("op");
            p.setLocation(new Location(world, 0, 64, 0));
            players.put(w[1], p);
            pluginManager.callEvent(new PlayerJoinEvent(p));
        } else if (w[0].equals("move") && p != null) {
            p.setLocation(block(w).getLocation());
        } else if (w[0].equals("click") && p != null) {
            pluginManager.callEvent(new PlayerInteractEvent(p, w.length > 5 ? Action.valueOf(w[5]) : Action.LEFT_CLICK_BLOCK, block(w)));
        } else if (w[0].equals("break") && p != null) {
            if (!call(new BlockBreakEvent(block(w), p))) {
                block(w).setType(Material.AIR);
            }
        } else if (w[0].equals("quit") && p != null) {
            pluginManager.callEvent(new PlayerQuitEvent(p));
            players.remove(w[1]);
        } else if (w[0].equals("weather")) {
            System.out.println(line + (call(new WeatherChangeEvent(w[1].equals("rain"))) ? ": cancelled" : ": not cancelled"));
        } else if (w[0].equals("thunder")) {
            System.out.println(line + (call(new ThunderChangeEvent(w[1].equals("on"))) ? ": cancelled" : ": not cancelled"));
        } else if (w.length > 1 && w[1].startsWith("/") && players.containsKey(w[0])) {
            command(players.get(w[0]), w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
        } else if (!w[0].isEmpty()) {
            command(console, w[0], Arrays.copyOfRange(w, 1, w.length));
        }
    }

    private Block block(String[] w) {
        return world.getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
    }

    private boolean call(Event event) {
        pluginManager.callEvent(event);
        return ((Cancellable) event).isCancelled();
    }

    private void command(CommandSender sender, String label, String[] args) {
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(label);
            if (command != null) {
                // The command's permission is not checked before the executor runs. A command
                // whose executor was never set fails here, where Bukkit uses the owning plug-in.
                if (!command.getExecutor().onCommand(sender, command, label, args)) {
                    sender.sendMessage(command.getUsage().replace("<command>", label));
                }
                return;
            }
        }
        // Bukkit answers an unknown command with other wording.
        sender.sendMessage("Unknown command: " + label);
    }
}
