package dev.brilemex.uithemes;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.IntFunction;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.inventory.Slot;

/**
 * <p>Gravação automática de uma sequência de capturas de tela, quadro a quadro.
 *
 * <p>Ligada pela propriedade {@code -Duithemes.video}. Monta o cenário por comandos, passa pelo
 * inventário vanilla, pela tela de temas e por cada tema, registra a posição do cursor em
 * {@code screenshots/video-cursor.txt}, restaura o tema original e fecha o jogo.</p>
 */
public final class VideoRecorder {
    /**
     * Steps run head first, one per client tick; a step stays at the head until its tick returns
     * true, so the queue order is the script order.
     */
    private static final Deque<Step> steps = new ArrayDeque<>();
    /**
     * Shared tick counter for every waiting step; it is reset to zero each time a step finishes,
     * so a step's count always starts fresh.
     */
    private static int waited;
    private static Theme original;

    private VideoRecorder() {
    }

    /** Ligado pela propriedade de sistema {@code uithemes.video}. */
    public static boolean enabled() {
        return Boolean.getBoolean("uithemes.video");
    }

    // ── As cenas ───────────────────────────────────────────────────────────────────────────────────

    /** Um ciclo por quadro: marca o nome, executa o passo, espera 1 tick, registra o cursor e captura. */
    private static void frames(String shot, int total, IntFunction<Step> each) {
        for (int i = 0; i < total; i++) {
            // Three-digit zero padding keeps file names sorted by frame, e.g. shot "01-vanilla", i
            // 7 gives "video-01-vanilla-007".
            String name = String.format("video-%s-%03d", shot, i);
            steps.add(once(c -> currentShot = name));
            steps.add(each.apply(i));
            steps.add(wait(1));
            steps.add(once(VideoRecorder::logCursor));
            steps.add(shot(name));
        }
    }

