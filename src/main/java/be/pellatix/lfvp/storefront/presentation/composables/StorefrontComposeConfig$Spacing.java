package be.pellatix.lfvp.storefront.presentation.composables;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;
import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;
import androidx.compose.ui.unit.Dp;

/**
 * Ten spacing values held as Dp floats, as the Dp helpers in equals and toString show. Every field
 * is final and public, and only six have getters; the rest are read directly.
 */
public final class StorefrontComposeConfig$Spacing {
    public final float verticalSwimlaneGap;
    public final float verticalTeaserSpacing;
    public final float horizontalTeaserSpacing;
    public final float horizontalContentPadding;
    public final float bottomContentPadding;
    public final float startContentPadding;
    public final float endContentPadding;
    public final float brandedSwimlaneStartPadding;
    public final float brandedSwimlaneStartContentPadding;
    public final float myListHorizontalContentPadding;


    /**
     * Arguments are positional and all ten are floats, so swapping two still compiles and only
     * shows up as wrong spacing.
     */
    public StorefrontComposeConfig$Spacing(float verticalSwimlaneGap, float verticalTeaserSpacing, float horizontalTeaserSpacing, float horizontalContentPadding, float bottomContentPadding, float startContentPadding, float endContentPadding, float brandedSwimlaneStartPadding, float brandedSwimlaneStartContentPadding, float myListHorizontalContentPadding) {
        this.verticalSwimlaneGap = verticalSwimlaneGap;
        this.verticalTeaserSpacing = verticalTeaserSpacing;
        this.horizontalTeaserSpacing = horizontalTeaserSpacing;
        this.horizontalContentPadding = horizontalContentPadding;
        this.bottomContentPadding = bottomContentPadding;
        this.startContentPadding = startContentPadding;
        this.endContentPadding = endContentPadding;
        this.brandedSwimlaneStartPadding = brandedSwimlaneStartPadding;
        this.brandedSwimlaneStartContentPadding = brandedSwimlaneStartContentPadding;
        this.myListHorizontalContentPadding = myListHorizontalContentPadding;
    }

    @Override
    public final boolean equals(Object o) {
        // Equality checks all ten values field by field. A new field must be added to equals,
        // hashCode and toString together, or equal objects may hash differently.
        if (this != o) {
            if (o instanceof StorefrontComposeConfig$Spacing) {
                StorefrontComposeConfig$Spacing spacing = (StorefrontComposeConfig$Spacing) o;
                if (Dp.equals_impl0(this.verticalSwimlaneGap, spacing.verticalSwimlaneGap)
                        && Dp.equals_impl0(this.verticalTeaserSpacing, spacing.verticalTeaserSpacing)
                        && Dp.equals_impl0(this.horizontalTeaserSpacing, spacing.horizontalTeaserSpacing)
                        && Dp.equals_impl0(this.horizontalContentPadding, spacing.horizontalContentPadding)
                        && Dp.equals_impl0(this.bottomContentPadding, spacing.bottomContentPadding)
                        && Dp.equals_impl0(this.startContentPadding, spacing.startContentPadding)
                        && Dp.equals_impl0(this.endContentPadding, spacing.endContentPadding)
                        && Dp.equals_impl0(this.brandedSwimlaneStartPadding, spacing.brandedSwimlaneStartPadding)
                        && Dp.equals_impl0(this.brandedSwimlaneStartContentPadding, spacing.brandedSwimlaneStartContentPadding)
                        && Dp.equals_impl0(this.myListHorizontalContentPadding, spacing.myListHorizontalContentPadding)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final float getBrandedSwimlaneStartContentPadding_D9Ej5fM() {
        return this.brandedSwimlaneStartContentPadding;
    }

    public final float getBrandedSwimlaneStartPadding_D9Ej5fM() {
        return this.brandedSwimlaneStartPadding;
    }

    public final float getEndContentPadding_D9Ej5fM() {
        return this.endContentPadding;
    }

    public final float getHorizontalTeaserSpacing_D9Ej5fM() {
        return this.horizontalTeaserSpacing;
    }

    public final float getStartContentPadding_D9Ej5fM() {
        return this.startContentPadding;
    }

    public final float getVerticalSwimlaneGap_D9Ej5fM() {
        return this.verticalSwimlaneGap;
    }

    @Override
    public final int hashCode() {
        // The first field's hash is multiplied by 31 and the last field's hash is added
        // unmultiplied. The calls in between take the other fields in declaration order.
        int hash = Float.hashCode(this.verticalSwimlaneGap) * 31;
        hash = Scale$$ExternalSyntheticOutline0.m(hash, this.verticalTeaserSpacing, 31);
        hash = Scale$$ExternalSyntheticOutline0.m(hash, this.horizontalTeaserSpacing, 31);
        hash = Scale$$ExternalSyntheticOutline0.m(hash, this.horizontalContentPadding, 31);
        hash = Scale$$ExternalSyntheticOutline0.m(hash, this.bottomContentPadding, 31);
        hash = Scale$$ExternalSyntheticOutline0.m(hash, this.startContentPadding, 31);
        hash = Scale$$ExternalSyntheticOutline0.m(hash, this.endContentPadding, 31);
        hash = Scale$$ExternalSyntheticOutline0.m(hash, this.brandedSwimlaneStartPadding, 31);
        hash = Scale$$ExternalSyntheticOutline0.m(hash, this.brandedSwimlaneStartContentPadding, 31);
        return Float.hashCode(this.myListHorizontalContentPadding) + hash;
    }

    @Override
    public final String toString() {
        // Each value is formatted by Dp.toString_impl rather than printed as a raw float.
        String s = Dp.toString_impl(this.verticalSwimlaneGap);
        String s1 = Dp.toString_impl(this.verticalTeaserSpacing);
        String s2 = Dp.toString_impl(this.horizontalTeaserSpacing);
        String s3 = Dp.toString_impl(this.horizontalContentPadding);
        String s4 = Dp.toString_impl(this.bottomContentPadding);
        String s5 = Dp.toString_impl(this.startContentPadding);
        String s6 = Dp.toString_impl(this.endContentPadding);
        String s7 = Dp.toString_impl(this.brandedSwimlaneStartPadding);
        String s8 = Dp.toString_impl(this.brandedSwimlaneStartContentPadding);
        String s9 = Dp.toString_impl(this.myListHorizontalContentPadding);
        // Labels follow declaration order. Each literal ends with the name of the value passed in
        // the next call, so moving one label shifts every later value.
        StringBuilder builder = Anchor$$ExternalSyntheticOutline0.m_5("Spacing(verticalSwimlaneGap=", s, ", verticalTeaserSpacing=", s1, ", horizontalTeaserSpacing=");
        Anchor$$ExternalSyntheticOutline0.m_7(builder, s2, ", horizontalContentPadding=", s3, ", bottomContentPadding=");
        Anchor$$ExternalSyntheticOutline0.m_7(builder, s4, ", startContentPadding=", s5, ", endContentPadding=");
        Anchor$$ExternalSyntheticOutline0.m_7(builder, s6, ", brandedSwimlaneStartPadding=", s7, ", brandedSwimlaneStartContentPadding=");
        return Anchor$$ExternalSyntheticOutline0.m(builder, s8, ", myListHorizontalContentPadding=", s9, ")");
    }

}
