/*
 * Loads small PNGs through HostExample.load, which runs the TextureContentsMixin handler on the
 * loaded texture, and calls SpriteLoaderMixin's handler by reflection on hand-built sprites.
 * Pixels are then compared with Recolour.pixel for the current theme. Each test installs
 * ThemeState into its own temporary folder and selects a theme before loading, since the painting
 * checked here follows the theme that is current at load time. Grey pixels must change, while red
 * and clear pixels, unwanted paths, oversized images and non-RGBA images must not.
 */
package dev.brilemex.uithemes.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.mojang.blaze3d.platform.NativeImage;

import dev.brilemex.uithemes.Painter;
import dev.brilemex.uithemes.Recolour;
import dev.brilemex.uithemes.Theme;
import dev.brilemex.uithemes.ThemeState;
import dev.brilemex.uithemes.Themes;
import dev.brilemex.uithemes.example.HostExample;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Executor;

import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Jobs 6 and 7: textures painted as they load, and the GUI atlas's sprites before stitching. */
class PaintTest {
    /**
     * GREY has no saturation, so it is painted. RED is (200,50,50), (200-50)/200 = 0.75, far from
     * neutral. CLEAR has alpha 0.
     */
    private static final int GREY = 0xFF808080;
    private static final int RED = 0xFFC83232;
    private static final int CLEAR = 0x00808080;

    @TempDir
    Path pack;

    @BeforeEach
    void install() {
        // Each test gets a fresh config folder, so choices saved by one test do not carry into
        // another.
        ThemeState.install(pack.resolve("config"));
    }

    /** Writes a PNG of grey, red and clear pixels, then loads it as the woven game does. */
    private NativeImage load(String namespace, String path, int width) throws Exception {
        // Images are 256 rows high, so the width alone decides the size limit: 256 wide is painted
        // and 257 is skipped.
        NativeImage png = new NativeImage(NativeImage.Format.RGBA, width, 256);
        for (int x = 0; x < width; x++) {
            png.setPixel(x, 0, GREY);
        }
        // Only the top row is set; the other rows stay 0, fully clear.
        png.setPixel(1, 0, RED);
        png.setPixel(2, 0, CLEAR);
        Path file = pack.resolve("assets").resolve(namespace).resolve(path);
        Files.createDirectories(file.getParent());
        png.writeToFile(file);
        // The PNG sits under assets/<namespace>/<path> in the temporary folder, which is where
        // ResourceManager.ofFolder resolves the id.
        return HostExample.load(ResourceManager.ofFolder(pack), Identifier.fromNamespaceAndPath(namespace, path)).image();
    }

    @Test
    void wantedTexturesArePaintedWithTheCurrentTheme() throws Exception {
        ThemeState.select(Themes.DARK);
        NativeImage image = load("minecraft", "textures/gui/container/inventory.png", 4);
        // Expected colours come from Recolour.pixel itself, so these checks test which theme and
        // flags the loader chooses, not the ramp's values.
        assertEquals(Recolour.pixel(GREY, Themes.DARK, false, false), image.getPixel(0, 0));
        assertEquals(RED, image.getPixel(1, 0));
        assertEquals(CLEAR, image.getPixel(2, 0));

        // A slot icon under sprites/container/slot is painted as a ghost: it gets the ghost
        // level's colour with full alpha, whatever its own grey.
        NativeImage slot = load("minecraft", "textures/gui/sprites/container/slot/sword.png", 4);
        assertEquals(0xFF000000 | Themes.DARK.ramp().at(Themes.DARK.ghostLevel()), slot.getPixel(0, 0));

        ThemeState.select(Themes.TRANSPARENT);
        // A path under sprites/widget is painted with the widget flag; the other namespace's panel
        // below is painted without it.
        assertEquals(Recolour.pixel(GREY, Themes.TRANSPARENT, false, true),
                load("minecraft", "textures/gui/sprites/widget/button.png", 4).getPixel(0, 0));
        assertEquals(Recolour.pixel(GREY, Themes.TRANSPARENT, false, false),
                load("othermod", "textures/gui/panel.png", 256).getPixel(0, 0), "256x256 is not too large");
    }

