package dev.brilemex.uithemes;

/**
 * A theme: which luminance ramp to apply over the interface, and how much of the world behind
 * it to let show through.
 *
 * <p>A pixel without colour is mapped through the ramp by its luminance; coloured pixels pass
 * through unchanged.
 */
public record Theme(String id, Ramp ramp, Ramp widgetRamp, float alphaLow, float alphaHigh, boolean liftText,
        float ghostLevel) {
    /** One ramp for every texture. */
    public Theme(String id, Ramp ramp, float alphaLow, float alphaHigh, boolean liftText, float ghostLevel) {
        // With a null widget ramp, rampFor always returns the base ramp.
        this(id, ramp, null, alphaLow, alphaHigh, liftText, ghostLevel);
    }

    /** The ramp for a texture: the widget ramp for widgets if there is one, or the theme's base. */
    public Ramp rampFor(boolean widget) {
        return widget && widgetRamp != null ? widgetRamp : ramp;
    }

    public String translationKey() {
        return "uithemes.theme." + id;
    }

    /** Alpha factor at a given luminance: 1 is opaque, less lets the world behind it show through. */
    public float alphaAt(float level) {
        // Linear in luminance. Example for TRANSPARENT: level 0.5 gives 0.92 + (0.26-0.92)*0.5 =
        // 0.59.
        return alphaLow + (alphaHigh - alphaLow) * level;
    }

    /** When both alpha ends are 1, the theme only swaps colours. */
    public boolean translucent() {
        return alphaLow < 1f || alphaHigh < 1f;
    }
}
