/*
 * Routes D-pad and back key presses on the TV details screen to focus moves on the section
 * adapter, and returns true when a key is consumed. attach must run first, because it stores the
 * fragment and adapter and registers the lifecycle observer. onDestroy clears both references, and
 * after that any handler throws through the non-null getters. The handlers share the view model's
 * isHeaderCollapsed flag and selectedPanel. When the header is collapsed, focus belongs to the
 * selected panel, and otherwise to the buttons or menu header; handlers flip the flag as focus
 * crosses between these areas.
 */
package be.pellatix.lfvp.details.presentation.tv.focus

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import be.garnolin.streamz.R
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.details.presentation.adapter.FocusType
import be.pellatix.lfvp.details.presentation.adapter.SectionAdapter
import be.pellatix.lfvp.details.presentation.tv.EpisodesAndMorePanelLayout
import be.pellatix.lfvp.details.presentation.viewstate.ViewStatePanel
import be.pellatix.lfvp.uicomponents.focus.NavigationKeyInterceptor

class TvFocusDirector : NavigationKeyInterceptor(), DetailFocusDirector, DefaultLifecycleObserver {

    /**
     * Throws IllegalArgumentException when _callback is null: before attach, after onDestroy, or
     * when attach was given a null fragment.
     */
    val callback: DetailsFragment
        get() = _callback ?: throw IllegalArgumentException("Required value was null.")

    val detailFocusAdapter: SectionAdapter
        get() = _detailFocusAdapter
            ?: throw IllegalArgumentException("Required value was null.")

    /**
     * The public backing fields hold the nullable references, and the code above reads them
     * through the throwing getters.
     */
    @JvmField
    var _callback: DetailsFragment? = null

    @JvmField
    var _detailFocusAdapter: SectionAdapter? = null

    /**
     * Registering the observer lets onDestroy drop the fragment and adapter references when this
     * lifecycle ends.
     */
    override fun attach(fragment: DetailsFragment?, adapter: SectionAdapter, lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        _callback = fragment
        _detailFocusAdapter = adapter
    }

    override fun onDestroy(owner: LifecycleOwner) {
        _detailFocusAdapter = null
        _callback = null
    }

    /**
     * When the header is collapsed, this focuses the selected panel; otherwise it focuses the
     * buttons, or the modal close image when there are no buttons.
     */
    override fun ensureValidFocus() {
        if (callback.viewModel.isHeaderCollapsed) {
            when (callback.viewModel.selectedPanel) {
                ViewStatePanel.EPISODES -> {
                    val recyclerView = detailFocusAdapter.recyclerView
                    if (recyclerView != null) {
                        // The episodes focus request is posted so it runs after work already
                        // queued on the recycler view; it runs at once only when no recycler view
                        // is attached.
                        recyclerView.post {
                            detailFocusAdapter.requestEpisodesPanelFocus()
                        }
                    } else {
                        detailFocusAdapter.requestEpisodesPanelFocus()
                    }
                }

                ViewStatePanel.MORE_LIKE_THIS -> {
                    detailFocusAdapter.focusMoreLikeThisPanel()
                }

                ViewStatePanel.EXTRAS -> {
                    val recyclerView = detailFocusAdapter.recyclerView
                    if (recyclerView != null) {
                        recyclerView.post {
                            detailFocusAdapter.requestExtrasPanelFocus()
                        }
                    } else {
                        detailFocusAdapter.requestExtrasPanelFocus()
                    }
                }
            }
        } else {
            if (detailFocusAdapter.hasButtons()) {
                detailFocusAdapter.focusButtons()
            } else {
                // Throws if the fragment's binding is null; if the close image is not in the
                // layout, nothing is focused.
                callback._binding!!.let { binding ->
                    binding.rootView.findViewById<View?>(R.id.common_modal_header_close_img)
                        ?.requestFocus()
                }
            }
        }
    }

    /**
     * When collapsed, back from the MENU holder returns to the buttons and expands the header, and
     * back from any other holder (or none) moves to the menu header; when expanded, the key is
     * left unconsumed.
     */
    override fun onBackPressed(parent: ViewGroup): Boolean {
        val holder = detailFocusAdapter.findFocusAwareViewHolder()

        // only consume this key event if
        // - header is collapsed

        return if (callback.viewModel.isHeaderCollapsed) {
            if (holder?.type == FocusType.MENU) {
                detailFocusAdapter.focusButtons()
                callback.viewModel.isHeaderCollapsed = false
            } else {
                detailFocusAdapter.focusMenuHeader()
            }
            true
        } else {
            false
        }
    }

    /**
     * No focus-aware holder gives false. A holder that cannot move left gives true, so focus stays
     * put. When it can move left, only a dual episode panel whose left grid holds focus jumps to
     * the sections panel; anything else returns false.
     */
    override fun onLeftPressed(parent: ViewGroup): Boolean {
        return detailFocusAdapter.findFocusAwareViewHolder()?.let {

            // only consume this key event if
            // - current focus cannot move left

            if (it.canMoveFocusLeft()) {
                // These returns exit onLeftPressed itself, not just the let block.
                return (detailFocusAdapter.findFocusAwareViewHolder()
                        as? SectionAdapter.DualEpisodePanelViewHolder)?.run {
                    // only consume this key event if
                    // - current focus is on left panel

                    val panelLayout = binding.panelLayout as EpisodesAndMorePanelLayout
                    val hasFocus = (panelLayout.binding.mLocationManager as VerticalGridView).hasFocus()
                    if (hasFocus) {
                        detailFocusAdapter.focusSectionsPanel()
                        return true
                    }
                    return false
                } ?: false
            }

            true

        } ?: false
    }

