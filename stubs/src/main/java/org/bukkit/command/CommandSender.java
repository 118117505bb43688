// Bukkit API stand-in: whoever sends commands and receives messages. What it receives is printed
// as [NAME] ... and kept in received. An op has every permission, anyone else those in permissions.
package org.bukkit.command;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommandSender {

    public final List<String> received = new CopyOnWriteArrayList<>();
    public final Set<String> permissions = new HashSet<>();
    public boolean op;
    private final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Ops get every permission here; Bukkit does not give ops a permission whose default is false.
     */
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    public void sendMessage(String message) {
        receive(message);
    }

    public void receive(String line) {
        System.out.println("[" + name + "] " + line);
        received.add(line);
    }
}
