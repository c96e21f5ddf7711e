package be.pellatix.lfvp.uicomponents.utils

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the scroll positions of nested horizontal lists by key, across recycling and saved state, so
 * a row scrolled sideways comes back where the user left it.
 */
class ScrollStateHolder(savedInstanceState: Bundle? = null) {

    /**
     * Gives the key under which a nested list's position is kept; a null key keeps nothing.
     */
    interface ScrollStateKeyProvider {
        fun getScrollStateKey(): String?
    }

    private val scrollStates = HashMap<String, Parcelable>()

    // Keys whose lists have scrolled sideways; the others start at their first item again.
    private val scrolledKeys = LinkedHashSet<String>()

    init {
        loadScrollStatesFromSavedInstanceState(savedInstanceState)
    }

    fun setupRecyclerView(recyclerView: RecyclerView, scrollKeyProvider: ScrollStateKeyProvider) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Saved once per scroll gesture, when the list comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    saveScrollState(recyclerView, scrollKeyProvider)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only horizontal movement marks a key.
                val key = scrollKeyProvider.getScrollStateKey()
                if (key != null && dx != 0) {
                    scrolledKeys.add(key)
                }
            }
        })
    }

    fun saveScrollState(recyclerView: RecyclerView, scrollKeyProvider: ScrollStateKeyProvider) {
        val key = scrollKeyProvider.getScrollStateKey() ?: return
        // A list that never scrolled sideways keeps no state.
        if (key !in scrolledKeys) return
        recyclerView.layoutManager?.onSaveInstanceState()?.let { scrollStates[key] = it }
    }

    fun restoreScrollState(recyclerView: RecyclerView, scrollKeyProvider: ScrollStateKeyProvider) {
        val key = scrollKeyProvider.getScrollStateKey() ?: return
        val layoutManager = recyclerView.layoutManager ?: return
        val state = scrollStates[key]
        if (state != null) {
            layoutManager.onRestoreInstanceState(state)
        } else {
            // A recycled holder may show another row's position; a new row starts at its start.
            layoutManager.scrollToPosition(0)
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle(STATE_KEY, Bundle().apply { scrollStates.forEach { (key, state) -> putParcelable(key, state) } })
        outState.putStringArrayList(SCROLLED_KEYS_KEY, ArrayList(scrolledKeys))
    }

    fun loadScrollStatesFromSavedInstanceState(savedInstanceState: Bundle?) {
        savedInstanceState ?: return
        savedInstanceState.getBundle(STATE_KEY)?.let { bundle ->
            bundle.keySet().forEach { key ->
                BundleCompat.getParcelable(bundle, key, Parcelable::class.java)?.let { scrollStates[key] = it }
            }
        }
        savedInstanceState.getStringArrayList(SCROLLED_KEYS_KEY)?.let { scrolledKeys.addAll(it) }
    }

    private companion object {
        const val STATE_KEY = "scroll_state_bundle"
        const val SCROLLED_KEYS_KEY = "scrolled_keys"
    }
}
