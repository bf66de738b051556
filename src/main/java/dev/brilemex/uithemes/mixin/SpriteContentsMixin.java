package dev.brilemex.uithemes.mixin;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.renderer.texture.SpriteContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Opens the sprite's private original image to SpriteLoaderMixin, which paints it before stitching. */
@Mixin(SpriteContents.class)
public interface SpriteContentsMixin {
    /**
     * The name must match the field in SpriteContents, or applying the mixin fails.
     */
    @Accessor("originalImage")
    NativeImage uithemes$originalImage();
}