    @Test
    void nothingChangesWithoutThemeOrWhenNotWanted() throws Exception {
        // With no theme selected, a wanted texture stays as loaded.
        ThemeState.select(null);
        assertEquals(GREY, load("minecraft", "textures/gui/container/inventory.png", 4).getPixel(0, 0));
        ThemeState.select(Themes.DARK);
        // The hotbar sprite is not wanted, so it is left alone even with a theme selected.
        assertEquals(GREY, load("minecraft", "textures/gui/sprites/hud/hotbar.png", 4).getPixel(0, 0));
        assertEquals(GREY, load("othermod", "textures/gui/panel.png", 257).getPixel(0, 0), "too large");
        // For a LUMINANCE image, paint returns false and leaves the pixel as it was.
        NativeImage luminance = new NativeImage(NativeImage.Format.LUMINANCE, 1, 1);
        luminance.setPixel(0, 0, GREY);
        assertFalse(Painter.paint(luminance, "minecraft", "textures/gui/container/inventory.png"));
        assertEquals(GREY, luminance.getPixel(0, 0));
    }

    /** A sprite as the woven game has it: implementing the accessor. */
    private static final class Sprite extends SpriteContents implements SpriteContentsMixin {
        /**
         * Sprite returns its own one-pixel image from the accessor, so that image is the one the
         * handler paints.
         */
        private final NativeImage image = new NativeImage(NativeImage.Format.RGBA, 1, 1);

        Sprite(String path) {
            // Sprite ids are atlas-relative, like widget/button, with no textures/ prefix or .png.
            // The handler has to turn them into texture paths before deciding.
            super(Identifier.fromNamespaceAndPath("minecraft", path), null);
            image.setPixel(0, 0, GREY);
        }

        @Override
        public NativeImage uithemes$originalImage() {
            return image;
        }
    }

    /**
     * Builds an anonymous SpriteLoaderMixin, sets its private location field to the atlas id, then
     * calls the private brilemex$theme handler with the sprites, the number 4, an executor and a
     * callback holding null.
     */
    private static void stitch(String atlas, List<SpriteContents> sprites) throws Exception {
        SpriteLoaderMixin loader = new SpriteLoaderMixin() {
        };
        Field location = SpriteLoaderMixin.class.getDeclaredField("location");
        location.setAccessible(true);
        location.set(loader, Identifier.fromNamespaceAndPath("minecraft", atlas));
        Method handler = SpriteLoaderMixin.class.getDeclaredMethod("brilemex$theme",
                List.class, int.class, Executor.class, CallbackInfoReturnable.class);
        handler.setAccessible(true);
        // Runnable::run runs submitted work at once on this thread, so any painting is finished
        // when invoke returns.
        handler.invoke(loader, sprites, 4, (Executor) Runnable::run, new CallbackInfoReturnable<>(null));
    }

    @Test
    void guiAtlasSpritesArePaintedUnderTheirTexturePath() throws Exception {
        Theme theme = Themes.RGB;
        ThemeState.select(theme);
        Sprite button = new Sprite("widget/button");
        Sprite heart = new Sprite("hud/heart/full");
        // On the GUI atlas, widget/button is wanted and painted with the widget flag, while
        // hud/heart/full is not.
        stitch("textures/atlas/gui.png", List.of(button, heart));
        assertEquals(Recolour.pixel(GREY, theme, false, true), button.uithemes$originalImage().getPixel(0, 0));
        assertEquals(GREY, heart.uithemes$originalImage().getPixel(0, 0));

        Sprite block = new Sprite("widget/button");
        // The same sprite name on the blocks atlas is left alone, because only the GUI atlas is
        // painted.
        stitch("textures/atlas/blocks.png", List.of(block));
        assertEquals(GREY, block.uithemes$originalImage().getPixel(0, 0), "another atlas");
    }
}
