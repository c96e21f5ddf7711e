/*
 * Turns flow emissions from the detail screen into fragment side effects, with classId, fixed at
 * construction, choosing which stream the collector serves. Dialog visibility emissions only
 * trigger the view model's screen-shown call. Detail actions are dispatched by subtype to the
 * error handler, the my list flow, a toast, or marketing tracking followed by navigation. The view
 * model, callbacks and context are read from the captured fragment at emit time, so they must be
 * available whenever the flow emits.
 */
package be.pellatix.lfvp.detail.presentation

import android.text.SpannableString
import android.text.style.StyleSpan

import androidx.lifecycle.viewModelScope
import androidx.work.setCustomSpan

import be.garnolin.streamz.R
import be.pellatix.lfvp.common.DialogVisiblity
import be.pellatix.lfvp.common.ToastData
import be.pellatix.lfvp.detail.domain.DetailError
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.streamz.components.navigation.StreamzNavigationTargetNavigator

import coil3.createAddToMyListToastDataMapper

import com.google.common.base.Ascii

import garnolin.lfvp.analytics.MarketingProps
import garnolin.lfvp.api.LfvpError

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

import kotlin.ranges.toast

// classId 0 reacts to dialog visibility changes, any other value handles detail actions.
class `DetailFragment$onViewCreated$1$1$2`(
    @JvmField val fragment: DetailFragment,
    @JvmField val classId: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(p1: Any?) {
        // classId never changes after construction, so one instance handles one kind of emission.
        // An emission of the other type fails the cast below with a ClassCastException.
        when (classId) {
            0 -> {
                p1 as DialogVisiblity
                val viewModel = fragment.viewModel
                // The visibility value is not read: every emission launches onScreenShown in the
                // view model's scope, and emit returns without waiting for it.
                viewModel.viewModelScope.launch { viewModel.onScreenShown() }
                return Unit
            }

            else -> {
                p1 as DetailAction
                val detailContext = fragment.detailContext
                val callbacks = fragment.callbacks
                // Each branch ends emit after one side effect. A DetailAction subtype not listed
                // here throws NoWhenBranchMatchedException instead of being ignored.
                when (p1) {
                    is DetailAction.ShowErrorAction -> {
                        // requireActivity throws IllegalStateException when the fragment is not
                        // attached, so an error arriving after detach fails here before any
                        // handling.
                        val activity = fragment.requireActivity()
                        val error = p1.error
                        val navController = Ascii.findNavController(fragment)
                        // All three error kinds reach handleLfvpError with the same tag string;
                        // only the LfvpError passed differs.
                        when (error) {
                            is DetailError.Lfvp -> {
                                callbacks.errorDataHandler.handleLfvpError(
                                    activity,
                                    navController,
                                    error.lfvpError,
                                    "be.pellatix.lfvp.detail.presentation.DetailFragment#UNIQUE_ERROR_TAG",
                                )
                                return Unit
                            }

                            is DetailError.Parsing -> {
                                // A parsing error is wrapped in a generic error whose message
                                // carries the reason, e.g. reason "missing seasons" gives "Detail
                                // parsing error: missing seasons".
                                callbacks.errorDataHandler.handleLfvpError(
                                    activity,
                                    navController,
                                    LfvpError.Generic(
                                        "Detail parsing error: ${error.reason}",
                                    ),
                                    "be.pellatix.lfvp.detail.presentation.DetailFragment#UNIQUE_ERROR_TAG",
                                )
                                return Unit
                            }

                            // This case is matched by equality because it carries no data, and it
                            // becomes a generic error with a fixed message.
                            DetailError.DownloadFailedToDelete -> {
                                callbacks.errorDataHandler.handleLfvpError(
                                    activity,
                                    navController,
                                    LfvpError.Generic(
                                        "Download failed to delete",
                                    ),
                                    "be.pellatix.lfvp.detail.presentation.DetailFragment#UNIQUE_ERROR_TAG",
                                )
                                return Unit
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }
                    }

                    is DetailAction.AddToMyList -> {
                        val viewModel2 = fragment.viewModel
                        val detail = p1.detail
                        // The nav controller is looked up before the coroutine starts, so the
                        // launched call uses the controller found at emit time.
                        val navController = Ascii.findNavController(fragment)
                        // This runs in the view model's scope, so it is cancelled when the view
                        // model is cleared, not when the fragment's view goes away.
                        viewModel2.viewModelScope.launch {
                            fragment.onMyListButtonClicked(
                                detail,
                                viewModel2,
                                navController,
                                true,
                            )
                        }
                        return Unit
                    }

                    is DetailAction.AlreadyOnMyList -> {
                        createAddToMyListToastDataMapper(detailContext)
                        val context = fragment.requireContext()
                        val label = p1.title.label
                        // The confirmation string is formatted with the title label. The label and
                        // the my_list string then each get their own StyleSpan within that
                        // message.
                        val message = SpannableString(
                            context.getString(R.string.confirmation_already_added_to_my_list, label),
                        )
                        message.setCustomSpan(StyleSpan(1), label)
                        val span = StyleSpan(1)
                        message.setCustomSpan(span, context.getString(R.string.my_list))
                        val data = ToastData(message, R.drawable.ic_add_to_list_toast, 1)
                        // requireContext is called again here and throws if the fragment detached
                        // after the context above was read.
                        fragment.requireContext().toast(data)
                        return Unit
                    }

                    is DetailAction.AddedToMyList -> {
                        createAddToMyListToastDataMapper(detailContext)
                        val context = fragment.requireContext()
                        val label = p1.title.label
                        // Built the same way as the already-on-list toast; only the confirmation
                        // string resource differs.
                        val message = SpannableString(
                            context.getString(R.string.confirmation_added_to_my_list, label),
                        )
                        message.setCustomSpan(StyleSpan(1), label)
                        val span = StyleSpan(1)
                        message.setCustomSpan(span, context.getString(R.string.my_list))
                        val data = ToastData(message, R.drawable.ic_add_to_list_toast, 1)
                        fragment.requireContext().toast(data)
                        return Unit
                    }

                    is DetailAction.HandleTopOfScreenCtaClick -> {
                        // The marketing click is logged before navigating. The target id is filled
                        // only when ctaTarget is a NavigationTarget.Detail and is null for any
                        // other target type.
                        callbacks.analyticsEventTracker.logMarketingTopOfScreenClickEvent(
                            MarketingProps(
                                "detail",
                                p1.campaignId,
                                p1.marketingId,
                                p1.notificationTitle,
                                (p1.ctaTarget as? NavigationTarget.Detail)?.id,
                                p1.detailId,
                            ),
                        )
                        (callbacks.navigator.key as StreamzNavigationTargetNavigator).navigateTo(
                            fragment,
                            p1.ctaTarget,
                        )
                        return Unit
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
