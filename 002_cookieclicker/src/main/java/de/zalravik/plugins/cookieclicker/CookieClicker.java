/*
 * Runs as the Bukkit plugin entry point for a cookie clicker. On enable, init creates the plugin
 * folder and three YAML files, fills any missing config keys with defaults, and reads the click
 * settings into fields. If MySQL is on, it also connects and schedules an async table check, then
 * picks title, particle and action bar implementations by the server's package version. Other
 * classes reach this state through the static instance and cookie manager, which init replaces
 * each time it runs. On disable, each online player's clicks are saved, holograms hidden and the
 * player dropped from the manager, then the MySQL task and connection are closed.
 */
package de.zalravik.plugins.cookieclicker;

import de.zalravik.plugins.cookieclicker.actionbar.ActionBar;
import de.zalravik.plugins.cookieclicker.actionbar.ActionBar_1_10_R1;
import de.zalravik.plugins.cookieclicker.actionbar.ActionBar_1_11_R1;
import de.zalravik.plugins.cookieclicker.actionbar.ActionBar_1_12_R1;
import de.zalravik.plugins.cookieclicker.actionbar.ActionBar_1_13_R1;
import de.zalravik.plugins.cookieclicker.actionbar.ActionBar_1_13_R2;
import de.zalravik.plugins.cookieclicker.actionbar.ActionBar_1_8_R1;
import de.zalravik.plugins.cookieclicker.actionbar.ActionBar_1_8_R2;
import de.zalravik.plugins.cookieclicker.actionbar.ActionBar_1_8_R3;
import de.zalravik.plugins.cookieclicker.actionbar.ActionBar_1_9_R1;
import de.zalravik.plugins.cookieclicker.actionbar.ActionBar_1_9_R2;
import de.zalravik.plugins.cookieclicker.commands.CookieclickerCommand;
import de.zalravik.plugins.cookieclicker.hologram.Hologram;
import de.zalravik.plugins.cookieclicker.listener.BlockBreakListener;
import de.zalravik.plugins.cookieclicker.listener.PlayerInteractListener;
import de.zalravik.plugins.cookieclicker.listener.PlayerJoinListener;
import de.zalravik.plugins.cookieclicker.listener.PlayerQuitListener;
import de.zalravik.plugins.cookieclicker.particle.ParticleAPI;
import de.zalravik.plugins.cookieclicker.particle.ParticleAPI_1_10_R1;
import de.zalravik.plugins.cookieclicker.particle.ParticleAPI_1_11_R1;
import de.zalravik.plugins.cookieclicker.particle.ParticleAPI_1_12_R1;
import de.zalravik.plugins.cookieclicker.particle.ParticleAPI_1_13_R1;
import de.zalravik.plugins.cookieclicker.particle.ParticleAPI_1_13_R2;
import de.zalravik.plugins.cookieclicker.particle.ParticleAPI_1_8_R1;
import de.zalravik.plugins.cookieclicker.particle.ParticleAPI_1_8_R2;
import de.zalravik.plugins.cookieclicker.particle.ParticleAPI_1_8_R3;
import de.zalravik.plugins.cookieclicker.particle.ParticleAPI_1_9_R1;
import de.zalravik.plugins.cookieclicker.particle.ParticleAPI_1_9_R2;
import de.zalravik.plugins.cookieclicker.title.Title;
import de.zalravik.plugins.cookieclicker.title.Title_1_10_R1;
import de.zalravik.plugins.cookieclicker.title.Title_1_11_R1;
import de.zalravik.plugins.cookieclicker.title.Title_1_12_R1;
import de.zalravik.plugins.cookieclicker.title.Title_1_13_R1;
import de.zalravik.plugins.cookieclicker.title.Title_1_13_R2;
import de.zalravik.plugins.cookieclicker.title.Title_1_8_R1;
import de.zalravik.plugins.cookieclicker.title.Title_1_8_R2;
import de.zalravik.plugins.cookieclicker.title.Title_1_8_R3;
import de.zalravik.plugins.cookieclicker.title.Title_1_9_R1;
import de.zalravik.plugins.cookieclicker.title.Title_1_9_R2;
import de.zalravik.plugins.cookieclicker.util.CookieManager;
import de.zalravik.plugins.cookieclicker.util.MySQL;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class CookieClicker extends JavaPlugin {
	
	/**
	 * Set inside init, so it stays null until the first init finishes.
	 */
	private static CookieClicker instance;
	/**
	 * A new manager is created on every init; enable then loads every online player into it.
	 */
	private static CookieManager cookieManager;
	private String prefix;
	private String noperms;
	private Title title;
	private Action clickAction;
	private ParticleAPI particleApi;
	private ActionBar actionBar;
	private String particle;
	private String messageType;
	private String message;
	/**
	 * Holds two items: index 0 is a Sound and index 1 is a Float pitch, so callers must cast by
	 * position.
	 */
	private Object[] sound;
	private MySQL mysql;
	private boolean usemysql;
	private String tableprefix;
	private BukkitRunnable scheduler;
	/**
	 * Keyed by Player object. init replaces it with an empty map, which drops any holograms held
	 * before.
	 */
	private HashMap<Player, Hologram> holograms;
	
	@Override
	public void onEnable() {
		// Passing true is what registers listeners and the command. Calling enable(false) reruns
		// init and reloads players without registering them twice.
		enable(true);
	}
	
	@Override
	public void onDisable() {
		// The outer catch covers the whole loop, so an IOException stops it and later players are
		// neither saved nor removed. An SQLException is caught per player and skips only that
		// player's hologram step.
		try {
			for(Player p: Bukkit.getOnlinePlayers()) {
				try {
					CookieClicker.getCookieManager().saveClicks(p);
					if(getHolograms().containsKey(p)) {
						// The hologram is hidden for the player before its map entry is removed,
						// because the lookup needs the entry.
						getHolograms().get(p).hidePlayer(p);
						getHolograms().remove(p);
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
				// Runs even after an SQLException from saveClicks, so the player is always dropped
				// from the manager in that case.
				CookieClicker.getCookieManager().removePlayer(p);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// The connection and the table task are let go; the next init makes new ones.
		if(getUseMySQL()) {
			// The scheduler is only set in the MySQL branch of init, so this cancel sits behind
			// the same flag.
			getScheduler().cancel();
			try {
				if(getMySQL().getConnection() != null) getMySQL().getConnection().close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void enable(boolean start) {
		try {
			// If init fails on file I/O, the plugin disables itself and returns before any player
			// is loaded.
			init();
		} catch (IOException e) {
			e.printStackTrace();
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}
		
		if(start) {
			registerListener();
			registerCommands();
		}
		
		// Loads each online player into the fresh manager; a failing player is logged and the loop
		// moves on.
		for(Player p: Bukkit.getOnlinePlayers()) {
			try {
				CookieClicker.getCookieManager().loadPlayer(p);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void init() throws IOException {
		setPrefix("§8[§6CookieClicker§8] §7");
		// Takes the fourth segment of the server class's package, e.g.
		// org.bukkit.craftbukkit.v1_12_R1 gives v1_12_R1.
		String ver = getVersion();
		
		// Paths are relative to the working directory. File.mkdir creates only this last folder,
		// so the plugins folder must already exist.
		File folder = new File("plugins/CookieClicker/");
		if(!folder.exists()) {
			folder.mkdir();
		}
		
		File cookiesFile = new File("plugins/CookieClicker/cookies.yml");
		if(!cookiesFile.exists()) {
			cookiesFile.createNewFile();
		}
		
		File configFile = new File("plugins/CookieClicker/config.yml");
		if(!configFile.exists()) {
			configFile.createNewFile();
		}
		// Each key gets a default only when absent, so values already set are kept. The save then
		// writes back a file that lists every key.
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(configFile);
		if(!cfg.contains("CookieHeadPlayerName")) {
			cfg.set("CookieHeadPlayerName", "QuadratCookie");
		}
		if(!cfg.contains("InteractAction")) {
			cfg.set("InteractAction", "LEFT_CLICK_BLOCK");
		}
		if(!cfg.contains("ClickParticle")) {
			cfg.set("ClickParticle", "HEART");
		}
		if(!cfg.contains("MessageType")) {
			cfg.set("MessageType", "Subtitle");
		}
		if(!cfg.contains("Message")) {
			cfg.set("Message", "&6%COOKIES%");
		}
		if(!cfg.contains("ClickSound")) {
			// The wooden button click, named as in this version.
			cfg.set("ClickSound", ver.startsWith("v1_8") ? "WOOD_CLICK" : ver.startsWith("v1_13") ? "BLOCK_WOODEN_BUTTON_CLICK_ON" : "BLOCK_WOOD_BUTTON_CLICK_ON");
		}
		if(!cfg.contains("SoundPitch")) {
			cfg.set("SoundPitch", 1.2);
		}
		if(!cfg.contains("UseMySQL")) {
			cfg.set("UseMySQL", false);
		}
		if(!cfg.contains("MySQL.Hostname")) {
			cfg.set("MySQL.Hostname", "localhost");
		}
		if(!cfg.contains("MySQL.Database")) {
			cfg.set("MySQL.Database", "");
		}
		if(!cfg.contains("MySQL.Username")) {
			cfg.set("MySQL.Username", "root");
		}
		if(!cfg.contains("MySQL.Password")) {
			cfg.set("MySQL.Password", "");
		}
		if(!cfg.contains("MySQL.TablePrefix")) {
			cfg.set("MySQL.TablePrefix", "cc");
		}
		cfg.save(configFile);
		
		File clicksFile = new File("plugins/CookieClicker/clicks.yml");
		if(!clicksFile.exists()) {
			clicksFile.createNewFile();
		}
		
		// Enum names in the config must match the Action and Sound constants exactly, since
		// valueOf has no fallback.
		setAction(Action.valueOf(cfg.getString("InteractAction")));
		setParticle(cfg.getString("ClickParticle"));
		setMessage(cfg.getString("Message"));
		setMessageType(cfg.getString("MessageType"));
		// The pitch is read as a double and narrowed, e.g. 1.2 becomes 1.2f.
		setSound(new Object[] {Sound.valueOf(cfg.getString("ClickSound")), (float) cfg.getDouble("SoundPitch")});
		setHolograms(new HashMap<Player, Hologram>());
		
		setUseMySQL(cfg.getBoolean("UseMySQL"));
		
		if(getUseMySQL()) {
			// The four MySQL settings come straight from the config; with the defaults that is
			// host localhost, user root, and empty database and password strings.
			setMySQL(new MySQL(cfg.getString("MySQL.Hostname"), cfg.getString("MySQL.Database"), cfg.getString("MySQL.Username"), cfg.getString("MySQL.Password")));
			setTablePrefix(cfg.getString("MySQL.TablePrefix"));
			// Connecting before the task is scheduled lets its first run, with zero delay, find an
			// open connection.
			getMySQL().connect();
			
			// Creates the clicks table if it does not exist yet; runs every 6000 ticks
			setScheduler(new BukkitRunnable() {
				
				public void run() {
					Connection c = getMySQL().getConnection();
					try {
						DatabaseMetaData dbm = c.getMetaData();
						// Looks up a table named by the prefix plus "_clicks", e.g. cc_clicks with
						// the default prefix. An empty result means the table is absent and gets
						// created.
						ResultSet rs = dbm.getTables(null, null, getTablePrefix() + "_clicks", null);
						if(!rs.next()) {
							getMySQL().update("CREATE TABLE `" + getTablePrefix() + "_clicks` ( `id` INT(11) NOT NULL AUTO_INCREMENT , `uuid` VARCHAR(255) NOT NULL , `clicks` INT NOT NULL , PRIMARY KEY (`id`));");
						}
						rs.close();
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			});
			// The task starts with no delay and repeats every 6000 ticks, about five minutes at 20
			// ticks per second. It runs off the main server thread.
			getScheduler().runTaskTimerAsynchronously(this, 0L, 6000L);	
		}
		
		setInstance(this);
		setCookieManager(new CookieManager());
		setNoperms("§cI'm sorry, but you do not have permission to perform this command. Please contact the server administrators if you believe that this is in error.");
		
		// Matching ignores case. A version with no branch leaves title, particleApi and actionBar
		// unchanged, which is null on the first init.
		if(ver.equalsIgnoreCase("v1_8_R1")) {
			title = new Title_1_8_R1();
			particleApi = new ParticleAPI_1_8_R1();
			actionBar = new ActionBar_1_8_R1();
		}
		else if(ver.equalsIgnoreCase("v1_8_R2")) {
			title = new Title_1_8_R2();
			particleApi = new ParticleAPI_1_8_R2();
			actionBar = new ActionBar_1_8_R2();
		}
		else if(ver.equalsIgnoreCase("v1_8_R3")) {
			title = new Title_1_8_R3();
			particleApi = new ParticleAPI_1_8_R3();
			actionBar = new ActionBar_1_8_R3();
		}
		else if(ver.equalsIgnoreCase("v1_9_R1")) {
			title = new Title_1_9_R1();
			particleApi = new ParticleAPI_1_9_R1();
			actionBar = new ActionBar_1_9_R1();
		}
		else if(ver.equalsIgnoreCase("v1_9_R2")) {
			title = new Title_1_9_R2();
			particleApi = new ParticleAPI_1_9_R2();
			actionBar = new ActionBar_1_9_R2();
		}
		else if(ver.equalsIgnoreCase("v1_10_R1")) {
			title = new Title_1_10_R1();
			particleApi = new ParticleAPI_1_10_R1();
			actionBar = new ActionBar_1_10_R1();
		}
		else if(ver.equalsIgnoreCase("v1_11_R1")) {
			title = new Title_1_11_R1();
			particleApi = new ParticleAPI_1_11_R1();
			actionBar = new ActionBar_1_11_R1();
		}
		else if(ver.equalsIgnoreCase("v1_12_R1")) {
			title = new Title_1_12_R1();
			particleApi = new ParticleAPI_1_12_R1();
			actionBar = new ActionBar_1_12_R1();
		}
		else if(ver.equalsIgnoreCase("v1_13_R1")) {
			title = new Title_1_13_R1();
			particleApi = new ParticleAPI_1_13_R1();
			actionBar = new ActionBar_1_13_R1();
		}
		else if(ver.equalsIgnoreCase("v1_13_R2")) {
			title = new Title_1_13_R2();
			particleApi = new ParticleAPI_1_13_R2();
			actionBar = new ActionBar_1_13_R2();
		}
	}
	
	/**
	 * Runs once per enable(true); the listeners stay registered when init is rerun.
	 */
	private void registerListener() {
		Bukkit.getPluginManager().registerEvents(new BlockBreakListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerInteractListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerQuitListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerJoinListener(), this);
	}
	
	private void registerCommands() {
		// getCommand only finds commands declared in the plugin's plugin.yml.
		getCommand("cookieclicker").setExecutor(new CookieclickerCommand());
	}
	
	/**
	 * Returns null if the package name has fewer than four dot-separated parts.
	 */
	public String getVersion() {
		String version = null;
		try {
			version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	/**
	 * Static access point for other classes; it holds the value from the most recent init.
	 */
	public static CookieClicker getInstance() {
		return instance;
	}
	
	public static void setInstance(CookieClicker instance) {
		CookieClicker.instance = instance;
	}
	
	public static CookieManager getCookieManager() {
		return cookieManager;
	}
	
	public static void setCookieManager(CookieManager cookieManager) {
		CookieClicker.cookieManager = cookieManager;
	}
	
	public String getPrefix() {
		return prefix;
	}
	
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	
	public String getNoperms() {
		return noperms;
	}
	
	public void setNoperms(String noperms) {
		this.noperms = noperms;
	}
	
	/**
	 * Each call parses cookies.yml from disk again, so edits to the returned object persist only
	 * after saveCookieCfg.
	 */
	public FileConfiguration getCookieCfg() {
		File f = new File("plugins/CookieClicker/cookies.yml");
		return YamlConfiguration.loadConfiguration(f);
	}
	
	public void saveCookieCfg(FileConfiguration cfg) throws IOException {
		File f = new File("plugins/CookieClicker/cookies.yml");
		cfg.save(f);
	}
	
	/**
	 * Rereads config.yml on each call; the click settings held in fields change only when init
	 * runs again.
	 */
	public FileConfiguration getCfg() {
		File f = new File("plugins/CookieClicker/config.yml");
		return YamlConfiguration.loadConfiguration(f);
	}
	
	public void saveCfg(FileConfiguration cfg) throws IOException {
		File f = new File("plugins/CookieClicker/config.yml");
		cfg.save(f);
	}
	
	/**
	 * Like getCookieCfg but for clicks.yml, paired with saveClicksCfg.
	 */
	public FileConfiguration getClicksCfg() {
		File f = new File("plugins/CookieClicker/clicks.yml");
		return YamlConfiguration.loadConfiguration(f);
	}
	
	public void saveClicksCfg(FileConfiguration cfg) throws IOException {
		File f = new File("plugins/CookieClicker/clicks.yml");
		cfg.save(f);
	}
	
	/**
	 * Null until init matches a supported version.
	 */
	public Title getTitle() {
		return title;
	}
	
	public ParticleAPI getParticleAPI() {
		return particleApi;
	}
	
	public ActionBar getActionBar() {
		return actionBar;
	}
	
	/**
	 * Holds the Action parsed from InteractAction, LEFT_CLICK_BLOCK by default.
	 */
	public Action getAction() {
		return clickAction;
	}
	
	public void setAction(Action clickAction) {
		this.clickAction = clickAction;
	}
	
	public String getParticle() {
		return particle;
	}
	
	public void setParticle(String particle) {
		this.particle = particle;
	}
	
	/**
	 * Returns the same array object that init built, not a copy.
	 */
	public Object[] getSound() {
		return sound;
	}
	
	public void setSound(Object[] sound) {
		this.sound = sound;
	}
	
	/**
	 * Holds the raw Message config string, e.g. the default &6%COOKIES%, with placeholders left
	 * unreplaced.
	 */
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	/**
	 * Holds the raw MessageType string, Subtitle by default, as read from the config.
	 */
	public String getMessageType() {
		return messageType;
	}
	
	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}
	
	public MySQL getMySQL() {
		return mysql;
	}
	
	public void setMySQL(MySQL mysql) {
		this.mysql = mysql;
	}
	
	/**
	 * Read from UseMySQL on each init; it decides whether onDisable cancels the task and closes
	 * the connection.
	 */
	public boolean getUseMySQL() {
		return usemysql;
	}
	
	public void setUseMySQL(boolean usemysql) {
		this.usemysql = usemysql;
	}
	
	/**
	 * Used as the start of the clicks table name, joined with "_clicks".
	 */
	public String getTablePrefix() {
		return tableprefix;
	}
	
	public void setTablePrefix(String tableprefix) {
		this.tableprefix = tableprefix;
	}
	
	/**
	 * Holds the table check task, set only when MySQL is enabled.
	 */
	public BukkitRunnable getScheduler() {
		return scheduler;
	}
	
	public void setScheduler(BukkitRunnable scheduler) {
		this.scheduler = scheduler;
	}
	
	public HashMap<Player, Hologram> getHolograms() {
		return holograms;
	}
	
	public void setHolograms(HashMap<Player, Hologram> holograms) {
		this.holograms = holograms;
	}

}
