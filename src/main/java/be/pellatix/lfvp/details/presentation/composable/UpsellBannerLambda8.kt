/*
 * Restarts one of three composables from arguments kept in nine shared slots. Each constructor
 * fixes classId and fills the slots in its own order. Id 0 stores the upsell style, texts,
 * callbacks and a modifier; id 1 stores a ContinueWatching swimlane, a modifier and seven
 * callbacks; id 2 stores a player view state, a player view, a modifier and six callbacks. invoke
 * casts the slots back in the same order and calls WideUpsellBanner, ContinueWatchingSwimlane or
 * LfvpVideoPlayerScreen.
 */
package be.pellatix.lfvp.details.presentation.composable

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import arrow.core.EitherKt__EitherKt
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.ContinueWatching
import be.pellatix.lfvp.videoplayer.domain.LfvpPlayerViewState
import coil3.Uri_androidKt
import com.google.common.math.IntMath

// classId 0 renders the wide banner, 1 the continue watching swimlane, 2 the video player screen;
// all three share the slots below.
class UpsellBannerLambda8 : Function2<ComposerImpl, Int, Unit> {
    /**
     * The constructors set only 0, 1 or 2; invoke sends any value other than 0 and 1 to the player
     * screen.
     */
    val classId: Int
    /**
     * Each slot name lists what the constructors store there, banner first, then swimlane, then
     * player. The Any? slots are cast back in invoke, so a slot read under the wrong id fails with
     * ClassCastException.
     */
    val styleOrItemOrState: Any?
    val titleOrModifierOrView: Any?
    val subTitleOrOnItemClickOrModifier: Any?
    val imageUrlOrOnLongClickOrOnFirst: Any?
    val primaryCtaLabelOrOnRemoveOrOnSecond: Any?
    val secondaryCtaLabelOrOnActionOrOnThird: Any?
    val onPrimaryClickOrOnClick: () -> Unit
    /**
     * All three constructors put only no-argument callbacks in the two slots typed () -> Unit, so
     * invoke reads those slots without a cast.
     */
    val onSecondaryClickOrOnDismissOrOnFifth: () -> Unit
    val modifierOrOnOtherOrOnFourth: Any?

    constructor(
        style: UpsellStyle,
        title: String,
        subTitle: String,
        imageUrl: String,
        primaryCtaLabel: String,
        secondaryCtaLabel: String,
        onPrimaryCallToActionClicked: () -> Unit,
        onSecondaryCallToActionClicked: () -> Unit,
        modifier: Modifier.Companion,
        changed: Int
    ) {
        this.classId = 0
        this.styleOrItemOrState = style
        this.titleOrModifierOrView = title
        this.subTitleOrOnItemClickOrModifier = subTitle
        this.imageUrlOrOnLongClickOrOnFirst = imageUrl
        this.primaryCtaLabelOrOnRemoveOrOnSecond = primaryCtaLabel
        this.secondaryCtaLabelOrOnActionOrOnThird = secondaryCtaLabel
        this.onPrimaryClickOrOnClick = onPrimaryCallToActionClicked
        this.onSecondaryClickOrOnDismissOrOnFifth = onSecondaryCallToActionClicked
        this.modifierOrOnOtherOrOnFourth = modifier
    }

    /**
     * onItemClick takes two arguments and is cast back to Function2; onLongClick and onRemove take
     * one argument, and onDismiss, onAction and onOther take none.
     */
    constructor(
        item: ContinueWatching,
        modifier: Modifier,
        onClick: () -> Unit,
        onItemClick: (Any?, Any?) -> Unit,
        onLongClick: (Any?) -> Unit,
        onRemove: (Any?) -> Unit,
        onDismiss: () -> Unit,
        onAction: () -> Unit,
        onOther: () -> Unit,
        changed: Int
    ) {
        this.classId = 1
        this.styleOrItemOrState = item
        this.titleOrModifierOrView = modifier
        this.onPrimaryClickOrOnClick = onClick
        this.subTitleOrOnItemClickOrModifier = onItemClick
        this.imageUrlOrOnLongClickOrOnFirst = onLongClick
        this.primaryCtaLabelOrOnRemoveOrOnSecond = onRemove
        this.onSecondaryClickOrOnDismissOrOnFifth = onDismiss
        this.secondaryCtaLabelOrOnActionOrOnThird = onAction
        this.modifierOrOnOtherOrOnFourth = onOther
    }

