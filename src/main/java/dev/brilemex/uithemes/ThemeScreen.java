/*
 * Shows one button for each theme in Themes.ALL, an Off button and a Done button, stacked in one
 * centred column. Clicking a theme or Off selects it through ThemeState, asks the client to reload
 * textures, and rewrites every label so the arrow marker moves to the new choice. The choices list
 * must hold the theme buttons in the order of Themes.ALL, because refreshLabels pairs them by
 * index. Done or closing returns to the parent screen.
 */
package dev.brilemex.uithemes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/** Lists the themes and an Off choice; the current one is marked. */
public final class ThemeScreen extends Screen {
    private static final int WIDTH = 200;
    private static final int HEIGHT = 20;
    private static final int GAP = 4;

    private final Screen parent;
    private final List<Button> choices = new ArrayList<>();
    private Button offButton;

    public ThemeScreen(Screen parent) {
        super(Component.translatable("screen.uithemes.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // init can run more than once on the same screen, so the list is emptied first; otherwise
        // it would gain a second set of buttons and the indexes would no longer match Themes.ALL.
        choices.clear();

        int rows = Themes.ALL.size() + 1; /* themes plus Off */
        int block = rows * (HEIGHT + GAP);
        int x = (this.width - WIDTH) / 2;
        // With five themes there are 6 rows and block is 144; on a 240-high screen (240 - 144) / 2
        // - 10 gives 38, which is raised to 44 so the column starts below the title at 20 and the
        // hint at 34.
        int y = Math.max(44, (this.height - block) / 2 - 10);

        for (Theme theme : Themes.ALL) {
            Button button = Button.builder(label(theme), b -> choose(theme)).bounds(x, y, WIDTH, HEIGHT).build();
            choices.add(addRenderableWidget(button));
            y += HEIGHT + GAP;
        }

        offButton = Button.builder(label(null), b -> choose(null)).bounds(x, y, WIDTH, HEIGHT).build();
        addRenderableWidget(offButton);
        y += HEIGHT + GAP + 10;

        addRenderableWidget(
                Button.builder(CommonComponents.GUI_DONE, b -> onClose()).bounds(x, y, WIDTH, HEIGHT).build());
    }

    private Component label(Theme theme) {
        Component name = theme == null
                ? Component.translatable("screen.uithemes.off")
                : Component.translatable(theme.translationKey());
        // The marker is found by identity, so a null current theme marks Off.
        return theme == ThemeState.current() ? Component.literal("\u25b6 ").append(name) : name;
    }

    private void choose(Theme theme) {
        // Picking the theme already in use does nothing, which avoids a needless texture reload.
        if (theme == ThemeState.current()) {
            return;
        }
        ThemeState.select(theme);
        /* Reload textures so they are painted with the new theme. */
        Minecraft.getInstance().delayTextureReload();
        refreshLabels();
    }

    private void refreshLabels() {
        for (int i = 0; i < choices.size(); i++) {
            // Index i of choices pairs with Themes.ALL.get(i) because init added the buttons in
            // that order.
            choices.get(i).setMessage(label(Themes.ALL.get(i)));
        }
        if (offButton != null) {
            offButton.setMessage(label(null));
        }
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
        /* Dim the world behind the list. */
        extractor.fill(0, 0, this.width, this.height, 0x50000000);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(extractor, mouseX, mouseY, partialTick);
        extractor.centeredText(this.font, this.title, this.width / 2, 20, 0xFFFFFFFF);
        extractor.centeredText(this.font, Component.translatable("screen.uithemes.hint"), this.width / 2, 34,
                0xFFA0A4AE);
    }

    @Override
    public void onClose() {
        // A null parent, as when opened by the command or the demo, closes to the game.
        this.minecraft.gui.setScreen(parent);
    }
}
