package dev.brilemex.uithemes;

/** A luminance ramp: maps a level from 0 to 1 onto a colour by interpolating between stops. */
public final class Ramp {
    private final float[] levels;
    private final int[] reds;
    private final int[] greens;
    private final int[] blues;

    private Ramp(float[] levels, int[] reds, int[] greens, int[] blues) {
        this.levels = levels;
        this.reds = reds;
        this.greens = greens;
        this.blues = blues;
    }

    /** Stops are groups of four: level (0..1), r, g, b. Levels must be listed from dark to light. */
    public static Ramp of(float... stops) {
        // Example: 8 floats make two stops; 7 or 10 floats are rejected.
        if (stops.length < 8 || stops.length % 4 != 0) {
            throw new IllegalArgumentException("a ramp needs at least two stops of level,r,g,b");
        }
        int count = stops.length / 4;
        float[] levels = new float[count];
        int[] reds = new int[count];
        int[] greens = new int[count];
        int[] blues = new int[count];
        for (int i = 0; i < count; i++) {
            levels[i] = stops[i * 4];
            // Colour values are truncated to int, not rounded; they are expected to be in 0..255.
            reds[i] = (int) stops[i * 4 + 1];
            greens[i] = (int) stops[i * 4 + 2];
            blues[i] = (int) stops[i * 4 + 3];
        }
        return new Ramp(levels, reds, greens, blues);
    }

    /** Colour at a given luminance. Anything brighter than the last stop is clamped to it. */
    public int at(float level) {
        for (int i = 0; i < levels.length - 1; i++) {
            float low = levels[i];
            float high = levels[i + 1];
            // Levels must not decrease, or the first stop above the level is not its bracket. A
            // level below the first stop gets a negative t and extrapolates past the first colour.
            if (level <= high) {
                float span = high - low;
                // Two stops at the same level would divide by zero; t is set to 0 so the lower
                // colour wins.
                float t = span == 0f ? 0f : (level - low) / span;
                // Example: DARK between 0.36 (32) and 0.55 (46) at level 0.455: t = 0.5, red = 39.
                int r = Math.round(reds[i] + (reds[i + 1] - reds[i]) * t);
                int g = Math.round(greens[i] + (greens[i + 1] - greens[i]) * t);
                int b = Math.round(blues[i] + (blues[i + 1] - blues[i]) * t);
                // The result has no alpha byte; the caller adds its own.
                return (r << 16) | (g << 8) | b;
            }
        }
        int last = levels.length - 1;
        return (reds[last] << 16) | (greens[last] << 8) | blues[last];
    }
}
