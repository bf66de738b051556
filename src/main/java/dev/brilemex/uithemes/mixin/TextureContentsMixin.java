/*
 * Paints each image that TextureContents.load returns, right after loading, passing the texture
 * id's namespace and path to Painter.
 */
package dev.brilemex.uithemes.mixin;

import dev.brilemex.uithemes.Painter;

import net.minecraft.client.renderer.texture.TextureContents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Pinta cada textura carregada por {@code TextureContents.load} assim que a imagem fica pronta.
 */
@Mixin(TextureContents.class)
public class TextureContentsMixin {
    /**
     * Injected at RETURN, so the loaded result is available through the callback.
     */
    @Inject(method = "load", at = @At("RETURN"))
    private static void brilemex$theme(ResourceManager manager, Identifier id, CallbackInfoReturnable<TextureContents> cir) {
        TextureContents contents = cir.getReturnValue();
        // A null result is skipped; unlike atlas sprites, the full texture path goes to Painter
        // unchanged.
        if (contents != null) Painter.paint(contents.image(), id.getNamespace(), id.getPath());
    }
}
