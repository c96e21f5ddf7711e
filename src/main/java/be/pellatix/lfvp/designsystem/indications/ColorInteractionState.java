package be.pellatix.lfvp.designsystem.indications;

import androidx.compose.ui.graphics.Color;


public final class ColorInteractionState extends InteractionStates {

    /**
     * @param normal [Color] to be used in the normal state.
     * @param focused [Color] to be used in the focused state.
     * @param pressed [Color] to be used in the pressed state.
     * @param hovered [Color] to be used in the hovered state.
     */

    public final long normal;
    /**
     * Colors are kept as raw packed longs, and each getter wraps a new Color around its long on
     * every call.
     */
    public final long focused;
    public final long pressed;
    public final long hovered;

    public ColorInteractionState(long normal, long focused, long pressed, long hovered) {
        this.normal = normal;
        this.focused = focused;
        this.pressed = pressed;
        this.hovered = hovered;
    }

    // With bit 2 of defaults set, the focused color falls back to normal.
    public ColorInteractionState(int defaults, long normal, long colorwhenTrue) {
        // Pressed and hovered always take normal here, and only bit 2 of defaults is read. For
        // example, defaults 0 with normal A and B gives (A, B, A, A), while defaults 2 gives (A,
        // A, A, A).
        this(normal, (defaults & 2) != 0 ? normal : colorwhenTrue, normal, normal);
    }

    @Override
    public final Object getNormal() {
        return new Color(normal);
    }


    @Override
    public final Object getFocused() {
        return new Color(focused);
    }

    @Override
    public final Object getPressed() {
        return new Color(pressed);
    }

    @Override
    public final Object getHovered() {
        return new Color(hovered);
    }

    /**
     * Compares the packed longs, which are the same values hashCode hashes, so equal objects hash
     * alike.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ColorInteractionState)) return false;

        var that = (ColorInteractionState) other;
        if (!Color.equals_impl0(this.normal, that.normal)) return false;
        if (!Color.equals_impl0(this.focused, that.focused)) return false;
        if (!Color.equals_impl0(this.pressed, that.pressed)) return false;
        if (!Color.equals_impl0(this.hovered, that.hovered)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(normal);
        result = 31 * result + Long.hashCode(focused);
        result = 31 * result + Long.hashCode(pressed);
        result = 31 * result + Long.hashCode(hovered);
        return result;
    }

    @Override
    public final String toString() {
        return "ColorInteractionState(normal=" + Color.toString_impl(normal) + ", focused=" + Color.toString_impl(focused) + ", pressed=" + Color.toString_impl(pressed) + ", hovered=" + Color.toString_impl(hovered) + ")";
    }
}
