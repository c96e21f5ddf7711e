/*
 * Wraps the stored float in a new Compose Dp on each invoke, and every id, listed or not, yields
 * the same Dp.
 */
package be.pellatix.lfvp.storefront.presentation.composables;

import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function0;

public final class DpSupplier implements Function0 {
    public final int id;
    public final float value;

    /**
     * Takes the id first and the value second.
     */
    public DpSupplier(int i, float f) {
        this.id = i;
        this.value = f;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                return new Dp(this.value);
            case 1:return new Dp(this.value);
            case 2:return new Dp(this.value);
            default:return new Dp(this.value);
        }
    }
}
