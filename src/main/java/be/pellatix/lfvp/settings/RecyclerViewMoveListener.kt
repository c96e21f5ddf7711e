/*
 * Packs many unrelated no-argument screen actions into one function reference, and invoke picks
 * the action by classId alone. The inherited FunctionReferenceImpl fields hold the receiver, owner
 * class, name and signature. Each branch casts the stored receiver to the type it expects, so a
 * receiver that does not match the chosen classId throws ClassCastException before anything
 * happens. Branches launch a coroutine in the receiver's viewModelScope, update a state flow, send
 * a tracking event or navigate up. Every branch returns Unit.
 */
package be.pellatix.lfvp.settings

import androidx.compose.foundation.`MagnifierNode$onAttach$1`
import androidx.compose.material3.`ScrollableTabData$onLaidOut$1$1`
import androidx.lifecycle.viewModelScope

import app.cash.zipline.`Call$$ExternalSyntheticOutline0`

import be.pellatix.lfvp.search.presentation.SearchViewModel
import be.pellatix.lfvp.search.presentation.action.SearchAction
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.StorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.SwimlaneDetailViewModel
import be.pellatix.lfvp.upsell.tvod.presentation.TvodUpsellViewModel
import be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerFragment
import be.pellatix.lfvp.videoplayer.viewmodel.LfvpVideoPlayerFragmentViewModel

import coil3.ComponentRegistry
import coil3.network.`NetworkFetcher$fetch$2`
import coil3.request.AndroidRequestService
import coil3.request.`ViewTargetRequestManager$dispose$1`

import com.google.common.base.Ascii

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * classId is not passed to the superclass and only selects the branch in invoke. The name and
 * signature strings describe the reference, but the code that runs is whatever branch classId
 * selects.
 */
