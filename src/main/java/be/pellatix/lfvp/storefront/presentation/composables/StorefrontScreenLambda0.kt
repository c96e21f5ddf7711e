/*
 * Renders one of two pieces of composable content, chosen by variant. Variant 0 builds the
 * storefront's top-of-screen message as a lazy-list item, and variant 1 lays out the profile
 * switcher's profile tiles followed by the optional kid-profile and add-profile shortcuts. Each
 * secondary constructor fixes variant and stores its arguments in shared, loosely typed fields,
 * and invoke casts them back per variant, so a field's meaning depends on which constructor built
 * the object. invoke is driven by the Compose runtime with a composer and change flags; it runs
 * the body only when those flags or the composer require it and otherwise skips to the group end.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusTraversalKt
import androidx.work.`Constraints$$ExternalSyntheticOutline0`
import be.pellatix.lfvp.designsystem.BadgeKt
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.FormFactorAwareKt
import be.pellatix.lfvp.designsystem.ModalsLambda0
import be.pellatix.lfvp.designsystem.ToolbarKt
import be.pellatix.lfvp.designsystem.TvPopUpLambda1
import be.pellatix.lfvp.libs.player.util.MainThreadSafePlayerProxyLambda12
import be.pellatix.lfvp.marketingmodels.domain.MarketingCallToAction
import be.pellatix.lfvp.marketingmodels.domain.MarketingTopOfScreen
import be.pellatix.lfvp.profile.presentation.composable.AddKidProfileSize
import be.pellatix.lfvp.profile.presentation.composable.LoginNudgeKt
import be.pellatix.lfvp.profile.presentation.domain.AddKidProfileViewState
import be.pellatix.lfvp.profile.presentation.domain.AddProfileViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileViewState
import be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationsLambda56
import io.ktor.util.`ByteChannelsKt$$ExternalSyntheticLambda0`
import io.ktor.utils.io.core.StringsKt
import kotlin.collections.ArraysKt___ArraysKt
import kotlin.math.MathKt

/**
 * Composable content shared by two call sites: variant 0 renders the storefront's top-of-screen
 * message item, variant 1 renders the profile tiles of the profile switcher.
 */
