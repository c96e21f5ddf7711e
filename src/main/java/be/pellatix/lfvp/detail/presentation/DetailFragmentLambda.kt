/*
 * Builds the detail screen's Compose content and handles its user-event callbacks, with one
 * instance per behaviour chosen by classId inside a single invoke. Ids 0 to 10 and the fallback
 * branch are composable bodies that each wrap the next id in a provider. Ids 10 down to 6 and ids
 * 5 down to 1 set up contrast colour, theme, ripple and touch-target locals, and both chains reach
 * id 0. Id 0 supplies the resource provider around the fallback branch, which supplies the
 * download renderer around id 23. Id 23 collects the view model's state and passes remembered
 * callbacks, many of them instances of this class with ids 11 to 22, to DetailScreen; those log
 * analytics events, navigate or launch coroutines. Each instance holds only the fragment, so all
 * state lives in the fragment or its view model.
 */
package be.pellatix.lfvp.detail.presentation

import android.content.Context
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.InteractiveComponentSizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.ViewModelKt
import androidx.work.`ListenableFutureKt$launchFuture$1$2`
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.ContrastColorProviderKt
import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.domain.DetailDownloadErrorAction
import be.pellatix.lfvp.detail.presentation.composables.LocalDetailResourceProviderCompositionLocalKt
import be.pellatix.lfvp.detail.presentation.composables.LocalDownloadRendererCompositionLocalKt
import be.pellatix.lfvp.detail.presentation.composables.TitleKt
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Mobile
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Pane
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Pane.Episodes.SeasonSelector.Item
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Tv
import be.pellatix.lfvp.features.detail.DownloadDependencyProvider
import be.pellatix.lfvp.libs.player.`PlayerImpl$destroy$1`
import be.pellatix.lfvp.marketingmodels.domain.MarketingTopOfScreen
import be.pellatix.streamz.components.navigation.StreamzNavigationTargetNavigator
import be.pellatix.streamz.components.navigation.StreamzNavigator
import coil3.ComponentRegistry
import coil3.request.AndroidRequestService
import com.google.common.base.Ascii
import garnolin.lfvp.analytics.AnalyticsEvent
import io.ktor.util.`ByteChannelsKt$split$1`
import kotlinx.coroutines.JobKt
import kotlin.text.UStringsKt

/**
 * Compose content and detail screen callbacks of [DetailFragment], selected by [classId].
 */
