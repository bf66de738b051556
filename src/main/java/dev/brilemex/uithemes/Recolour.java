package dev.brilemex.uithemes;

/**
 * Pure pixel recolouring: a neutral pixel is mapped through the theme's luminance ramp, and
 * anything with colour on it passes untouched. No GL types in here, so the rule can be tested off
 * the game.
 */
public final class Recolour {
    /** Above this saturation, a pixel counts as intentionally coloured and is left alone. */
    private static final float COLOUR_THRESHOLD = 0.22f;

    private Recolour() {
    }

    /**
     * New colour for one pixel.
     *
     * @param ghost true for an empty-slot icon, which uses the theme's fixed ghost level instead
     * of its own luminance.
     */
    public static int pixel(int argb, Theme theme, boolean ghost, boolean widget) {
        int a = (argb >>> 24) & 0xFF;
        if (a == 0) {
            return argb; /* fully clear: its colour is never seen, so leave it as-is */
        }
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;

        int high = Math.max(r, Math.max(g, b));
        int low = Math.min(r, Math.min(g, b));
        // Example: (200,180,170) gives (200-170)/200 = 0.15, so the pixel counts as neutral and is
        // recoloured; (200,100,100) gives 0.5 and is left as it is.
        float saturation = high == 0 ? 0f : (float) (high - low) / high;
        if (saturation > COLOUR_THRESHOLD) {
            return argb;
        }

        // Rec. 601 luma weights, scaled to 0..1.
        float level = ghost ? theme.ghostLevel() : (0.299f * r + 0.587f * g + 0.114f * b) / 255f;
        int rgb = theme.rampFor(widget).at(level);
        /* An opaque theme keeps the pixel's own alpha. */
        int alpha = a;
        if (theme.translucent()) {
            float factor = theme.alphaAt(level);
            // Clamped because alphaAt can return a value above 1 or below 0.
            alpha = Math.max(0, Math.min(255, Math.round(a * factor)));
        }
        return (alpha << 24) | rgb;
    }

    /** True when no theme is selected. */
    public static boolean isNoOp(Theme theme) {
        return theme == null;
    }
}
