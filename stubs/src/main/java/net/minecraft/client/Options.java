// Stand-in for the host: the game's options, reduced to the GUI scale.
package net.minecraft.client;

public class Options {
    /** 0 is the automatic scale. */
    private final OptionInstance<Integer> guiScale = new OptionInstance<>(0);

    public OptionInstance<Integer> guiScale() {
        return guiScale;
    }
}
