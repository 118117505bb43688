// Stand-in for the Bukkit API: a configuration of nested sections; a dotted path walks the sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class FileConfiguration {

    protected Map<String, Object> root = new LinkedHashMap<>();

    public abstract void save(File file) throws IOException;

    @SuppressWarnings("unchecked")
    private Map<String, Object> section(String[] keys, boolean create) {
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1 && section != null; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map) && create) {
                child = new LinkedHashMap<String, Object>();
                section.put(keys[i], child);
            }
            section = child instanceof Map ? (Map<String, Object>) child : null;
        }
        return section;
    }

    public Object get(String path) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = section(keys, false);
        return section == null ? null : section.get(keys[keys.length - 1]);
    }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        if (value == null) {
            Map<String, Object> section = section(keys, false);
            if (section != null) {
                section.remove(keys[keys.length - 1]);
            }
        } else {
            section(keys, true).put(keys[keys.length - 1], value);
        }
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public Set<String> getKeys(boolean deep) {
        return root.keySet();
    }
}