internal class RecyclerViewMoveListener(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val classId: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    /**
     * Fixes arity 0 and classId 14, so invoking this reference launches the
     * ScrollableTabData$onLaidOut$1$1 block in the given model's scope.
     */
    constructor(model: TvodUpsellViewModel) : this(
        0, model, TvodUpsellViewModel::class.java, "onMyListButtonClicked", "onMyListButtonClicked()V", 0, 14,
    )

    /**
     * classId 1 pairs with the branch that sets the search action to CloseKeyboard.
     */
    constructor(model: SearchViewModel) : this(
        0, model, SearchViewModel::class.java, "onRecyclerViewMoved", "onRecyclerViewMoved()V", 0, 1,
    )

    /**
     * classId 15 pairs with the branch that logs and then navigates up. Branch 16 navigates the
     * same way without the log and has no matching secondary constructor here.
     */
    constructor(fragment: LfvpVideoPlayerFragment) : this(
        0,
        fragment,
        LfvpVideoPlayerFragment::class.java,
        "onPlayerTooLongInBackground",
        "onPlayerTooLongInBackground()V",
        0,
        15,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any classId above 16, or any negative one, falls to the else branch, which expects an
        // LfvpVideoPlayerFragmentViewModel receiver.
        return when (classId) {
            0 -> {
                val viewModel = (receiver as SettingsFragment).viewModel
                // The work runs in the view model's scope, so invoke returns before it finishes.
                // It is cancelled when that view model is cleared, not when the fragment goes
                // away.
                viewModel.viewModelScope.launch(
                    block = `MagnifierNode$onAttach$1`(viewModel, null, 27) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            // Runs synchronously on the caller's thread, unlike the branches that launch
            // coroutines.
            1 -> {
                (receiver as SearchViewModel)._action.value = SearchAction.CloseKeyboard
                Unit
            }
            2 -> {
                val fragment = receiver as NotificationSettingsRedirectionFragment
                val navigator = fragment.navigator
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this branch must run while it is attached.
                val activity = fragment.requireActivity()
                (navigator.handlers as AndroidRequestService).navigateToAndroidNotificationSettings(activity)
                // The system notification settings are opened before the dialog is dismissed.
                // dismissAllowingStateLoss lets the dismissal go through even after the fragment's
                // state has been saved.
                fragment.dismissAllowingStateLoss()
                Unit
            }
            3 -> {
                val viewModel = receiver as MyListStorefrontViewModel
                viewModel.viewModelScope.launch(
                    block = `MagnifierNode$onAttach$1`(viewModel, null, 28) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            4 -> {
                // Cases 4, 6, 7 and 8 build the same product_impression event with screen_name
                // my_list and list_provider app. They differ only in list_id, list_name and
                // whether notification_title is added.
                val tracker = (receiver as MyListStorefrontViewModel).callbacks.tracker
                val analyticsEventFactory = tracker.analyticsEventFactory
                // The map is created from the event factory and gets screen_name through the
                // builder helper, then the list fields. It is sent to the tracker last, so every
                // key is present when it goes out.
                val map = `Call$$ExternalSyntheticOutline0`.m(analyticsEventFactory)
                `Call$$ExternalSyntheticOutline0`.m(
                    analyticsEventFactory.block as ComponentRegistry.Builder, map, "screen_name", "my_list",
                )
                map.put("list_provider", "app")
                map.put("list_id", "my_list_purchases")
                map.put("list_name", "Aankopen")
                `Call$$ExternalSyntheticOutline0`.m("product_impression", map, tracker)
                Unit
            }
            5 -> {
                val viewModel = receiver as MyListStorefrontViewModel
                // Toggles edit mode, always starting from the latest view state
                viewModel.viewState.update { _ ->
                    val current = viewModel.viewState.value
                    val myList = current.myList
                    // Only isEditing flips and the teasers are carried over unchanged, so invoking
                    // this branch twice returns to the starting mode.
                    current.copy(myList = MyListStorefrontViewModel.ViewState.MyList(myList.teasers, !myList.isEditing))
                }
                Unit
            }
            6 -> {
                val tracker = (receiver as MyListStorefrontViewModel).callbacks.tracker
                val analyticsEventFactory = tracker.analyticsEventFactory
                val map = `Call$$ExternalSyntheticOutline0`.m(analyticsEventFactory)
                `Call$$ExternalSyntheticOutline0`.m(
                    analyticsEventFactory.block as ComponentRegistry.Builder, map, "screen_name", "my_list",
                )
                map.put("list_provider", "app")
                map.put("list_id", "my_list_start_adding")
                map.put("list_name", "my_list_start_adding")
                map.put("notification_title", "my_list_start_adding")
                `Call$$ExternalSyntheticOutline0`.m("product_impression", map, tracker)
                Unit
            }
            7 -> {
                val tracker = (receiver as MyListStorefrontViewModel).callbacks.tracker
                val analyticsEventFactory = tracker.analyticsEventFactory
                val map = `Call$$ExternalSyntheticOutline0`.m(analyticsEventFactory)
                `Call$$ExternalSyntheticOutline0`.m(
                    analyticsEventFactory.block as ComponentRegistry.Builder, map, "screen_name", "my_list",
                )
                map.put("list_provider", "app")
                map.put("list_id", "my_list")
                map.put("list_name", "Mijn Lijst")
                `Call$$ExternalSyntheticOutline0`.m("product_impression", map, tracker)
                Unit
            }
            8 -> {
                val tracker = (receiver as MyListStorefrontViewModel).callbacks.tracker
                val analyticsEventFactory = tracker.analyticsEventFactory
                val map = `Call$$ExternalSyntheticOutline0`.m(analyticsEventFactory)
                `Call$$ExternalSyntheticOutline0`.m(
                    analyticsEventFactory.block as ComponentRegistry.Builder, map, "screen_name", "my_list",
                )
                map.put("list_provider", "app")
                map.put("list_id", "my_list_upsell_message")
                map.put("list_name", "my_list_upsell_message")
                map.put("notification_title", "my_list_upsell_message")
                `Call$$ExternalSyntheticOutline0`.m("product_impression", map, tracker)
                Unit
            }
            9 -> {
                val viewModel = receiver as StorefrontViewModel
                viewModel.viewModelScope.launch(
                    block = `NetworkFetcher$fetch$2`(viewModel, null, 20) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            // Cases 10 and 12 both call onSwimlaneEditCancelled, so either id gives the same
            // result.
            10 -> {
                (receiver as StorefrontViewModel).onSwimlaneEditCancelled()
                Unit
            }
            11 -> {
                val viewModel = receiver as StorefrontViewModel
                viewModel.viewModelScope.launch(
                    block = `ViewTargetRequestManager$dispose$1`(viewModel, null, 10) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            12 -> {
                (receiver as StorefrontViewModel).onSwimlaneEditCancelled()
                Unit
            }
            13 -> {
                (receiver as SwimlaneDetailViewModel).onEditClicked()
                Unit
            }
            14 -> {
                val viewModel = receiver as TvodUpsellViewModel
                viewModel.viewModelScope.launch(
                    block = `ScrollableTabData$onLaidOut$1$1`(viewModel, null) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            15 -> {
                val fragment = receiver as LfvpVideoPlayerFragment
                // Logs at verbose level before leaving the player, so the automatic close can be
                // told apart from branch 16 in the logs.
                Timber.v("Player was too long in background, closing")
                Ascii.findNavController(fragment).navigateUp()
                Unit
            }
            16 -> {
                val fragment = receiver as LfvpVideoPlayerFragment
                Ascii.findNavController(fragment).navigateUp()
                Unit
            }
            else -> {
                // Reached for every classId not matched above, so a caller with an unknown id
                // lands here and needs a view model receiver to avoid a ClassCastException.
                val viewModel = receiver as LfvpVideoPlayerFragmentViewModel
                viewModel.viewModelScope.launch(
                    block = `ViewTargetRequestManager$dispose$1`(viewModel, null, 13) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
        }
    }
}
