/*
 * Holds an indication's animated interaction value. Animated pairs the Animatable that carries the
 * current value with the AnimationSpec used to move it, and bases equality and hashing on both
 * fields.
 */
package be.pellatix.lfvp.designsystem.indications;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.AnimationVector;

/**
 * How an indication holds its current interaction state.
 */
public abstract class InteractionStateHolder {

    /**
     * The private constructor lets only nested classes extend the holder, so Animated is its only
     * kind here.
     */
    private InteractionStateHolder() {
    }

    public static final class Animated<T, V extends AnimationVector> extends InteractionStateHolder {

        public final Animatable<T, V> currentState;
        public final AnimationSpec<T> animationSpec;

        public Animated(Animatable<T, V> currentState, AnimationSpec<T> animationSpec) {
            this.currentState = currentState;
            this.animationSpec = animationSpec;
        }

        @Override
        public final boolean equals(Object other) {
            if(this == other) return true;
            // instanceof checks the erased type, so holders with different type arguments are
            // compared by their fields alone.
            if(!(other instanceof Animated)) return false;

            var that = (Animated<?, ?>) other;
            if(!this.currentState.equals(that.currentState)) return false;
            if(!this.animationSpec.equals(that.animationSpec)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            int result = currentState.hashCode();
            result = 31 * result + animationSpec.hashCode();
            return result;
        }

        @Override
        public final String toString() {
            return "Animated(currentState=" + currentState + ", animationSpec=" + animationSpec + ")";
        }
    }
}
