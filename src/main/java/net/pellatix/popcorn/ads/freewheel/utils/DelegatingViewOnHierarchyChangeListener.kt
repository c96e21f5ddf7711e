/*
 * Forwards every child-added and child-removed event to each listener in delegates, in list order,
 * so several listeners can share the single hierarchy-change listener slot a ViewGroup offers.
 */
package net.pellatix.popcorn.ads.freewheel.utils

import android.view.View
import android.view.ViewGroup

internal class DelegatingViewOnHierarchyChangeListener(
    private val delegates: List<ViewGroup.OnHierarchyChangeListener>,
) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        this.delegates.forEach { it.onChildViewAdded(parent, child) }
    }

    override fun onChildViewRemoved(parent: View, child: View) {
        this.delegates.forEach { it.onChildViewRemoved(parent, child) }
    }
}
