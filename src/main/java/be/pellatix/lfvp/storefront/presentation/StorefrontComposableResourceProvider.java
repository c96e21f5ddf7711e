package be.pellatix.lfvp.storefront.presentation;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;

import be.pellatix.lfvp.storefront.presentation.domain.ComingSoonLabel;

import kotlin.LazyKt__LazyJVMKt;

/**
 * Bundles the storefront resource ids and groups that composables read through the composition
 * local. The int fields are resource ids.
 */
public final class StorefrontComposableResourceProvider {
    public final StorefrontComposableResourceProvider$Swimlane swimlane;
    public final StorefrontComposableResourceProvider$TvGuide tvGuide;
    public final StorefrontComposableResourceProvider$PlayButton playButton;
    public final StorefrontComposableResourceProvider$ReplayButton replayButton;
    public final DefaultStorefrontTrailerViewStateMapper myList;
    public final int removeTeaserContentDescription;
    public final int premiumProductAvailableInLabel;
    public final int springboardContentDescription;
    public final int playTeaserContentDescription;
    public final int moreInfoLabel;

    public StorefrontComposableResourceProvider(
            StorefrontComposableResourceProvider$Swimlane swimlane,
            StorefrontComposableResourceProvider$TvGuide tvGuide,
            StorefrontComposableResourceProvider$PlayButton playButton,
            StorefrontComposableResourceProvider$ReplayButton replayButton,
            DefaultStorefrontTrailerViewStateMapper myList,
            int removeTeaserContentDescription,
            int premiumProductAvailableInLabel,
            int springboardContentDescription,
            int playTeaserContentDescription,
            int moreInfoLabel
    ) {
        this.swimlane = swimlane;
        this.tvGuide = tvGuide;
        this.playButton = playButton;
        this.replayButton = replayButton;
        this.myList = myList;
        this.removeTeaserContentDescription = removeTeaserContentDescription;
        this.premiumProductAvailableInLabel = premiumProductAvailableInLabel;
        this.springboardContentDescription = springboardContentDescription;
        this.playTeaserContentDescription = playTeaserContentDescription;
        this.moreInfoLabel = moreInfoLabel;
    }

    /**
     * With isInvalidated set, this returns the remove-teaser string formatted with the title.
     * Otherwise it returns the title, plus a line break, the coming-soon top label, a space and
     * the date. For example, "Show", "From" and "Friday" give "Show\nFrom Friday".
     */
    public String createTeaserLabel(String teaserTitle, boolean isInvalidated, ComingSoonLabel comingSoon, ComposerImpl composer, int changed) {
        StringBuilder sb;
        // Bits 2 and 4 mark parameters that fall back to their default values
        if ((changed & 2) != 0) {
            isInvalidated = false;
        }
        if ((changed & 4) != 0) {
            comingSoon = null;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.StorefrontComposableResourceProvider.createTeaserLabel (StorefrontResourceProvider.kt:27)");
        }
        String string;
        if (isInvalidated) {
            // Each branch opens its own replace group with a distinct key, and every
            // startReplaceGroup needs a matching end(false). Without that match the composer's
            // group structure breaks.
            composer.startReplaceGroup(1827654050);
            string = LazyKt__LazyJVMKt.stringResource(this.removeTeaserContentDescription, new Object[]{teaserTitle}, composer);
            composer.end(false);
        } else {
            composer.startReplaceGroup(1827742958);
            sb = new StringBuilder();
            sb.append(teaserTitle);
            // Both the null and the non-null path open and close a group, so the group shape stays
            // balanced whichever way comingSoon goes.
            if (comingSoon == null) {
                composer.startReplaceGroup(97778628);
                composer.end(false);
            } else {
                composer.startReplaceGroup(97778629);
                sb.append('\n');
                sb.append(comingSoon.topLabel.resolve(composer));
                sb.append(' ');
                sb.append(comingSoon.date);
                composer.end(false);
            }
            string = sb.toString();
            composer.end(false);
        }
        // The trace is closed before returning, pairing the traceEventStart above.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return string;
    }
}
