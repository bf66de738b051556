package dev.brilemex.uithemes;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;

/**
 * Demo harness, opt-in through the {@code uithemes.demo} system property. Steps through every
 * theme, saves a screenshot of each screen, and stops the game at the end.
 */
public final class DemoRecorder {
    /** Ticks to let a screen settle before the frame is taken. */
    private static final int SETTLE = 40;

    /** Ticks to wait once in the world before the first step. */
    private static final int WORLD_SETTLE = 160;

    private interface Step {
        /** Do a piece of work; say whether it is finished. Runs on the client thread. */
        boolean tick(Minecraft client);
    }

    /**
     * Holds the pending steps in run order; only the head is ticked, and it is removed once it
     * reports done.
     */
    private static final Deque<Step> steps = new ArrayDeque<>();
    /**
     * Tick counter shared by every waiting step; reset to zero each time a step finishes, so each
     * wait starts counting from zero.
     */
    private static int waited;
    private static int frame;

    private DemoRecorder() {
    }

    public static boolean enabled() {
        return Boolean.getBoolean("uithemes.demo");
    }

    /** Queue the whole run and hook it to the client tick. */
    public static void install() {
        /* Wait until there is a player and no loading overlay. */
        steps.add(client -> client.player != null && client.gui.overlay() == null);
        steps.add(wait(WORLD_SETTLE));

        /*
         * Set the scene once, before any theme is applied, so every screenshot shows the same
         * world and the same inventory.
         */
        steps.add(once(client -> {
            client.player.connection
                    .sendCommand("time set noon");
            client.player.connection.sendCommand("weather clear");
            client.player.connection.sendCommand("clear");
            client.player.connection.sendCommand("give @s diamond_chestplate");
            client.player.connection.sendCommand("give @s netherite_sword");
            client.player.connection.sendCommand("give @s golden_apple 16");
            client.player.connection.sendCommand("give @s enchanted_book");
            client.player.connection.sendCommand("give @s iron_pickaxe");
            client.player.connection.sendCommand("give @s cobblestone 64");
            client.player.connection.sendCommand("give @s oak_log 32");
            client.player.connection.sendCommand("give @s torch 48");
        }));
        steps.add(wait(SETTLE));

        /* Clear the chat history so the command feedback stays out of the frames. */
        steps.add(once(client -> client.gui.hud.getChat().clearMessages(false)));

        /* Baseline first: the unthemed inventory, captured with no theme applied. */
        steps.add(apply(null));
        steps.add(open(InventoryScreen.class));
        steps.add(shot("00-vanilla-inventario"));
        steps.add(once(client -> client.gui.setScreen(null)));

        /*
         * Each theme gets three frames: the list before choosing it, the list once it is
         * applied, and the inventory as this theme renders it.
         */
        int i = 1;
        for (Theme theme : Themes.ALL) {
            String n = String.format("%02d", i++);
            steps.add(openThemes());
            steps.add(shot(n + "-" + theme.id() + "-a-escolhendo"));
            steps.add(apply(theme));
            steps.add(openThemes());
            steps.add(shot(n + "-" + theme.id() + "-b-tela"));
            steps.add(open(InventoryScreen.class));
            steps.add(shot(n + "-" + theme.id() + "-c-inventario"));
            steps.add(once(client -> client.gui.setScreen(null)));
        }

        steps.add(apply(null));
        steps.add(wait(20));
        steps.add(once(Minecraft::stop));
        ClientTickEvents.END_CLIENT_TICK.register(DemoRecorder::tick);
    }

    /**
     * Runs at most one step per tick, so a step that finishes on this tick lets the next one start
     * only on the following tick.
     */
    private static void tick(Minecraft client) {
        Step step = steps.peek();
        if (step != null && step.tick(client)) {
            steps.poll();
            waited = 0;
        }
    }

    private static Step wait(int ticks) {
        // Counts on the shared counter, so wait(40) finishes on the 40th tick after the previous
        // step ended.
        return client -> ++waited >= ticks;
    }

    private static Step once(Consumer<Minecraft> action) {
        return client -> {
            action.accept(client);
            return true;
        };
    }

    /** Apply a theme and let the reload it triggers finish before moving on. */
    private static Step apply(Theme theme) {
        // Array so the lambda can flip the flag; each call to apply gets its own flag, so a step
        // object must not be reused.
        final boolean[] started = {false};
        return client -> {
            if (!started[0]) {
                started[0] = true;
                // Selecting the theme that is already current skips the reload, and the step then
                // only waits out SETTLE.
                if (theme != ThemeState.current()) {
                    ThemeState.select(theme);
                    client.delayTextureReload();
                }
                return false;
            }
            // While the reload overlay is up the settle count restarts, so SETTLE ticks are
            // counted from the moment it goes away.
            if (client.gui.overlay() != null) {
                waited = 0;
                return false;
            }
            return ++waited >= SETTLE;
        };
    }

    /** Open the theme list and settle on it. */
    private static Step openThemes() {
        final boolean[] opened = {false};
        return client -> {
            if (!opened[0]) {
                opened[0] = true;
                client.gui.setScreen(new ThemeScreen(null));
                return false;
            }
            return ++waited >= SETTLE;
        };
    }

    /**
     * The kind argument is not read: this step always opens the inventory of the current player.
     */
    private static Step open(Class<?> kind) {
        final boolean[] opened = {false};
        return client -> {
            if (!opened[0]) {
                opened[0] = true;
                client.gui.setScreen(new InventoryScreen(client.player));
                return false;
            }
            return ++waited >= SETTLE;
        };
    }

    private static Step shot(String name) {
        return client -> {
            // The frame counter is only incremented here; nothing shown reads it.
            frame++;
            // Saved under the game directory with a "demo-" prefix; the callback ignores the
            // result, so a failed save does not stop the run.
            Screenshot.grab(client.gameDirectory, "demo-" + name + ".png",
                    client.gameRenderer.mainRenderTarget(), 1, message -> {
                    });
            return true;
        };
    }
}
