/*
 * Supplies the content of a box in one of two layouts, chosen by classId when the object is
 * constructed. The storefront form casts its stored view state, player view and two channel
 * callbacks back to their types and hands them to FormFactorAware as two remembered composable
 * lambdas. The teaser form builds a clipped, coloured, padded modifier from style dictionary
 * values and passes it to two ProfileTeaserContent lambdas. The six fields are untyped because
 * each constructor stores different kinds of objects in them, so every read in invoke must cast
 * according to classId, and a mismatched cast throws ClassCastException.
 */
package be.pellatix.lfvp.live.presentation.composable

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.FillWholeMaxSize
import androidx.compose.foundation.layout.padding_3ABfNKs
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.`TooltipKt$TooltipBox$3`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.sqlite.SQLite
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.TransparentModalDialogContent
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.live.presentation.viewstate.LiveStorefrontViewState
import be.pellatix.lfvp.storefront.presentation.composables.teasers.ProfileTeaserContent
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState.KidsProfile
import be.pellatix.streamz.theme.gen.TvStyleDictionary

/**
 * Box content shared by two screens: [classId] 0 is the live storefront content,
 * any other value is the profile teaser tile. The fields hold different values per variant.
 */
class LiveStorefrontScreenLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set only by the constructors: 1 for the teaser tile and 0 for the live storefront; invoke
     * branches on it.
     */
    @JvmField val classId: Int
    /**
     * Holds the LiveStorefrontViewState in variant 0 and the RoundedCornerShape otherwise; the
     * other fields swap meaning the same way, so onChannelClicked holds the KidsProfile and
     * modifier holds the click callback in the teaser variant.
     */
    @JvmField val viewState: Any?
    @JvmField val videoPlayerView: Any?
    @JvmField val onChannelSelected: Any?
    @JvmField val onChannelClicked: Any?
    @JvmField val modifier: Any?

    // Profile teaser tile variant.
    constructor(roundedCornerShape: RoundedCornerShape, mutableInteractionSourceImpl: MutableInteractionSourceImpl, tvStyleDictionary: TvStyleDictionary, kidsProfile: KidsProfile, onClick: Function0<*>) {
        classId = 1
        viewState = roundedCornerShape
        videoPlayerView = mutableInteractionSourceImpl
        onChannelSelected = tvStyleDictionary
        onChannelClicked = kidsProfile
        modifier = onClick
    }

    // Live storefront variant.
    constructor(liveStorefrontViewState: LiveStorefrontViewState, lfvpPopcornVideoPlayerView: LfvpPopcornVideoPlayerView, onChannelSelected: Function1<*, *>, modifier: Modifier, onChannelClicked: Function1<*, *>) {
        classId = 0
        viewState = liveStorefrontViewState
        videoPlayerView = lfvpPopcornVideoPlayerView
        this.onChannelSelected = onChannelSelected
        this.modifier = modifier
        this.onChannelClicked = onChannelClicked
    }

    /**
     * Receives the BoxScope receiver, the composer and the changed flags as a Number, and returns
     * Unit in both branches.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (classId) {
            0 -> {
                o as BoxScope
                val composer = o1 as ComposerImpl
                val intValue = (o2 as Number).toInt()
                val modifier = this.modifier as Modifier
                val liveStorefrontViewState = viewState as LiveStorefrontViewState
                // Example: flags 16 mask to 16, so the group is skipped if the composer is
                // skipping; flags 17 mask to 17, so the content is always emitted.
                if ((intValue and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart("be.pellatix.lfvp.live.presentation.composable.LiveStorefrontScreen.<anonymous> (LiveStorefrontScreen.kt:55)")
                    }
                    // The first lambda gets the player view and selection callback, the second the
                    // click callback, and both share the view state and modifier; the fixed keys
                    // keep each remembered lambda stable across recompositions.
                    FormFactorAware(rememberComposableLambda(1823796924, TransparentModalDialogContent(liveStorefrontViewState, videoPlayerView as LfvpPopcornVideoPlayerView, onChannelSelected as Function1<*, *>, modifier), composer), null, null, rememberComposableLambda(1098704985, `TooltipKt$TooltipBox$3`(liveStorefrontViewState, onChannelClicked as Function1<*, *>, modifier, 23), composer), composer, 3078, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            else -> {
                // These casts only hold for objects built by the teaser constructor.
                val roundedCornerShape = viewState as RoundedCornerShape
                o as BoxScope
                val composer = o1 as ComposerImpl
                val intValue = (o2 as Number).toInt()
                val tvStyleDictionary = onChannelSelected as TvStyleDictionary
                if ((intValue and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.teasers.ProfileTeaser.<anonymous>.<anonymous> (ProfileTeaser.kt:47)")
                    }
                    // The indication chained onto this clip is given the same rounded shape, so
                    // the tile's corners and its coloured background match.
                    val clip = FillWholeMaxSize.clip(roundedCornerShape)
                    val mutableInteractionSourceImpl = videoPlayerView as MutableInteractionSourceImpl
                    // One colour per interaction state is read here, but ColorInteractionState
                    // takes them in normal, focus, active, hover order, which differs from the
                    // order they are read.
                    val normalColor = getColor(tvStyleDictionary.springboardItemNormalBackgroundColor)
                    val focusColor = getColor(tvStyleDictionary.springboardItemFocusBackgroundColor)
                    val hoverColor = getColor(tvStyleDictionary.springboardItemHoverBackgroundColor)
                    val activeColor = getColor(tvStyleDictionary.springboardItemActiveBackgroundColor)
                    // Padding comes after the indication in the chain, so the 16 of padding lies
                    // inside the coloured area.
                    val contentModifier = padding_3ABfNKs(SQLite.backgroundIndication(clip, mutableInteractionSourceImpl, ColorInteractionState(normalColor, focusColor, activeColor, hoverColor), roundedCornerShape), 16f)
                    // The two ProfileTeaserContent lambdas differ only in their last argument, 0
                    // or 1. They fill FormFactorAware's first two slots and leave the last two
                    // null, whereas the storefront branch fills the first and fourth.
                    FormFactorAware(rememberComposableLambda(1413360105, ProfileTeaserContent(contentModifier, tvStyleDictionary, onChannelClicked as KidsProfile, modifier as Function0<*>, videoPlayerView as MutableInteractionSourceImpl, 0), composer), rememberComposableLambda(363988104, ProfileTeaserContent(contentModifier, tvStyleDictionary, onChannelClicked as KidsProfile, modifier as Function0<*>, videoPlayerView as MutableInteractionSourceImpl, 1), composer), null, null, composer, 54, 12)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }
}
