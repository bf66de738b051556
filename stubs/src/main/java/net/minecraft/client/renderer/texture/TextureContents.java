// Stand-in for the host: a loaded texture's image.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

public record TextureContents(NativeImage image) {
    /** Reads the PNG. The woven game also calls TextureContentsMixin's handler at the return. */
    public static TextureContents load(ResourceManager manager, Identifier id) throws IOException {
        try (InputStream in = manager.open(id)) {
            return new TextureContents(NativeImage.read(in));
        }
    }
}
