// Bukkit API stand-in: the main class of a plug-in, with its description and commands.
package org.bukkit.plugin.java;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

    private PluginDescriptionFile description;
    private final List<PluginCommand> commands = new ArrayList<>();

    public void onEnable() {
    }

    public void onDisable() {
    }

    public void init(PluginDescriptionFile description) {
        this.description = description;
        description.getCommands().forEach((name, values) -> commands.add(new PluginCommand(name, values)));
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public PluginCommand getCommand(String label) {
        for (PluginCommand command : commands) {
            if (command.isCalled(label)) {
                return command;
            }
        }
        return null;
    }
}
