// Stand-in for the Bukkit API: the main class of a plug-in, with its description and commands.
package org.bukkit.plugin.java;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

    private PluginDescriptionFile description;
    private final List<PluginCommand> commands = new ArrayList<>();

    public void onEnable() {
    }

    public void onDisable() {
    }

    @SuppressWarnings("unchecked")
    public void init(PluginDescriptionFile description) {
        this.description = description;
        for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
            Map<String, Object> values = command.getValue() == null ? Collections.<String, Object>emptyMap() : command.getValue();
            commands.add(new PluginCommand(command.getKey(), (List<String>) values.getOrDefault("aliases", Collections.emptyList()),
                    values.getOrDefault("usage", "/" + command.getKey()).toString()));
        }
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
