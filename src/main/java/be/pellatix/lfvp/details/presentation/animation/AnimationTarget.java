/*
 * Names the views on the details screen that animations can target, with each constant paired with
 * its view id from R.id.
 */
package be.pellatix.lfvp.details.presentation.animation;

import be.garnolin.streamz.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnimationTarget {
    DETAILS_TITLE(R.id.details_title_textview),
    DETAILS_TOOLBAR(R.id.details_toolbar),
    DETAIL_BLUR_IMAGE(R.id.details_blurred_header_image_view);

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Set once per constant from the constructor argument.
     */
    private final int id;

    private AnimationTarget(int id) {
        this.id = id;
    }
}
