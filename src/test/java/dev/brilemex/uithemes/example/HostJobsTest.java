/*
 * Drives the mod through HostExample on each start path and checks the theme screen. A start must
 * read the saved theme, and the uithemes command or a mod list's config button must open
 * ThemeScreen. Done must return to the screen that was below it, or to none. The last test checks
 * the drawn screen line by line, and checks that pressing a new choice saves it, reloads textures
 * once and moves the marker.
 */
package dev.brilemex.uithemes.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import dev.brilemex.uithemes.ThemeScreen;
import dev.brilemex.uithemes.ThemeState;
import dev.brilemex.uithemes.Themes;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 1 to 4: the starts on each loader, and the theme screen. */
class HostJobsTest {
    @TempDir
    Path game;

    /**
     * Writes the saved choice before the host exists so that the start reads it. The textures
     * folder path is relative to the test run's working directory.
     */
    private HostExample host(String saved) throws Exception {
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/uithemes.txt"), saved);
        return new HostExample(game.toFile(), Path.of("src/test/resources/example"));
    }

    @Test
    void fabricStartReadsTheChoiceAndOpensTheScreenOnTheCommand() throws Exception {
        // RGB is saved, so the Fabric start must make it current straight away.
        HostExample host = host("rgb");
        host.startFabric();
        assertSame(Themes.RGB, ThemeState.current());
        host.type("uithemes");
        assertInstanceOf(ThemeScreen.class, host.client.gui.screen());
        host.press("Done");
        assertNull(host.client.gui.screen(), "no parent: back to the game");
    }

    @Test
    void neoForgeStartOpensTheScreenOnTheCommandAndFromTheModsList() throws Exception {
        HostExample host = host("darker");
        host.startNeoForge();
        assertSame(Themes.DARKER, ThemeState.current());
        host.type("uithemes");
        assertInstanceOf(ThemeScreen.class, host.client.gui.screen());
        // openFromModsList sets a mods screen and then puts ThemeScreen over it. It returns the
        // mods screen, which is the parent Done must go back to.
        Screen modsList = host.openFromModsList();
        assertInstanceOf(ThemeScreen.class, host.client.gui.screen());
        host.press("Done");
        assertSame(modsList, host.client.gui.screen());
    }

    @Test
    void modMenuOpensTheScreenOverItsOwn() throws Exception {
        HostExample host = host("soft");
        host.startFabric();
        Screen modMenu = host.openFromModMenu();
        assertInstanceOf(ThemeScreen.class, host.client.gui.screen());
        host.press("Done");
        assertSame(modMenu, host.client.gui.screen());
    }

    @Test
    void themeScreenListsMarksAndSavesTheChoice() throws Exception {
        // An empty saved choice is not a theme id, so DARK is current and is the marked row.
        HostExample host = host("");
        host.startFabric();
        int[] reloads = {0};
        // Replaces the folder reload with a counter, so the test can check how many reloads a
        // press triggers.
        host.client.textureReload = () -> reloads[0]++;
        host.type("uithemes");
        // Draw order: the dim fill over 480 by 270 points (the 1920 by 1080 window at GUI scale
        // 4), then six theme rows 24 points apart from y 59 with ▶ before the current one, then
        // Done, title and subtitle. Adding a theme would shift Done and the indexes used below.
        assertEquals(List.of("fill 0,0 to 480,270 #50000000",
                "text \"\u25b6 Dark\" centred at 240,59 #FFFFFFFF",
                "text \"Darker\" centred at 240,83 #FFFFFFFF",
                "text \"Soft\" centred at 240,107 #FFFFFFFF",
                "text \"Transparent\" centred at 240,131 #FFFFFFFF",
                "text \"RGB\" centred at 240,155 #FFFFFFFF",
                "text \"Off\" centred at 240,179 #FFFFFFFF",
                "text \"Done\" centred at 240,213 #FFFFFFFF",
                "text \"UI Themes\" centred at 240,20 #FFFFFFFF",
                "text \"Pick a theme for the game's menus\" centred at 240,34 #FFA0A4AE"), host.draw());

        host.press("Soft");
        assertEquals("soft", Files.readString(game.resolve("config/uithemes.txt")).trim());
        assertEquals(1, reloads[0]);
        // After the press the marker leaves Dark (index 1) and moves to Soft (index 3).
        assertEquals("text \"Dark\" centred at 240,59 #FFFFFFFF", host.draw().get(1));
        assertEquals("text \"\u25b6 Soft\" centred at 240,107 #FFFFFFFF", host.draw().get(3));
        host.press("Soft");
        assertEquals(1, reloads[0], "the current choice does nothing");
        // Off is the last row and saves the word off, not an empty file.
        host.press("Off");
        assertEquals("off", Files.readString(game.resolve("config/uithemes.txt")).trim());
        assertEquals("text \"\u25b6 Off\" centred at 240,179 #FFFFFFFF", host.draw().get(6));
        host.press("Done");
        assertNull(host.client.gui.screen());
    }
}
