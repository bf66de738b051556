package dev.brilemex.uithemes;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

/** The selected theme and the config file it is kept in. */
public final class ThemeState {
    public static final String MOD_ID = "uithemes";

    /** Stored when no theme is selected. */
    private static final String OFF = "off";

    private static Path file;
    private static Theme current;

    private ThemeState() {
    }

    public static void install(Path configDir) {
        file = configDir.resolve(MOD_ID + ".txt");
        Optional<String> saved = read();
        // A missing or unreadable file, or an id that is not known, falls back to DARK. Only the
        // literal "off" turns themes off.
        current = saved.isPresent() && OFF.equals(saved.get())
                ? null
                : saved.flatMap(Themes::byId).orElse(Themes.DARK);
    }

    /** Null means off. */
    public static Theme current() {
        return current;
    }

    /** False until {@link #install} has run. */
    public static boolean installed() {
        return file != null;
    }

    /** Works before {@link #install}: then it only changes the running session. */
    public static void select(Theme theme) {
        current = theme;
        write(theme == null ? OFF : theme.id());
    }

    private static Optional<String> read() {
        try {
            if (file != null && Files.exists(file)) {
                // Trimmed so the line separator that write adds does not break the id match.
                return Optional.of(Files.readString(file, StandardCharsets.UTF_8).trim());
            }
        } catch (IOException ignored) {
        }
        return Optional.empty();
    }

    private static void write(String id) {
        try {
            if (file != null) {
                Files.createDirectories(file.getParent());
                // The whole file is replaced, keeping only one id.
                Files.writeString(file, id + System.lineSeparator(), StandardCharsets.UTF_8);
            }
        } catch (IOException ignored) {
            /* Losing the selection must never cost a crash. */
        }
    }
}
