package dev.brilemex.uithemes;

import java.util.List;
import java.util.Optional;

public final class Themes {
    /** Dark graphite ramp, opaque. Stops run from black to white. */
    public static final Theme DARK = new Theme("dark", Ramp.of(
            0f, 12f, 14f, 19f,
            0.18f, 22f, 26f, 34f,
            0.36f, 32f, 38f, 49f, 0.55f, 46f, 54f, 68f,
            0.72f, 64f, 74f, 92f, 0.86f, 92f, 104f, 126f,
            1f, 150f, 162f, 186f),
            1f,
            1f,
            true,
            0.86f);

    /**
     * The DARK ramp, made translucent: alpha runs from 0.92 at black to 0.26 at white, so lighter
     * surfaces let more of the world behind them show through.
     */
    public static final Theme TRANSPARENT =
            new Theme("transparent", DARK.ramp(), 0.92f, 0.26f, true, 0.86f);

    /** Like DARK, but darker throughout. */
    public static final Theme DARKER = new Theme("darker", Ramp.of(
            0f, 6f, 7f, 10f,
            0.18f, 12f, 14f, 19f,
            0.36f, 18f, 22f, 28f, 0.55f, 26f, 31f, 40f,
            0.72f, 36f, 42f, 54f, 0.86f, 54f, 62f, 78f,
            1f, 96f, 106f, 124f),
            1f,
            1f,
            true,
            0.86f);

    /** A lighter, softer grey ramp. */
    public static final Theme SOFT = new Theme("soft", Ramp.of(
            0f, 34f, 37f, 44f,
            0.18f, 46f, 50f, 60f,
            0.36f, 58f, 64f, 76f, 0.55f, 74f, 81f, 96f,
            0.72f, 92f, 100f, 118f, 0.86f, 116f, 126f, 146f,
            1f, 168f, 178f, 198f),
            1f,
            1f,
            true,
            0.86f);

    /** A purple ramp with six stops. */
    public static final Theme RGB = new Theme("rgb", Ramp.of(
            0f, 10f, 4f, 18f,
            0.30f, 26f, 10f, 44f,
            0.55f, 44f, 16f, 74f,
            0.72f, 66f, 24f, 112f,
            0.86f, 96f, 36f, 160f,
            1f, 178f, 82f, 236f),
            1f,
            1f,
            true,
            0.86f);

    /**
     * This order is the order of the buttons in ThemeScreen and the numbered demo frames.
     */
    public static final List<Theme> ALL = List.of(DARK, DARKER, SOFT, TRANSPARENT, RGB);

    private Themes() {
    }

    public static Optional<Theme> byId(String id) {
        // The first theme whose id matches exactly; ids are case-sensitive.
        return ALL.stream().filter(theme -> theme.id().equals(id)).findFirst();
    }
}
