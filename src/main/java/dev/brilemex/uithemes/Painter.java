package dev.brilemex.uithemes;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Recolours the pixels of a wanted texture with the current theme. */
public final class Painter {
    private static final Logger LOGGER = LoggerFactory.getLogger(ThemeState.MOD_ID);

    /** Log every texture that passes through. Turn on only to hunt for pieces to add. */
    private static final boolean OBSERVE = Boolean.getBoolean("uithemes.observe");

    /**
     * Concurrent set because textures may be loaded off the client thread.
     */
    private static final Set<String> SEEN = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private Painter() {
    }

    /**
     * Recolour the image in place.
     *
     * @return true when any pixel changed.
     */
    public static boolean paint(NativeImage image, String namespace, String path) {
        /* Observation is independent of whether a theme is active, so it sees every texture
           once, before anything is recoloured. */
        if (OBSERVE && SEEN.add(namespace + ":" + path)) {
            // Logged once per namespace:path for the session, because SEEN.add returns false on
            // repeats.
            LOGGER.info("[observe] {}:{}{}", namespace, path, Targets.wanted(namespace, path) ? "   <= WANTED" : "");
        }
        // Before ThemeState.install has run, no recolouring happens even if a theme was selected.
        Theme theme = ThemeState.installed() ? ThemeState.current() : null;
        if (theme == null || image == null || image.isClosed() || !Targets.wanted(namespace, path)) {
            return false;
        }
        /* Textures from other namespaces that are this large are left alone. */
        if (!"minecraft".equals(namespace) && image.getWidth() * image.getHeight() > Targets.MAX_MOD_PIXELS) {
            return false;
        }
        /* The recolouring assumes RGBA: leave any other format untouched. */
        if (image.format() != NativeImage.Format.RGBA) {
            return false;
        }
        boolean ghost = Targets.isGhostIcon(path);
        boolean widget = Targets.isWidget(path);

        int width = image.getWidth();
        int height = image.getHeight();
        boolean touched = false;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int before = image.getPixel(x, y);
                int after = Recolour.pixel(before, theme, ghost, widget);
                // Only changed pixels are written, so the return value reports real changes.
                if (after != before) {
                    image.setPixel(x, y, after);
                    touched = true;
                }
            }
        }
        if (OBSERVE && touched) {
            LOGGER.info("[painted] {}:{}", namespace, path);
        }
        return touched;
    }
}
