// Stand-in for the host: FML's well-known folders, under the game directory.
package net.neoforged.fml.loading;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;

public enum FMLPaths {
    CONFIGDIR("config");

    private final String folder;

    FMLPaths(String folder) {
        this.folder = folder;
    }

    public Path get() {
        return Minecraft.getInstance().gameDirectory.toPath().resolve(folder);
    }
}
