/*
 * Client-only mod entry point that passes the config directory to ThemeState.install, then offers
 * ThemeScreen in two ways: as the mod's config screen, and through a "uithemes" client command
 * registered when the game bus fires RegisterClientCommandsEvent.
 */
package dev.brilemex.uithemes;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = "uithemes", dist = Dist.CLIENT)
public final class UiThemesNeoForge {
    public UiThemesNeoForge(IEventBus modBus, ModContainer container) {
        ThemeState.install(FMLPaths.CONFIGDIR.get());
        container.registerExtensionPoint(
                IConfigScreenFactory.class,
                (ModContainer c, Screen parent) -> new ThemeScreen(parent));
        // Command registration is posted on the NeoForge game bus, not on the mod bus passed in.
        NeoForge.EVENT_BUS.addListener(this::onRegisterCommands);
    }

    private void onRegisterCommands(RegisterClientCommandsEvent event) {
        LiteralArgumentBuilder<CommandSourceStack> command = Commands.literal("uithemes")
                .executes(context -> {
                    Minecraft client = Minecraft.getInstance();
                    // Queued with execute so the screen opens on the client thread; the null
                    // parent means closing it leaves no screen behind.
                    client.execute(() -> client.gui.setScreen(new ThemeScreen(null)));
                    // Brigadier treats a positive result as one successful execution.
                    return 1;
                });
        event.getDispatcher().register(command);
    }
}
