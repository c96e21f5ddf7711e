/*
 * Holds several composable bodies from different screens in one Function2 class. The constructor
 * stores three captured values and a classId, and invoke casts those values to the types the
 * chosen branch needs. Most branches treat arg1 as the ComposerImpl and arg2 as the changed flags.
 * They run their body only when shouldExecute allows it and otherwise skip to the group end.
 * Branch 3 instead takes a top banner and a visibility flag and forwards them to a view model.
 * Branches 2, 5, 6, 7 and the else branch ignore arg2 and pass fixed flags from
 * updateChangedFlags.
 */
package be.pellatix.lfvp.upsell.presentation

import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.RippleKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.core.view.MenuItemCompat
import androidx.core.viewtree.ViewTree

import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.BadgeKtLambda
import be.pellatix.lfvp.designsystem.Brush
import be.pellatix.lfvp.designsystem.ContrastColorProviderKt
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt
import be.pellatix.lfvp.designsystem.LocalLfvpResProviderKt
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.ToolbarKt
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel
import be.pellatix.lfvp.storefront.presentation.SwimlaneDetailViewModel
import be.pellatix.lfvp.storefront.presentation.composables.MyListGridKt
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontTrailerViewState
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewState
import be.pellatix.lfvp.videoplayer.domain.LfvpPlayerViewState
import be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationsKt
import be.pellatix.streamz.features.detail.StreamzDownloadButtonRenderer

import coil3.util.UtilsKt

import io.didomi.sdk.`a3$$ExternalSyntheticBUOutline0`
import io.ktor.http.`HttpUrlEncodedKt$$ExternalSyntheticLambda0`
import io.ktor.http.UrlKt
import io.ktor.utils.io.core.StringsKt

import kotlin.LazyKt__LazyJVMKt

import okio.`Path$$ExternalSyntheticBUOutline0`

/**
 * Composable lambdas of several screens sharing one class; [classId] selects the body.
 */
class UpsellScreenKtComposableLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val classId: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Swimlane detail body: state, view model and fragment are stored in that order and read back
     * in the same order by branch 4.
     */
    constructor(state: State<*>, model: SwimlaneDetailViewModel, fragment: SwimlaneDetailFragment) :
        this(state, model, fragment, 4)

    /**
     * The leading Int is not stored. classId and the three values pass through in the primary
     * constructor's order, so the caller can pick any branch.
     */
    constructor(ignored: Int, classId: Int, first: Any?, second: Any?, third: Any?) :
        this(first, second, third, classId)

    /**
     * Top navigation logo body: function goes into second and dictionary into third, the slots
     * branch 1 reads them from.
     */
    constructor(modifier: Modifier, dictionary: StyleDictionary, function: Function0<*>) :
        this(modifier, function, dictionary, 1)

    /**
     * Upsell card body for branch 0, holding the card brush, its view state and the style
     * dictionary.
     */
    constructor(brush: Brush, state: UpsellSubscriptionViewState, dictionary: StyleDictionary) :
        this(brush, state, dictionary, 0)

    /**
     * A classId that does not fit the stored values fails at the first cast with
     * ClassCastException. Any classId outside 0 to 9, negatives included, runs the download button
     * branch.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val empty = Composer.Empty
        when (classId) {
            0 -> {
                val brush = first as Brush
                val state = second as UpsellSubscriptionViewState
                val dictionary = third as StyleDictionary
                val composer = arg1 as ComposerImpl
                val changed = arg2 as Int
                // The body runs unless the low two bits of changed equal 2. With changed = 2 and a
                // composer that can skip, skipToGroupEnd keeps what was composed before.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.upsell.presentation.UpsellSubscription.<anonymous>.<anonymous> (UpsellScreen.kt:123)")
                    }
                    // The semantics block is created once and stored in the composition. Later
                    // runs find it there, so it is never rebuilt.
                    var semanticsBlock = composer.rememberedValue()
                    if (semanticsBlock === empty) {
                        semanticsBlock = `HttpUrlEncodedKt$$ExternalSyntheticLambda0`(11)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val semantics = semanticsBlock as (SemanticsPropertyReceiver) -> Unit
                    val companion = Modifier.Companion
                    // The card modifier chain runs in order: merged semantics, full width, clip to
                    // 8dp rounded corners, brush background, then 16dp padding inside that
                    // background.
                    val fullWidth = SizeKt.fillMaxWidth(SemanticsModifierKt.semantics(companion, true, semantics), 1.0f)
                    // This 8 also serves later as the 8dp gap above a Title header.
                    val cornerRadius = 8f
                    val background = ImageKt.`background$default`(
                        ClipKt.clip(fullWidth, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(cornerRadius)),
                        brush.toComposeBrush(),
                        null,
                        0.0f,
                        6,
                    )
                    val spacing = 16f
                    val padded = OffsetKt.padding_3ABfNKs(background, spacing)
                    // Column layout with top arrangement and start alignment, the same as a plain
                    // Column.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 48)
                    val keyHash = Updater.getCurrentCompositeKeyHashCode(composer).hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = UtilsKt.materializeModifier(composer, padded)
                    val constructor = ComposeUiNode.Constructor
                    // A new layout node is created on first composition and reused after. The
                    // measure policy, composition locals, key hash and modifier are applied before
                    // any child is emitted, so the children below land inside this column.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)
                    val header = state.header
                    val columnScope = ColumnScopeInstance
                    // Each header kind runs in its own replace group, so switching between Logo
                    // and Title replaces the block instead of reusing its slots.
                    if (header is UpsellHeader.Logo) {
                        composer.startReplaceGroup(29795337)
                        GapKt.RemoteImage(
                            (state.header as UpsellHeader.Logo).logoUrl,
                            SizeKt.height_3ABfNKs(companion, 64f),
                            (state.header as UpsellHeader.Logo).name,
                            null, null, false, null, null, null, null, null,
                            composer, 48, 4088,
                        )
                        GapKt.Gap_uFdPcIQ_2(columnScope, spacing, null, composer, 54)
                        composer.end(false)
                    } else {
                        // A header that is neither Logo nor Title ends the branch with the
                        // exception the helper returns.
                        if (header !is UpsellHeader.Title) {
                            throw `Scale$$ExternalSyntheticOutline0`.m(composer, 1247885209, false)
                        }
                        composer.startReplaceGroup(30149450)
                        GapKt.Gap_uFdPcIQ_2(columnScope, cornerRadius, null, composer, 54)
                        TextKt.Text__4IGK_g(
                            (state.header as UpsellHeader.Title).name,
                            null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                            dictionary.baseTypographyTitleLevel8,
                            composer, 0, 0, 65534,
                        )
                        GapKt.Gap_uFdPcIQ_2(columnScope, 24f, null, composer, 54)
                        composer.end(false)
                    }
                    // The divider is drawn after the header group has closed, so it belongs to the
                    // column and not to either header block.
                    BoxKt.Box(
                        ImageKt.background_bw27NRU(
                            SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 2f),
                            GapKt.getColor(dictionary.baseColorUiFade5),
                            ColorKt.RectangleShape,
                        ),
                        composer,
                        0,
                    )
                    GapKt.Gap_uFdPcIQ_2(columnScope, spacing, null, composer, 54)
                    // All selling points sit in one replace group, so a change in their count
                    // stays inside that group.
                    composer.startReplaceGroup(1247914397)
                    for (sellingPoint in state.uniqueSellingPoints) {
                        ToolbarKt.UniqueSellingPoint(sellingPoint, null, composer, 0)
                        GapKt.Gap_uFdPcIQ_2(columnScope, 4f, null, composer, 54)
                    }
                    // Closes the selling point group and the column node.
                    if (`Scale$$ExternalSyntheticOutline0`.m(composer, false, true)) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Top navigation logo: a drawable sized to topNavigationLogoHeightFull from the
            // captured dictionary, made clickable with the captured function as its click handler.
            1 -> {
                val modifier = first as Modifier
                val dictionary = third as StyleDictionary
                val function = second as Function0<*>
                val composer = arg1 as ComposerImpl
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.MultiPageTopNavigation.<anonymous>.<anonymous>.<anonymous> (StorefrontContainerTopNavigation.kt:143)")
                    }
                    LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)
                    // A zero-width gap in the row comes before the logo.
                    GapKt.Gap_uFdPcIQ_3(RowScopeInstance, 0.0f, null, composer, 0)
                    LocalLfvpResProviderKt.getDesignSystemResProvider(composer).topNavigationResProvider
                    val painter = StringsKt.painterResource(R.drawable.ico_streamz, 0, composer)
                    val logoModifier = SizeKt.height_3ABfNKs(modifier, dictionary.topNavigationLogoHeightFull.toFloat())
                    // The interaction source comes from the composition when one is stored;
                    // otherwise it comes from the helper called with the composer.
                    val remembered = composer.rememberedValue()
                    val clickableModifier = ImageKt.`clickable_O2vRcR0$default`(
                        logoModifier,
                        (if (remembered === empty) `Scale$$ExternalSyntheticOutline0`.m(composer) else remembered)
                            as MutableInteractionSourceImpl,
                        RippleKt.`ripple_H2RKhps$default`(6, 0.0f),
                        false,
                        null,
                        function,
                        28,
                    )
                    LocalLfvpResProviderKt.getDesignSystemResProvider(composer).topNavigationResProvider
                    // The image's content description is the storefront_show_all string.
                    ImageKt.Image(
                        painter,
                        LazyKt__LazyJVMKt.stringResource(R.string.storefront_show_all, composer),
                        clickableModifier,
                        null, null, 0.0f, null,
                        composer, 8, 120,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Forwards to TopNavigationItemList with the captured list, modifier and function. Its
            // changed flags are computed from 1, not taken from arg2.
            2 -> {
                val list = first as List<*>
                val modifier = second as Modifier
                val function = third as Function1<*, *>
                val composer = arg1 as ComposerImpl
                MyListGridKt.TopNavigationItemList(list, modifier, function, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            // Not composable: arg1 is the banner and arg2 whether it is active. The captured State
            // is read at call time, so each call sees its latest value.
            3 -> {
                val model = first as StorefrontTrailerViewModel
                val factor = second as FormFactor
                val state = third as State<*>
                val banner = arg1 as Swimlane.TopBanner
                val isActive = arg2 as Boolean
                // The cast fails if the state holds null, because Boolean here is non-nullable.
                // The top banner's trailer rule stands in StorefrontTrailerViewModel.onTopBannerVisibilityChanged.
                model.onTopBannerVisibilityChanged(factor, state.value as Boolean, banner, isActive)
                return Unit
            }
            // Swimlane detail content sits under ProvideContrastingColor with baseColorUiDark1,
            // read from the style dictionary on every run.
            4 -> {
                val state = first as State<*>
                val model = second as SwimlaneDetailViewModel
                val fragment = third as SwimlaneDetailFragment
                val composer = arg1 as ComposerImpl
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.SwimlaneDetailScreen.<anonymous>.<anonymous> (SwimlaneDetailScreen.kt:58)")
                    }
                    val baseColorUiDark1 = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).baseColorUiDark1
                    // The inner body is a remembered composable lambda built from the state, view
                    // model, fragment and that colour, stored under a fixed key.
                    ContrastColorProviderKt.ProvideContrastingColor(
                        baseColorUiDark1,
                        Thread_jvmKt.rememberComposableLambda(
                            1152629128,
                            BadgeKtLambda(state, model, fragment, baseColorUiDark1),
                            composer,
                        ),
                        composer,
                        48,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kids profile avatar with its click function and interaction source. Its changed
            // flags come from 385.
            5 -> {
                val profile = first as TeaserViewState.KidsProfile
                val function = second as Function0<*>
                val interactionSource = third as MutableInteractionSourceImpl
                val composer = arg1 as ComposerImpl
                MenuItemCompat.ProfileTeaserAvatar(profile, function, interactionSource, composer, Updater.updateChangedFlags(385))
                return Unit
            }
            // Teaser image from a URL, with the captured modifier and interaction source.
            6 -> {
                val imageUrl = first as String
                val modifier = second as Modifier
                val interactionSource = third as MutableInteractionSourceImpl
                val composer = arg1 as ComposerImpl
                ViewTree.TeaserImage(imageUrl, modifier, interactionSource, composer, Updater.updateChangedFlags(24577))
                return Unit
            }
            // Subscription screen with its state, modifier and a callback. Its changed flags come
            // from 49.
            7 -> {
                val state = first as SubscriptionScreenViewState
                val modifier = second as Modifier
                val function = third as Function0<*>
                val composer = arg1 as ComposerImpl
                UrlKt.SubscriptionScreen(state, modifier, function, composer, Updater.updateChangedFlags(49))
                return Unit
            }
            // Both strings and the function go to TvExternalQrCodeDialog, together with the fixed
            // arguments 0 and 4.
            8 -> {
                val firstText = first as String
                val secondText = second as String
                val function = third as Function0<*>
                val composer = arg1 as ComposerImpl
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.upsell.tvod.presentation.composable.TvodUpsellScreen.<anonymous> (TvodUpsellScreen.kt:57)")
                    }
                    ToolbarKt.TvExternalQrCodeDialog(0, 4, composer, null, firstText, secondText, function)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // TinyPlayerTarget gets the negation of shouldTransitionToNextPlayable, so the first
            // argument is false when the player will move to the next playable. The content lambda
            // is passed on as it is.
            9 -> {
                val state = first as LfvpPlayerViewState.RecoInPlayerState
                val function = second as Function0<*>
                val content = third as Function2<*, *, *>
                val composer = arg1 as ComposerImpl
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.videoplayer.recommendations.view.RecoInPlayer.<anonymous> (recommendations.kt:128)")
                    }
                    RecommendationsKt.TinyPlayerTarget(!state.shouldTransitionToNextPlayable, null, function, content, composer, 48)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Download icon button for the captured content id, with the function as its
                // action.
                val renderer = first as StreamzDownloadButtonRenderer
                val contentId = second as String
                val function = third as Function0<*>
                val composer = arg1 as ComposerImpl
                renderer.DownloadIconButton(contentId, function, composer, Updater.updateChangedFlags(49))
                return Unit
            }
        }
    }
}
