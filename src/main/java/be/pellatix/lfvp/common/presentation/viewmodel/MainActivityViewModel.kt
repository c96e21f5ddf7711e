/*
 * Turns the startup sequence into a queue of UI actions and publishes them one at a time through
 * viewState. The activity calls onScreenConstruct, watches viewState, carries out the published
 * action and calls onActionConsumed, which drops it from the queue and publishes the next. A graph
 * action also sets graphMode and clears the splash flag as it is published. Invalidating the TV
 * menu queues a fresh menu action, and push-notification tracking reads the intent's extras, then
 * empties them.
 */
package be.pellatix.lfvp.common.presentation.viewmodel

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import arrow.core.raise.ensure
import arrow.core.raise.ensureNotNull
import arrow.core.Either
import arrow.core.raise.merge

import be.pellatix.lfvp.common.analytics.DefaultAppCommonAnalyticsTracker
import be.pellatix.lfvp.common.navigation.GraphMode
import be.pellatix.lfvp.common.presentation.StartUpSequenceInteractor
import be.pellatix.lfvp.common.presentation.tv.FetchTvMenuConfigInteractor
import be.pellatix.lfvp.common.presentation.tv.MutableTvMenuInvalidationState
import be.pellatix.lfvp.common.presentation.tv.TvMenuView
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.profile.domain.DefaultShouldSelectProfileInteractor
import be.pellatix.lfvp.profile.domain.UpdateSelectedProfileTimestampInteractor
import be.pellatix.lfvp.push.internal.DefaultPushHelper

import garnolin.lfvp.api.LfvpError
import garnolin.lfvp.deeplinking.DeeplinkPage

import java.util.LinkedList

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * pushHelper may be null, in which case no push-notification click is ever reported.
 */
