// Stand-in for Minecraft's Component, written to run the maid_lily mod here: text, or a key looked up in the loaded lang files.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;
import com.mojang.brigadier.Message;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public final class Component implements Message {
    private static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String text;
    private final Object[] args;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    /** Reads every assets/namespace/lang/en_us.json on the class path. */
    public static void loadLanguage(String namespace) throws IOException {
        Enumeration<URL> files = Component.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json");
        while (files.hasMoreElements()) {
            try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
            }
        }
    }

    /** A key without a line in the lang files shows as the key itself. */
    @Override
    public String getString() {
        if (this.args == null) {
            return this.text;
        }
        String pattern = LANGUAGE.getOrDefault(this.text, this.text);
        Object[] strings = Arrays.stream(this.args).map(arg -> arg instanceof Component component ? component.getString() : String.valueOf(arg)).toArray();
        try {
            // String.format accepts any Java specifier; the game's lang text accepts only %s and
            // %n$s.
            return String.format(pattern, strings);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
