// REVISION server stand-in: a chat text, read from its JSON form.
package net.minecraft.server.REVISION;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class IChatBaseComponent {

    private final String text;

    private IChatBaseComponent(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }

    public static class ChatSerializer {
        public static IChatBaseComponent a(String json) {
            Map<String, Object> map = new Yaml().load(json);
            // Only the top-level text is kept; any extra parts and formatting are dropped.
            return new IChatBaseComponent(String.valueOf(map.get("text")));
        }
    }
}
