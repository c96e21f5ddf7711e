package be.pellatix.lfvp.designsystem.indications;


/**
 * A container class which holds [BorderState]s for each interaction state.
 *
 * @property normal The [BorderState] for the normal state.
 * @property focused The [BorderState] for the focused state.
 * @property pressed The [BorderState] for the pressed state.
 * @property hovered The [BorderState] for the hovered state.
 */
public final class BorderInteractionStates extends InteractionStates {

    /**
     * All four states must be non-null, because equals and hashCode call methods on each one
     * directly.
     */
    public final BorderInteractionStates$BorderState normal;
    public final BorderInteractionStates$BorderState focused;
    public final BorderInteractionStates$BorderState pressed;
    public final BorderInteractionStates$BorderState hovered;

    public BorderInteractionStates(BorderInteractionStates$BorderState normal, BorderInteractionStates$BorderState focused, BorderInteractionStates$BorderState pressed, BorderInteractionStates$BorderState hovered) {
        this.normal = normal;
        this.focused = focused;
        this.pressed = pressed;
        this.hovered = hovered;
    }

    /**
     * Each getter returns its field unchanged, typed as Object to match the overridden signature.
     */
    @Override
    public final Object getNormal() {
        return normal;
    }

    @Override
    public final Object getFocused() {
        return focused;
    }

    @Override
    public final Object getPressed() {
        return pressed;
    }

    @Override
    public final Object getHovered() {
        return hovered;
    }

    /**
     * States are compared one by one, so a single differing state makes the sets unequal even when
     * the other three match.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BorderInteractionStates)) return false;

        var that = (BorderInteractionStates) other;
        if (!this.normal.equals(that.normal)) return false;
        if (!this.focused.equals(that.focused)) return false;
        if (!this.pressed.equals(that.pressed)) return false;
        if (!this.hovered.equals(that.hovered)) return false;
        return true;
    }

    /**
     * Hashes the states in the same order equals compares them, so equal sets always hash alike.
     */
    @Override
    public final int hashCode() {
        int result = normal.hashCode();
        result = 31 * result + focused.hashCode();
        result = 31 * result + pressed.hashCode();
        result = 31 * result + hovered.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "BorderInteractionStates(normal=" + normal + ", focused=" + focused + ", pressed=" + pressed + ", hovered=" + hovered + ")";
    }
}
