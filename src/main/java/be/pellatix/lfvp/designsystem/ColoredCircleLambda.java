/*
 * Stores the arguments of one of three composable calls and replays it when invoked with a
 * ComposerImpl and an Integer. Each constructor fixes classId and packs its arguments into shared,
 * loosely typed fields, and invoke casts them back: 0 calls InputKt.ColoredCircle, 1 calls
 * FileTypes.TvUpDownSelector, and 2 calls RegexKt.ContinueWatchingTeaser. Which field holds a
 * value depends on the constructor, so the casts in invoke must stay matched to the assignments.
 */
package be.pellatix.lfvp.designsystem;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.media3.common.FileTypes;

import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState$ContinueWatching;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.RegexKt;

public final class ColoredCircleLambda implements Function2 {

    /**
     * Set by each constructor to 0, 1 or 2; invoke treats any value other than 0 or 1 as the
     * continue-watching case.
     */
    public final
    int classId;

    /**
     * A Brush for case 0, a List for case 1 and a TeaserViewState$ContinueWatching for case 2.
     */
    public final
    Object value;
    public final
    Function0 onClick;
    public final
    Modifier modifier;
    public final
    MutableInteractionSourceImpl interactionSource;
    /**
     * The Indication for case 0, the plain Object argument for case 1, and the navigateToDetails
     * callback for case 2.
     */
    public final
    Object extra;
    public final
    boolean enabled;
    /**
     * A ComposableLambdaImpl for case 0, a Function1 for case 1, and the moreInfoAction Function0
     * for case 2.
     */
    public final
    Function content;
    public final
    int changed;
    public final
    int changed1;

    public ColoredCircleLambda(Brush brush, Function0 function, Modifier modifier, MutableInteractionSourceImpl interactionSource, Indication indication,
                                      boolean enabled, ComposableLambdaImpl composableLambdaImpl, int i, int i1) {
        classId = 0;

        this.value = brush;
        this.onClick = function;
        this.modifier = modifier;
        this.interactionSource = interactionSource;
        this.extra = indication;
        this.enabled = enabled;
        this.content = composableLambdaImpl;
        this.changed = i;
        this.changed1 = i1;
    }

    public ColoredCircleLambda (List value, Object extra, Function1 content, Function0 onClick,
                                Modifier modifier, boolean enabled, MutableInteractionSourceImpl interactionSource, int changed, int changed1) {
        classId = 1;

        this.value = value;
        this.extra = extra;
        this.content = content;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Reuses fields under other names: animateVisibility goes into enabled, removeNextEpisode into
     * onClick, navigateToDetails into extra and moreInfoAction into content.
     */
    public ColoredCircleLambda (TeaserViewState$ContinueWatching teaser, boolean animateVisibility, Function0 removeNextEpisode,
                                Function0 navigateToDetails, Modifier modifier, Function0 moreInfoAction,
                                MutableInteractionSourceImpl interactionSource, int changed, int changed1) {
        classId = 2;

        this.value = teaser;
        this.enabled = animateVisibility;
        this.onClick = removeNextEpisode;
        this.extra = navigateToDetails;
        this.modifier = modifier;
        this.content = moreInfoAction;
        this.interactionSource = interactionSource;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch(classId) {
            case 0: {
                ComposerImpl it = (ComposerImpl)p0;
                ((Integer)p1).intValue();
                // Sets the lowest changed bit before mapping, so changed = 6 becomes
                // updateChangedFlags(7); every branch repeats this step.
                int updateChangedFlags = Updater.updateChangedFlags(changed | 1);

                ComposableLambdaImpl content = (ComposableLambdaImpl) this.content;
                int changed1 = this.changed1;

                InputKt.ColoredCircle((Brush)value, (Function0)onClick, modifier, interactionSource, (Indication)extra,
                        enabled, content, it, updateChangedFlags, changed1);
                return Unit.INSTANCE;
            }
            case 1: {
                ComposerImpl it = (ComposerImpl)p0;
                ((Integer)p1).intValue();
                int updateChangedFlags = Updater.updateChangedFlags(changed | 1);

                MutableInteractionSourceImpl interactionSource = this.interactionSource;
                int changed1 = this.changed1;

                // Casts content back to Function1 and onClick to Function0, matching what the list
                // constructor stored.
                FileTypes.TvUpDownSelector((List)value, extra, (Function1) content, (Function0)onClick,
                        modifier, enabled, interactionSource, it, updateChangedFlags, changed1);
                return Unit.INSTANCE;
            }
            // Only the teaser constructor sets classId 2, so the casts here assume its field
            // layout.
            default: {
                ComposerImpl composer = (ComposerImpl)p0;
                ((Integer)p1).intValue();
                int updateChangedFlags = Updater.updateChangedFlags(changed | 1);

                MutableInteractionSourceImpl interactionSource = this.interactionSource;
                int changed1 = this.changed1;

                RegexKt.ContinueWatchingTeaser((TeaserViewState$ContinueWatching)value, enabled, (Function0)onClick,
                        (Function0)extra, modifier, (Function0)content, interactionSource, composer, updateChangedFlags, changed1);
                return Unit.INSTANCE;
            }
        }
    }
}
