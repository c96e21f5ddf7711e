package be.pellatix.lfvp.search.presentation

import android.view.KeyEvent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import be.pellatix.lfvp.explore.presentation.ExploreFragment
import be.pellatix.lfvp.uicomponents.focus.KeyInterceptingFrameLayout
import be.pellatix.lfvp.uicomponents.focus.KeyInterceptor

/**
 * KeyInterceptor that handles "up" presses on content rows.
 * When the view above the focused one is not part of a content row,
 * focus is moved up from the root view instead.
 */
internal class SearchFocusInterceptor(private val owner: Fragment) : KeyInterceptor {
    override fun interceptKeyEvent(layout: KeyInterceptingFrameLayout, event: KeyEvent): Boolean {
        // Only key-down events are handled; key-up events go on unchanged.
        if (event.action != KeyEvent.ACTION_DOWN) {
            return false
        }

        when (event.keyCode) {
            // Back is never consumed here.
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BUTTON_B -> {
                return false
            }
            KeyEvent.KEYCODE_DPAD_UP -> Unit
            else -> return false
        }

        // For ExploreFragment, searchFragmentRoot must be a RecyclerView, or this cast throws.
        val recyclerView = when (owner) {
            is ExploreFragment -> owner.binding.searchFragmentRoot as RecyclerView
            is SearchFragment -> owner.binding.searchFragmentRcv as RecyclerView
            else -> return false
        }

        val currentFocussedView = when (owner) {
            is ExploreFragment -> owner.binding.root.findFocus()
            is SearchFragment -> owner.binding.root.findFocus()
            else -> return false
        }
        // With no view above, the event falls back to default handling.
        val currentNextFocussedView = currentFocussedView?.focusSearch(View.FOCUS_UP) ?: return false
        // Null when the target is not inside an item of this list.
        val rowView = recyclerView.findContainingItemView(currentNextFocussedView)
        val rowHolder = rowView?.let { recyclerView.getChildViewHolder(it) }

        // if the next focused view belongs to a content row, return false to let the view hierarchy handle the event
        if (rowHolder != null) {
            return false
        }

        when (owner) {
            is ExploreFragment -> {
                // Returns false only when nothing lies above the root. If requestFocus() fails,
                // the event is still consumed.
                owner.binding.root.focusSearch(View.FOCUS_UP)?.requestFocus() ?: return false
            }
            is SearchFragment -> {
                owner.binding.root.focusSearch(View.FOCUS_UP)?.requestFocus() ?: return false
            }
            else -> return false
        }
        return true
    }
}
