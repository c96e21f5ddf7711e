/*
 * Stands in for many one-argument function references with a single class, choosing the behaviour
 * from the integer classId fixed at construction. The FunctionReferenceImpl base keeps the bound
 * receiver together with the name and signature metadata. invoke casts that receiver to the object
 * its branch expects, such as a settings, profile, search, storefront or trending fragment or view
 * model. It then either updates a state flow directly, logs analytics and navigates, or launches a
 * coroutine in the receiver's view model or lifecycle scope. Callers must pair each classId with a
 * matching receiver and argument type, or the casts fail at runtime.
 */
package be.pellatix.lfvp.settings

import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.children
import androidx.datastore.core.SimpleActor
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.room.concurrent.CloseBarrier
import androidx.work.`Constraints$$ExternalSyntheticOutline0`
import app.cash.zipline.`Call$$ExternalSyntheticOutline0`
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.`BitmapExtKt$blurred$3`
import be.pellatix.lfvp.marketingmodels.domain.MarketingTopOfScreen
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.domain.Subscriptions
import be.pellatix.lfvp.profile.presentation.ProfileFragment
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherViewModel
import be.pellatix.lfvp.profile.presentation.ProfileViewModel
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewListViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.lfvp.push.PushPermissionFragment
import be.pellatix.lfvp.search.domain.SearchData
import be.pellatix.lfvp.search.presentation.SearchViewModel
import be.pellatix.lfvp.search.presentation.viewstate.SearchSectionViewState
import be.pellatix.lfvp.settings.presentation.`SettingsViewModel$updatePushNotificationsEnabled$1`
import be.pellatix.lfvp.settings.presentation.`SettingsViewModel$updateTrailerSoundSetting$1`
import be.pellatix.lfvp.storefront.domain.MyListDetail
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.MyListTab
import be.pellatix.lfvp.storefront.presentation.StorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontViewState
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewData
import be.pellatix.lfvp.subscription.presentation.SubscriptionViewData
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.TrendingAction
import be.pellatix.lfvp.trending.presentation.TrendingFilteredFragment
import be.pellatix.lfvp.trending.presentation.adapter.PlayableViewHolder
import be.pellatix.streamz.components.navigation.StreamzNavigator
import coil3.ComponentRegistry
import coil3.`RealImageLoader$execute$2`
import coil3.network.`NetworkFetcher$fetch$2`
import coil3.request.AndroidRequestService
import garnolin.lfvp.analytics.AnalyticsEventTracker
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.ranges.toast
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.io.`SegmentPool$$ExternalSyntheticBackportWithForwarding1`
import timber.log.Timber

