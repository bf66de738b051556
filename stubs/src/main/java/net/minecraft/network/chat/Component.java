// Stand-in for the host: the game's text. A translatable key resolves through the lang files
// assets/<namespace>/lang/en_us.json on the classpath, else shows the key.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class Component {
    /**
     * Loaded once on first use and never reloaded, unlike the game's language, which is replaced
     * on each resource reload.
     */
    private static Map<String, String> language;

    private final String key;
    private final String text;
    private final List<Component> siblings = new ArrayList<>();

    private Component(String key, String text) {
        this.key = key;
        this.text = text;
    }

    /**
     * Takes no format arguments, unlike the game's translatable, which fills placeholders from
     * them.
     */
    public static Component translatable(String key) {
        return new Component(key, null);
    }

    public static Component literal(String text) {
        return new Component(null, text);
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        StringBuilder string = new StringBuilder(key == null ? text : language().getOrDefault(key, key));
        for (Component sibling : siblings) {
            string.append(sibling.getString());
        }
        return string.toString();
    }

    @Override
    public String toString() {
        return getString();
    }

    /** Every namespace's en_us.json under each assets folder on the classpath, in folders or jars. */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                for (URL assets : Collections.list(Component.class.getClassLoader().getResources("assets"))) {
                    URI uri = assets.toURI();
                    if ("jar".equals(uri.getScheme())) {
                        try {
                            FileSystems.newFileSystem(uri, Map.of());
                        } catch (FileSystemAlreadyExistsException ignored) {
                        }
                    }
                    try (Stream<Path> namespaces = Files.list(Path.of(uri))) {
                        for (Path lang : namespaces.map(n -> n.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                            for (Map.Entry<String, JsonElement> entry
                                    : JsonParser.parseString(Files.readString(lang)).getAsJsonObject().entrySet()) {
                                language.put(entry.getKey(), entry.getValue().getAsString());
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }
        return language;
    }
}
