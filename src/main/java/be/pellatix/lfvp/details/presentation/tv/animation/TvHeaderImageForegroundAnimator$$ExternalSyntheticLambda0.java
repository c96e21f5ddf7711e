/*
 * Supplies a resource value each time it is invoked, chosen by the index given at construction. 0
 * gives the expanded header colour, 1 the collapsed header colour, and any other value the
 * platform medium animation time.
 */
package be.pellatix.lfvp.details.presentation.tv.animation;

import android.content.res.Resources;

import be.garnolin.streamz.R;

import kotlin.jvm.functions.Function0;

public final class TvHeaderImageForegroundAnimator$$ExternalSyntheticLambda0 implements Function0 {
    public final int classId;
    public final Resources resources;

    public TvHeaderImageForegroundAnimator$$ExternalSyntheticLambda0(Resources resources, int i) {
        this.classId = i;
        this.resources = resources;
    }
    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return this.resources.getColor(R.color.tv_image_header_expanded_color, null);
            case 1:
                return this.resources.getColor(R.color.tv_image_header_collapsed_color, null);
            default:
                // Boxed as a Long, not an Integer, so callers must cast the result to Long.
                return Long.valueOf(this.resources.getInteger(android.R.integer.config_mediumAnimTime));
        }
    }
}
