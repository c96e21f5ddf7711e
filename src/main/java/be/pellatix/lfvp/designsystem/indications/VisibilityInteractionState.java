/*
 * Gives a fixed visibility for each interaction state: shown when focused or hovered, hidden when
 * normal or pressed. The getters expose this as `Float` values so it can be used wherever
 * `InteractionStates<Float>` is expected. Since no constructor or setter can change the flags,
 * every instance holds the same values.
 */
package be.pellatix.lfvp.designsystem.indications;


public final class VisibilityInteractionState extends InteractionStates<Float> {

    /**
     * These four constant flags are the only state. They decide each getter's result and
     * everything that `equals`, `hashCode` and `toString` report.
     */
    private final boolean normalVisible = false;
    private final boolean focusedVisible = true;
    private final boolean pressedVisible = false;
    private final boolean hoveredVisible = true;

    // Visibility is exposed as an alpha value: 1 when visible, 0 when hidden.
    @Override
    public final Float getNormal() {
        return normalVisible ? 1.0F : 0.0F;
    }


    @Override
    public final Float getFocused() {
        return focusedVisible ? 1.0F : 0.0F;
    }

    @Override
    public final Float getPressed() {
        return pressedVisible ? 1.0F : 0.0F;
    }

    @Override
    public final Float getHovered() {
        return hoveredVisible ? 1.0F : 0.0F;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VisibilityInteractionState)) return false;

        var that = (VisibilityInteractionState) other;
        // The flags are the same constants in every instance, so in practice any two instances of
        // this class compare equal.
        if (this.normalVisible != that.normalVisible) return false;
        if (this.focusedVisible != that.focusedVisible) return false;
        if (this.pressedVisible != that.pressedVisible) return false;
        if (this.hoveredVisible != that.hoveredVisible) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four flags that `equals` checks. With constant flags, every instance
        // yields one identical hash.
        int result = Boolean.hashCode(normalVisible);
        result = 31 * result + Boolean.hashCode(focusedVisible);
        result = 31 * result + Boolean.hashCode(pressedVisible);
        result = 31 * result + Boolean.hashCode(hoveredVisible);
        return result;
    }

    @Override
    public final String toString() {
        return "VisibilityInteractionState(normalVisible=" + normalVisible + ", focusedVisible=" + focusedVisible + ", pressedVisible=" + pressedVisible + ", hoveredVisible=" + hoveredVisible + ")";
    }
}
