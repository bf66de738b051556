package dev.brilemex.uithemes.example;

import com.mojang.brigadier.CommandDispatcher;

import dev.brilemex.uithemes.DemoRecorder;
import dev.brilemex.uithemes.UiThemesClient;
import dev.brilemex.uithemes.UiThemesNeoForge;
import dev.brilemex.uithemes.VideoRecorder;
import dev.brilemex.uithemes.compat.ModMenuSupport;
import dev.brilemex.uithemes.mixin.TextureContentsMixin;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureContents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Plays the host's part around UI Themes, with the stand-in in stubs/: it starts the mod as its
 * loader would, types {@code /uithemes}, presses the screen's buttons by label, reloads a folder of
 * textures through the mod's hook, and with a recorder's property set ticks the client until the
 * game stops. Nothing here is in the mod's jar.
 *
 * <p>Arguments: {@code fabric|neoforge|modmenu <game dir> <textures folder> [button label]...}
 */
public final class HostExample {
    public final Minecraft client;
    public final ModContainer container = new ModContainer();
    private final Path textures;
    private boolean neoForge;

    public HostExample(File gameDirectory, Path textures) {
        this.client = new Minecraft(gameDirectory);
        this.textures = textures;
        // Texture reloads asked for by the mod land in reload below, which paints the folder's
        // PNGs.
        client.textureReload = this::reload;
    }

    public static void main(String[] args) throws Exception {
        HostExample host = new HostExample(new File(args[1]), Path.of(args[2]));
        // Only neoforge starts the NeoForge side; fabric and modmenu both start the Fabric client.
        if (args[0].equals("neoforge")) {
            host.startNeoForge();
        } else {
            host.startFabric();
        }
        if (args[0].equals("modmenu")) {
            host.openFromModMenu();
        } else {
            host.type("uithemes");
        }
        host.show();
        // Button labels start at the fourth argument, and each press is followed by a draw.
        for (int i = 3; i < args.length; i++) {
            System.out.println("> press " + args[i]);
            host.press(args[i]);
            host.show();
        }
        if (host.neoForge) {
            System.out.println("> the Mods list's config button, then Done");
            host.openFromModsList();
            host.show();
            host.press("Done");
            host.show();
        }
        // play loops until the client stops running, so it is called only with a recorder's
        // property set.
        if (DemoRecorder.enabled() || VideoRecorder.enabled()) {
            host.play();
            String[] shots = new File(host.client.gameDirectory, "screenshots").list();
            // File.list gives null when screenshots/ does not exist.
            System.out.println("game stopped; files in screenshots/: " + (shots == null ? 0 : shots.length));
        }
        Path config = host.client.gameDirectory.toPath().resolve("config/uithemes.txt");
        System.out.println(config + ": " + (Files.exists(config) ? Files.readString(config).trim() : "(none)"));
    }

    public void startFabric() {
        new UiThemesClient().onInitializeClient();
    }

    public void startNeoForge() {
        neoForge = true;
        // openFromModsList later reads the config screen factory from this same container.
        new UiThemesNeoForge(BusBuilder.builder().build(), container);
    }

    /** Registers the client commands as the loader does, runs the line as typed, then the queued tasks. */
    public void type(String line) {
        if (neoForge) {
            CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
            // Posting the event lets the mod add its commands to this dispatcher.
            NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(dispatcher));
            dispatcher.execute(line, new CommandSourceStack());
        } else {
            CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
            ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
            dispatcher.execute(line, new FabricClientCommandSource() {
            });
        }
        // Anything the command queued on the client runs here, before the caller looks at the
        // screen.
        client.runAllTasks();
    }

    /** Opens a screen over a mod list, as Mod Menu or the Mods list does with its config button. */
    public Screen openOver(UnaryOperator<Screen> factory) {
        Screen modList = new Screen(Component.literal("Mods")) {
        };
        // The list is shown first, so the factory's screen has a parent to go back to on Done.
        client.gui.setScreen(modList);
        client.gui.setScreen(factory.apply(modList));
        return modList;
    }

    /** Mod Menu's entry for the mod, from its entrypoint. */
    public Screen openFromModMenu() {
        return openOver(new ModMenuSupport().getModConfigScreenFactory()::create);
    }

    /** NeoForge's Mods list: its config button asks the mod's container for the screen factory. */
    public Screen openFromModsList() {
        return openOver(parent -> container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(container, parent));
    }

    /** The current screen as drawn, one line a draw. */
    public List<String> draw() {
        List<String> lines = new ArrayList<>();
        Screen screen = client.gui.screen();
        if (screen != null) {
            screen.extractRenderState(new GuiGraphicsExtractor(lines::add), 0, 0, 0f);
        }
        return lines;
    }

    private void show() {
        Screen screen = client.gui.screen();
        System.out.println("screen: " + (screen == null ? "(none, back to the game)" : screen.getTitle().getString()));
        draw().forEach(line -> System.out.println("  " + line));
    }

    /** Presses the button whose label, without the mark of the current choice, is the one given. */
    public void press(String label) {
        // The "▶ " mark of the current choice is dropped before comparing. Only the first match is
        // pressed, and no match throws.
        client.gui.screen().children().stream()
                .filter(button -> button.getMessage().getString().replace("\u25b6 ", "").equals(label))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("No button " + label))
                .onPress();
    }

    /** A player joins, and the client ticks until the game stops. */
    public void play() {
        client.player = new LocalPlayer();
        while (client.isRunning()) {
            client.runAllTasks();
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }

    /** The host's texture reload: each PNG of the folder is loaded and written out as painted. */
    private void reload() {
        Path painted = client.gameDirectory.toPath().resolve("painted");
        ResourceManager manager = ResourceManager.ofFolder(textures);
        Path assets = textures.resolve("assets");
        try (Stream<Path> files = Files.walk(assets)) {
            // Sorted so that files load, and log, in the same order on every run.
            for (Path file : files.filter(f -> f.toString().endsWith(".png")).sorted().toList()) {
                Path relative = assets.relativize(file);
                // For example, assets/minecraft/textures/gui/book.png gives namespace minecraft
                // and path textures/gui/book.png, with '/' even on Windows.
                String path = relative.subpath(1, relative.getNameCount()).toString().replace(File.separatorChar, '/');
                TextureContents contents = load(manager, Identifier.fromNamespaceAndPath(relative.getName(0).toString(), path));
                // painted/ mirrors the folder layout, e.g.
                // painted/minecraft/textures/gui/book.png.
                Files.createDirectories(painted.resolve(relative).getParent());
                contents.image().writeToFile(painted.resolve(relative));
            }
        } catch (Exception e) {
            // One failing file stops the whole reload.
            throw new IllegalStateException("Texture reload failed", e);
        }
        System.out.println("(textures reloaded into " + painted + ")");
    }

    /** TextureContents.load as the woven game runs it: the mod's handler at its return. */
    public static TextureContents load(ResourceManager manager, Identifier id) throws Exception {
        // This loads without the mod's handler first. The handler is then called statically by
        // reflection, as at the woven method's return.
        TextureContents contents = TextureContents.load(manager, id);
        Method handler = TextureContentsMixin.class.getDeclaredMethod("brilemex$theme",
                ResourceManager.class, Identifier.class, CallbackInfoReturnable.class);
        handler.setAccessible(true);
        // A return value the handler sets on the callback is not read back. Only changes made to
        // the image in place show in what is returned.
        handler.invoke(null, manager, id, new CallbackInfoReturnable<>(contents));
        return contents;
    }
}