    /**
     * The modifier sits in subTitleOrOnItemClickOrModifier because the view takes
     * titleOrModifierOrView. After onClick, onFifth is the only no-argument callback.
     */
    constructor(
        state: LfvpPlayerViewState,
        view: LfvpPopcornVideoPlayerView,
        modifier: Modifier,
        onClick: () -> Unit,
        onFirst: (Any?) -> Unit,
        onSecond: (Any?) -> Unit,
        onThird: (Any?) -> Unit,
        onFourth: (Any?) -> Unit,
        onFifth: () -> Unit,
        changed: Int
    ) {
        this.classId = 2
        this.styleOrItemOrState = state
        this.titleOrModifierOrView = view
        this.subTitleOrOnItemClickOrModifier = modifier
        this.onPrimaryClickOrOnClick = onClick
        this.imageUrlOrOnLongClickOrOnFirst = onFirst
        this.primaryCtaLabelOrOnRemoveOrOnSecond = onSecond
        this.secondaryCtaLabelOrOnActionOrOnThird = onThird
        this.modifierOrOnOtherOrOnFourth = onFourth
        this.onSecondaryClickOrOnDismissOrOnFifth = onFifth
    }

    /**
     * The flags argument is ignored, and every branch receives updateChangedFlags(1) as its change
     * bits.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: ComposerImpl, flags: Int) {
        val changedFlags = Updater.updateChangedFlags(1)
        when (classId) {
            0 -> EitherKt__EitherKt.WideUpsellBanner(
                styleOrItemOrState as UpsellStyle,
                titleOrModifierOrView as String,
                subTitleOrOnItemClickOrModifier as String,
                imageUrlOrOnLongClickOrOnFirst as String,
                primaryCtaLabelOrOnRemoveOrOnSecond as String,
                secondaryCtaLabelOrOnActionOrOnThird as String,
                onPrimaryClickOrOnClick,
                onSecondaryClickOrOnDismissOrOnFifth,
                modifierOrOnOtherOrOnFourth as Modifier.Companion,
                composer,
                changedFlags
            )

            // onClick goes third and the two-argument onItemClick fourth, matching the
            // constructor's parameter order.
            1 -> Uri_androidKt.ContinueWatchingSwimlane(
                styleOrItemOrState as ContinueWatching,
                titleOrModifierOrView as Modifier,
                onPrimaryClickOrOnClick,
                subTitleOrOnItemClickOrModifier as Function2<Any?, Any?, Unit>,
                imageUrlOrOnLongClickOrOnFirst as Function1<Any?, Unit>,
                primaryCtaLabelOrOnRemoveOrOnSecond as Function1<Any?, Unit>,
                onSecondaryClickOrOnDismissOrOnFifth,
                secondaryCtaLabelOrOnActionOrOnThird as Function0<Unit>,
                modifierOrOnOtherOrOnFourth as Function0<Unit>,
                composer,
                changedFlags
            )

            else -> IntMath.LfvpVideoPlayerScreen(
                styleOrItemOrState as LfvpPlayerViewState,
                titleOrModifierOrView as LfvpPopcornVideoPlayerView,
                subTitleOrOnItemClickOrModifier as Modifier,
                onPrimaryClickOrOnClick,
                imageUrlOrOnLongClickOrOnFirst as Function1<Any?, Unit>,
                primaryCtaLabelOrOnRemoveOrOnSecond as Function1<Any?, Unit>,
                secondaryCtaLabelOrOnActionOrOnThird as Function1<Any?, Unit>,
                modifierOrOnOtherOrOnFourth as Function1<Any?, Unit>,
                onSecondaryClickOrOnDismissOrOnFifth,
                composer,
                changedFlags
            )
        }
    }
}
