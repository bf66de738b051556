package dev.brilemex.uithemes.compat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.brilemex.uithemes.ThemeScreen;

/** A entrada na tela de configuração do ModMenu. */
public final class ModMenuSupport implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The config screen takes the parent screen as its only argument.
        return ThemeScreen::new;
    }
}
