package dev.brilemex.uithemes;

/** Which textures get recoloured. Data, not logic. */
public final class Targets {
    /** Path prefixes recoloured in the vanilla namespace. */
    private static final String[] INCLUDE = {
        "textures/gui/container/",
        "textures/gui/sprites/container/",
        "textures/gui/sprites/widget/",
        "textures/gui/sprites/recipe_book/",
        "textures/gui/sprites/advancements/",
        "textures/gui/sprites/social_interactions/",
        "textures/gui/sprites/server_list/",
        "textures/gui/sprites/statistics/",
        "textures/gui/sprites/toast/",
        "textures/gui/sprites/tab/",
        "textures/gui/sprites/transfer/",
        "textures/gui/sprites/popup/",
        "textures/gui/sprites/icon/",
        "textures/gui/sprites/transferable_list/",
        "textures/gui/sprites/world_list/",
        "textures/gui/sprites/pause_menu/",
        "textures/gui/sprites/dialog/",
        "textures/gui/sprites/player_list/",
        "textures/gui/sprites/notification/",
        "textures/gui/sprites/tooltip/",
        "textures/gui/sprites/gamemode_switcher/",
        "textures/gui/sprites/friends/",
        "textures/gui/sprites/realms/",
        "textures/gui/sprites/realm_status/",
        "textures/gui/sprites/pending_invite/",};
    /** Single files in the vanilla namespace that live outside the prefixes above. */
    private static final String[] INCLUDE_FILES = {
        "textures/gui/book.png",
        "textures/gui/recipe_book.png",
        "textures/gui/menu_background.png",
        "textures/gui/menu_list_background.png",
        "textures/gui/inworld_menu_background.png",
        "textures/gui/inworld_menu_list_background.png",
        "textures/gui/header_separator.png",
        "textures/gui/footer_separator.png",
        "textures/gui/inworld_header_separator.png",
        "textures/gui/inworld_footer_separator.png",
        "textures/gui/tab_header_background.png",
        "textures/gui/advancements/window.png",
    };

    /** Path fragments that are never recoloured, in any namespace. */
    private static final String[] SKIP = { "/hud/", "/boss_bar/", "/heart", "/food", "/armor", "/air", "/experience",
            "/mob_effect", "/pet_heart", "/spectator", "/map", };

    private static final String GHOST = "textures/gui/sprites/container/slot/";

    /** Size limit, in pixels, above which a texture from another namespace is left alone. */
    public static final int MAX_MOD_PIXELS = 65536;

    /** The GUI sprite atlas. */
    public static final String GUI_ATLAS = "minecraft:textures/atlas/gui.png";

    private static final String VANILLA = "minecraft";
    private static final String ANY_GUI = "textures/gui/";

    private Targets() {
    }

    public static boolean wanted(String namespace, String path) {
        if (!path.endsWith(".png")) {
            return false;
        }
        // The skips are checked first, so they win over every include and apply to every
        // namespace.
        for (String skip : SKIP) {
            // Plain substring match: "/map" also excludes any path containing "/map_..." or
            // "/mapping".
            if (path.contains(skip)) {
                return false;
            }
        }
        // Namespace match is case-sensitive; "Minecraft" counts as another namespace.
        if (!VANILLA.equals(namespace)) {
            /* Other namespaces: anything under textures/gui/. */
            return path.startsWith(ANY_GUI);
        }
        /* First the exact single files, then the prefixes. */
        for (String file : INCLUDE_FILES) {
            if (path.equals(file)) {
                return true;
            }
        }
        for (String prefix : INCLUDE) {
            if (path.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** Widget sprites can use the theme's widget ramp. */
    public static boolean isWidget(String path) {
        // Matches the start of "textures/gui/sprites/widget/", one of the vanilla INCLUDE
        // prefixes.
        return path.startsWith("textures/gui/sprites/widget/");
    }

    public static boolean isGhostIcon(String path) {
        // Empty-slot icons live under the container/slot prefix, so they are also matched by the
        // container include.
        return path.startsWith(GHOST);
    }

    /** The texture path of a GUI sprite. */
    public static String pathOfSprite(String spritePath) {
        // Example: "widget/button" becomes "textures/gui/sprites/widget/button.png".
        return "textures/gui/sprites/" + spritePath + ".png";
    }
}
