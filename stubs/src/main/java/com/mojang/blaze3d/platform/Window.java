// Stand-in for the host: the game's window, of a fixed size, reduced to its GUI scale.
package com.mojang.blaze3d.platform;

import net.minecraft.client.Options;

public class Window {
    private final Options options;
    /**
     * Fixed at 1920 by 1080, unlike the game's actual window size.
     */
    private final int width = 1920;
    private final int height = 1080;

    public Window(Options options) {
        this.options = options;
    }

    /** The chosen scale (0 is automatic), capped so the GUI keeps at least 320 by 240 points. */
    public double getGuiScale() {
        int chosen = options.guiScale().get();
        int scale = 1;
        while (scale != chosen && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) {
            scale++;
        }
        return scale;
    }

    public int getGuiScaledWidth() {
        return (int) Math.ceil(width / getGuiScale());
    }

    public int getGuiScaledHeight() {
        return (int) Math.ceil(height / getGuiScale());
    }
}
