// Bukkit API stand-in: a command that a plug-in declares in its plugin.yml.
package org.bukkit.command;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PluginCommand extends Command {

    private final String name;
    private final Map<String, Object> values;
    private CommandExecutor executor;

    public PluginCommand(String name, Map<String, Object> values) {
        this.name = name;
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public boolean isCalled(String label) {
        return name.equalsIgnoreCase(label) || ((List<String>) values.getOrDefault("aliases", Collections.emptyList())).contains(label.toLowerCase());
    }

    public String getUsage() {
        return values.getOrDefault("usage", "/" + name).toString();
    }

    /**
     * This is null until setExecutor is called; Bukkit's PluginCommand starts with its owning
     * plug-in as executor.
     */
    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
