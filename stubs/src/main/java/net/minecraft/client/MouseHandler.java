// Stand-in for the host: the mouse, reduced to the pointer position in window pixels.
package net.minecraft.client;

public class MouseHandler {
    private double xpos;
    private double ypos;
}
