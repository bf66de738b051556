/*
 * Starts the mod on Fabric with one of the uithemes.demo, uithemes.video or uithemes.observe
 * properties and checks what is left behind. For the demo, that is the screenshot names for each
 * theme. For the video, it is a cursor log matched against its frames. For observe, it is the log
 * lines printed by a separate JVM. The demo must end with no theme, while the video must restore
 * the saved theme and GUI scale.
 */
package dev.brilemex.uithemes.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.brilemex.uithemes.Theme;
import dev.brilemex.uithemes.ThemeState;
import dev.brilemex.uithemes.Themes;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 8 to 10: the observe log and the two recorders, each turned on by its property. */
class RecorderTest {
    @TempDir
    Path game;

    private HostExample record(String property) throws Exception {
        HostExample host = new HostExample(game.toFile(), Path.of("src/test/resources/example"));
        // The property is set only around the start. Clearing it in finally keeps it out of later
        // tests even if the start throws.
        System.setProperty(property, "true");
        try {
            host.startFabric();
        } finally {
            System.clearProperty(property);
        }
        // play returns only once the client stops running, so a recorder that never stops the game
        // hangs this test.
        host.play();
        assertFalse(host.client.isRunning());
        return host;
    }

    private List<String> screenshots() {
        // Only .png names are kept, which leaves out video-cursor.txt. File.list gives no set
        // order, hence the sort.
        String[] names = new File(game.toFile(), "screenshots").list((folder, name) -> name.endsWith(".png"));
        Arrays.sort(names);
        return List.of(names);
    }

    @Test
    void demoTakesEveryThemeAndEndsWithNone() throws Exception {
        record("uithemes.demo");
        // One vanilla inventory shot numbered 00, then three shots per theme in Themes.ALL order
        // numbered from 01, such as demo-01-<first id>-a-escolhendo.png.
        List<String> expected = new ArrayList<>(List.of("demo-00-vanilla-inventario.png"));
        for (int i = 0; i < Themes.ALL.size(); i++) {
            String prefix = String.format("demo-%02d-%s-", i + 1, Themes.ALL.get(i).id());
            expected.addAll(List.of(prefix + "a-escolhendo.png", prefix + "b-tela.png", prefix + "c-inventario.png"));
        }
        assertEquals(expected, screenshots());
        assertNull(ThemeState.current());
    }

    @Test
    void videoLogsTheCursorOfEveryFrameAndRestoresTheTheme() throws Exception {
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/uithemes.txt"), "soft");
        HostExample host = record("uithemes.video");
        List<String> cursor = Files.readAllLines(game.resolve("screenshots/video-cursor.txt"));
        // Each frame needs exactly one cursor line: the first word of each line plus .png, sorted,
        // must equal the screenshot names.
        assertEquals(screenshots(), cursor.stream().map(line -> line.split(" ")[0] + ".png").sorted().toList());
        // The coordinates are window pixels: at scale 4, 672 and 808 are GUI points 168 and 202.
        assertEquals("video-01-vanilla-000 672.0 808.0", cursor.get(0), "slot 36 at GUI scale 4");
        assertEquals("video-01-vanilla-043 672.0 576.0", cursor.get(43), "glided to slot 9");
        // Every frame of the screen part logs -1.0 -1.0 in place of a cursor position.
        assertTrue(cursor.stream().filter(line -> line.startsWith("video-02-tela")).allMatch(line -> line.endsWith(" -1.0 -1.0")));
        assertSame(Themes.SOFT, ThemeState.current());
        // The GUI scale must be 0, automatic, again after recording.
        assertEquals(0, host.client.options.guiScale().get());
    }

    @Test
    void observeLogsEachTextureOnceAndEachPainting() throws Exception {
        // A fresh JVM on the same classpath runs HostExample with observe set from the start. The
        // presses of Soft then Off each change the choice. The child's errors are merged into its
        // output so the log lines can be filtered here.
        Process run = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Duithemes.observe=true", "-cp", System.getProperty("java.class.path"), HostExample.class.getName(),
                "fabric", game.toString(), "src/test/resources/example", "Soft", "Off").redirectErrorStream(true).start();
        List<String> log = new String(run.getInputStream().readAllBytes()).lines()
                .filter(line -> line.contains("[observe]") || line.contains("[painted]")).collect(Collectors.toList());
        // waitFor comes after all output has been read, so the child cannot block on a full pipe.
        assertEquals(0, run.waitFor());
        // The order follows HostExample's sorted folder walk. Across both presses each texture is
        // logged only once, and only WANTED ones get a painted line, so the hotbar sprite is seen
        // but never painted.
        assertEquals(List.of(
                "[main] INFO uithemes - [observe] minecraft:textures/gui/container/inventory.png   <= WANTED",
                "[main] INFO uithemes - [painted] minecraft:textures/gui/container/inventory.png",
                "[main] INFO uithemes - [observe] minecraft:textures/gui/sprites/hud/hotbar.png",
                "[main] INFO uithemes - [observe] minecraft:textures/gui/sprites/widget/button.png   <= WANTED",
                "[main] INFO uithemes - [painted] minecraft:textures/gui/sprites/widget/button.png"), log);
    }
}
