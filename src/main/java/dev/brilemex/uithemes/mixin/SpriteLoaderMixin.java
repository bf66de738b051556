/*
 * Hooks the start of sprite stitching so that, for the GUI atlas only, Painter edits each sprite's
 * image before the atlas is laid out.
 */
package dev.brilemex.uithemes.mixin;

import dev.brilemex.uithemes.Painter;
import dev.brilemex.uithemes.Targets;

import java.util.List;
import java.util.concurrent.Executor;

import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.SpriteLoader;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Pinta os sprites do atlas da GUI antes da costura. */
@Mixin(SpriteLoader.class)
abstract class SpriteLoaderMixin {
    /**
     * The atlas this loader builds, checked to pick out the GUI atlas.
     */
    @Shadow
    @Final
    private Identifier location;

    /**
     * At HEAD the sprite list is still unstitched, so pixels changed here end up in the finished
     * atlas.
     */
    @Inject(method = "stitch", at = @At("HEAD"))
    private void brilemex$theme(List<SpriteContents> sprites, int maxMipmapLevels, Executor executor,
                              CallbackInfoReturnable<SpriteLoader.Preparations> cir) {
        // Só o atlas da GUI entra.
        if (!Targets.GUI_ATLAS.equals(this.location.toString())) return;
        for (SpriteContents sprite : sprites) {
            Identifier name = sprite.name();
            // Casting through Object lets the compiler accept the mixin-added accessor; the sprite
            // path is passed through Targets.pathOfSprite first.
            Painter.paint(((SpriteContentsMixin) (Object) sprite).uithemes$originalImage(),
                name.getNamespace(), Targets.pathOfSprite(name.getPath()));
        }
    }
}
