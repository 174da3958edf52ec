// Stand-in for the game's button and its builder: a label and a press action.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {

    private Component message;
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Button builder(Component message, OnPress onPress) {
        return new Button(message, onPress);
    }

    /** The stand-in draws nothing, so the bounds are not kept. */
    public Button bounds(int x, int y, int width, int height) {
        return this;
    }

    public Button build() {
        return this;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public void onPress() {
        onPress.onPress(this);
    }

    public interface OnPress {

        void onPress(Button button);
    }
}
