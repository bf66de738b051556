// Stand-in for the host: a slot of a container menu, reduced to its place on the screen.
package net.minecraft.world.inventory;

public class Slot {
    public final int x;
    public final int y;

    public Slot(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
