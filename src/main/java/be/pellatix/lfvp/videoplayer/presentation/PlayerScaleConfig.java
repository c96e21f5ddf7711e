/*
 * Immutable value holding a translation offset and a scale factor per axis for the player view.
 * DEFAULT is the identity transform. equals, hashCode and toString cover all four floats in the
 * same order.
 */
package be.pellatix.lfvp.videoplayer.presentation;

/**
 * Target translation and scale for the player view.
 */
public final class PlayerScaleConfig {
    /**
     * Identity transform with no translation and a scale of 1 on both axes.
     */
    public static final PlayerScaleConfig DEFAULT = new PlayerScaleConfig(0f, 0f, 1f, 1f);
    public final float targetTranslationX;
    public final float targetTranslationY;
    public final float targetScaleX;
    public final float targetScaleY;

    public PlayerScaleConfig(float targetTranslationX, float targetTranslationY, float targetScaleX, float targetScaleY) {
        this.targetTranslationX = targetTranslationX;
        this.targetTranslationY = targetTranslationY;
        this.targetScaleX = targetScaleX;
        this.targetScaleY = targetScaleY;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof PlayerScaleConfig)) return false;
        PlayerScaleConfig other = (PlayerScaleConfig)object;
        // Uses Float.compare instead of ==, so NaN equals NaN and 0f differs from -0f, which
        // matches Float.hashCode.
        if (Float.compare(targetTranslationX, other.targetTranslationX) != 0) return false;
        if (Float.compare(targetTranslationY, other.targetTranslationY) != 0) return false;
        if (Float.compare(targetScaleX, other.targetScaleX) != 0) return false;
        return Float.compare(targetScaleY, other.targetScaleY) == 0;
    }

    @Override
    public final int hashCode() {
        // Equivalent to ((tx*31 + ty)*31 + sx)*31 + sy over each field's Float.hashCode, in the
        // same field order as equals. The int arithmetic wraps on overflow.
        return Float.hashCode(targetScaleY) + ((Float.hashCode(targetScaleX) + ((Float.hashCode(targetTranslationY) + (Float.hashCode(targetTranslationX) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "PlayerScaleConfig(" +
            "targetTranslationX=" + targetTranslationX + ", " +
            "targetTranslationY=" + targetTranslationY + ", " +
            "targetScaleX=" + targetScaleX + ", " +
            "targetScaleY=" + targetScaleY + ")";
    }
}