class StorefrontScreenLambda0 private constructor(
    val variant: Int,
    val subject: Any,
    val modifierOrContent: Any,
    val callback: Function1<*, *>,
    val focusRequester: FocusRequester,
    val actionOrFocusState: Any,
    val secondaryFunction: Function<*>,
    val trailingFunction: Function<*>,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Top-of-screen constructor with variant 0: screen goes to subject, modifier to
     * modifierOrContent, onVisibility to callback, action to actionOrFocusState, dimAction to
     * secondaryFunction and extraAction to trailingFunction, which are exactly the types the
     * variant-0 casts in invoke expect.
     */
    constructor(
        screen: MarketingTopOfScreen,
        modifier: Modifier,
        onVisibility: Function1<*, *>,
        requester: FocusRequester,
        action: Function0<*>,
        dimAction: Function0<*>,
        extraAction: Function0<*>,
    ) : this(0, screen, modifier, onVisibility, requester, action, dimAction, extraAction)

    /**
     * p1 is the lazy item scope and is read only by variant 0, p2 is the composer and p3 the
     * caller's change flags; both variants return Unit on every path.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val unit = Unit
        // Composer.Empty is what rememberedValue returns for a slot never written, so comparing
        // against policy detects the first composition.
        val policy = Composer.Companion.Empty
        when (variant) {
            0 -> {
                val screen = subject as MarketingTopOfScreen
                val modifier = modifierOrContent as Modifier
                val action = actionOrFocusState as Function0<*>
                val dimAction = secondaryFunction as Function0<*>
                val extraAction = trailingFunction as Function0<*>
                val item = p1 as LazyItemScopeImpl
                val composer = p2 as ComposerImpl
                var intValue = p3 as Int
                // When the caller has not recorded whether the item scope changed (bits 2 and 4
                // both clear), the composer is asked and 4 (changed) or 2 (unchanged) is merged
                // into the flags.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(item)) 4 else 2
                }
                // The body may be skipped only when the masked flags equal 18: the 16 bit set, the
                // scope reported unchanged (2) and the force bit 1 clear. For example, flags 16
                // with an unchanged scope become 18 and may skip, while 16 with a changed scope
                // become 20, mask to 16 and run.
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.StorefrontList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StorefrontScreen.kt:440)")
                    }
                    val title = screen.title
                    val byline = screen.byline
                    // label stays null when the screen has no call to action and is passed on to
                    // TopOfScreenMessage as null.
                    val callToAction: MarketingCallToAction? = screen.callToAction
                    val label = callToAction?.label
                    val local = FormFactorAwareKt.LocalFormFactor
                    val dimModifier: Modifier
                    // Off TV the message is dimmed while a swimlane is being edited, meaning
                    // currentEditingSwimlaneId is non-null, and dimAction is handed to dim; on TV
                    // a plain Modifier is used instead.
                    if (!FormFactorAwareKt.isTv(local, composer)) {
                        if (`Constraints$$ExternalSyntheticOutline0`.m(-1286904060, 1327896608, composer)) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.StorefrontList.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StorefrontScreen.kt:449)")
                        }
                        val swimlaneProviderLocal = DimKt.LocalCurrentEditingSwimlaneProvider
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.dim (Dim.kt:56)")
                        }
                        dimModifier = DimKt.dim(
                            DimKt.getCurrentEditingSwimlaneProvider(composer).currentEditingSwimlaneId != null,
                            dimAction,
                            composer
                        )
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd()
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd()
                        }
                        composer.end(false)
                        composer.end(false)
                    } else {
                        // The TV branch opens and immediately closes an empty replace group under
                        // its own key, so composer groups stay balanced.
                        composer.startReplaceGroup(-1286875385)
                        composer.end(false)
                        dimModifier = Modifier
                    }
                    // zIndex 1 draws this item above siblings left at the default z-index of 0.
                    var itemModifier = MathKt.zIndex(dimModifier, 1.0f)
                    val factors = arrayOf(FormFactor.Tv)
                    // This is a second TV check that reads the form factor straight from the
                    // composition local; item placement animation is added everywhere except TV.
                    if (!ArraysKt___ArraysKt.contains(factors, composer.consume(local))) {
                        if (`Constraints$$ExternalSyntheticOutline0`.m(28155460, 364417559, composer)) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.StorefrontList.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StorefrontScreen.kt:452)")
                        }
                        // animateItem wraps the modifier built so far and uses its default
                        // settings.
                        itemModifier = LazyItemScopeImpl.`animateItem$default`(item, itemModifier, 7)
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd()
                        }
                        composer.end(false)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(28184135)
                        composer.end(false)
                    }
                    // The visibility callback is rebuilt only when callback or screen changes, so
                    // monitorVisibility otherwise keeps the same instance across recompositions.
                    val visibilityChanged = composer.changed(callback) or composer.changedInstance(screen)
                    var visibilityCallback = composer.rememberedValue()
                    if (visibilityChanged || visibilityCallback === policy) {
                        visibilityCallback = `ByteChannelsKt$$ExternalSyntheticLambda0`(4, callback, screen)
                        composer.updateRememberedValue(visibilityCallback)
                    }
                    // The chain runs from the caller's modifier, through the dim, zIndex and
                    // animation modifier and the visibility monitor, to the focus requester, which
                    // lets the constructor's focusRequester move focus onto this message.
                    val messageModifier = modifier.then(
                        FocusTraversalKt.focusRequester(
                            StringsKt.monitorVisibility(itemModifier, visibilityCallback as Function1<*, *>),
                            focusRequester
                        )
                    )
                    // The dismiss wrapper is built from dimAction and kept until dimAction
                    // changes, so the same dimAction feeds both dim and dismissal.
                    val changed = composer.changed(dimAction)
                    var dismissAction = composer.rememberedValue()
                    if (changed || dismissAction === policy) {
                        dismissAction = ModalsLambda0(13, dimAction)
                        composer.updateRememberedValue(dismissAction)
                    }
                    // TopOfScreenMessage receives the screen's title, byline and optional label,
                    // with action, the remembered dismiss wrapper and extraAction as its handlers.
                    ToolbarKt.TopOfScreenMessage(
                        title, byline, label, messageModifier, action, dismissAction as Function0<*>, false,
                        extraAction, composer, 0, 320
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // When skipping, the previous output of this group is reused unchanged.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // Variant 1 never reads p1; its fields hold the switcher state, tile content,
                // focus state, extra content and add-profile handler.
                val state = subject as ProfileSwitcherViewState
                val profileContent = modifierOrContent as Function4<*, *, *, *, *>
                val focusState = actionOrFocusState as MutableState<*>
                val extraContent = secondaryFunction as Function3<*, *, *, *>
                val onAddProfile = trailingFunction as Function2<*, *, *>
                val composer = p2 as ComposerImpl
                val intValue = p3 as Int
                // This is the same skip test as variant 0 without the scope check: masked with
                // 0x11, flags of 16 may skip, while 17 (force bit set) or 0 run.
                if (composer.shouldExecute((intValue and 0x11) != 16, 1 and intValue)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.ProfileSwitcherScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileSwitcherScreen.kt:126)")
                    }
                    composer.startReplaceGroup(-1735510618)
                    // Only the Profiles state is handled here, so any other
                    // ProfileSwitcherViewState makes this cast throw ClassCastException.
                    val profiles = state as ProfileSwitcherViewState.Profiles
                    val profileList = profiles.profiles
                    val iterator = profileList.iterator()
                    val requester = focusRequester
                    while (iterator.hasNext()) {
                        val profile = iterator.next() as ProfileViewState
                        // Keying each tile's movable group by profile.profile.id lets its
                        // remembered state follow that profile when the list is reordered, instead
                        // of staying at the old position.
                        composer.startMovableGroup(-1049847184, profile.profile.id)
                        // FormFactorAware gets two composable lambdas over the same profile,
                        // state, tile content, focus state and requester; only the second also
                        // receives extraContent.
                        FormFactorAwareKt.FormFactorAware(
                            Thread_jvmKt.rememberComposableLambda(
                                -623088826,
                                TvPopUpLambda1(profile, state, profileContent, focusState, requester),
                                composer
                            ),
                            null,
                            null,
                            Thread_jvmKt.rememberComposableLambda(
                                482297225,
                                RecommendationsLambda56(profile, state, profileContent, extraContent, focusState, requester),
                                composer
                            ),
                            composer,
                            3078,
                            6
                        )
                        composer.end(false)
                    }
                    // This closes the replace group opened before the loop.
                    composer.end(false)
                    val kidProfile: AddKidProfileViewState? = profiles.kidProfile
                    // A null and a non-null kid profile use different replace-group keys, so
                    // switching between them replaces the slot content instead of updating it.
                    if (kidProfile == null) {
                        composer.startReplaceGroup(2035944769)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(2035944770)
                        composer.startMovableGroup(807788413, "kidProfile")
                        val label = kidProfile.label
                        val size = AddKidProfileSize.LARGE
                        // The focus modifier is keyed by the same string as the movable group and
                        // ties the shortcut into the shared focus state and requester.
                        val modifier = LoginNudgeKt.`ProfileSwitcherScreen$lambda$0$3$0$focusModifier`(
                            focusState, requester, "kidProfile", composer, 6
                        )
                        // onClick is rebuilt only when callback, which holds onKidProfile in this
                        // variant, or kidProfile changes.
                        val changed = composer.changed(callback) or composer.changedInstance(kidProfile)
                        var onClick = composer.rememberedValue()
                        if (changed || onClick === policy) {
                            onClick = MainThreadSafePlayerProxyLambda12(18, callback, kidProfile)
                            composer.updateRememberedValue(onClick)
                        }
                        LoginNudgeKt.CreateKidProfileShortcut(label, size, modifier, onClick as Function0<*>, composer, 48, 0)
                        // These two end calls close the movable and replace groups opened above,
                        // in reverse order.
                        composer.end(false)
                        composer.end(false)
                    }
                    val addProfile: AddProfileViewState? = profiles.addProfile
                    // The add-profile tile follows the kid-profile pattern: it is emitted only for
                    // a non-null addProfile, under its own group and focus keys, with onAddProfile
                    // in the role callback plays there.
                    if (addProfile == null) {
                        composer.startReplaceGroup(2036446907)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(2036446908)
                        composer.startMovableGroup(-224520250, "addProfile")
                        val title = addProfile.title
                        val modifier = LoginNudgeKt.`ProfileSwitcherScreen$lambda$0$3$0$focusModifier`(
                            focusState, requester, "addProfile", composer, 6
                        )
                        val changed = composer.changed(onAddProfile) or composer.changedInstance(addProfile)
                        var onClick = composer.rememberedValue()
                        if (changed || onClick === policy) {
                            onClick = MainThreadSafePlayerProxyLambda12(14, onAddProfile, addProfile)
                            composer.updateRememberedValue(onClick)
                        }
                        BadgeKt.LargeAddProfile(title, modifier, null, onClick as Function0<*>, composer, 0, 4)
                        composer.end(false)
                        composer.end(false)
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    // An executed body returns here; the skip path below reuses the previous
                    // output.
                    return unit
                }
                composer.skipToGroupEnd()
                return unit
            }
        }
    }

    /**
     * Profile-switcher constructor with variant 1: onKidProfile goes to callback, focusState to
     * actionOrFocusState, extraContent to secondaryFunction and onAddProfile to trailingFunction,
     * so field order differs from parameter order.
     */
    constructor(
        state: ProfileSwitcherViewState,
        profileContent: Function4<*, *, *, *, *>,
        focusState: MutableState<*>,
        requester: FocusRequester,
        extraContent: Function3<*, *, *, *>,
        onKidProfile: Function1<*, *>,
        onAddProfile: Function2<*, *, *>,
    ) : this(1, state, profileContent, onKidProfile, requester, focusState, extraContent, onAddProfile)
}
