/*
 * Client entry point: restores the saved theme from the config directory, installs the video and
 * demo recorders only when each reports itself enabled, and registers a client-side uithemes
 * command that opens the theme list.
 */
package dev.brilemex.uithemes;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;

public final class UiThemesClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        /* Reads back the saved choice from the config directory. */
        ThemeState.install(FabricLoader.getInstance().getConfigDir());
        // ThemeState.install runs first, so the recorders and Painter start with the saved theme
        // already loaded.
        if (VideoRecorder.enabled()) {
            VideoRecorder.install();
        }
        if (DemoRecorder.enabled()) {
            DemoRecorder.install();
        }

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registry) -> dispatcher.register(
                ClientCommands.literal("uithemes")
                        .executes(context -> {
                            /* Open the screen on the client thread. */
                            Minecraft client = Minecraft.getInstance();
                            // The screen change is queued with client.execute so it runs on the
                            // client thread.
                            client.execute(() -> client.gui.setScreen(new ThemeScreen(null)));
                            return 1;
                        })));
    }
}
