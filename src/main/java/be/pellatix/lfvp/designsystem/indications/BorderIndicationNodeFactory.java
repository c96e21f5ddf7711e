/*
 * Creates the Compose nodes that draw border indication. Each `create` call passes the interaction
 * source, together with the density and border states stored here, to a new
 * `BorderIndicationNode`. `equals` and `hashCode` use the same two values, so factories built from
 * equal settings are treated as the same indication.
 */
package be.pellatix.lfvp.designsystem.indications;

import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.unit.Density;

/**
 * The [IndicationNodeFactory] used for border indication.
 * @property density [Density] passed on to the created nodes.
 * @property borderVariants the [BorderInteractionStates] holding all possible [Border]s used by this component.
 */
public final class BorderIndicationNodeFactory implements IndicationNodeFactory {

    public final Density density;
    public final BorderInteractionStates borderVariants;

    public BorderIndicationNodeFactory(Density density, BorderInteractionStates borderVariants) {
        this.density = density;
        this.borderVariants = borderVariants;
    }

    @Override
    public final DelegatableNode create(InteractionSource interactionSource) {
        return new BorderIndicationNode(interactionSource, density, borderVariants);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof BorderIndicationNodeFactory)) return false;

        var that = (BorderIndicationNodeFactory) other;
        // Only the density's float value is compared, not the `Density` objects themselves. This
        // matches what `hashCode` mixes in.
        if(that.density.getDensity() != density.getDensity()) return false;
        if(!borderVariants.equals(that.borderVariants)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the border states with the raw density float using the usual 31-multiplier
        // scheme, so values stay consistent with `equals`.
        int result = borderVariants.hashCode();
        result = 31 * result + Float.hashCode(density.getDensity());
        return result;
    }
}
