package be.pellatix.lfvp.designsystem.indications;

import androidx.tv.material3.Border;

/**
 * A border state that carries a concrete Border. Two instances are equal exactly when their
 * borders are equal.
 */
public final class BorderInteractionStates$BorderState$Enabled extends BorderInteractionStates$BorderState {

    public final Border border;

    /**
     * border must not be null, because equals and hashCode call it directly.
     */
    public BorderInteractionStates$BorderState$Enabled(Border border) {
        this.border = border;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof BorderInteractionStates$BorderState$Enabled)) return false;

        var that = (BorderInteractionStates$BorderState$Enabled) other;
        if(!this.border.equals(that.border)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return border.hashCode();
    }

    @Override
    public final String toString() {
        return "Enabled(border=" + border + ")";
    }
}
