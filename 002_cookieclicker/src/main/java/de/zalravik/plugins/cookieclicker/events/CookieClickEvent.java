/*
 * Cancellable Bukkit event that carries the clicking player, the cookie and a click count.
 * Listeners can veto it with setCancelled(true). Its static handler list is shared by all
 * instances, as Bukkit's event system requires, and getHandlerList exposes it so listeners can
 * register.
 */
package de.zalravik.plugins.cookieclicker.events;

import de.zalravik.plugins.cookieclicker.util.Cookie;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CookieClickEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private Player player;
    private Cookie cookie;
    private int clicks;
    private boolean isCancelled;

    public CookieClickEvent(Player player, Cookie cookie, int clicks) {
        this.player = player;
        this.cookie = cookie;
        this.clicks = clicks;
        // Every new event starts out not cancelled.
        this.isCancelled = false;
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    @Override
    public boolean isCancelled() {
        return this.isCancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.isCancelled = cancelled;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    public Player getPlayer() {
        return player;
    }
    public Cookie getCookie() {
        return cookie;
    }
    public int getClicks() {
        return clicks;
    }
}
