/*
 * Non-cancellable Bukkit event with the same player, cookie and click count as CookieClickEvent,
 * so listeners can react but cannot veto. All instances share its static handler list, which
 * getHandlerList exposes for registration.
 */
package de.zalravik.plugins.cookieclicker.events;

import de.zalravik.plugins.cookieclicker.util.Cookie;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CookieClickedEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private Player player;
    private Cookie cookie;
    private int clicks;

    public CookieClickedEvent(Player player, Cookie cookie, int clicks) {
        this.player = player;
        this.cookie = cookie;
        this.clicks = clicks;
    }

    public HandlerList getHandlers() {
        return handlers;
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
