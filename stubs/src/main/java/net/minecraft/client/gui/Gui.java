// Stand-in for the host: the game's GUI, holding the open screen. Nothing is drawn, so the chat and
// the toasts hold nothing to clear.
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
    public final Hud hud = new Hud();

    private final Minecraft minecraft;
    private final ToastManager toastManager = new ToastManager();
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Shows the screen (null: back to the game), laid out at the window's GUI size. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            Window window = minecraft.getWindow();
            screen.init(minecraft, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    public Screen screen() {
        return screen;
    }

    /** The loading overlay; the stand-in's texture reload ends before it returns, so none is up. */
    public Object overlay() {
        return null;
    }

    public ToastManager toastManager() {
        return toastManager;
    }

    public static final class Hud {
        private final ChatComponent chat = new ChatComponent();

        public ChatComponent getChat() {
            return chat;
        }
    }

    public static final class ChatComponent {
        public void clearMessages(boolean clearSentHistory) {
        }
    }

    public static final class ToastManager {
        public void clear() {
        }
    }
}
