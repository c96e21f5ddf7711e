package be.pellatix.lfvp.storefront.presentation.composables;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;
import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpSize;

/**
 * Teaser dimensions. The long fields hold DpSize values, and the two float fields,
 * springboardWidth and profileWidth, hold a single Dp width, matching the helpers used in equals
 * and toString.
 */
public final class StorefrontComposeConfig$TeaserSizes {
    public final long portrait;
    public final long landscape;
    public final float springboardWidth;
    public final long continueWatching;
    public final long continueWatchingViewAll;
    public final long live;
    public final long tvGuide;
    public final long chapters;
    public final float profileWidth;
    public final long comingSoonPortrait;
    public final long comingSoonLandscape;
    public final long top10;
    public final long myList;

    /**
     * Nine arguments fill thirteen fields. The longs are packed DpSize values, so passing a size
     * in the wrong position compiles without complaint.
     */
    public StorefrontComposeConfig$TeaserSizes(long portrait, long landscape, float springboardWidth, long continueWatching, long continueWatchingViewAll, long live, long tvGuide, long chapters, float profileWidth) {
        this.portrait = portrait;
        this.landscape = landscape;
        this.springboardWidth = springboardWidth;
        this.continueWatching = continueWatching;
        this.continueWatchingViewAll = continueWatchingViewAll;
        this.live = live;
        this.tvGuide = tvGuide;
        this.chapters = chapters;
        this.profileWidth = profileWidth;
        // comingSoonPortrait and top10 always equal portrait, and comingSoonLandscape and myList
        // always equal landscape. Changing portrait or landscape changes them too, and they cannot
        // be set on their own.
        this.comingSoonPortrait = portrait;
        this.comingSoonLandscape = landscape;
        this.top10 = portrait;
        this.myList = landscape;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof StorefrontComposeConfig$TeaserSizes) {
                StorefrontComposeConfig$TeaserSizes sizes = (StorefrontComposeConfig$TeaserSizes) o;
                // All thirteen fields are compared, including the four copied ones. Since those
                // follow portrait and landscape, the result depends only on the nine constructor
                // values.
                if (DpSize.equals_impl0(this.portrait, sizes.portrait)
                        && DpSize.equals_impl0(this.landscape, sizes.landscape)
                        && Dp.equals_impl0(this.springboardWidth, sizes.springboardWidth)
                        && DpSize.equals_impl0(this.continueWatching, sizes.continueWatching)
                        && DpSize.equals_impl0(this.continueWatchingViewAll, sizes.continueWatchingViewAll)
                        && DpSize.equals_impl0(this.live, sizes.live)
                        && DpSize.equals_impl0(this.tvGuide, sizes.tvGuide)
                        && DpSize.equals_impl0(this.chapters, sizes.chapters)
                        && Dp.equals_impl0(this.profileWidth, sizes.profileWidth)
                        && DpSize.equals_impl0(this.comingSoonPortrait, sizes.comingSoonPortrait)
                        && DpSize.equals_impl0(this.comingSoonLandscape, sizes.comingSoonLandscape)
                        && DpSize.equals_impl0(this.top10, sizes.top10)
                        && DpSize.equals_impl0(this.myList, sizes.myList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final long getChapters_MYxV2XQ() {
        return this.chapters;
    }

    public final long getComingSoonLandscape_MYxV2XQ() {
        return this.comingSoonLandscape;
    }

    public final long getComingSoonPortrait_MYxV2XQ() {
        return this.comingSoonPortrait;
    }

    public final long getLandscape_MYxV2XQ() {
        return this.landscape;
    }

    public final long getLive_MYxV2XQ() {
        return this.live;
    }

    public final long getPortrait_MYxV2XQ() {
        return this.portrait;
    }

    public final long getTvGuide_MYxV2XQ() {
        return this.tvGuide;
    }

    @Override
    public final int hashCode() {
        // Uses the same thirteen fields as equals, so instances built from the same nine arguments
        // hash equal.
        int hash = Long.hashCode(this.portrait) * 31;
        // Long fields are passed as (hash, 31, value) and float fields as (hash, value, 31). Keep
        // that shape when adding a field.
        hash = Scale$$ExternalSyntheticOutline0.m(hash, 31, this.landscape);
        hash = Scale$$ExternalSyntheticOutline0.m(hash, this.springboardWidth, 31);
        hash = Scale$$ExternalSyntheticOutline0.m(hash, 31, this.continueWatching);
        hash = Scale$$ExternalSyntheticOutline0.m(hash, 31, this.continueWatchingViewAll);
        hash = Scale$$ExternalSyntheticOutline0.m(hash, 31, this.live);
        hash = Scale$$ExternalSyntheticOutline0.m(hash, 31, this.tvGuide);
        hash = Scale$$ExternalSyntheticOutline0.m(hash, 31, this.chapters);
        hash = Scale$$ExternalSyntheticOutline0.m(hash, this.profileWidth, 31);
        hash = Scale$$ExternalSyntheticOutline0.m(hash, 31, this.comingSoonPortrait);
        hash = Scale$$ExternalSyntheticOutline0.m(hash, 31, this.comingSoonLandscape);
        hash = Scale$$ExternalSyntheticOutline0.m(hash, 31, this.top10);
        return Long.hashCode(this.myList) + hash;
    }

    @Override
    public final String toString() {
        String s = DpSize.toString_impl(this.portrait);
        String s1 = DpSize.toString_impl(this.landscape);
        String s2 = Dp.toString_impl(this.springboardWidth);
        String s3 = DpSize.toString_impl(this.continueWatching);
        String s4 = DpSize.toString_impl(this.continueWatchingViewAll);
        String s5 = DpSize.toString_impl(this.live);
        String s6 = DpSize.toString_impl(this.tvGuide);
        String s7 = DpSize.toString_impl(this.chapters);
        String s8 = Dp.toString_impl(this.profileWidth);
        String s9 = DpSize.toString_impl(this.comingSoonPortrait);
        String s10 = DpSize.toString_impl(this.comingSoonLandscape);
        String s11 = DpSize.toString_impl(this.top10);
        String s12 = DpSize.toString_impl(this.myList);
        // Labels are split across calls. Each literal ends with the name of the value passed in
        // the following call.
        StringBuilder builder = Anchor$$ExternalSyntheticOutline0.m_5("TeaserSizes(portrait=", s, ", landscape=", s1, ", springboardWidth=");
        Anchor$$ExternalSyntheticOutline0.m_7(builder, s2, ", continueWatching=", s3, ", continueWatchingViewAll=");
        Anchor$$ExternalSyntheticOutline0.m_7(builder, s4, ", live=", s5, ", tvGuide=");
        Anchor$$ExternalSyntheticOutline0.m_7(builder, s6, ", chapters=", s7, ", profileWidth=");
        Anchor$$ExternalSyntheticOutline0.m_7(builder, s8, ", comingSoonPortrait=", s9, ", comingSoonLandscape=");
        Anchor$$ExternalSyntheticOutline0.m_7(builder, s10, ", top10=", s11, ", myList=");
        return Anchor$$ExternalSyntheticOutline0.m(builder, s12, ")");
    }

}
