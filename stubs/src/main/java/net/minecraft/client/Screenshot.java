// Stand-in for the host: the game's screenshot. Nothing is rendered here, so each one is a blank
// one-pixel placeholder PNG.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public final class Screenshot {
    private Screenshot() {
    }

    public static void grab(File gameDirectory, String name, RenderTarget target, int downscale,
            Consumer<Component> callback) {
        File folder = new File(gameDirectory, "screenshots");
        // Always blank; target and downscale are ignored, unlike the game.
        NativeImage image = new NativeImage(NativeImage.Format.RGBA, 1, 1);
        try {
            folder.mkdirs();
            image.writeToFile(new File(folder, name).toPath());
            callback.accept(Component.literal("Saved screenshot as " + name));
        } catch (IOException e) {
            callback.accept(Component.literal("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
