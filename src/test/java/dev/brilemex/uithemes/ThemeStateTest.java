/*
 * Checks that ThemeState writes the selection to uithemes.txt in the folder given to install and
 * reads it back on the next install. DARK is the result for a missing file or an unknown id, and
 * null comes only from the word off. ThemeState is static, so each test sets the state it needs
 * before asserting.
 */
package dev.brilemex.uithemes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 5: the saved choice. */
class ThemeStateTest {
    @TempDir
    Path config;

    @Test
    void selectSavesAndInstallReadsBack() throws Exception {
        ThemeState.install(config);
        assertEquals(Themes.DARK, ThemeState.current(), "no file yet");
        ThemeState.select(Themes.SOFT);
        assertEquals("soft", Files.readString(config.resolve("uithemes.txt")).trim());
        ThemeState.install(config);
        assertEquals(Themes.SOFT, ThemeState.current());

        // Selecting null writes the word off rather than deleting the file.
        ThemeState.select(null);
        assertEquals("off", Files.readString(config.resolve("uithemes.txt")).trim());
        ThemeState.install(config);
        assertNull(ThemeState.current(), "only off gives no theme");

        // neon is not a theme id, so install falls back to DARK instead of failing.
        Files.writeString(config.resolve("uithemes.txt"), "neon");
        ThemeState.install(config);
        assertEquals(Themes.DARK, ThemeState.current(), "an unknown id");
    }

    @Test
    void selectBeforeInstallChangesTheSessionOnly() throws Exception {
        // Clears the private static file field by reflection, so select runs with no config path,
        // as if install had never been called.
        var file = ThemeState.class.getDeclaredField("file");
        file.setAccessible(true);
        file.set(null, null); /* as before the loader's start */
        ThemeState.select(Themes.RGB);
        assertFalse(ThemeState.installed());
        assertEquals(Themes.RGB, ThemeState.current());
        ThemeState.install(config);
        assertEquals(Themes.DARK, ThemeState.current(), "nothing was saved");
    }
}
