/*
 * Hosts the detail page as a Compose screen inside a Fragment. The DetailViewModel is built from
 * the DetailRoute parameters, a repository over detailContext.api, and a view state maker that
 * covers both TV and mobile. The screen renders viewModel.viewState; each UI event goes either
 * straight to the view model or to a fragment handler that logs analytics and then navigates
 * through the callbacks taken from detailContext. One-shot DetailActions are collected while the
 * view is started and turned into error handling, toasts or navigation. Download clicks run in the
 * view's lifecycle scope, and a Left result goes back to the view model as a download error. That
 * error's dialog buttons map through DefaultDownloadErrorUseCase to queueing, deleting, retrying
 * or navigating.
 */
package be.pellatix.lfvp.detail.presentation

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import arrow.core.Either
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.formFactor
import be.pellatix.lfvp.designsystem.setContent
import be.pellatix.lfvp.detail.DetailRoute
import be.pellatix.lfvp.detail.api.DetailResourceProvider
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.domain.DetailDownloadErrorAction
import be.pellatix.lfvp.detail.domain.DetailError
import be.pellatix.lfvp.detail.domain.DownloadError
import be.pellatix.lfvp.detail.network.DetailMapper
import be.pellatix.lfvp.detail.network.DetailRepository
import be.pellatix.lfvp.detail.presentation.composables.DetailScreen
import be.pellatix.lfvp.detail.presentation.composables.ProvideDetailResourceProvider
import be.pellatix.lfvp.detail.presentation.composables.ProvideDownloadButtonRenderer
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewStateMaker
import be.pellatix.lfvp.detail.presentation.viewstate.MobileDetailViewStateMaker
import be.pellatix.lfvp.detail.presentation.viewstate.TvDetailViewStateMaker
import be.pellatix.lfvp.detail.presentation.viewstate.createCommonDetailViewStateMaker
import be.pellatix.lfvp.features.detail.DefaultDetailCallbacks
import be.pellatix.lfvp.features.detail.DefaultDownloadErrorUseCase
import be.pellatix.lfvp.marketingmodels.domain.MarketingTopOfScreen
import be.pellatix.streamz.features.detail.StreamzDetailResourceProvider
import garnolin.lfvp.analytics.AnalyticsEvent
import garnolin.lfvp.analytics.MarketingProps
import garnolin.lfvp.api.LfvpError
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Takes its DetailContext through the constructor, so the system can only recreate it through a
 * FragmentFactory that supplies one (DetailFeatureFragmentFactory).
 */
class DetailFragment(val detailContext: DetailContext) : Fragment() {

    /**
     * Read from detailContext on every access, so it holds no state of its own.
     */
    val callbacks: DefaultDetailCallbacks
        get() = detailContext.callbacks

    /**
     * This same object feeds the composition's resource provider and the my-list toast strings, so
     * the screen and the toasts draw from one source.
     */
    val resourceProvider: DetailResourceProvider = StreamzDetailResourceProvider

    /**
     * The factory only runs when the fragment's ViewModelStore has no DetailViewModel yet, so the
     * route parameters and the TV check below are captured once and survive configuration changes.
     */
    val viewModel by viewModels<DetailViewModel> {
        viewModelFactory {
            // Calls findNavController() and requireContext(), so the first access to viewModel
            // must come after the fragment is attached to its host; the first uses are in the
            // composition and in onViewCreated.
            initializer {
                // Reads the arguments from the DetailRoute back stack entry, not from this
                // fragment's arguments.
                val parameters = findNavController().getBackStackEntry<DetailRoute>().toRoute<DetailRoute>().params
                // One common maker is shared by the TV maker and the mobile maker.
                val commonViewStateMaker = createCommonDetailViewStateMaker()
                // The isTv flag comes from the context's form factor at creation time and is
                // passed to DetailViewStateMaker together with both makers.
                DetailViewModel(
                    parameters,
                    DetailRepository(detailContext.api, DetailMapper()),
                    callbacks,
                    DetailViewStateMaker(
                        tvViewStateMaker = TvDetailViewStateMaker(commonViewStateMaker),
                        mobileViewStateMaker = MobileDetailViewStateMaker(commonViewStateMaker),
                        isTv = requireContext().formFactor() == FormFactorType.TV,
                    ),
                )
            }
        }
    }

