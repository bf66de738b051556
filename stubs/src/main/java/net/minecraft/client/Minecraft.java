// Stand-in for the host: Minecraft's client, reduced to what UI Themes and the example call. There is
// no window, renderer or world; the example plays the host's loop.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;

public class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory;
    public final Options options = new Options();
    public final Gui gui = new Gui(this);
    public final Font font = new Font();
    public final MouseHandler mouseHandler = new MouseHandler();
    public final GameRenderer gameRenderer = new GameRenderer();
    /** Null until a player joins a world. */
    public LocalPlayer player;
    /** The host's texture reload; the example supplies it. */
    public Runnable textureReload = () -> {
    };

    private final Window window = new Window(options);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile boolean running = true;

    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** Queues the task for the client thread; the host's loop runs it through runAllTasks. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runAllTasks() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
        }
    }

    public Window getWindow() {
        return window;
    }

    /** Runs the reload at once, so no loading overlay is ever up. */
    public void delayTextureReload() {
        textureReload.run();
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
