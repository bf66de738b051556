// Stand-in for the host: the loader that stitches an atlas. There is no GPU atlas here: stitching
// hands the sprites on as they are.
package net.minecraft.client.renderer.texture;

import java.util.List;
import java.util.concurrent.Executor;

import net.minecraft.resources.Identifier;

public class SpriteLoader {
    private final Identifier location;

    public SpriteLoader(Identifier location) {
        this.location = location;
    }

    public Preparations stitch(List<SpriteContents> sprites, int maxMipmapLevels, Executor executor) {
        return new Preparations(location, sprites);
    }

    public record Preparations(Identifier atlas, List<SpriteContents> sprites) {
    }
}
