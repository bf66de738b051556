// Stand-in for the host: the renderer's draw list. Each draw is written out as a line of text.
package net.minecraft.client.gui;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    private final Consumer<String> out;

    public GuiGraphicsExtractor(Consumer<String> out) {
        this.out = out;
    }

    public void fill(int x0, int y0, int x1, int y1, int colour) {
        out.accept(String.format("fill %d,%d to %d,%d #%08X", x0, y0, x1, y1, colour));
    }

    public void centeredText(Font font, Component text, int x, int y, int colour) {
        out.accept(String.format("text \"%s\" centred at %d,%d #%08X", text.getString(), x, y, colour));
    }
}