    /**
     * Returns a ComposeView with no XML layout. Every piece of UI state comes from the view model.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The design system providers (contrast colours, theme, ripple, touch size) wrap the
            // resource provider, which wraps the screen.
            setContent(this@DetailFragment) {
                ProvideDetailResourceProvider(resourceProvider) {
                    // detailContext.downloadDependencyProvider may be null, in which case the
                    // renderer handed down is null.
                    ProvideDownloadButtonRenderer(detailContext.downloadDependencyProvider?.downloadButtonRenderer) {
                        // Collected only while the lifecycle is at least STARTED. Each new state
                        // recomposes DetailScreen.
                        val state by viewModel.viewState.collectAsStateWithLifecycle()
                        // Captured once per composition; the back and my-list lambdas navigate
                        // with this controller.
                        val controller = findNavController()
                        // Pure state changes (tabs, panes, ratings, marketing shown or dismissed)
                        // go to the view model by reference. Events that log analytics or navigate
                        // go through this fragment's handlers.
                        DetailScreen(
                            uiState = state,
                            modifier = Modifier.fillMaxSize(),
                            onBackClick = { controller.navigateUp() },
                            onSeasonSelected = ::onSeasonSelected,
                            onButtonClicked = ::onButtonClicked,
                            // The toggle passes false: only the deep link's AddToMyList action tells the user.
                            onMyListClicked = { detail: Detail -> viewModel.onMyListButtonClicked(detail, controller, notifyUser = false) },
                            onEpisodeClicked = ::onEpisodeClicked,
                            onTrailerClicked = ::onPlayableButtonClicked,
                            onBonusContentTrailerClicked = ::onBonusContentTrailerClicked,
                            onShareClicked = ::onShareClicked,
                            onTabSelected = viewModel::onTabSelected,
                            onPaneSelected = viewModel::onPaneSelected,
                            onPaneShown = ::onPaneShown,
                            onPaneClosed = ::onPaneClosed,
                            onRelatedTitleTeaserClicked = ::onRelatedTitleTeaserClicked,
                            onDuplicateContentBannerClicked = ::onDuplicateContentBannerClicked,
                            onRatingClicked = viewModel::onRatingClicked,
                            onMarketingTopOfScreenShown = { detail: Detail, screen: MarketingTopOfScreen -> viewModel.onMarketingTopOfScreenShown(screen, detail) },
                            onMarketingTopOfScreenDismissed = { detail: Detail, screen: MarketingTopOfScreen -> viewModel.onMarketingTopOfScreenDismissed(screen, detail) },
                            onMarketingTopOfScreenClicked = ::onMarketingTopOfScreenClicked,
                            onDownloadClicked = ::onDownloadClicked,
                            onDownloadErrorButtonClicked = ::onDownloadErrorButtonClicked,
                            onEpisodeDownloadClicked = ::onEpisodeDownloadClicked,
                            trailerDependencies = detailContext.trailerDependencies,
                        )
                    }
                }
            }
        }

    /**
     * On the first resume this runs after onStart, so the action collector in onViewCreated is
     * already running.
     */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the player, so progress and my list
        // follow the server.
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to viewLifecycleOwner, so collection ends with the view, and onAction's uses of
        // findNavController() and requireActivity() happen while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            // The collector is cancelled on stop and relaunched on start. Whether actions emitted
            // while stopped are kept depends on viewModel.action.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.action.collect(::onAction)
            }
        }
    }

    /**
     * Suspending so it can be passed as a method reference to collect. Each branch handles one
     * action and returns.
     */
    private suspend fun onAction(action: DetailAction) {
        when (action) {
            is DetailAction.ShowErrorAction -> {
                // Because this when is an expression with no else branch, it must cover every
                // DetailError. A new kind has to be mapped here, and every kind ends up as an
                // LfvpError.
                val lfvpError = when (val error = action.error) {
                    is DetailError.Lfvp -> error.lfvpError
                    is DetailError.Parsing -> LfvpError.Generic("Detail parsing error: ${error.reason}")
                    // Parsing and delete failures carry only a text message and become a Generic
                    // error.
                    DetailError.DownloadFailedToDelete -> LfvpError.Generic("Download failed to delete")
                }
                // Uses the same UNIQUE_ERROR_TAG as the delete and retry handlers below.
                callbacks.errorDataHandler.handleLfvpError(requireActivity(), findNavController(), lfvpError, UNIQUE_ERROR_TAG)
            }
            is DetailAction.AddToMyList -> viewModel.onMyListButtonClicked(action.detail, findNavController(), notifyUser = true)
            is DetailAction.AddedToMyList -> showMyListToast(resourceProvider.myListNotification.addedToMyList, action.title)
            is DetailAction.AlreadyOnMyList -> showMyListToast(resourceProvider.myListNotification.alreadyAddedToMyList, action.title)
            is DetailAction.HandleTopOfScreenCtaClick -> callbacks.navigator.navigateTo(this, action.ctaTarget)
        }
    }

    /**
     * The title and the words "my list" are shown in bold inside the message.
     */
    private fun showMyListToast(messageRes: Int, title: Detail.Title) {
        // The two toast actions differ only in the message resource; both pass the title that goes
        // into the message.
        val context = requireContext()
        // The label fills the message's format argument, so the bolding below can search for it.
        val message = SpannableString(context.getString(messageRes, title.label))
        // Only the first match of each part is bolded. For example, in "Lost is on my list" with
        // title "Lost", spans cover 0–4 and 11–18.
        listOf(title.label, context.getString(resourceProvider.myListNotification.myList)).forEach { part ->
            val start = message.indexOf(part)
            // A part that does not appear in the formatted message, such as a my-list word worded
            // differently there, is simply left unbolded.
            if (start >= 0) {
                message.setSpan(StyleSpan(android.graphics.Typeface.BOLD), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * A season tap only reloads when another season was picked.
     */
    private fun onSeasonSelected(detail: Detail, item: DetailViewState.Content.Pane.Episodes.SeasonSelector.Item) {
        // Compared with the view model's current index: picking the already selected season logs
        // nothing and does not reload.
        val seasonIndex = item.seasonIndex
        if (seasonIndex == viewModel.getCurrentSelectedSeasonIndex()) return
        logEvent("detail_click") {
            // Logs the raw season index with no +1, unlike the click positions, which are logged
            // one-based.
            this["click_label"] = seasonIndex.toLong()
            this["click_type"] = "detail_menu"
            this["screen_asset_id"] = detail.id
        }
        // Called after the event is logged, so the log still happens if the reload fails.
        viewModel.onSeasonSelected(seasonIndex)
    }

    /**
     * The controller is fetched up front, but only the upsell branch uses it.
     */
    private fun onButtonClicked(button: Detail.Button, detail: Detail) {
        val controller = findNavController()
        // Play passes the label text as the analytics label. Both upsell kinds share one handler,
        // and Live does nothing here.
        when (button) {
            is Detail.Button.Play -> onPlayableButtonClicked(button.playableId, button.label.label, detail)
            is Detail.Button.Overlay -> callbacks.detailOverlayPresenter.present(this, button.overlay, detail.id)
            is Detail.Button.Upsell, is Detail.Button.TvodUpsell ->
                callbacks.detailUpsellButtonHandler.handleButton(controller, requireActivity(), detail, button)
            is Detail.Button.Live -> Unit
        }
    }

    /**
     * A play or trailer button: the click is logged with the button's label, then the player opens
     * (not from the episode list).
     */
    private fun onPlayableButtonClicked(playableId: String, buttonLabel: String, detail: Detail) {
        // The click is logged before navigating, so it is recorded even if opening the player
        // fails.
        callbacks.analyticsEventTracker.logDetailsButtonClickEvent(buttonLabel, detail.id)
        callbacks.detailPlayInteractor.navigateToPlayer(findNavController(), playableId, detail.id, false)
    }

    private fun onEpisodeClicked(detail: Detail, episode: Detail.Season.Episode, position: Int) {
        // Logged before the blocking overlay is checked, so a click that only opens an overlay is
        // still recorded as an episode click. For example, position 0 is logged as 1.
        logEvent("detail_click") {
            // Positions arrive zero-based but are logged one-based.
            this["click_position"] = (position + 1).toLong()
            this["click_type"] = "episode"
            this["asset_id"] = episode.id
            this["screen_asset_id"] = detail.id
        }
        val blockingOverlay = episode.blockingOverlay
        // With no blocking overlay the episode plays, passing true. Otherwise the overlay is shown
        // for the page's detail id and nothing plays.
        if (blockingOverlay == null) {
            callbacks.detailPlayInteractor.navigateToPlayer(findNavController(), episode.id, detail.id, true)
        } else {
            callbacks.detailOverlayPresenter.present(this, blockingOverlay, detail.id)
        }
    }

    /**
     * Logs product_click rather than detail_click, then opens the player with false, like the play
     * button.
     */
    private fun onBonusContentTrailerClicked(trailer: DetailViewState.Content.Pane.BonusContent.Trailer, position: Int, detail: Detail) {
        val playableId = trailer.domain.playableId
        logEvent("product_click") {
            this["screen_name"] = "detail"
            this["list_id"] = "bonus_content"
            // The list name is read from string resources, so its text follows the app's current
            // resources.
            this["list_name"] = getString(R.string.detail_bonuscontent)
            this["list_orientation"] = "portrait"
            // One-based, a Long like the episode event's click_position.
            this["list_asset_position"] = position + 1L
            this["asset_id"] = playableId
            this["screen_asset_id"] = detail.id
        }
        // Uses the trailer's playableId, the same id logged as asset_id.
        callbacks.detailPlayInteractor.navigateToPlayer(findNavController(), playableId, detail.id, false)
    }

    /**
     * The share body is the text and the URL on separate lines. The share event is logged before
     * the chooser opens; a failure to open it is only logged, so sharing never crashes the screen.
     */
    private fun onShareClicked(detail: Detail) {
        val context = requireContext()
        val shareTitle = context.getString(R.string.detail_share)
        val shareText = context.getString(R.string.detail_share_default_text, detail.title.label)
        // For example, with text "Watch X" and a URL, the body becomes "Watch X" followed by a
        // newline and the URL.
        val shareMessage = listOf(shareText, detail.shareUrl).joinToString("\n")
        // Logged before the chooser is built, so the event is sent even when no app can handle the
        // share.
        logEvent("share") {
            this["screen_name"] = "detail"
            this["screen_asset_id"] = detail.id
        }
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_TITLE, shareText)
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            intent.type = "text/plain"
            // The chooser title is detail_share; the intent's own TITLE extra carries the share text.
            context.startActivity(Intent.createChooser(intent, shareTitle))
        } catch (e: Throwable) {
            // The log entry is a new Exception created here, with the original throwable as its
            // cause.
            Timber.e(Exception(e))
        }
    }

    /**
     * Episodes and more info log nothing when shown; next best offer and bonus content send a
     * product_impression.
     */
    private fun onPaneShown(pane: DetailViewState.Content.Pane, detail: Detail) {
        when (pane) {
            is DetailViewState.Content.Pane.Episodes, is DetailViewState.Content.Pane.MoreInfo -> Unit
            is DetailViewState.Content.Pane.NextBestOffer -> logEvent("product_impression") {
                // Provides the request id, provider and A/B group keys; each one is added only
                // when it is present.
                val trackingMeta = pane.domain.trackingMeta
                this["screen_name"] = "detail"
                this["list_id"] = "more_like_this"
                this["list_name"] = getString(R.string.details_menu_more_alike)
                this["list_orientation"] = "landscape"
                // A missing value leaves its key out instead of sending null.
                trackingMeta.requestId?.let { this["list_request_id"] = it }
                trackingMeta.provider?.let { this["list_provider"] = it }
                trackingMeta.abGroup?.let { this["list_ab_group"] = it }
                this["screen_asset_id"] = detail.id
            }
            is DetailViewState.Content.Pane.BonusContent -> logEvent("product_impression") {
                this["screen_name"] = "detail"
                this["list_id"] = "bonus_content"
                this["list_name"] = getString(R.string.detail_bonuscontent)
                this["list_orientation"] = "portrait"
                this["screen_asset_id"] = detail.id
            }
        }
    }

    /**
     * Closing the episodes pane also reloads, so a season picked in it is shown.
     */
    private fun onPaneClosed(tv: DetailViewState.Content.Tv, pane: DetailViewState.Content.Pane) {
        // The panel always closes first; only the episodes pane also triggers a reload afterwards.
        viewModel.closePanel(tv)
        if (pane is DetailViewState.Content.Pane.Episodes) {
            viewModel.onScreenShown()
        }
    }

    /**
     * The list position is always 1, and cpbd serves as both list id and list name.
     */
    private fun onRelatedTitleTeaserClicked(teaser: Detail.RelatedTitleTeaser, detail: Detail) {
        logEvent("product_click") {
            this["screen_name"] = "detail"
            this["screen_asset_id"] = detail.id
            this["asset_id"] = teaser.detailId
            this["list_name"] = "cpbd"
            this["list_id"] = "cpbd"
            this["list_position"] = 1L
            this["list_orientation"] = "portrait"
        }
        // Opens another detail page built from the teaser's id and title, with null as the middle
        // argument.
        callbacks.navigator.navigateTo(this, be.pellatix.lfvp.navigation.domain.NavigationTarget.Detail(teaser.detailId, null, teaser.title))
    }

    /**
     * Here asset_id is the current page's id, not the banner target's, and no screen_asset_id key
     * is sent.
     */
    private fun onDuplicateContentBannerClicked(banner: Detail.DuplicateContentBanner, detail: Detail) {
        // Logged before navigating to the call-to-action target.
        logEvent("product_click") {
            this["screen_name"] = "detail"
            this["list_provider"] = "app"
            this["list_id"] = "detail_upsell_billboard"
            this["list_name"] = "detail_upsell_billboard"
            this["notification_title"] = banner.title
            this["asset_id"] = detail.id
        }
        callbacks.navigator.navigateTo(this, banner.callToAction.target)
    }

    private fun onMarketingTopOfScreenClicked(detail: Detail, screen: MarketingTopOfScreen) {
        // Without a call-to-action or a target the click does nothing, and no event is logged.
        val target = screen.callToAction?.target ?: return
        // The fifth value is the target's id only when the target is a Detail; otherwise it is
        // null. For example, a target that opens downloads logs null there.
        callbacks.analyticsEventTracker.logMarketingTopOfScreenClickEvent(
            MarketingProps(
                "detail",
                screen.campaignId.id,
                screen.marketingId.id,
                screen.title,
                (target as? be.pellatix.lfvp.navigation.domain.NavigationTarget.Detail)?.id,
                detail.id,
            )
        )
        // Navigation follows the click event, as in the other click handlers.
        callbacks.navigator.navigateTo(this, target)
    }

    /**
     * The default extras go in first, so the keys set by the caller replace any default with the
     * same name.
     */
    private fun logEvent(name: String, properties: LinkedHashMap<String, Any?>.() -> Unit) {
        // Each call builds a fresh map, so no properties carry over between events.
        val tracker = callbacks.analyticsEventTracker
        val map = LinkedHashMap<String, Any?>()
        // The default extras are converted with toMap$client and cast to a map of nullable values.
        map.putAll(tracker.analyticsEventFactory.provideDefaultExtras().`toMap$client`() as Map<String, Any?>)
        // LinkedHashMap keeps insertion order: defaults come first, and a replaced default keeps
        // its original position while taking the caller's value.
        map.properties()
        // Every event built here is a GenericEvent carrying the event name and the merged map.
        tracker.logEvent(AnalyticsEvent.GenericEvent(name, map))
    }

    /**
     * Emits a blurred screenshot of this screen, for the background of the screen opened over it.
     */
    val emitBlurredScreenshot: () -> Unit = { callbacks.blurredBitmapHolder.emitBlurredScreenshotOfFragment(this) }

    /**
     * The movie's download button: a Left is shown as the page's download error.
     */
    private fun onDownloadClicked(detail: Detail, currState: DetailViewState.Content.Mobile) {
        // Runs in the view's lifecycle scope, so the call is cancelled if the view is destroyed
        // while waiting. A Right result changes nothing here.
        viewLifecycleOwner.lifecycleScope.launch {
            // detailDownloadHelper must be set whenever a download button can be tapped; if it is
            // null, requireNotNull throws. False is passed on the first tap, and
            // addToQueueDownload passes true.
            val result = requireNotNull(callbacks.detailDownloadHelper).onDownloadClicked(detail, false)
            if (result is Either.Left) {
                showDownloadError(currState, result.value)
            }
        }
    }

    /**
     * An episode's download button, in the season the page shows.
     */
    private fun onEpisodeDownloadClicked(detail: Detail, episode: Detail.Season.Episode, currState: DetailViewState.Content.Mobile) {
        // Without a season picker or a selected season, the tap is ignored: nothing is launched or
        // shown.
        val season = detail.seasonPicker?.selected ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // False marks this as the first tap, as in onDownloadClicked.
            val result = requireNotNull(callbacks.detailDownloadHelper).onEpisodeDownloadClicked(detail, season, episode, false)
            if (result is Either.Left) {
                showDownloadError(currState, result.value)
            }
        }
    }

    /**
     * Every download failure, first tap or queued retry, reaches the view model through here
     * together with the state the caller holds.
     */
    private fun showDownloadError(currState: DetailViewState.Content.Mobile, error: DownloadError) {
        viewModel.onDownloadErrorOccurred(currState, error)
    }

    /**
     * A button of the download error's dialog closes it and runs its action.
     */
    private fun onDownloadErrorButtonClicked(tag: String, currState: DetailViewState.Content.Mobile) {
        // With no error currently shown, the tap does nothing at all, not even dismissing the
        // dialog.
        val error = viewModel.shownDownloadError ?: return
        // The dialog is dismissed before the action runs, whatever the action turns out to be.
        viewModel.onDialogDismissed(currState)
        // The action is chosen from the shown error and the tapped button's tag.
        val action = DefaultDownloadErrorUseCase.action(error, tag)
        // Follow-up attempts get a state with no download error, so a new failure is shown on that
        // state rather than on the old one.
        val state = currState.copy(downloadError = null)
        viewLifecycleOwner.lifecycleScope.launch {
            // The handlers suspend, so they run in a coroutine tied to the view's lifecycle.
            when (action) {
                is DetailDownloadErrorAction.AddToQueue -> addToQueueDownload(action, state)
                is DetailDownloadErrorAction.AddToQueueEpisode -> addToQueueEpisodeDownload(action, state)
                is DetailDownloadErrorAction.Delete -> deleteDownload(action)
                is DetailDownloadErrorAction.Retry -> retryDownload(action)
                // Navigation targets use the controller found when the coroutine runs.
                DetailDownloadErrorAction.GoToDownloads -> callbacks.navigator.navigateToDownloads(findNavController())
                DetailDownloadErrorAction.GoToSettings -> callbacks.navigator.navigateToSettings(findNavController())
                // Cancel only closes the dialog, which has already happened above.
                DetailDownloadErrorAction.Cancel -> Unit
            }
        }
    }

    /**
     * Expects an AddToQueue action; any other kind fails at the cast. Only
     * onDownloadErrorButtonClicked calls it, and only in the matching branch.
     */
    suspend fun addToQueueDownload(
        action: DetailDownloadErrorAction,
        currState: DetailViewState.Content.Mobile
    ) {
        val detail = (action as DetailDownloadErrorAction.AddToQueue).detail
        // True marks this as the queueing attempt that follows an error, unlike the false of the
        // first tap.
        val result = requireNotNull(callbacks.detailDownloadHelper).onDownloadClicked(
            detail,
            true,
        )

        // A new failure is shown again, so the error dialog can reappear after queueing.
        if (result is Either.Left) {
            showDownloadError(currState, result.value as DownloadError)
        }
    }

    /**
     * Expects an AddToQueueEpisode action and uses the season and episode carried in that action.
     */
    suspend fun addToQueueEpisodeDownload(
        action: DetailDownloadErrorAction,
        currState: DetailViewState.Content.Mobile
    ) {
        val addToQueueEpisodeAction = action as DetailDownloadErrorAction.AddToQueueEpisode
        // True marks the queueing attempt, as in addToQueueDownload.
        val result = requireNotNull(callbacks.detailDownloadHelper).onEpisodeDownloadClicked(
            addToQueueEpisodeAction.detail,
            addToQueueEpisodeAction.season,
            addToQueueEpisodeAction.episode,
            true,
        )
        // A repeated failure goes back through showDownloadError with the cleared state.
        if (result is Either.Left) {
            showDownloadError(currState, result.value as DownloadError)
        }
    }

    /**
     * Expects a Delete action. Passes this screen's UNIQUE_ERROR_TAG so error responses come back
     * to this screen.
     */
    suspend fun deleteDownload(action: DetailDownloadErrorAction) {
        callbacks.onDeleteDownloadClicked(
            (action as DetailDownloadErrorAction.Delete).downloadId,
            requireActivity(),
            findNavController(),
            UNIQUE_ERROR_TAG,
        )
    }

    /**
     * Expects a Retry action and passes the same UNIQUE_ERROR_TAG as the delete and error
     * handlers.
     */
    suspend fun retryDownload(action: DetailDownloadErrorAction) {
        callbacks.onRetryDownloadClicked(
            (action as DetailDownloadErrorAction.Retry).downloadId,
            requireActivity(),
            findNavController(),
            UNIQUE_ERROR_TAG,
        )
    }

    /**
     * Private, so the tag is only referenced from within this fragment.
     */
    private companion object {
        // Identifies this screen's subscriber for error responses, so it must stay unique.
        const val UNIQUE_ERROR_TAG = "be.pellatix.lfvp.detail.presentation.DetailFragment#UNIQUE_ERROR_TAG"
    }
}