    /** Onde o slot está na tela atual, ponto de partida e de chegada do ponteiro. */
    private static double[] slotCentre(Minecraft client, int index) {
        // Returns null when the current screen is not a container screen; callers skip that
        // frame's pointer move.
        if (!(client.gui.screen() instanceof AbstractContainerScreen<?> screen)) return null;
        try {
            Slot slot = screen.getMenu().slots.get(index);
            Field lf = AbstractContainerScreen.class.getDeclaredField("leftPos");
            Field tf = AbstractContainerScreen.class.getDeclaredField("topPos");
            lf.setAccessible(true);
            tf.setAccessible(true);
            double scale = client.getWindow().getGuiScale();
            // Slot position plus 8 GUI pixels to reach the middle of a 16-pixel slot, then times
            // the GUI scale to get window pixels; leftPos 100, slot.x 8, scale 4 gives 464.
            return new double[]{(((Integer) lf.get(screen) + slot.x) + 8) * scale, (((Integer) tf.get(screen) + slot.y) + 8) * scale};
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static String currentShot = "";
    private static PrintWriter cursorLog;
    private static double[] pointer = {-1, -1};

    /**
     * The pointer is kept even when the reflective write fails, so the logged cursor still follows
     * the planned path.
     */
    private static void setPointer(Minecraft client, double x, double y) {
        pointer = new double[]{x, y};
        try {
            Field xf = client.mouseHandler.getClass().getDeclaredField("xpos");
            Field yf = client.mouseHandler.getClass().getDeclaredField("ypos");
            xf.setAccessible(true);
            yf.setAccessible(true);
            xf.setDouble(client.mouseHandler, x);
            yf.setDouble(client.mouseHandler, y);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    /** Quadro a quadro, e o cursor escorrega da origem ao destino numa curva suave. */
    private static void glide(String shot, int from, int to, int frames, int still) {
        frames(shot, frames + still, i -> once(client -> {
            double[] a = slotCentre(client, from);
            double[] b = slotCentre(client, to);
            if (a == null || b == null) return;
            // t runs from 0 to 1 over the first frames, then stays at 1 for the still frames;
            // Math.max keeps frames of 1 from dividing by zero.
            double t = Math.min(1.0, i / (double) Math.max(1, frames - 1));
            // Smoothstep: zero speed at both ends; t 0.5 stays 0.5, t 0.25 becomes 0.15625.
            t = t * t * (3 - 2 * t);
            setPointer(client, a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t);
        }));
    }

    private static void logCursor(Minecraft client) {
        try {
            if (cursorLog == null) {
                // Opened on the first frame and overwritten rather than appended; autoflush writes
                // each line as it is printed.
                // The first frame is logged before its screenshot, so on a fresh game directory
                // the folder is made here.
                new File(client.gameDirectory, "screenshots").mkdirs();
                cursorLog = new PrintWriter(new FileWriter(new File(client.gameDirectory, "screenshots/video-cursor.txt"), false), true);
            }
            // Outside a container screen the cursor is logged as -1 -1.
            boolean inv = client.gui.screen() instanceof AbstractContainerScreen<?>;
            // Locale.ROOT keeps the decimal point a dot whatever the system language is.
            cursorLog.println(String.format(Locale.ROOT, "%s %.1f %.1f",
                currentShot, inv ? pointer[0] : -1.0, inv ? pointer[1] : -1.0));
        } catch (IOException ignored) {
        }
    }

    public static void install() {
        // Espera o jogador estar no mundo e nenhum overlay na frente.
        steps.add(client -> client.player != null && client.gui.overlay() == null);
        // This wait counts from zero because the step before it reset the counter when it
        // finished.
        steps.add(wait(160)); // o mundo tem que formar antes de qualquer comando

        // Must run before the first apply so the theme chosen before recording is the one
        // restored.
        steps.add(once(client -> original = ThemeState.current()));

        // O cenário é montado por comandos: tempo parado à meia-noite, sem retorno de comandos no chat.
        steps.add(command("gamerule advance_time false"));
        steps.add(command("gamerule send_command_feedback false"));
        steps.add(command("time set midnight"));

        steps.add(command("weather clear"));

        // Um inventário de exemplo.

        steps.add(command("clear @s"));
        steps.add(command("item replace entity @s hotbar.0 with netherite_sword"));
        steps.add(command("item replace entity @s hotbar.1 with diamond_pickaxe[enchantments={\"minecraft:efficiency\":5}]"));
        steps.add(command("item replace entity @s hotbar.2 with golden_apple 16"));
        steps.add(command("item replace entity @s hotbar.3 with torch 48"));
        steps.add(command("item replace entity @s hotbar.4 with oak_log 32"));
        steps.add(command("item replace entity @s inventory.0 with enchanted_book[stored_enchantments={\"minecraft:mending\":1}]"));
        steps.add(command("item replace entity @s inventory.1 with diamond_chestplate"));
        steps.add(command("item replace entity @s inventory.2 with cobblestone 64"));
        steps.add(command("item replace entity @s inventory.3 with ender_pearl 16"));
        steps.add(command("item replace entity @s armor.chest with iron_chestplate"));

        // Escala de GUI fixa e quadro limpo, sem toasts nem chat.
        steps.add(once(client -> client.options.guiScale().set(4)));
        steps.add(wait(40));
        steps.add(once(client -> client.gui.toastManager().clear()));
        steps.add(once(client -> client.gui.hud.getChat().clearMessages(false)));

        // Vanilla primeiro; depois a tela de temas e cada tema, fechando a tela antes de cada apply.
        steps.add(apply(null));
        steps.add(open());
        glide("01-vanilla", 36, 9, 14, 30);
        steps.add(once(client -> client.gui.setScreen(null)));

        steps.add(openThemes());
        frames("02-tela", 36, i -> once(client -> {
        }));

        // One pair of slot indices per theme; with more themes than rows, arc[n] throws.
        int[][] arc = {{9, 36}, {36, 37}, {37, 10}, {10, 38}, {38, 11}};
        for (int n = 0; n < Themes.ALL.size(); n++) {
            Theme theme = Themes.ALL.get(n);
            // The screen is closed before apply so the inventory is rebuilt with the new textures.
            steps.add(once(client -> client.gui.setScreen(null)));
            steps.add(apply(theme));
            steps.add(open());
            glide(String.format("03-%d-%s", n, theme.id()), arc[n][0], arc[n][1], 10, 26);
        }

        steps.add(once(client -> client.gui.setScreen(null)));
        steps.add(apply(Themes.DARK));
        steps.add(openThemes());
        frames("04-final", 50, i -> once(client -> {
        }));

        // Fecha a tela, volta a escala automática e restaura o tema original.
        steps.add(once(client -> client.gui.setScreen(null)));
        // Scale 0 is the automatic scale.
        steps.add(once(client -> client.options.guiScale().set(0)));

        // O tema original só é conhecido depois que o passo que o guarda rodou, então o apply
        // de volta é criado no primeiro tick e reaproveitado nos seguintes.
        final Step[] restore = {null};
        steps.add(client -> {
            if (restore[0] == null) restore[0] = apply(original);
            return restore[0].tick(client);
        });
        steps.add(wait(20));
        steps.add(once(Minecraft::stop));

        ClientTickEvents.END_CLIENT_TICK.register(VideoRecorder::tick);
    }

    private static void tick(Minecraft client) {
        Step step = steps.peek();
        if (step == null) return;
        // A step that returns false is ticked again next tick; nothing runs after the queue is
        // empty.
        if (step.tick(client)) {
            steps.poll();
            waited = 0;
        }
    }

    // ── Os passos ──────────────────────────────────────────────────────────────────────────────────

    private static Step wait(int ticks) {
        // Relies on waited being reset when the previous step ended; the first tick already
        // counts, so wait(1) finishes on its first tick.
        return client -> ++waited >= ticks;
    }

    private static Step once(Consumer<Minecraft> action) {
        return client -> {
            action.accept(client);
            return true;
        };
    }

    private static Step command(String command) {
        // Assumes client.player is set; the first step waits for that.
        return once(client -> client.player.connection.sendCommand(command));
    }

    /** Aplica o tema e espera a pilha repintar antes de sair capturando. O {@code null} é a vanilla. */
    private static Step apply(Theme theme) {
        // The first tick only starts the change; the following ticks wait for the reload.
        final boolean[] waiting = {false};
        return client -> {
            if (!waiting[0]) {
                waiting[0] = true;
                // When the theme is already current no reload is asked for, and the step only
                // waits 40 ticks.
                if (theme != ThemeState.current()) {
                    ThemeState.select(theme);
                    client.delayTextureReload();
                }
                return false;
            }
            // Enquanto o overlay de recarga estiver na tela, a contagem recomeça.
            if (client.gui.overlay() != null) {
                waited = 0;
                return false;
            }
            return ++waited >= 40;
        };
    }

    private static Step openThemes() {
        final boolean[] open = {false};
        return client -> {
            if (!open[0]) {
                open[0] = true;
                client.gui.setScreen(new ThemeScreen(null));
                return false;
            }
            // Gives the screen 20 ticks to draw before frames begin.
            return ++waited >= 20;
        };
    }

    private static Step open() {
        final boolean[] opened = {false};
        return client -> {
            if (!opened[0]) {
                opened[0] = true;
                client.gui.setScreen(new InventoryScreen(client.player));
                return false;
            }
            return ++waited >= 10;
        };
    }

    private static Step shot(String name) {
        // The chat message from the capture is discarded, so the frames stay clean.
        return once(client -> Screenshot.grab(client.gameDirectory, name + ".png", client.gameRenderer.mainRenderTarget(), 1, message -> {
        }));
    }

    private interface Step {
        boolean tick(Minecraft client);
    }
}