class DetailFragmentLambda(private val fragment: DetailFragment, private val classId: Int) :
    Function2<Any?, Any?, Unit> {
    /**
     * Casts arg1 and arg2 according to classId. Composable ids (0 to 10, 23 and the fallback)
     * expect a ComposerImpl and a Number holding the changed flags. Ids 11 to 22 expect the domain
     * objects their branch casts to. A mismatched pair throws ClassCastException before any work
     * is done. Nothing is returned, so every callback acts only through side effects.
     */
    override fun invoke(arg1: Any?, arg2: Any?) {
        // Each id is a separate behaviour. Every id outside 0 to 23 lands in the fallback branch,
        // including the 24 that id 0 creates, so a new branch needs an id that is not already
        // listed.
        when (this.classId) {
            0 -> {
                val composer = arg1 as ComposerImpl
                val changed = (arg2 as Number).toInt()
                // shouldExecute decides from the changed bits whether the body runs. With changed
                // = 2, (2 and 3) is 2, so the first argument is false and the composer may skip.
                // With changed = 0 the first argument is true and the body runs. The low bit is
                // passed through as the second argument. When the body is not run, skipToGroupEnd
                // keeps the composer's position consistent.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Tracing calls are made only while a trace is in progress. Each
                        // traceEventStart is matched by the traceEventEnd after the content, so
                        // the section closes around this nested provider.
                        ComposerKt.traceEventStart("be.pellatix.lfvp.detail.presentation.DetailFragment.onCreateView.<anonymous>.<anonymous> (DetailFragment.kt:60)")
                    }
                    // Makes the fragment's resourceProvider available to everything composed
                    // inside, which is the fallback branch reached through id 24. The content
                    // lambda is remembered under a fixed key, so recomposition reuses it instead
                    // of building a new instance.
                    LocalDetailResourceProviderCompositionLocalKt.ProvideDetailResourceProvider(
                        fragment.resourceProvider,
                        Thread_jvmKt.rememberComposableLambda(-213802890, DetailFragmentLambda(this.fragment, 24), composer),
                        composer,
                        48
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // Reached when shouldExecute reports no change; the previously composed
                    // provider tree below is kept as it is.
                    composer.skipToGroupEnd()
                }
            }

            // Same body as id 6: provides baseColorUiDark1 as the contrasting colour around id 0.
            // It is the last provider step of the chain headed by id 5.
            1 -> {
                val composer = arg1 as ComposerImpl
                val changed = (arg2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:137)")
                    }
                    // The replace group opened here must be closed by the end(false) after the
                    // provider call; removing either call leaves the composer's group stack
                    // unbalanced.
                    composer.startReplaceGroup(-1950935516)
                    ContrastColorProviderKt.ProvideContrastingColor(
                        LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).baseColorUiDark1,
                        Thread_jvmKt.rememberComposableLambda(-1387881829, DetailFragmentLambda(this.fragment, 0), composer),
                        composer,
                        48
                    )
                    composer.end(false)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Sets the minimum-interactive-component enforcement local from the device form
            // factor, then composes id 1 inside it. Id 7 repeats this step for the chain headed by
            // id 10.
            2 -> {
                val composer = arg1 as ComposerImpl
                val changed = (arg2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:134)")
                    }
                    val local = InteractiveComponentSizeKt.LocalMinimumInteractiveComponentEnforcement
                    // The flag is derived from resources. With is_tv true the form factor is TV
                    // and the provided value is false. A phone with smallestScreenWidthDp 411
                    // gives PHONE and a tablet at 800 gives TABLET_SW600, and both give true, so
                    // the 600 threshold does not change the value provided here.
                    val context = composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context
                    // Minimum interactive component size is only enforced outside of TV
                    Updater.CompositionLocalProvider(
                        local.`defaultProvidedValue$runtime`(
                            (if (context.resources.getBoolean(R.bool.is_tv)) FormFactorType.TV
                            else if (context.resources.configuration.smallestScreenWidthDp >= 600) FormFactorType.TABLET_SW600
                            else FormFactorType.PHONE) != FormFactorType.TV
                        ),
                        Thread_jvmKt.rememberComposableLambda(174032069, DetailFragmentLambda(this.fragment, 1), composer),
                        composer,
                        56
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Applies the ripple configuration provider with a null first argument and composes id
            // 2 inside it; id 8 is the same step for the other chain.
            3 -> {
                val composer = arg1 as ComposerImpl
                val changed = (arg2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:133)")
                    }
                    GapKt.LfvpRippleConfigurationProvider(
                        null,
                        Thread_jvmKt.rememberComposableLambda(-2068455035, DetailFragmentLambda(this.fragment, 2), composer),
                        composer,
                        24576,
                        15
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Wraps id 3 in the theme provider; id 9 does the same around id 8.
            4 -> {
                val composer = arg1 as ComposerImpl
                val changed = (arg2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:132)")
                    }
                    GapKt.MaterialThemeProvider(
                        Thread_jvmKt.rememberComposableLambda(-1715940143, DetailFragmentLambda(this.fragment, 3), composer),
                        composer,
                        6
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Head of one provider chain: builds the default contrast provider from the current
            // style dictionary and composes id 4 inside it. Id 10 is the identical head of the
            // second chain. No branch in this class creates id 5 or id 10, so these two are the
            // entry points into the chains.
            5 -> {
                val composer = arg1 as ComposerImpl
                val changed = (arg2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:131)")
                    }
                    // The style dictionary is read from the composer, so a change in it reaches
                    // the contrast provider on the next recomposition of this body.
                    ContrastColorProviderKt.LfvpContrastColorProvider(
                        ContrastColorProviderKt.defaultContrastProvider(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)),
                        Thread_jvmKt.rememberComposableLambda(-1471524711, DetailFragmentLambda(this.fragment, 4), composer),
                        composer,
                        48
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Mirror of id 1 for the chain headed by id 10, ending in the same id 0 content. Keep
            // its startReplaceGroup and end(false) pair balanced, as in id 1.
            6 -> {
                val composer = arg1 as ComposerImpl
                val changed = (arg2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:137)")
                    }
                    composer.startReplaceGroup(-1950935516)
                    ContrastColorProviderKt.ProvideContrastingColor(
                        LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).baseColorUiDark1,
                        Thread_jvmKt.rememberComposableLambda(-1387881829, DetailFragmentLambda(this.fragment, 0), composer),
                        composer,
                        48
                    )
                    composer.end(false)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Mirror of id 2 for the second chain: derives the same form-factor flag and wraps id
            // 6 instead of id 1.
            7 -> {
                val composer = arg1 as ComposerImpl
                val changed = (arg2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:134)")
                    }
                    val local = InteractiveComponentSizeKt.LocalMinimumInteractiveComponentEnforcement
                    val context = composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context
                    // Minimum interactive component size is only enforced outside of TV
                    Updater.CompositionLocalProvider(
                        local.`defaultProvidedValue$runtime`(
                            (if (context.resources.getBoolean(R.bool.is_tv)) FormFactorType.TV
                            else if (context.resources.configuration.smallestScreenWidthDp >= 600) FormFactorType.TABLET_SW600
                            else FormFactorType.PHONE) != FormFactorType.TV
                        ),
                        Thread_jvmKt.rememberComposableLambda(174032069, DetailFragmentLambda(this.fragment, 6), composer),
                        composer,
                        56
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Mirror of id 3: ripple configuration around id 7.
            8 -> {
                val composer = arg1 as ComposerImpl
                val changed = (arg2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:133)")
                    }
                    GapKt.LfvpRippleConfigurationProvider(
                        null,
                        Thread_jvmKt.rememberComposableLambda(-2068455035, DetailFragmentLambda(this.fragment, 7), composer),
                        composer,
                        24576,
                        15
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Mirror of id 4: theme provider around id 8.
            9 -> {
                val composer = arg1 as ComposerImpl
                val changed = (arg2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:132)")
                    }
                    GapKt.MaterialThemeProvider(
                        Thread_jvmKt.rememberComposableLambda(-1715940143, DetailFragmentLambda(this.fragment, 8), composer),
                        composer,
                        6
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Mirror of id 5: head of the second chain, wrapping id 9.
            10 -> {
                val composer = arg1 as ComposerImpl
                val changed = (arg2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:131)")
                    }
                    ContrastColorProviderKt.LfvpContrastColorProvider(
                        ContrastColorProviderKt.defaultContrastProvider(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)),
                        Thread_jvmKt.rememberComposableLambda(-1471524711, DetailFragmentLambda(this.fragment, 9), composer),
                        composer,
                        48
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Mobile event callback, remembered by id 23 as onMobileDetailEvent. It hands the
            // fragment, the current Detail and the Mobile state to a coroutine in the scope that
            // ViewModelKt.getCoroutineScope returns for the fragment's lifecycle. The call returns
            // as soon as the coroutine is launched.
            11 -> {
                val detail = arg1 as Detail
                val state = arg2 as Mobile
                // The two nulls with mask 3 let launch use its default context and start mode. The
                // later launch calls in this class follow the same pattern.
                JobKt.`launch$default`(
                    ViewModelKt.getCoroutineScope(fragment.lifecycle), null, null,
                    `ListenableFutureKt$launchFuture$1$2`(fragment, detail, state, null, 25), 3
                )
            }

            // Pane-shown callback (onPaneShown in id 23). NextBestOffer and BonusContent panes
            // each log a product_impression event; Episodes and MoreInfo panes log nothing.
            12 -> {
                val header = arg1 as Pane
                val detail = arg2 as Detail
                val callbacks = fragment.callbacks
                val detailId = detail.id
                when (header) {
                    is Pane.Episodes -> {}
                    is Pane.MoreInfo -> {}
                    is Pane.NextBestOffer -> {
                        val domain = header.domain
                        val text = fragment.getString(R.string.details_menu_more_alike)
                        val analyticsEventTracker = callbacks.analyticsEventTracker
                        val trackingMeta = domain.trackingMeta
                        val requestId = trackingMeta.requestId
                        val provider = trackingMeta.provider
                        val abGroup = trackingMeta.abGroup
                        val analyticsEventFactory = analyticsEventTracker.analyticsEventFactory
                        // Default extras from provideDefaultExtras go in first, so any key set
                        // below with the same name replaces its default. LinkedHashMap keeps
                        // insertion order, with the defaults first. The other analytics branches
                        // build their maps the same way.
                        val map = LinkedHashMap<String, Any?>()
                        map.putAll((analyticsEventFactory.block as ComponentRegistry.Builder).provideDefaultExtras().`toMap$client`())
                        map["screen_name"] = "detail"
                        map["list_id"] = "more_like_this"
                        map["list_name"] = text
                        map["list_orientation"] = "landscape"
                        // The three tracking fields are optional: a null requestId, provider or
                        // abGroup leaves its key out instead of storing null. For example, a
                        // requestId with null provider and abGroup adds only list_request_id.
                        if (requestId != null) {
                            map["list_request_id"] = requestId
                        }
                        if (provider != null) {
                            map["list_provider"] = provider
                        }
                        if (abGroup != null) {
                            map["list_ab_group"] = abGroup
                        }
                        // screen_asset_id is the detail being viewed, not any of the recommended
                        // items.
                        map["screen_asset_id"] = detailId
                        // One event is sent per invocation, so every call of onPaneShown for this
                        // pane sends another impression.
                        analyticsEventTracker.logEvent(AnalyticsEvent.GenericEvent("product_impression", map))
                    }

                    is Pane.BonusContent -> {
                        // Bonus content impressions carry no tracking metadata, only the fixed
                        // list id, the localized list name, portrait orientation and the detail
                        // id.
                        val text = fragment.getString(R.string.detail_bonuscontent)
                        val analyticsEventTracker = callbacks.analyticsEventTracker
                        val analyticsEventFactory = analyticsEventTracker.analyticsEventFactory
                        val map = LinkedHashMap<String, Any?>()
                        map.putAll((analyticsEventFactory.block as ComponentRegistry.Builder).provideDefaultExtras().`toMap$client`())
                        map["screen_name"] = "detail"
                        map["list_id"] = "bonus_content"
                        map["list_name"] = text
                        map["list_orientation"] = "portrait"
                        map["screen_asset_id"] = detailId
                        analyticsEventTracker.logEvent(AnalyticsEvent.GenericEvent("product_impression", map))
                    }
                }
            }

            // Pane-closed callback (onPaneClosed in id 23). Every pane type closes the panel for
            // the Tv state. Only Episodes also launches a view-model coroutine.
            13 -> {
                val tv = arg1 as Tv
                when (val header = arg2 as Pane) {
                    is Pane.Episodes -> {
                        val viewModel = fragment.viewModel
                        viewModel.closePanel(tv)
                        // Launched after closePanel returns, in the view model's own scope, with
                        // the view model, a null and 1 as arguments.
                        JobKt.`launch$default`(
                            ViewModelKt.getViewModelScope(viewModel), null, null,
                            `DetailViewModel$onScreenShown$1`(viewModel, null, 1), 3
                        )
                    }

                    is Pane.MoreInfo -> {
                        fragment.viewModel.closePanel(tv)
                    }

                    is Pane.NextBestOffer -> {
                        fragment.viewModel.closePanel(tv)
                    }

                    is Pane.BonusContent -> {
                        fragment.viewModel.closePanel(tv)
                    }
                }
            }

            // Related-title teaser click (onRelatedTitleTeaserClicked). It logs a product_click
            // event and then navigates to the teaser's detail page, so the event is sent before
            // the screen changes.
            14 -> {
                val teaser = arg1 as Detail.RelatedTitleTeaser
                val detail = arg2 as Detail
                val callbacks = this.fragment.callbacks
                val controller = Ascii.findNavController(fragment)
                val teaserDetailId = teaser.detailId
                val detailId = detail.id
                val analyticsEventTracker = callbacks.analyticsEventTracker
                val analyticsEventFactory = analyticsEventTracker.analyticsEventFactory
                val map = LinkedHashMap<String, Any?>()
                map.putAll((analyticsEventFactory.block as ComponentRegistry.Builder).provideDefaultExtras().`toMap$client`())
                map["screen_name"] = "detail"
                map["screen_asset_id"] = detailId
                // asset_id is the teaser's target detail, while screen_asset_id stays the page the
                // click came from.
                map["asset_id"] = teaserDetailId
                map["list_name"] = "cpbd"
                map["list_id"] = "cpbd"
                // The position is always 1, stored as a Long, wherever the teaser is placed.
                map["list_position"] = 1L
                map["list_orientation"] = "portrait"
                analyticsEventTracker.logEvent(AnalyticsEvent.GenericEvent("product_click", map))
                (callbacks.navigator.createConfiguration as AndroidRequestService)
                    .navigateToDetails(controller, teaserDetailId)
            }

            // Download error callback (onDownloadError). For every action, Cancel included, it
            // first launches the view model's onTabSelected coroutine with the Mobile state, then
            // performs the step for that action.
            15 -> {
                val action = arg1 as DetailDownloadErrorAction
                val state = arg2 as Mobile
                val viewModel = fragment.viewModel
                val callbacks = fragment.callbacks
                JobKt.`launch$default`(
                    ViewModelKt.getViewModelScope(viewModel), null, null,
                    `DetailViewModel$onTabSelected$1`(viewModel, state, null), 3
                )

                // AddToQueue and AddToQueueEpisode launch the same coroutine class with 0 and 1 as
                // the last argument; Delete and Retry share another class the same way. These
                // launches use the fragment-lifecycle scope, not the view-model scope used above.
                when (action) {
                    is DetailDownloadErrorAction.AddToQueue -> {
                        JobKt.`launch$default`(
                            ViewModelKt.getCoroutineScope(fragment.lifecycle), null, null,
                            `DetailFragment$onCreateView$1$1$1$1$18$1$1`(fragment, action, state, null, 0), 3
                        )
                    }

                    is DetailDownloadErrorAction.AddToQueueEpisode -> {
                        JobKt.`launch$default`(
                            ViewModelKt.getCoroutineScope(fragment.lifecycle), null, null,
                            `DetailFragment$onCreateView$1$1$1$1$18$1$1`(fragment, action, state, null, 1), 3
                        )
                    }

                    is DetailDownloadErrorAction.Cancel -> Unit
                    is DetailDownloadErrorAction.GoToDownloads -> {
                        // Both navigation branches reach StreamzNavigator through the navigator's
                        // createConfiguration and then its hardwareBitmapService, cast in turn.
                        // Either cast throws if the objects are of other types.
                        val controller = Ascii.findNavController(fragment)
                        ((callbacks.navigator.createConfiguration as AndroidRequestService).hardwareBitmapService as StreamzNavigator)
                            .navigateToDownloads(controller)
                    }

                    is DetailDownloadErrorAction.GoToSettings -> {
                        val controller = Ascii.findNavController(fragment)
                        ((callbacks.navigator.createConfiguration as AndroidRequestService).hardwareBitmapService as StreamzNavigator)
                            .navigateToSettings(controller)
                    }

                    is DetailDownloadErrorAction.Delete -> {
                        JobKt.`launch$default`(
                            ViewModelKt.getCoroutineScope(fragment.lifecycle), null, null,
                            `DetailFragment$onCreateView$1$1$1$1$18$1$3`(fragment, action, null, 0), 3
                        )
                    }

                    is DetailDownloadErrorAction.Retry -> {
                        JobKt.`launch$default`(
                            ViewModelKt.getCoroutineScope(fragment.lifecycle), null, null,
                            `DetailFragment$onCreateView$1$1$1$1$18$1$3`(fragment, action, null, 1), 3
                        )
                    }
                }
            }

            // Duplicate content banner click. It logs a product_click with the banner title and
            // the current detail id, then navigates to the banner's call-to-action target. Id 17
            // logs the same fields as a product_impression without navigating.
            16 -> {
                val callbacks = this.fragment.callbacks
                val button = arg1 as Detail.DuplicateContentBanner
                val detail = arg2 as Detail
                val eventTracker = callbacks.analyticsEventTracker
                val buttonTitle = button.title
                val cta = button.callToAction.target
                val analyticsEventFactory = eventTracker.analyticsEventFactory
                val map = LinkedHashMap<String, Any?>()
                map.putAll((analyticsEventFactory.block as ComponentRegistry.Builder).provideDefaultExtras().`toMap$client`())
                map["screen_name"] = "detail"
                map["list_provider"] = "app"
                map["list_id"] = "detail_upsell_billboard"
                map["list_name"] = "detail_upsell_billboard"
                map["notification_title"] = buttonTitle
                map["asset_id"] = detail.id
                eventTracker.logEvent(AnalyticsEvent.GenericEvent("product_click", map))

                (callbacks.navigator.key as StreamzNavigationTargetNavigator).navigateTo(fragment, cta)
            }

            // Banner impression callback. Its keys match id 16 except for the event name, so keep
            // the two maps in step when one changes.
            17 -> {
                val callbacks = this.fragment.callbacks
                val button2 = arg1 as Detail.DuplicateContentBanner
                val detail2 = arg2 as Detail
                val eventTracker2 = callbacks.analyticsEventTracker
                val buttonTitle2 = button2.title
                val analyticsEventFactory = eventTracker2.analyticsEventFactory
                val map = LinkedHashMap<String, Any?>()
                map.putAll((analyticsEventFactory.block as ComponentRegistry.Builder).provideDefaultExtras().`toMap$client`())
                map["screen_name"] = "detail"
                map["list_provider"] = "app"
                map["list_id"] = "detail_upsell_billboard"
                map["list_name"] = "detail_upsell_billboard"
                map["notification_title"] = buttonTitle2
                map["asset_id"] = detail2.id
                eventTracker2.logEvent(AnalyticsEvent.GenericEvent("product_impression", map))
            }

            // Marketing top-of-screen callbacks. Ids 18 and 19 launch the same view-model
            // coroutine class with the item and the detail, with 1 as the last argument for id 18
            // and 0 for id 19. Id 20 launches a different class that takes the item first. All
            // three run in the view model's scope and return at once.
            18 -> {
                val detail2 = arg1 as Detail
                val item2 = arg2 as MarketingTopOfScreen
                val viewModel = fragment.viewModel
                JobKt.`launch$default`(
                    ViewModelKt.getViewModelScope(viewModel), null, null,
                    `DetailViewModel$onMarketingTopOfScreenShown$1`(viewModel, item2, detail2, null, 1), 3
                )
            }

            19 -> {
                val detail = arg1 as Detail
                val item = arg2 as MarketingTopOfScreen
                val viewModel = fragment.viewModel
                JobKt.`launch$default`(
                    ViewModelKt.getViewModelScope(viewModel), null, null,
                    `DetailViewModel$onMarketingTopOfScreenShown$1`(viewModel, item, detail, null, 0), 3
                )
            }

            20 -> {
                val detail3 = arg1 as Detail
                val item3 = arg2 as MarketingTopOfScreen
                val viewModel = fragment.viewModel
                JobKt.`launch$default`(
                    ViewModelKt.getViewModelScope(viewModel), null, null,
                    `ByteChannelsKt$split$1`(item3, viewModel, detail3, null, 9), 3
                )
            }

            // Season selector callback. It does nothing when the chosen season is already
            // selected; otherwise it logs a detail_click and launches the season change.
            21 -> {
                val detail = arg1 as Detail
                val item = arg2 as Item
                val viewModel = fragment.viewModel
                val seasonIndex = item.seasonIndex
                // Example: with current index 0 and item.seasonIndex 2, the callback logs
                // click_label 2L and launches the coroutine. Choosing season 0 again skips both
                // steps, so no duplicate event is sent.
                if (seasonIndex != viewModel.getCurrentSelectedSeasonIndex()) {
                    // This branch takes callbacks from the view model, while the other branches
                    // use fragment.callbacks.
                    val callbacks = viewModel.callbacks
                    val analyticsEventTracker = callbacks.analyticsEventTracker
                    val analyticsEventFactory = analyticsEventTracker.analyticsEventFactory
                    val map = LinkedHashMap<String, Any?>()
                    map.putAll((analyticsEventFactory.block as ComponentRegistry.Builder).provideDefaultExtras().`toMap$client`())
                    map["click_label"] = seasonIndex.toLong()
                    map["click_type"] = "detail_menu"
                    map["screen_asset_id"] = detail.id
                    analyticsEventTracker.logEvent(AnalyticsEvent.GenericEvent("detail_click", map))
                    // The coroutine gets the view model and the selected item, and it is launched
                    // only after the event has been logged.
                    JobKt.`launch$default`(
                        ViewModelKt.getViewModelScope(viewModel), null, null,
                        `PlayerImpl$destroy$1`(viewModel, item, null, 11), 3
                    )
                }
            }

            // Detail button callback (onButtonClicked), which dispatches on the button subtype.
            22 -> {
                val button = arg1 as Detail.Button
                val detail = arg2 as Detail
                val detailId = detail.id
                val callbacks = fragment.callbacks
                // The controller and the activity are fetched for every button before the when.
                // requireActivity throws IllegalStateException if the fragment is not attached,
                // even for buttons that use neither value.
                val controller = Ascii.findNavController(fragment)
                val activity = fragment.requireActivity()
                val upsellButtonHandler = callbacks.detailUpsellButtonHandler

                when (button) {
                    is Detail.Button.Play -> {
                        val eventTracker = callbacks.analyticsEventTracker
                        val label = button.label
                        // A Play click is logged with the label text and the detail id before
                        // navigation starts.
                        eventTracker.logDetailsButtonClickEvent(label.label, detailId)
                        // Navigates with the button's playableId, which is separate from the
                        // detail id, and with a fixed true flag.
                        callbacks.detailPlayInteractor.navigateToPlayer(controller, button.playableId, detailId, true)
                    }
                    is Detail.Button.Overlay -> {
                        // Overlay buttons go to the presenter with the fragment and the detail id;
                        // unlike Play, no analytics event is logged here.
                        callbacks.detailOverlayPresenter.present(fragment, button.overlay, detailId)
                    }
                    is Detail.Button.Upsell -> {
                        // Upsell and TvodUpsell make the same handler call with the controller,
                        // the activity, the whole Detail and the button.
                        upsellButtonHandler.handleButton(controller, activity, detail, button)
                    }
                    is Detail.Button.TvodUpsell -> {
                        upsellButtonHandler.handleButton(controller, activity, detail, button)
                    }
                    is Detail.Button.Live -> button.seoKey
                }
            }

            // Screen body. It reads the current DetailViewState, remembers every callback
            // DetailScreen needs and renders the screen at full size.
            23 -> {
                val composer = arg1 as ComposerImpl
                val changed = (arg2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.detail.presentation.DetailFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DetailFragment.kt:62)")
                    }
                    // Reading value of the collected state makes this body recompose when
                    // viewState emits. The cast assumes every emission is a DetailViewState.
                    val state = UStringsKt.collectAsStateWithLifecycle(fragment.viewModel.viewState, composer).value as DetailViewState
                    val detailContext = fragment.detailContext
                    val modifier = SizeKt.FillWholeMaxSize
                    // The controller is compared by instance below, so a new controller rebuilds
                    // only the back callback.
                    val controller = Ascii.findNavController(fragment)
                    val empty = Composer.Companion.Empty

                    // Each callback is remembered in the same order as it is read back on recomposition
                    val controllerChanged = composer.changedInstance(controller)
                    // On first composition rememberedValue returns Composer.Companion.Empty, so
                    // the method reference is created and stored. Later passes reuse the stored
                    // reference unless changedInstance reports a different controller. This keeps
                    // the lambda passed to DetailScreen identical between recompositions.
                    var backValue = composer.rememberedValue()
                    if (controllerChanged || backValue === empty) {
                        backValue = controller::navigateUp
                        composer.updateRememberedValue(backValue)
                    }
                    val onBackClicked = backValue as Function0<*>

                    // The view model is read separately for the tab, pane and rating references.
                    // Each has its own changedInstance check and remembered slot, so merging them
                    // would change the slot sequence.
                    val tabViewModel = fragment.viewModel
                    val tabViewModelChanged = composer.changedInstance(tabViewModel)
                    var tabValue = composer.rememberedValue()
                    if (tabViewModelChanged || tabValue === empty) {
                        tabValue = tabViewModel::onTabSelected
                        composer.updateRememberedValue(tabValue)
                    }

                    val paneViewModel = fragment.viewModel
                    val paneViewModelChanged = composer.changedInstance(paneViewModel)
                    var paneValue = composer.rememberedValue()
                    if (paneViewModelChanged || paneValue === empty) {
                        paneValue = paneViewModel::onPaneSelected
                        composer.updateRememberedValue(paneValue)
                    }

                    val ratingViewModel = fragment.viewModel
                    val ratingViewModelChanged = composer.changedInstance(ratingViewModel)
                    var ratingValue = composer.rememberedValue()
                    if (ratingViewModelChanged || ratingValue === empty) {
                        ratingValue = ratingViewModel::onRatingClicked
                        composer.updateRememberedValue(ratingValue)
                    }

                    // Every remaining callback depends only on the fragment. If changedInstance
                    // sees a different fragment instance, each callback is rebuilt against it;
                    // otherwise the instances stored on first composition are passed again.
                    val fragmentChanged1 = composer.changedInstance(fragment)
                    var value1 = composer.rememberedValue()
                    if (fragmentChanged1 || value1 === empty) {
                        value1 = `DetailFragment$onCreateView$1$1$1$1$5$1`(fragment, 0)
                        composer.updateRememberedValue(value1)
                    }
                    val callback3Args0 = value1 as Function3<*, *, *, *>

                    val fragmentChanged2 = composer.changedInstance(fragment)
                    var value2 = composer.rememberedValue()
                    if (fragmentChanged2 || value2 === empty) {
                        value2 = `DetailFragment$onCreateView$1$1$1$1$6$1`(0, fragment)
                        composer.updateRememberedValue(value2)
                    }
                    val callback4Args0 = value2 as Function4<*, *, *, *, *>

                    val fragmentChanged3 = composer.changedInstance(fragment)
                    var value3 = composer.rememberedValue()
                    if (fragmentChanged3 || value3 === empty) {
                        value3 = DetailFragmentLambda(fragment, 21)
                        composer.updateRememberedValue(value3)
                    }
                    val onSeasonSelected = value3 as Function2<*, *, *>

                    val fragmentChanged4 = composer.changedInstance(fragment)
                    var value4 = composer.rememberedValue()
                    if (fragmentChanged4 || value4 === empty) {
                        value4 = DetailFragmentLambda(fragment, 22)
                        composer.updateRememberedValue(value4)
                    }
                    val onButtonClicked = value4 as Function2<*, *, *>

                    val fragmentChanged5 = composer.changedInstance(fragment)
                    var value5 = composer.rememberedValue()
                    if (fragmentChanged5 || value5 === empty) {
                        value5 = `DetailFragment$onCreateView$1$1$1$1$9$1`(fragment, 0)
                        composer.updateRememberedValue(value5)
                    }
                    val callback1Arg0 = value5 as Function1<*, *>

                    val fragmentChanged6 = composer.changedInstance(fragment)
                    var value6 = composer.rememberedValue()
                    if (fragmentChanged6 || value6 === empty) {
                        value6 = `DetailFragment$onCreateView$1$1$1$1$5$1`(fragment, 1)
                        composer.updateRememberedValue(value6)
                    }
                    val callback3Args1 = value6 as Function3<*, *, *, *>

                    val fragmentChanged7 = composer.changedInstance(fragment)
                    var value7 = composer.rememberedValue()
                    if (fragmentChanged7 || value7 === empty) {
                        value7 = `DetailFragment$onCreateView$1$1$1$1$9$1`(fragment, 1)
                        composer.updateRememberedValue(value7)
                    }
                    val callback1Arg1 = value7 as Function1<*, *>

                    val fragmentChanged8 = composer.changedInstance(fragment)
                    var value8 = composer.rememberedValue()
                    if (fragmentChanged8 || value8 === empty) {
                        value8 = DetailFragmentLambda(fragment, 11)
                        composer.updateRememberedValue(value8)
                    }
                    val onMobileDetailEvent = value8 as Function2<*, *, *>

                    val fragmentChanged9 = composer.changedInstance(fragment)
                    var value9 = composer.rememberedValue()
                    if (fragmentChanged9 || value9 === empty) {
                        value9 = `DetailFragment$onCreateView$1$1$1$1$13$1`(fragment, 0)
                        composer.updateRememberedValue(value9)
                    }
                    val callback0Args0 = value9 as Function0<*>
                    // The tab and pane references were remembered earlier. Casting them here only
                    // fixes their position in the DetailScreen call and does not affect the
                    // remembered slots.
                    val onTabSelected = tabValue as Function2<*, *, *>
                    val onPaneSelected = paneValue as Function2<*, *, *>

                    val fragmentChanged10 = composer.changedInstance(fragment)
                    var value10 = composer.rememberedValue()
                    if (fragmentChanged10 || value10 === empty) {
                        value10 = DetailFragmentLambda(fragment, 12)
                        composer.updateRememberedValue(value10)
                    }
                    val onPaneShown = value10 as Function2<*, *, *>

                    val fragmentChanged11 = composer.changedInstance(fragment)
                    var value11 = composer.rememberedValue()
                    if (fragmentChanged11 || value11 === empty) {
                        value11 = DetailFragmentLambda(fragment, 13)
                        composer.updateRememberedValue(value11)
                    }
                    val onPaneClosed = value11 as Function2<*, *, *>

                    val fragmentChanged12 = composer.changedInstance(fragment)
                    var value12 = composer.rememberedValue()
                    if (fragmentChanged12 || value12 === empty) {
                        value12 = `DetailFragment$onCreateView$1$1$1$1$6$1`(1, fragment)
                        composer.updateRememberedValue(value12)
                    }
                    val callback4Args1 = value12 as Function4<*, *, *, *, *>

                    val fragmentChanged13 = composer.changedInstance(fragment)
                    var value13 = composer.rememberedValue()
                    if (fragmentChanged13 || value13 === empty) {
                        value13 = DetailFragmentLambda(fragment, 14)
                        composer.updateRememberedValue(value13)
                    }
                    val onRelatedTitleTeaserClicked = value13 as Function2<*, *, *>

                    val fragmentChanged14 = composer.changedInstance(fragment)
                    var value14 = composer.rememberedValue()
                    if (fragmentChanged14 || value14 === empty) {
                        value14 = DetailFragmentLambda(fragment, 15)
                        composer.updateRememberedValue(value14)
                    }
                    val onDownloadError = value14 as Function2<*, *, *>

                    val fragmentChanged15 = composer.changedInstance(fragment)
                    var value15 = composer.rememberedValue()
                    if (fragmentChanged15 || value15 === empty) {
                        value15 = DetailFragmentLambda(fragment, 16)
                        composer.updateRememberedValue(value15)
                    }
                    val onDuplicateContentBannerClicked = value15 as Function2<*, *, *>

                    val fragmentChanged16 = composer.changedInstance(fragment)
                    var value16 = composer.rememberedValue()
                    if (fragmentChanged16 || value16 === empty) {
                        value16 = DetailFragmentLambda(fragment, 17)
                        composer.updateRememberedValue(value16)
                    }
                    val onDuplicateContentBannerImpression = value16 as Function2<*, *, *>
                    val onRatingClicked = ratingValue as Function2<*, *, *>

                    val fragmentChanged17 = composer.changedInstance(fragment)
                    var value17 = composer.rememberedValue()
                    if (fragmentChanged17 || value17 === empty) {
                        value17 = `DetailFragment$onCreateView$1$1$1$1$13$1`(fragment, 1)
                        composer.updateRememberedValue(value17)
                    }
                    val callback0Args1 = value17 as Function0<*>

                    val fragmentChanged18 = composer.changedInstance(fragment)
                    var value18 = composer.rememberedValue()
                    if (fragmentChanged18 || value18 === empty) {
                        value18 = `DetailFragment$onCreateView$1$1$1$1$5$1`(fragment, 2)
                        composer.updateRememberedValue(value18)
                    }
                    val callback3Args2 = value18 as Function3<*, *, *, *>

                    val fragmentChanged19 = composer.changedInstance(fragment)
                    var value19 = composer.rememberedValue()
                    if (fragmentChanged19 || value19 === empty) {
                        value19 = DetailFragmentLambda(fragment, 18)
                        composer.updateRememberedValue(value19)
                    }
                    val marketingTopOfScreenHandler1 = value19 as Function2<*, *, *>

                    val fragmentChanged20 = composer.changedInstance(fragment)
                    var value20 = composer.rememberedValue()
                    if (fragmentChanged20 || value20 === empty) {
                        value20 = DetailFragmentLambda(fragment, 19)
                        composer.updateRememberedValue(value20)
                    }
                    val marketingTopOfScreenHandler2 = value20 as Function2<*, *, *>

                    val fragmentChanged21 = composer.changedInstance(fragment)
                    var value21 = composer.rememberedValue()
                    if (fragmentChanged21 || value21 === empty) {
                        value21 = DetailFragmentLambda(fragment, 20)
                        composer.updateRememberedValue(value21)
                    }
                    val marketingTopOfScreenHandler3 = value21 as Function2<*, *, *>

                    // DetailScreen takes these callbacks by position, so the argument order must
                    // follow its parameter list exactly. Two callbacks of the same function type
                    // would still compile if swapped here.
                    TitleKt.DetailScreen(
                        state,
                        modifier,
                        onBackClicked,
                        callback3Args0,
                        callback4Args0,
                        onSeasonSelected,
                        onButtonClicked,
                        callback1Arg0,
                        callback3Args1,
                        callback1Arg1,
                        onMobileDetailEvent,
                        callback0Args0,
                        onTabSelected,
                        onPaneSelected,
                        onPaneShown,
                        onPaneClosed,
                        callback4Args1,
                        onRelatedTitleTeaserClicked,
                        onDownloadError,
                        onDuplicateContentBannerClicked,
                        onDuplicateContentBannerImpression,
                        onRatingClicked,
                        callback0Args1,
                        callback3Args2,
                        marketingTopOfScreenHandler1,
                        marketingTopOfScreenHandler2,
                        marketingTopOfScreenHandler3,
                        detailContext,
                        composer,
                        48
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Fallback branch, entered through id 24 from id 0 and by any other unlisted id.
                // It provides the download button renderer around id 23.
                val composer = arg1 as ComposerImpl
                val changed = (arg2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.detail.presentation.DetailFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (DetailFragment.kt:61)")
                    }
                    // runningAsyncCalls is cast to a nullable DownloadDependencyProvider. A null
                    // gives a null renderer, while a value of another type throws
                    // ClassCastException.
                    val downloadDependencyProvider = fragment.detailContext.runningAsyncCalls as DownloadDependencyProvider?
                    LocalDownloadRendererCompositionLocalKt.ProvideDownloadButtonRenderer(
                        downloadDependencyProvider?.downloadButtonRenderer,
                        Thread_jvmKt.rememberComposableLambda(-587504792, DetailFragmentLambda(this.fragment, 23), composer),
                        composer,
                        48
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
