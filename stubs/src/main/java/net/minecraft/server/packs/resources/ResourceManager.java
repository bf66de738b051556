// Stand-in for the host: the game's resources, opened by identifier.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.Identifier;

@FunctionalInterface
public interface ResourceManager {
    InputStream open(Identifier id) throws IOException;

    /** The resources of a folder laid out as a resource pack: assets/namespace/path. */
    static ResourceManager ofFolder(Path root) {
        return id -> Files.newInputStream(root.resolve("assets").resolve(id.getNamespace()).resolve(id.getPath()));
    }
}