    /**
     * No holder: if the header is collapsed, the selected panel is focused; otherwise the menu
     * header is focused and the header collapses when there are no buttons but there is a menu
     * header, else the buttons get focus. The no-holder path always consumes the key.
     */
    override fun onRightPressed(parent: ViewGroup): Boolean {
        return detailFocusAdapter.findFocusAwareViewHolder()?.let {

            // only consume this key event if
            // - current focus is on one of the EPISODE SECTION panels
            // - current focus cannot move right

            if (it.type == FocusType.PANEL_EPISODES) {
                // An episodes panel holder always consumes right and re-requests episodes focus,
                // regardless of whether it could move right.
                val recyclerView = detailFocusAdapter.recyclerView
                if (recyclerView != null) {
                    recyclerView.post {
                        detailFocusAdapter.requestEpisodesPanelFocus()
                    }
                } else {
                    detailFocusAdapter.requestEpisodesPanelFocus()
                }

                return true
            }

            // For example, a holder that can still move right returns false, so default focus
            // search moves it; at its right edge it returns true and focus stays.
            !it.canMoveFocusRight()

        } ?: run {
            return if (callback.viewModel.isHeaderCollapsed) {
                when (callback.viewModel.selectedPanel) {
                    ViewStatePanel.EPISODES -> {
                        // Unlike the other paths, EPISODES here calls focusSectionsPanel rather
                        // than requestEpisodesPanelFocus.
                        detailFocusAdapter.focusSectionsPanel()
                    }

                    ViewStatePanel.MORE_LIKE_THIS -> {
                        detailFocusAdapter.focusMoreLikeThisPanel()
                    }

                    ViewStatePanel.EXTRAS -> {
                        val recyclerView = detailFocusAdapter.recyclerView
                        if (recyclerView != null) {
                            recyclerView.post {
                                detailFocusAdapter.requestExtrasPanelFocus()
                            }
                        } else {
                            detailFocusAdapter.requestExtrasPanelFocus()
                        }

                    }
                }

                true
            } else {
                if (detailFocusAdapter.hasButtons().not() && detailFocusAdapter.hasMenuHeader()) {
                    detailFocusAdapter.focusMenuHeader()
                    callback.viewModel.isHeaderCollapsed = true
                } else {
                    detailFocusAdapter.focusButtons()
                }
                true
            }
        }
    }

    /**
     * MENU collapses the header and focuses the selected panel. BUTTONS moves to the menu header
     * only if one exists, yet always consumes the key, so without a menu header focus stays on the
     * buttons. Other types pass the key on.
     */
    override fun onDownPressed(parent: ViewGroup): Boolean {
        return detailFocusAdapter.findFocusAwareViewHolder()?.let {

            // only consume this key event if
            // - current focus is on MENU buttons
            // - current focus is on the BUTTONS

            when (it.type) {
                FocusType.MENU -> {
                    if (callback.viewModel.isHeaderCollapsed.not()) {
                        callback.viewModel.isHeaderCollapsed = true
                    }

                    when (callback.viewModel.selectedPanel) {
                        ViewStatePanel.EPISODES -> {
                            val recyclerView = detailFocusAdapter.recyclerView
                            if (recyclerView != null) {
                                recyclerView.post {
                                    detailFocusAdapter.requestEpisodesPanelFocus()
                                }
                            } else {
                                detailFocusAdapter.requestEpisodesPanelFocus()
                            }
                        }

                        ViewStatePanel.MORE_LIKE_THIS -> {
                            detailFocusAdapter.focusMoreLikeThisPanel()
                        }

                        ViewStatePanel.EXTRAS -> {
                            val recyclerView = detailFocusAdapter.recyclerView
                            if (recyclerView != null) {
                                recyclerView.post {
                                    detailFocusAdapter.requestExtrasPanelFocus()
                                }
                            } else {
                                detailFocusAdapter.requestExtrasPanelFocus()
                            }
                        }
                    }

                    true
                }

                FocusType.BUTTONS -> {
                    if (detailFocusAdapter.hasMenuHeader()) {
                        detailFocusAdapter.focusMenuHeader()
                        callback.viewModel.isHeaderCollapsed = true
                    }

                    true
                }

                else -> false
            }

        } ?: run {
            // With no holder, the key is always consumed, even when neither branch moves focus.
            if (detailFocusAdapter.hasButtons().not() && detailFocusAdapter.hasMenuHeader()) {
                detailFocusAdapter.focusMenuHeader()
                callback.viewModel.isHeaderCollapsed = true
            }

            true
        }
    }

    /**
     * A holder that can move up returns false, so default focus search runs. At the top edge, MENU
     * expands the header and any other type moves to the menu header. With no holder, the key is
     * swallowed.
     */
    override fun onUpPressed(parent: ViewGroup): Boolean {
        return detailFocusAdapter.findFocusAwareViewHolder()?.let {

            // only consume this key event if
            // - current focus cannot move up

            if (it.canMoveFocusUp()) {
                false
            } else {
                if (it.type == FocusType.MENU) {
                    // Only the flag changes here; no focus call is made on this path.
                    callback.viewModel.isHeaderCollapsed = false
                } else {
                    detailFocusAdapter.focusMenuHeader()
                }
                true
            }

        } ?: true
    }
}
