package dev.brilemex.uithemes;

/**
 * Lifts dim neutral text to a light grey. Coloured text, very dark text and text that is already
 * bright are left alone.
 */
public final class TextLift {
    /** At or below this luminance, text is left alone. */
    private static final float SHADOW_CEILING = 0.249f;

    /** At or above this luminance, text is already bright enough. */
    private static final float UPPER = 0.52f;

    /**
     * At or above this saturation, text counts as coloured and is left alone.
     */
    private static final float NEUTRAL = 0.18f;

    private TextLift() {
    }

    public static int apply(int argb) {
        int a = (argb >>> 24) & 0xFF;
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;

        int high = Math.max(r, Math.max(g, b));
        int low = Math.min(r, Math.min(g, b));
        float saturation = high == 0 ? 0f : (float) (high - low) / high;
        float luminance = (0.299f * r + 0.587f * g + 0.114f * b) / 255f;

        /* Coloured, very dark, or already bright: unchanged */
        if (saturation >= NEUTRAL || luminance <= SHADOW_CEILING || luminance >= UPPER) {
            return argb;
        }
        // Example: luminance 0.4 gives 0.74 + 0.151*0.25 ≈ 0.778, so blue = 198, green = 190, red
        // = 186. The output stays in about 0.74..0.81.
        float lifted = 0.74f + (luminance - SHADOW_CEILING) * 0.25f;
        /* Slightly cool grey: blue highest, red lowest */
        int nr = channel(lifted * 0.94f);
        int ng = channel(lifted * 0.96f);
        int nb = channel(lifted);
        // The original alpha is kept.
        return (a << 24) | (nr << 16) | (ng << 8) | nb;
    }

    private static int channel(float value) {
        return Math.max(0, Math.min(255, Math.round(value * 255f)));
    }
}