// One class for many function references; classId picks the referenced function.
class SettingsFragmentOnCreateViewLambda(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val classId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Binds a TrendingFilteredFragment as receiver with arity 1; only classId 29 is described as
     * handleError, and any other id is described as handleAction, while the id itself is stored
     * unchanged for dispatch in invoke.
     */
    constructor(fragment: TrendingFilteredFragment, classId: Int) : this(
        1,
        fragment,
        TrendingFilteredFragment::class.java,
        if (classId == 29) "handleError" else "handleAction",
        if (classId == 29) {
            "handleError(Lbe/pellatix/lfvp/trending/domain/ErrorAction;)V"
        } else {
            "handleAction(Lbe/pellatix/lfvp/trending/domain/TrendingAction;)V"
        },
        0,
        classId
    )

    /**
     * Always uses classId 12, the branch in invoke that handles search sections becoming visible,
     * so this constructor and that branch must stay in step.
     */
    constructor(model: SearchViewModel) : this(
        1,
        model,
        SearchViewModel::class.java,
        "onItemBecameVisible",
        "onItemBecameVisible(Lbe/pellatix/lfvp/search/presentation/viewstate/SearchSectionViewState;)V",
        0,
        12
    )

    /**
     * Picks a branch by classId and casts both receiver and p1 to the types that branch needs, so
     * a wrong pairing throws ClassCastException rather than being ignored; every branch that
     * returns gives Unit, and work in coroutines finishes after this call returns.
     */
    override fun invoke(p1: Any?): Any? {
        // Ids 0 through 28 have their own branches; every other id, including 29 from the trending
        // constructor, falls to the final error-handling branch.
        when (classId) {
            0 -> {
                val booleanValue = p1 as Boolean
                val viewModel = (receiver as SettingsFragment).viewModel
                // Launched in viewModelScope, so the trailer sound update is cancelled if the view
                // model is cleared; branch 14 launches the same block with the same inputs except
                // a final argument of 0 instead of 1.
                viewModel.viewModelScope.launch(
                    block = `SettingsViewModel$updateTrailerSoundSetting$1`(viewModel, booleanValue, null, 1)
                )
            }
            1 -> {
                // This branch never returns normally; it throws whatever the helper builds from
                // p1.
                throw `Scale$$ExternalSyntheticOutline0`.m(p1)
            }
            2 -> {
                val profile = p1 as SelectedProfile
                val viewModel = (receiver as ProfileFragment).viewModel
                // Opens the math code dialog for the chosen profile by letting the view state
                // mapper derive the next state from the current one.
                viewModel.state.update { state ->
                    viewModel.viewStateMapper.showMathCodeDialog(profile, state)
                }
                // The analytics event is logged after the dialog state is set, with extras that
                // start from the factory, merge in the builder's default extras and add
                // screen_name kidslock before being sent as kidslock_retry.
                val blockers = viewModel.profileCallbacks.blockers as AnalyticsEventTracker
                val analyticsEventFactory = blockers.analyticsEventFactory
                val extras = `Call$$ExternalSyntheticOutline0`.m(analyticsEventFactory)
                extras.putAll(
                    (analyticsEventFactory.block as ComponentRegistry.Builder).provideDefaultExtras().toMap()
                )
                extras.put("screen_name", "kidslock")
                `Call$$ExternalSyntheticOutline0`.m("kidslock_retry", extras, blockers)
            }
            3 -> {
                val dialog = p1 as ProfileOverviewListViewState.Items.MathCodeDialog
                val viewModel = receiver as ProfileViewModel
                // The dialog is passed whole to the coroutine, which runs in the profile view
                // model's scope.
                viewModel.viewModelScope.launch(block = `NetworkFetcher$fetch$2`(viewModel, dialog, null, 4))
            }
            4 -> {
                p1 as ProfileOverviewListViewState.Items.MathCodeDialog
                val viewModel = receiver as ProfileViewModel
                // Dismisses the dialog by nulling mathCodeDialog only when items are shown; a
                // Loading state has no dialog and is returned unchanged.
                viewModel.state.update { state ->
                    when (state) {
                        is ProfileOverviewListViewState.Items -> state.copy(mathCodeDialog = null)
                        ProfileOverviewListViewState.Loading -> state
                    }
                }
            }
            5 -> {
                val websiteUrl = p1 as String
                val viewModel = (receiver as ProfileFragment).viewModel
                val profileCallbacks = viewModel.profileCallbacks
                val blockers = profileCallbacks.blockers as AnalyticsEventTracker
                val analyticsEventFactory = blockers.analyticsEventFactory
                val extras = `Call$$ExternalSyntheticOutline0`.m(analyticsEventFactory)
                // Adds screen_name profile to the extras, then website_url is added and the
                // to_website event is logged before any coroutine starts, so the event is recorded
                // even if the launched work later fails.
                `Call$$ExternalSyntheticOutline0`.m(
                    analyticsEventFactory.block as ComponentRegistry.Builder,
                    extras,
                    "screen_name",
                    "profile"
                )
                blockers.logEvent(
                    `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m(
                        extras,
                        "website_url",
                        websiteUrl,
                        "to_website",
                        extras
                    )
                )
                // The URL itself is handed to a coroutine in the view model's scope after logging.
                viewModel.viewModelScope.launch(block = `NetworkFetcher$fetch$2`(viewModel, websiteUrl, null, 5))
            }
            6 -> {
                val subscriptions = p1 as Subscriptions
                val fragment = receiver as ProfileFragment
                val navigator = fragment.profileCtx.navigator as SimpleActor
                val controller = fragment.findNavController()
                val scope = navigator.scope as AndroidRequestService
                // Current and other products are mapped the same way, keeping only name, byline,
                // unique selling points and logo URL, and the two lists stay separate in
                // SubscriptionScreenViewData; an empty input list yields an empty list.
                val currentProducts = subscriptions.currentProducts.map { subscription ->
                    SubscriptionViewData(
                        subscription.name,
                        subscription.byline,
                        subscription.uniqueSellingPoints,
                        subscription.logoUrl
                    )
                }
                val otherProducts = subscriptions.other.map { subscription ->
                    SubscriptionViewData(
                        subscription.name,
                        subscription.byline,
                        subscription.uniqueSellingPoints,
                        subscription.logoUrl
                    )
                }
                val data = SubscriptionScreenViewData(currentProducts, otherProducts)
                (scope.hardwareBitmapService as StreamzNavigator).navigateToSubscription(controller, data)
            }
            // Same steps as branch 8 but on a ProfileFragment: log the create-kid click, then open
            // the profile form as Kid with the given constraints.
            7 -> {
                val constraints = p1 as Constraints
                val fragment = receiver as ProfileFragment
                val profileCtx = fragment.profileCtx
                ((profileCtx.callbacks as CloseBarrier).blockers as AnalyticsEventTracker)
                    .logProfileCreateKidButtonClickedEvent()
                (profileCtx.navigator as SimpleActor)
                    .navigateToProfileForm(fragment.findNavController(), ProfileFormType.Kid, constraints)
            }
            // Mirrors branch 7 for the profile switcher screen; the analytics event is logged
            // before navigation.
            8 -> {
                val constraints = p1 as Constraints
                val fragment = receiver as ProfileSwitcherFragment
                val profileCtx = fragment.profileCtx
                ((profileCtx.callbacks as CloseBarrier).blockers as AnalyticsEventTracker)
                    .logProfileCreateKidButtonClickedEvent()
                (profileCtx.navigator as SimpleActor)
                    .navigateToProfileForm(fragment.findNavController(), ProfileFormType.Kid, constraints)
            }
            9 -> {
                val booleanValue = p1 as Boolean
                val fragment = receiver as ProfileSwitcherFragment
                // true hands back handling to the view model's onBackPressed, while false pops the
                // navigation back stack directly.
                if (booleanValue) {
                    fragment.viewModel.onBackPressed()
                } else {
                    fragment.findNavController().popBackStack()
                }
            }
            10 -> {
                val dialog = p1 as ProfileSwitcherViewState.Profiles.MathCodeDialog
                val viewModel = receiver as ProfileSwitcherViewModel
                val selectedProfile = dialog.selectedProfile
                // Only the selected profile from the dialog reaches the coroutine, not the dialog
                // itself.
                viewModel.viewModelScope.launch(block = `NetworkFetcher$fetch$2`(viewModel, selectedProfile, null, 1))
            }
            11 -> {
                (receiver as PushPermissionFragment).handlePermissionResult(p1 as Boolean)
            }
            12 -> {
                val diffable = p1 as SearchSectionViewState
                // Each section id is tracked at most once: the interactor holds a set of ids
                // already seen, and a section is skipped when its id is in that set.
                val trackSearchScrolledInteractor = (receiver as SearchViewModel).trackSearchScrolledInteractor
                val trackedIds = trackSearchScrolledInteractor.`targetStructuralOffset$delegate` as LinkedHashSet<Any?>
                if (!trackedIds.contains(diffable.id)) {
                    // Without current search data nothing can be tracked, so an exception is
                    // logged and the id is deliberately left out of the set, letting a later
                    // visibility event of the same section try again.
                    if (trackSearchScrolledInteractor.`currentMfrOffset$delegate` as SearchData? == null) {
                        // The log message names a file and line from a stack trace element when
                        // one is available, and otherwise falls back to a message with the current
                        // time.
                        val element = `Constraints$$ExternalSyntheticOutline0`.m(2) as StackTraceElement?
                        val message = if (element != null) {
                            `Call$$ExternalSyntheticOutline0`.m(
                                element.fileName,
                                ":",
                                " - Unable to track because current search data is empty",
                                element.lineNumber
                            )
                        } else {
                            `Anchor$$ExternalSyntheticOutline0`.m(
                                System.currentTimeMillis(),
                                "Unable to track because current search data is empty - "
                            )
                        }
                        Timber.e(Exception(message))
                    } else {
                        // The id is recorded before tracking, so a grid row with no teaser target
                        // still counts as handled and is not retried.
                        trackedIds.add(diffable.id)
                        when (diffable) {
                            is SearchSectionViewState.GridRow -> {
                                // For a grid row only the first item's teaser is used, and
                                // tracking happens only when that teaser and its targetId are both
                                // non-null.
                                val teaser = diffable.firstGridRowItem.teaser
                                val targetId = teaser?.targetId
                                if (targetId != null) {
                                    trackSearchScrolledInteractor.maybeTrackItem(targetId, diffable.sectionId)
                                }
                            }
                            is SearchSectionViewState.Row -> {
                                trackSearchScrolledInteractor.maybeTrackItem(diffable.teaser.targetId, diffable.sectionId)
                            }
                            is SearchSectionViewState.Message, is SearchSectionViewState.Title -> Unit
                        }
                    }
                }
            }
            13 -> {
                val booleanValue = p1 as Boolean
                // Launched in viewModelScope like the trailer sound branches, so the push
                // notification update stops if the view model is cleared.
                val viewModel = (receiver as SettingsFragment).viewModel
                viewModel.viewModelScope.launch(
                    block = `SettingsViewModel$updatePushNotificationsEnabled$1`(booleanValue, viewModel, null)
                )
            }
            14 -> {
                val booleanValue = p1 as Boolean
                val viewModel = (receiver as SettingsFragment).viewModel
                viewModel.viewModelScope.launch(
                    block = `SettingsViewModel$updateTrailerSoundSetting$1`(viewModel, booleanValue, null, 0)
                )
            }
            15 -> {
                val teaser = p1 as Swimlane.MyList.Teaser
                val viewModel = receiver as MyListStorefrontViewModel
                // Starts the my-list teaser work in the view model's scope; the final argument 12
                // selects which block is run.
                viewModel.viewModelScope.launch(block = `RealImageLoader$execute$2`(viewModel, teaser, null, 12))
            }
            16 -> {
                val tab = p1 as MyListTab
                val viewModel = receiver as MyListStorefrontViewModel
                val viewState = viewModel.viewState
                // Replaces only selectedTab and keeps the other fields of the current view state
                // value.
                viewState.update {
                    viewState.value.copy(selectedTab = tab)
                }
            }
            17 -> {
                val value = p1 as String
                val viewModel = receiver as MyListStorefrontViewModel
                // The string argument goes unchanged to a coroutine in the view model's scope.
                viewModel.viewModelScope.launch(block = `NetworkFetcher$fetch$2`(viewModel, value, null, 13))
            }
            18 -> {
                val teaser = p1 as MyListDetail.Purchases.State.Items.Teaser
                val viewModel = receiver as MyListStorefrontViewModel
                // Purchase teasers take the same route as the other my-list items, with 14 passed
                // as the final argument.
                viewModel.viewModelScope.launch(block = `NetworkFetcher$fetch$2`(viewModel, teaser, null, 14))
            }
            19 -> {
                val teaser = p1 as Swimlane.ContinueWatching.Teaser
                val storefrontViewModel = receiver as StorefrontViewModel
                // Continue-watching teasers are handed to a coroutine in the storefront view
                // model's scope.
                storefrontViewModel.viewModelScope.launch(
                    block = `NetworkFetcher$fetch$2`(storefrontViewModel, teaser, null, 16)
                )
            }
            20 -> {
                val profile = p1 as Swimlane.KidsProfileSwitcher.Profile
                val storefrontViewModel = receiver as StorefrontViewModel
                // A kids profile picked from the storefront switcher is handed off the same way.
                storefrontViewModel.viewModelScope.launch(
                    block = `NetworkFetcher$fetch$2`(storefrontViewModel, profile, null, 18)
                )
            }
            21 -> {
                val banner = p1 as Swimlane.MidBanner
                val storefrontViewModel = receiver as StorefrontViewModel
                // Mid banners and top banners (next branch) use the same coroutine block, told
                // apart only by 14 versus 15 as the final argument.
                storefrontViewModel.viewModelScope.launch(
                    block = `RealImageLoader$execute$2`(storefrontViewModel, banner, null, 14)
                )
            }
            22 -> {
                val banner = p1 as Swimlane.TopBanner
                val storefrontViewModel = receiver as StorefrontViewModel
                storefrontViewModel.viewModelScope.launch(
                    block = `RealImageLoader$execute$2`(storefrontViewModel, banner, null, 15)
                )
            }
            23 -> {
                val tile = p1 as Swimlane.Springboard.Tile
                val storefrontViewModel = receiver as StorefrontViewModel
                // Springboard tiles are passed whole to a coroutine in the storefront view model's
                // scope.
                storefrontViewModel.viewModelScope.launch(
                    block = `NetworkFetcher$fetch$2`(storefrontViewModel, tile, null, 19)
                )
            }
            24 -> {
                val screen = p1 as MarketingTopOfScreen
                val storefrontViewModel = receiver as StorefrontViewModel
                // The marketing top-of-screen item is passed whole to its own coroutine block in
                // the storefront view model's scope.
                storefrontViewModel.viewModelScope.launch(
                    block = `BitmapExtKt$blurred$3`(storefrontViewModel, screen, null, 16)
                )
            }
            25 -> {
                val swimlane = p1 as Swimlane
                val storefrontViewModel = receiver as StorefrontViewModel
                // Branches 25 and 26 launch identical work with the same final argument 17, so
                // both ids behave the same.
                storefrontViewModel.viewModelScope.launch(
                    block = `NetworkFetcher$fetch$2`(storefrontViewModel, swimlane, null, 17)
                )
            }
            26 -> {
                val swimlane = p1 as Swimlane
                val storefrontViewModel = receiver as StorefrontViewModel
                storefrontViewModel.viewModelScope.launch(
                    block = `NetworkFetcher$fetch$2`(storefrontViewModel, swimlane, null, 17)
                )
            }
            27 -> {
                val editable = p1 as Swimlane.Editable
                val viewModel = receiver as StorefrontViewModel
                // Marks the editable swimlane as being edited by storing its id in the editing
                // field of the current view state.
                viewModel.viewState.update {
                    viewModel.currViewState.copy(editing = StorefrontViewState.Editing(editable.id))
                }
            }
            28 -> {
                val action = p1 as TrendingAction
                val fragment = receiver as TrendingFilteredFragment
                val navigator = fragment.navigator
                // Navigation actions all go through the fragment's navigator and nav controller,
                // while scroll and motion actions change views in the binding directly.
                when (action) {
                    is TrendingAction.GoToSearch -> {
                        val controller = fragment.findNavController()
                        (navigator.imageLoader as AndroidRequestService).navigateToSearch(controller)
                    }
                    is TrendingAction.ScrollToTop -> {
                        (fragment.binding.leftEdge as RecyclerView).scrollToPosition(0)
                    }
                    is TrendingAction.OpenFilteredView -> {
                        val controller = fragment.findNavController()
                        (navigator.imageLoader as AndroidRequestService)
                            .navigateToTrendingFiltered(controller, action.callerParams)
                    }
                    is TrendingAction.OpenDetail -> {
                        val controller = fragment.findNavController()
                        (navigator.imageLoader as AndroidRequestService).navigateToDetails(controller, action.id)
                    }
                    is TrendingAction.GoBack -> {
                        fragment.findNavController().navigateUp()
                    }
                    is TrendingAction.RefreshMotionState -> {
                        (fragment.binding.bottomEdge as MotionLayout).progress = action.progress
                    }
                    is TrendingAction.ScrollToTopAfterListChange -> Unit
                    is TrendingAction.PauseAllPlayers -> {
                        // Pauses playback only in view holders attached to the list right now;
                        // recycled holders are not reached, and a missing adapter or RecyclerView
                        // means nothing happens.
                        val adapter = fragment.adapter
                        if (adapter != null) {
                            val recyclerView = adapter.recyclerView
                            if (recyclerView != null) {
                                for (child in recyclerView.children) {
                                    // Holders that are not PlayableViewHolder are skipped by the
                                    // safe cast.
                                    val holder = adapter.recyclerView?.findContainingViewHolder(child)
                                    (holder as? PlayableViewHolder)?.pause()
                                }
                            }
                        }
                    }
                    else -> Unit
                }
            }
            else -> {
                val error = p1 as ErrorAction
                val fragment = receiver as TrendingFilteredFragment
                when (error) {
                    is ErrorAction.ShowErrorAction -> {
                        // Runs in the fragment lifecycle's coroutine scope, so showing the error
                        // is cancelled once the lifecycle is destroyed.
                        fragment.lifecycle.coroutineScope.launch(
                            block = `NetworkFetcher$fetch$2`(fragment, error, null, 23)
                        )
                    }
                    is ErrorAction.ShowErrorMessageAction -> {
                        // A generic retry message is shown as a toast, using a string resource
                        // that requireContext and getString need the fragment to be attached to
                        // read.
                        val context = fragment.requireContext()
                        val message = fragment.getString(R.string.something_went_wrong_try_again)
                        context.toast(message)
                    }
                    is ErrorAction.ShowLoginPersuasion -> {
                        // The program id, video id and add-to-my-list flag are all taken from the
                        // error and passed on unchanged.
                        fragment.navigator.showLoginPersuasion(
                            fragment.findNavController(),
                            error.programId,
                            error.videoId,
                            error.addToMyList
                        )
                    }
                }
            }
        }
        // Every branch ends in Unit because each referenced function returns nothing.
        return Unit
    }
}