internal class MainActivityViewModel(
    private val updateSelectedProfileTimestampInteractor: UpdateSelectedProfileTimestampInteractor,
    private val appCommonAnalyticsTracker: DefaultAppCommonAnalyticsTracker,
    val fetchTvMenuInteractor: FetchTvMenuConfigInteractor,
    private val viewStateMaker: DefaultMainViewStateMaker,
    private val startUpSequenceInteractor: StartUpSequenceInteractor,
    private val pushHelper: DefaultPushHelper?,
    private val shouldSelectProfileInteractor: DefaultShouldSelectProfileInteractor,
    private val tvMenuInvalidationState: MutableTvMenuInvalidationState,
) : ViewModel() {

    var wasPaused: Boolean = false

    // This flag is set to false when a graph action is emitted.
    var shouldShowSplashScreenCurtain = true

    /**
     * Starts as START_UP and takes the graphMode of each GraphAction at the moment it is
     * published, before the activity consumes it.
     */
    var graphMode: GraphMode = GraphMode.START_UP
    /**
     * The head of this queue is the action currently published; only onActionConsumed removes it.
     */
    private val actionQueue = LinkedList<Action>()
    private var tvMenuInvalidationJob: Job? = null
    /**
     * Holds the action waiting for the activity, or null when there is none.
     */
    val viewState = MutableStateFlow(ViewState(null))

    // Publishes the head of the action queue, but only while no action is pending.
    private fun emitNextAction(state: ViewState = viewState.value) {
        // While an action is still pending, new arrivals only wait in the queue; the check uses
        // the passed state and is not repeated inside the loop.
        if (state.action != null) return
        // The queue head is read against a snapshot of viewState; if viewState changed before
        // compareAndSet, the loop reads the head again and retries.
        do {
            val formerState = viewState.value
            // peek leaves the action queued; on an empty queue it gives null and ViewState(null)
            // is published.
            val action = actionQueue.peek()
            when (action) {
                is Action.GraphAction -> {
                    shouldShowSplashScreenCurtain = false
                    graphMode = action.graphMode
                }

                // These actions and null leave graphMode and the splash flag untouched.
                Action.LaunchPrivacyGate,
                is Action.NavigateToDeeplink,
                Action.PushNotificationOnboarding,
                is Action.InflateTvMenu,
                null,
                    -> Unit
            }
            Timber.d("New action: $action")
        } while (!viewState.compareAndSet(
                expect = formerState,
                update = ViewState(action)
            )
        )
    }

    fun onScreenConstruct(
        intent: Intent?,
        isColdLaunch: Boolean,
    ) {
        // After a match the intent's extras are emptied, so the same intent is not reported again
        // later.
        trackIfAppOpenedFromPushNotification(intent)

        // The timestamp update runs apart from the startup actions and is not ordered with them.
        viewModelScope.launch {
            updateSelectedProfileTimestampInteractor()
        }

        viewModelScope.launch {
            // Example: if LaunchPrivacyGate and then LoadGraph arrive, the first is published and
            // LoadGraph waits in the queue until onActionConsumed.
            startUpSequenceInteractor.getStartupActions(intent, isColdLaunch)
                .mapNotNull { it.toAction(intent) }
                .onEach { actionQueue.add(it) }
                .onEach {
                    // Every action is queued first, in arrival order; these two kinds are also
                    // checked for a push notification that opened the app.
                    if (it is Action.NavigateToDeeplink || it is Action.PushNotificationOnboarding) {
                        // With the same intent, a match at construction has already emptied the
                        // extras, so this finds nothing to report in that case.
                        trackIfAppOpenedFromPushNotification(intent)
                    }
                }
                .collect { emitNextAction() }
        }

        // The TV menu is fetched again each time its content is invalidated; one collector per
        // view model, however often the screen is constructed.
        if (tvMenuInvalidationJob == null) tvMenuInvalidationJob = viewModelScope.launch {
            // Each invalidation queues one more menu action behind any that are waiting; the
            // intent is the one from the construction that started this collector.
            tvMenuInvalidationState.invalidateTvMenu.collect {
                // A failed config fetch queues an Error instead, which sets graphMode to ONLINE
                // when published.
                StartUpSequenceInteractor.Action.InitializeTvMenu.toAction(intent)?.let { actionQueue.add(it) }
                emitNextAction()
            }
        }
    }

    /** The activity has carried out the published action; the next one in the queue follows. */
    fun onActionConsumed() {
        // Removes the consumed head; on an empty queue poll returns null and nothing fails.
        actionQueue.poll()
        // The state must be cleared first, or the pending-action check in emitNextAction would
        // return at once.
        viewState.value = ViewState(null)
        emitNextAction()
    }

    // A Deeplink without a page maps to null and is dropped; SelectProfile takes the intent data.
    private suspend fun StartUpSequenceInteractor.Action.toAction(intent: Intent?): Action? = when (this) {
        is StartUpSequenceInteractor.Action.Deeplink ->
            deeplinkPage?.let { Action.NavigateToDeeplink(it, this.intent) }
        StartUpSequenceInteractor.Action.LaunchPrivacyGate -> Action.LaunchPrivacyGate
        StartUpSequenceInteractor.Action.LoadGraph -> Action.LoadGraph
        is StartUpSequenceInteractor.Action.SelectProfile -> Action.LaunchProfileSwitcher(intent?.data?.toString())
        StartUpSequenceInteractor.Action.LaunchLandingPage -> Action.LaunchLandingPage
        is StartUpSequenceInteractor.Action.Error -> Action.Error(lfvpError)
        StartUpSequenceInteractor.Action.Offline -> Action.NavigateToOfflineMode
        is StartUpSequenceInteractor.Action.RequestNotificationPermission -> Action.PushNotificationOnboarding
        // The fetch suspends inside the startup flow, so later startup actions are mapped only
        // after it returns.
        StartUpSequenceInteractor.Action.InitializeTvMenu ->
            when (val config = fetchTvMenuInteractor.provideTvMenuConfig()) {
                is Either.Right -> Action.InflateTvMenu(config.value)
                is Either.Left -> Action.Error(config.value)
            }
        is StartUpSequenceInteractor.Action.AccountSharerDetected -> Action.LaunchLimitAccountShareFlow(invalidateAccount)
    }

    private fun trackIfAppOpenedFromPushNotification(intent: Intent?) {
        if (pushHelper != null) {
            // A failed ensure ends the block early with Unit, with no callback and the extras left
            // as they are.
            merge {
                ensureNotNull(intent) { }

                val sourceFromNotification =
                    intent.getStringExtra("extra_source") == "source_push_notification"

                ensure(sourceFromNotification) { }

                val campaignId = intent.getStringExtra("extra_campaign_id")
                pushHelper.callbacks.onPushNotificationClicked(campaignId)

                // Emptying the extras makes any later call with this intent fail the source check.
                intent.replaceExtras(Bundle.EMPTY)
            }
        }
    }

    data class ViewState(val action: Action?)

    sealed class Action {

        /**
         * Marks actions that set graphMode and hide the splash curtain when they are published.
         */
        sealed interface GraphAction {
            val graphMode: GraphMode
        }

        data object LoadGraph : Action(), GraphAction {
            override val graphMode = GraphMode.ONLINE
        }

        data object LaunchLandingPage : Action(), GraphAction {
            override val graphMode = GraphMode.ONLINE
        }

        data object NavigateToOfflineMode : Action(), GraphAction {
            override val graphMode = GraphMode.OFFLINE
        }

        data class Error(
            val lfvpError: LfvpError
        ) : Action(), GraphAction {
            override val graphMode = GraphMode.ONLINE
        }

        data class LaunchLimitAccountShareFlow(
            val invalidateAccount: ValidateAccount.Invalid
        ) : Action(), GraphAction {
            override val graphMode = GraphMode.ONLINE
        }

        data class LaunchProfileSwitcher(
            val contextUrl: String?
        ) : Action(), GraphAction {
            override val graphMode = GraphMode.ONLINE
        }

        /**
         * The actions from here on carry no graph mode and leave graphMode unchanged.
         */
        data object LaunchPrivacyGate : Action()

        data object PushNotificationOnboarding : Action()

        data class NavigateToDeeplink(
            val page: DeeplinkPage,
            val nonNullableIntent: Intent,
        ) : Action()

        data class InflateTvMenu(
            val config: TvMenuView.Config,
        ) : Action()
    }
}
