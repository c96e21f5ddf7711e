/*
 * Holds one scale factor for each interaction state: normal, focused, pressed and hovered. Each
 * getter boxes its primitive field into a `Float` to satisfy the generic `InteractionStates`
 * contract. Equality and hashing work on the exact bit patterns of the four floats.
 */
package be.pellatix.lfvp.designsystem.indications;


public final class ScaleInteractionStates extends InteractionStates<Float> {

    public final float normal;
    public final float focused;
    public final float pressed;
    public final float hovered;

    public ScaleInteractionStates(float normal, float focused, float pressed, float hovered) {
        this.normal = normal;
        this.focused = focused;
        this.pressed = pressed;
        this.hovered = hovered;
    }

    @Override
    public final Float getNormal() {
        return normal;
    }

    @Override
    public final Float getFocused() {
        return focused;
    }

    @Override
    public final Float getPressed() {
        return pressed;
    }

    @Override
    public final Float getHovered() {
        return hovered;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScaleInteractionStates)) return false;

        var that = (ScaleInteractionStates) other;
        // `Float.compare` treats NaN as equal to NaN and -0.0f as different from 0.0f. For
        // example, normal values of 0.0f and -0.0f make two instances unequal.
        if (Float.compare(this.normal, that.normal) != 0) return false;
        if (Float.compare(this.focused, that.focused) != 0) return false;
        if (Float.compare(this.pressed, that.pressed) != 0) return false;
        if (Float.compare(this.hovered, that.hovered) != 0) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // `Float.hashCode(normal)` gives the same result as `floatToIntBits(normal)`, so all four
        // fields are hashed alike, in step with the `Float.compare` checks in `equals`.
        int result = Float.hashCode(normal);
        result = 31 * result + Float.floatToIntBits(focused);
        result = 31 * result + Float.floatToIntBits(pressed);
        result = 31 * result + Float.floatToIntBits(hovered);
        return result;
    }

    @Override
    public final String toString() {
        return "ScaleInteractionStates(normal=" + normal + ", focused=" + focused + ", pressed=" + pressed + ", hovered=" + hovered + ")";
    }
}
