// Stand-in for the host: the game's font. No glyphs are drawn here.
package net.minecraft.client.gui;

public class Font {
}
