/*
 * Keeps a reference to the RecyclerView child whose id is header_container. The reference is set
 * when that child attaches and cleared when it detaches, and on every scroll the header's y
 * position is read. The lifecycle and index callbacks do nothing.
 */
package be.pellatix.lfvp.details.presentation.adapter

import android.view.View

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import be.garnolin.streamz.R

import listeners.IndexListener

class GradientPositionCalculator : RecyclerView.OnScrollListener(), DefaultLifecycleObserver,
    RecyclerView.OnChildAttachStateChangeListener, IndexListener {

    private var headerView: View? = null

    override fun onChildViewDetachedFromWindow(view: View) {
        // The reference is cleared only for a header_container view that is also tagged STICKY or
        // whose id differs from menuContainer.
        if ((view.tag == "STICKY" || view.id != R.id.menuContainer) && view.id == R.id.header_container) {
            headerView = null
        }
    }

    override fun onChildViewAttachedToWindow(view: View) {
        when (view.id) {
            R.id.header_container -> headerView = view
        }
    }

    override fun onIndexChanged(index: Int) = Unit

    override fun onIndexSettled(index: Int) = Unit

    override fun onCreate(owner: LifecycleOwner) = Unit

    override fun onStart(owner: LifecycleOwner) = Unit

    override fun onResume(owner: LifecycleOwner) = Unit

    override fun onPause(owner: LifecycleOwner) = Unit

    override fun onStop(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) = Unit

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // headerView is null whenever no header is attached, and in that case the read is skipped.
        headerView?.let { header -> header.y }
    }
}
