/*
 * Supplies a fixed dimension chosen by classId each time it is invoked, so one class serves as
 * many constant providers. Most ids yield a Dp, but ids 8, 9 and 10 return boxed Integers 4, 8 and
 * 0, so callers must cast according to the id they built the instance with.
 */
package be.pellatix.lfvp.detail.presentation.composables;

import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function0;

public final class HeaderDimensionLambda implements Function0 {

    public final int classId;

    public HeaderDimensionLambda(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke() {
        // A new object is returned on every call and nothing is cached. Example: classId 3 returns
        // Dp(40); any id above 28, or below 0, falls to default and gets Dp(142), the same value
        // as id 26.
        switch (this.classId) {
            case 0:
                return new Dp(16);
            case 1:
                return new Dp(68);
            case 2:
                return new Dp(16);
            case 3:
                return new Dp(40);
            case 4:
                return new Dp(16);
            case 5:
                return new Dp(68);
            case 6:
                return new Dp(78);
            case 7:
                return new Dp(40);
            case 8:
                // Casting this result to Dp would throw ClassCastException.
                return 4;
            case 9:
                return 8;
            case 10:
                return 0;
            case 11:
                return new Dp(80);
            case 12:
                return new Dp(8);
            case 13:
                return new Dp(12);
            case 14:
                return new Dp(24);
            case 15:
                return new Dp(20);
            case 16:
                return new Dp(12);
            case 17:
                return new Dp(280);
            case 18:
                return new Dp(360);
            case 19:
                return new Dp(400);
            case 20:
                return new Dp(240);
            case 21:
                return new Dp(80);
            case 22:
                return new Dp(150);
            case 23:
                return new Dp(150);
            case 24:
                return new Dp(90);
            case 25:
                return new Dp(90);
            case 26:
                return new Dp(142);
            case 27:
                return new Dp(90);
            case 28:
                return new Dp(90);
            default:
                return new Dp(142);
        }
    }

}
