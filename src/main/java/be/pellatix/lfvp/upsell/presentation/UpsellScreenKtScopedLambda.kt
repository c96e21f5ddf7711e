/*
 * Holds several scoped composable bodies in one Function3 class; classId picks the branch, and
 * first and second carry the captured values. In most branches arg1 is the receiver scope (a lazy
 * item, a row, an animated visibility or a teaser lane builder), arg2 the ComposerImpl and arg3
 * the changed flags. When the scope's bits (mask 6) are unset, a branch first asks the composer
 * whether the scope changed and ORs in 4 or 2, then lets shouldExecute decide. Branch 0 and the
 * else branch draw the upsell screen's current-subscription and needed-subscription items; the
 * others serve settings, storefront and teaser screens.
 */
package be.pellatix.lfvp.upsell.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.internal.InlineClassHelperKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material.IconKt
import androidx.compose.material.SwitchKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.core.viewtree.ViewTree

import app.cash.zipline.`Call$$ExternalSyntheticOutline0`

import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.FormFactorAwareKt
import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.SubscriptionInfoCollectionViewState
import be.pellatix.lfvp.designsystem.SubscriptionInfoViewState
import be.pellatix.lfvp.designsystem.ToolbarKt
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.navigation.PlayStoreNavigationKtLambda
import be.pellatix.lfvp.profile.presentation.ProfileFragmentKtLambda
import be.pellatix.lfvp.settings.presentation.SettingsViewState
import be.pellatix.lfvp.settings.presentation.compose.SectionTitleKt
import be.pellatix.lfvp.settings.presentation.compose.SettingsResourceProviderKt
import be.pellatix.lfvp.settings.presentation.compose.SettingsSwitchViewState
import be.pellatix.lfvp.storefront.presentation.StorefrontResourceProviderKt
import be.pellatix.lfvp.storefront.presentation.composables.MyListGridKt
import be.pellatix.lfvp.storefront.presentation.composables.StoreGridConfigProviderKt
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.TeaserLaneDecorationBuilderImpl
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

import coil3.util.UtilsKt

import com.google.common.base.Ascii

import io.ktor.http.`HttpUrlEncodedKt$$ExternalSyntheticLambda0`
import io.ktor.utils.io.core.StringsKt

import kotlin.LazyKt__LazyJVMKt
import kotlin.reflect.TypesJVMKt

/**
 * Scoped composable lambdas of several screens sharing one class; [classId] selects the body.
 */
