/*
 * Applies values from a flow to a DetailsFragment, and classId decides how each value is read. Id
 * 0 treats every value as a ViewState and redraws the spinner, accessibility title, header fade,
 * sections and header image. Any other id treats the value as a DetailsAction and sends it to
 * navigation, toasts, scrolling, focus or scroll-state clearing. The view-state branch reads
 * _binding with !!, so it needs the fragment's view to exist, while message toasts and ScrollToTop
 * skip quietly when it is gone. Suspending handlers are launched on lifecycleScope, so emit
 * returns without waiting for them.
 */
package be.pellatix.lfvp.details.presentation

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import androidx.compose.ui.unit.findNavController
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.work.Configuration
import be.pellatix.lfvp.common.ToastData
import be.pellatix.lfvp.details.api.ToastDataType
import be.pellatix.lfvp.details.presentation.viewstate.ViewState
import be.pellatix.streamz.components.navigation.StreamzNavigator
import coil3.size.toast
import java.util.HashMap
import java.util.LinkedHashSet
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class DetailsFragmentFlowCollector(
    private val detailsFragment: DetailsFragment,
    private val classId: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                // The cast throws ClassCastException if a value of another type arrives with id 0,
                // and after it value is smart-cast for the rest of the branch.
                value as ViewState
                val binding = detailsFragment._binding!!
                val detailsViewState = value.detailsViewState
                // The spinner only shows on a first load: isLoading true with no sections shows
                // it, but a refresh while sections are already shown keeps it hidden.
                val showLoading = value.isLoading && detailsViewState.sections.isEmpty()
                detailsFragment._binding!!.let {
                    it.core.progressBar.isVisible = showLoading
                }
                ViewCompat.setAccessibilityPaneTitle(
                    detailsFragment._binding!!.rootView,
                    detailsViewState.headerTitle.title,
                )

                // Fades the header image foreground between its expanded and collapsed colours
                val tvImageForegroundAnimator = detailsFragment.tvImageForegroundAnimator
                if (tvImageForegroundAnimator != null) {
                    val headerImageView = detailsFragment._binding!!.core.detailsHeaderImageView
                    val isHeaderCollapsed = detailsViewState.isHeaderCollapsed
                    // done holds the collapsed state the fade last went to, so a new animator
                    // starts only when isHeaderCollapsed changes, and repeated emissions with the
                    // same state do nothing.
                    if (tvImageForegroundAnimator.done != isHeaderCollapsed) {
                        val written = tvImageForegroundAnimator.written as Lazy<*>
                        val entry = tvImageForegroundAnimator.entry as Lazy<*>
                        // Collapsing fades from entry's colour to written's, and expanding runs
                        // the reverse, so each direction ends on the colour the other starts from.
                        val animator =
                            if (isHeaderCollapsed) {
                                ValueAnimator.ofObject(
                                    ArgbEvaluator(),
                                    (entry.value as Number).toInt(),
                                    (written.value as Number).toInt(),
                                )
                            } else {
                                ValueAnimator.ofObject(
                                    ArgbEvaluator(),
                                    (written.value as Number).toInt(),
                                    (entry.value as Number).toInt(),
                                )
                            }
                        // The duration comes from the Lazy held in `this$0`, read as a Number of
                        // milliseconds.
                        animator.duration =
                            ((tvImageForegroundAnimator.`this$0` as Lazy<*>).value as Number).toLong()
                        // Each frame sets a new ColorDrawable built from the interpolated ARGB
                        // int.
                        animator.addUpdateListener { animation ->
                            headerImageView.foreground = ColorDrawable(animation.animatedValue as Int)
                        }
                        animator.start()
                        // This is recorded as soon as the animation starts, not when it ends, so a
                        // later opposite state starts a fresh animator from the fixed endpoint
                        // colour.
                        tvImageForegroundAnimator.done = isHeaderCollapsed
                    }
                }

                binding.core.apply {
                    val setState =
                        {
                            detailsFragment.setState(
                                detailsViewState = detailsViewState,
                            )
                        }

                    commonModalHeaderCloseImg?.bind(detailsViewState.closeButtonMode)

                    // RecyclerView does not allow its contents to change while it is computing
                    // layout, so in that case setState is posted to run on a later turn of the
                    // message loop.
                    if (detailsSectionsRecyclerview.isComputingLayout) {
                        detailsSectionsRecyclerview.post { setState() }
                    } else {
                        setState()
                    }

                    detailsTitleTextview?.text = detailsViewState.headerTitle.title

                    // COMING_SOON dims the header to 20% opacity and REGULAR keeps it fully
                    // opaque; the when covers every HeaderMode, so a new mode needs its own case
                    // here.
                    val headerAlpha =
                        when (detailsViewState.headerMode) {
                            HeaderMode.REGULAR -> 1.0f
                            HeaderMode.COMING_SOON -> 0.2f
                        }

                    detailsHeaderImageView.alpha = headerAlpha
                    // Comparing against the stored url first keeps the same image from being
                    // reloaded on every emission.
                    if (detailsHeaderImageView.url != detailsViewState.headerImageUrl) {
                        detailsHeaderImageView.url = detailsViewState.headerImageUrl
                        detailsHeaderImageView.loadRemoteImage(detailsViewState.headerImageUrl)
                    }

                    // Unlike the guarded load above, this runs on every emission with a non-null
                    // URL and passes the loaded image to onHeaderImageLoaded; a null URL skips it.
                    detailsViewState.headerImageUrl?.let { url ->
                        detailsFragment.detailsContext.imageLoader.function(url) { image ->
                            detailsFragment.onHeaderImageLoaded(image)
                        }
                    }

                    detailsHeaderComingSoonIndicator?.isVisible =
                        detailsViewState.headerComingSoonIndicator
                }
            }

            else -> {
                // This cast throws if a non-DetailsAction value arrives with any id other than 0.
                value as DetailsAction
                when (value) {
                    is DetailsAction.Navigation -> {
                        // Launched on the fragment's lifecycleScope, so the handler is cancelled
                        // when the fragment is destroyed and emit does not wait for it.
                        detailsFragment.lifecycleScope.launch {
                            detailsFragment.handleNavigationAction(value)
                        }
                    }
                    is DetailsAction.Error -> {
                        when (value) {
                            is DetailsAction.Error.ShowErrorMessageAction -> {
                                // requireContext throws if the fragment is not attached, unlike
                                // the message toasts below, which are dropped when there is no
                                // view.
                                detailsFragment.requireContext().toast(
                                    ToastData(value.message, 0, 1),
                                )
                            }
                            is DetailsAction.Error.ShowErrorAction -> {
                                detailsFragment.lifecycleScope.launch {
                                    detailsFragment.handleErrorAction(value)
                                }
                            }
                        }
                    }
                    is DetailsAction.Message -> {
                        when (value) {
                            is DetailsAction.Message.AddedToMyListMessage -> {
                                // If the fragment has no view, the toast is dropped without any
                                // error.
                                detailsFragment.view?.context?.let { context ->
                                    context.toast(
                                        detailsFragment.detailsContext.toastDataProvider.provideToastData(
                                            ToastDataType.DeeplinkAddToMyList(value.title),
                                        ),
                                    )
                                }
                            }
                            is DetailsAction.Message.AlreadyInMyListMessage -> {
                                detailsFragment.view?.context?.let { context ->
                                    context.toast(
                                        detailsFragment.detailsContext.toastDataProvider.provideToastData(
                                            ToastDataType.DeeplinkAlreadyInList(value.title),
                                        ),
                                    )
                                }
                            }
                        }
                    }
                    is DetailsAction.Other -> {
                        when (value) {
                            is DetailsAction.Other.OpenDropdown -> {
                                ((detailsFragment.detailsContext.navigator.liveData as Configuration.Builder)
                                    .workerFactory as StreamzNavigator)
                                    .navigateToDropDown(
                                        detailsFragment.findNavController(),
                                        value.args,
                                    )
                            }
                            is DetailsAction.Other.ScrollToTop -> {
                                // The scroll is posted so it runs after pending layout work, and
                                // without a binding the action is ignored.
                                detailsFragment._binding?.let { binding ->
                                    binding.core.detailsSectionsRecyclerview.post {
                                        detailsFragment.scrollToTopWithAnimation()
                                    }
                                }
                            }
                            is DetailsAction.Other.EnsureFocus -> {
                                detailsFragment.focusDirector.ensureValidFocus()
                            }
                            is DetailsAction.Other.ClearScrollState -> {
                                // The two maps and the set are cleared in place on the fragment's
                                // holder, so anything else that holds scrollStateHolder also sees
                                // the reset.
                                val scrollStateHolder = detailsFragment.scrollStateHolder
                                (scrollStateHolder.zza as HashMap<*, *>).clear()
                                (scrollStateHolder.zzc_2 as LinkedHashSet<*>).clear()
                                (scrollStateHolder.zzb as HashMap<*, *>).clear()
                            }
                        }
                    }
                }
            }
        }
    }
}
