// Stand-in for the host: Mod Menu's entrypoint.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /** Mod Menu calls it to open the mod's config screen over its own. */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