class UpsellScreenKtScopedLambda(
    @JvmField val classId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * classId decides both the branch and the casts. Any value of 9 or more, or below 0, runs the
     * needed-subscriptions branch, which casts first to NeededSubscriptionsSectionViewState.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val empty = Composer.Empty
        val companion = Modifier.Companion
        when (classId) {
            0 -> {
                val state = first as UpsellViewState
                val itemScope = arg1 as LazyItemScopeImpl
                val composer = arg2 as ComposerImpl
                var changed = arg3 as Int
                // Unset scope bits mean the caller did not know whether the item scope changed. A
                // changed scope adds 4, an unchanged one adds 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(itemScope)) 4 else 2
                }
                // Mask 0x13 keeps bits 0, 1 and 4, and only the result 18 lets the composer skip.
                // Example: 0x10 with an unchanged scope becomes 0x12 and may skip. With a changed
                // scope it becomes 0x14, masks to 0x10, and runs.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.upsell.presentation.UpsellScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UpsellScreen.kt:76)")
                    }
                    // 16dp gap in the item. The scope bits of changed (mask 0xe) go on with 0x30
                    // added, so 0x12 is passed as 0x32.
                    GapKt.Gap_uFdPcIQ(itemScope, 16f, null, composer, (changed and 0xe) or 0x30, 2)
                    // The current subscriptions are mapped again on every run. An empty list still
                    // renders the collection with its title.
                    val subscriptions = state.currentSubscriptions.map { subscription ->
                        SubscriptionInfoViewState(subscription.name, subscription.logoUrl, null, subscription.byline)
                    }
                    ToolbarKt.SubscriptionInfoCollection(
                        SubscriptionInfoCollectionViewState(R.string.current_subscriptions_title, subscriptions),
                        null,
                        composer,
                        0,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Notifications section: a section title, then a push toggle labelled from
            // push_notifications with push.enabled as its checked state. The function goes
            // straight to the toggle without being remembered.
            1 -> {
                val push = first as SettingsViewState.Mobile.Push
                val function = second as Function1<*, *>
                val itemScope = arg1 as LazyItemScopeImpl
                val composer = arg2 as ComposerImpl
                var changed = arg3 as Int
                if ((changed and 6) == 0) {
                    // Same rule as the other scopes, written the other way round: an unchanged
                    // scope adds 2, a changed one adds 4.
                    changed = changed or if (!composer.changed(itemScope)) 2 else 4
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.settings.presentation.compose.pushSettingsItem.<anonymous>.<anonymous> (SettingsScreen.kt:170)")
                    }
                    SettingsResourceProviderKt.getSettingsResourceProvider(composer).notification
                    // Only the scope bits of changed (mask 0xe) reach SectionTitle.
                    SectionTitleKt.SectionTitle(itemScope, R.string.notifications, composer, changed and 0xe)
                    SettingsResourceProviderKt.getSettingsResourceProvider(composer).notification
                    val label = LazyKt__LazyJVMKt.stringResource(R.string.push_notifications, composer)
                    val enabled = push.enabled
                    SectionTitleKt.SettingsToggle(
                        SettingsSwitchViewState(label, null, enabled),
                        function,
                        LazyItemScopeImpl.`animateItem$default`(itemScope, companion, 2),
                        composer,
                        0,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Playback section: a section title, then the trailer sound toggle with its title and
            // subtitle strings and trailerSoundEnabled as its checked state.
            2 -> {
                val playback = first as SettingsViewState.Playback
                val function = second as Function1<*, *>
                val itemScope = arg1 as LazyItemScopeImpl
                val composer = arg2 as ComposerImpl
                var changed = arg3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(itemScope)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.settings.presentation.compose.playbackSettingsItem.<anonymous> (SettingsScreen.kt:235)")
                    }
                    SettingsResourceProviderKt.getSettingsResourceProvider(composer).playback
                    SectionTitleKt.SectionTitle(itemScope, R.string.settings_playback_title, composer, changed and 0xe)
                    val title = LazyKt__LazyJVMKt.stringResource(R.string.settings_playback_enabletrailersound_title, composer)
                    val subtitle = LazyKt__LazyJVMKt.stringResource(R.string.settings_playback_enabletrailersound_subtitle, composer)
                    val trailerSoundEnabled = playback.trailerSoundEnabled
                    val state = SettingsSwitchViewState(title, subtitle, trailerSoundEnabled)
                    // The click handler is rebuilt when function or playback changed, or when
                    // nothing is stored yet. Both changed calls always run because `or` evaluates
                    // both sides, which keeps the composer's stored values in step.
                    val invalid = composer.changed(function) or composer.changed(playback)
                    var onToggle = composer.rememberedValue()
                    if (invalid || onToggle === empty) {
                        // Built from function and playback, with 29 as its fixed first argument.
                        onToggle = PlayStoreNavigationKtLambda(29, function, playback)
                        composer.updateRememberedValue(onToggle)
                    }
                    SectionTitleKt.SettingsToggle(
                        state,
                        onToggle as Function1<*, *>,
                        LazyItemScopeImpl.`animateItem$default`(itemScope, companion, 7),
                        composer,
                        0,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Settings toggle row: a weighted column with the label and an optional description,
            // an 8dp gap, then a Switch coloured from baseColorPrimaryDefault and
            // baseColorUiWhite.
            3 -> {
                val state = first as SettingsSwitchViewState
                val dictionary = second as StyleDictionary
                val rowScope = arg1 as RowScope
                val composer = arg2 as ComposerImpl
                var changed = arg3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (!composer.changed(rowScope)) 2 else 4
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.settings.presentation.compose.SettingsToggle.<anonymous>.<anonymous> (SettingsToggle.kt:77)")
                    }
                    composer.startReplaceGroup(-1286875385)
                    composer.end(false)
                    // Weight 1 with fill true lets the column take the row space left after the
                    // gap and the switch.
                    val modifier = with(rowScope) { companion.weight(1.0f, true) }
                    // Children are spaced 2dp apart and aligned at the start.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.spacedBy_0680j_4(2f),
                        Alignment.Start,
                        composer,
                        6,
                    )
                    val keyHash = Updater.getCurrentCompositeKeyHashCode(composer).hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = UtilsKt.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Constructor
                    // Layout node setup in the usual order: create or reuse the node, then apply
                    // the policy, locals, key hash and modifier before any children.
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
                    TextKt.Text__4IGK_g(
                        state.label,
                        null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                        dictionary.baseTypographyTextBoldMedium,
                        composer, 0, 0, 65534,
                    )
                    val description = state.description
                    // A null description still opens and closes an empty group. A present one is
                    // drawn in the small regular style with baseColorTextSubtle.
                    if (description == null) {
                        composer.startReplaceGroup(-679785573)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-679785572)
                        val baseTypographyTextRegularSmall = dictionary.baseTypographyTextRegularSmall
                        TextKt.Text__4IGK_g(
                            description,
                            null,
                            GapKt.getColor(dictionary.baseColorTextSubtle),
                            0L, 0L, null, 0L, 0, false, 0, 0, null,
                            baseTypographyTextRegularSmall,
                            composer, 0, 0, 65530,
                        )
                        composer.end(false)
                    }
                    // Closes the column node, so the gap and switch that follow sit in the row
                    // beside the label, not under it.
                    composer.end(true)
                    // 8dp gap in the row; changed's scope bits are passed with 0x30 added.
                    GapKt.Gap_uFdPcIQ_3(rowScope, 8f, null, composer, (changed and 0xe) or 0x30)
                    SwitchKt.Switch(
                        state.isChecked,
                        null,
                        false,
                        TypesJVMKt.colors_SQMK_m0(
                            GapKt.getColor(dictionary.baseColorPrimaryDefault),
                            GapKt.getColor(dictionary.baseColorUiWhite),
                            composer,
                            1014,
                        ),
                        composer,
                        48,
                        28,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Top banner replay button: a Box with weight 1 in its parent, aligning its content to
            // the center end and holding one transparent medium IconButton.
            4 -> {
                val function = first as Function0<*>
                val requester = second as FocusRequester
                val scope = arg1 as AnimatedVisibilityScope
                val composer = arg2 as ComposerImpl
                // This branch has no skip test, so the body always runs. The helper's answer only
                // decides whether a trace starts.
                if (`Call$$ExternalSyntheticOutline0`.m(arg3 as Int, scope)) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.TopBanner.<anonymous>.<anonymous>.<anonymous>.<anonymous> (banners.kt:198)")
                }
                if (!(1.0f > 0.0)) {
                    InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                }
                val weight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f
                val element = LayoutWeightElement(weight, true)
                // Box policy with CenterEnd alignment that does not pass minimum constraints on to
                // its child.
                val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.CenterEnd, false)
                val keyHash = Updater.getCurrentCompositeKeyHashCode(composer).hashCode()
                val localMap = composer.currentCompositionLocalScope()
                val materializedModifier = UtilsKt.materializeModifier(composer, element)
                val constructor = ComposeUiNode.Constructor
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
                // The icon and the label both come from the storefront resource provider's
                // replayButton. The label is a resource id resolved here.
                val icon = StorefrontResourceProviderKt.getStorefrontResourceProvider(composer).replayButton.icon
                val label = LazyKt__LazyJVMKt.stringResource(
                    StorefrontResourceProviderKt.getStorefrontResourceProvider(composer).replayButton.label,
                    composer,
                )
                // The click handler, built from the focus requester and the function, is rebuilt
                // only when function changed or nothing is stored yet.
                val functionChanged = composer.changed(function)
                var onClick = composer.rememberedValue()
                if (functionChanged || onClick === empty) {
                    onClick = ProfileFragmentKtLambda(requester, function, 1)
                    composer.updateRememberedValue(onClick)
                }
                Ascii.IconButton_mbX0as8(
                    icon,
                    Style.Transparent,
                    Size.Medium,
                    null,
                    label,
                    false,
                    false,
                    null,
                    null,
                    null,
                    onClick as Function0<*>,
                    composer,
                    432,
                    0,
                    1000,
                )
                // Closes the Box node opened above, with the button as its only child.
                composer.end(true)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                return Unit
            }
            5 -> {
                val item = first as StorefrontContainerViewState.MultiPage.TopNavigation.Item
                val interactionSource = second as MutableInteractionSourceImpl
                val rowScope = arg1 as RowScope
                val composer = arg2 as ComposerImpl
                var changed = arg3 as Int
                // The row scope is checked the same way as the lazy item scopes.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(rowScope)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.TopNavigationItem.<anonymous> (StorefrontContainerTopNavigation.kt:280)")
                    }
                    // The icon shows only when the item has one and the form factor is Expanded or
                    // Medium. Example: Medium with an icon gives icon, gap, text; a null icon
                    // gives text alone on any form factor.
                    val filterItemIcon = item.filterItemIcon
                    if (filterItemIcon != null) {
                        val local = FormFactorAwareKt.LocalFormFactor
                        val showIcon: Boolean
                        // Expanded shows the icon without a second lookup. Any other value reads
                        // the form factor again, and only Medium shows the icon.
                        if (composer.consume(local) == FormFactor.Expanded) {
                            composer.startReplaceGroup(2050100292)
                            composer.end(false)
                            showIcon = true
                        } else {
                            composer.startReplaceGroup(-765150167)
                            showIcon = composer.consume(local) == FormFactor.Medium
                            composer.end(false)
                        }
                        if (showIcon) {
                            composer.startReplaceGroup(2050212244)
                            // The tint is read from resolveNavigationItemContentColor with the
                            // same interaction source that the label below uses.
                            IconKt.Icon_ww6aTOc(
                                StringsKt.painterResource(filterItemIcon, 0, composer),
                                null,
                                null,
                                (MyListGridKt.resolveNavigationItemContentColor(interactionSource, false, composer, 0, 1)
                                    .value as Color).value.toLong(),
                                composer,
                                56,
                                4,
                            )
                            // The gap between icon and label comes from topNavigationItemGap in
                            // the style dictionary.
                            GapKt.Gap_uFdPcIQ_3(
                                rowScope,
                                LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).topNavigationItemGap.toFloat(),
                                null,
                                composer,
                                changed and 0xe,
                            )
                            composer.end(false)
                        } else {
                            // Both no-icon paths use the same group key.
                            composer.startReplaceGroup(2050505349)
                            composer.end(false)
                        }
                    } else {
                        composer.startReplaceGroup(2050505349)
                        composer.end(false)
                    }
                    // The label is always drawn: expandedLabel with the selection state and the
                    // shared interaction source.
                    MyListGridKt.TopNavigationItemText(item.expandedLabel, null, item.isSelected, interactionSource, composer, 0, 2)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Continue watching lane: adds a view-all tile sized by continueWatchingViewAll, with
            // the function as its action, only when the swimlane has detail.
            6 -> {
                val watching = first as Swimlane.ContinueWatching
                val function = second as Function0<*>
                val builder = arg1 as TeaserLaneDecorationBuilderImpl
                val composer = arg2 as ComposerImpl
                var changed = arg3 as Int
                // Bit 8 picks how the builder is compared: clear uses changed, set uses
                // changedInstance. Either result then adds 4 or 2 as for other scopes.
                if ((changed and 6) == 0) {
                    val builderChanged =
                        if ((changed and 8) == 0) composer.changed(builder) else composer.changedInstance(builder)
                    changed = changed or if (builderChanged) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.swimlanes.ContinueWatchingSwimlane.<anonymous>.<anonymous> (ContinueWatchingSwimlane.kt:77)")
                    }
                    if (watching.hasDetail) {
                        composer.startReplaceGroup(1110681073)
                        builder.viewAllTile_itqla9I(
                            StoreGridConfigProviderKt.getStorefrontComposeConfigProvider(composer).teaserSizes.continueWatchingViewAll,
                            function,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1110813691)
                        composer.end(false)
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // My list lane: the same rule as the lane above, but sized by teaserSizes.myList and
            // tested on myList.hasDetail.
            7 -> {
                val myList = first as Swimlane.MyList
                val function = second as Function0<*>
                val builder = arg1 as TeaserLaneDecorationBuilderImpl
                val composer = arg2 as ComposerImpl
                var changed = arg3 as Int
                if ((changed and 6) == 0) {
                    val builderChanged =
                        if ((changed and 8) == 0) composer.changed(builder) else composer.changedInstance(builder)
                    changed = changed or if (builderChanged) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.swimlanes.MyListSwimlane.<anonymous>.<anonymous> (MyListSwimlane.kt:71)")
                    }
                    if (myList.hasDetail) {
                        composer.startReplaceGroup(1938702911)
                        builder.viewAllTile_itqla9I(
                            StoreGridConfigProviderKt.getStorefrontComposeConfigProvider(composer).teaserSizes.myList,
                            function,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1938819192)
                        composer.end(false)
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Top 10 teaser: arg1 is not read, and the skip test uses mask 0x11 against 16. So
            // 0x10 may skip, while 0x11 or 0x00 runs.
            8 -> {
                val top = first as TeaserViewState.Top10
                val interactionSource = second as MutableInteractionSourceImpl
                val composer = arg2 as ComposerImpl
                val changed = arg3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.teasers.Top10Teaser.<anonymous>.<anonymous> (Top10Teaser.kt:73)")
                    }
                    val title = top.title
                    val portraitImageUrl = top.portraitImageUrl
                    val portraitOverlayImageUrl = top.portraitOverlayImageUrl
                    // The title, portrait image and overlay URL go to TeaserImage, sized from
                    // teaserSizes.top10 and given the captured interaction source.
                    ViewTree.TeaserImage(
                        title,
                        portraitImageUrl,
                        SizeKt.size_6HolHcs(
                            StoreGridConfigProviderKt.getStorefrontComposeConfigProvider(composer).teaserSizes.top10,
                            companion,
                        ),
                        portraitOverlayImageUrl,
                        null,
                        interactionSource,
                        null,
                        composer,
                        196608,
                        80,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Needed subscriptions heading: a 16dp gap, then the section's title resource in
                // title level 10.
                val state = first as NeededSubscriptionsSectionViewState
                val dictionary = second as StyleDictionary
                val itemScope = arg1 as LazyItemScopeImpl
                val composer = arg2 as ComposerImpl
                var changed = arg3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(itemScope)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.upsell.presentation.UpsellScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UpsellScreen.kt:83)")
                    }
                    GapKt.Gap_uFdPcIQ(itemScope, 16f, null, composer, (changed and 0xe) or 0x30, 2)
                    // The title id is resolved on every run, so a new section title id shows on
                    // the next composition.
                    val title = LazyKt__LazyJVMKt.stringResource(state.upsellSubscriptionsTitleResId, composer)
                    val baseTypographyTitleLevel10 = dictionary.baseTypographyTitleLevel10
                    // The semantics block is stored once and never rebuilt. Unlike the card's, it
                    // is applied without merging descendants.
                    var semanticsBlock = composer.rememberedValue()
                    if (semanticsBlock === empty) {
                        semanticsBlock = `HttpUrlEncodedKt$$ExternalSyntheticLambda0`(12)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val semantics = semanticsBlock as (SemanticsPropertyReceiver) -> Unit
                    TextKt.Text__4IGK_g(
                        title,
                        SemanticsModifierKt.semantics(companion, false, semantics),
                        0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                        baseTypographyTitleLevel10,
                        composer, 0, 0, 65532,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
