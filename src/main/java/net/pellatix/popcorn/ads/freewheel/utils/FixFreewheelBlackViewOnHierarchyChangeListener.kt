package net.pellatix.popcorn.ads.freewheel.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup

/**
 * Watches a ViewGroup with a [ViewGroup.OnHierarchyChangeListener] for an added child View
 * without an id that has a black background. Such a View gets a transparent background
 * and is passed to [onFriendlyObstructionAddedCallback].
 */
internal class FixFreewheelBlackViewOnHierarchyChangeListener(
    val onFriendlyObstructionAddedCallback: (View) -> Unit
) : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View, child: View) {
        when {
            // Only id-less children whose background is a plain ColorDrawable exactly equal to
            // opaque black match; any other drawable or an assigned id leaves the child untouched.
            child.id == View.NO_ID && (child.background as? ColorDrawable)?.color == Color.BLACK -> {
                child.setBackgroundColor(Color.TRANSPARENT)
                onFriendlyObstructionAddedCallback(child)
            }
        }
    }

    /**
     * Removal needs no handling; the cleared background is not restored.
     */
    override fun onChildViewRemoved(parent: View, child: View) = Unit
}
