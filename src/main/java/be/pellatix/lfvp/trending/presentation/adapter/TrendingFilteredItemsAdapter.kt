/*
 * Shows a list of trending view states in a RecyclerView with two row kinds: playable clip rows
 * that each host their own video player view, and a footer row that ends the list. ListAdapter
 * diffs each new list with the callback below, matching rows by id, and the same id also produces
 * the stable item ids. Footer clicks reach the fragment's view model through the listener, which
 * must be set first or the clicks do nothing. Playable holders run their cleanup both when a row
 * is recycled and when it leaves the window.
 */
package be.pellatix.lfvp.trending.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import be.garnolin.streamz.R
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.trending.databinding.TrendingFilteredItemBinding
import be.pellatix.lfvp.trending.databinding.TrendingFooterBinding
import be.pellatix.lfvp.trending.domain.TrendingAction
import be.pellatix.lfvp.trending.presentation.TrendingFilteredFragment
import be.pellatix.lfvp.trending.presentation.viewstate.TrendingFilteredItemViewState
import be.pellatix.lfvp.trending.presentation.viewstate.TrendingFilteredItemViewState.EndOfListItem
import be.pellatix.lfvp.trending.presentation.viewstate.TrendingFilteredItemViewState.Playable

class TrendingFilteredItemsAdapter(
    private val videoPlayerViewProvider: LfvpPopcornVideoPlayerViewProvider,
    private val lifecycle: Lifecycle,
) : ListAdapter<TrendingFilteredItemViewState, ViewHolder>(TrendingFilteredItemDarwinDiffCallback()),
    LifecycleObserver {

    /**
     * Fragment that receives footer clicks; while it is null, the footer callbacks do nothing.
     */
    var listener: TrendingFilteredFragment? = null
    /**
     * Holds the RecyclerView this adapter is attached to, and is null again after detachment.
     */
    var recyclerView: RecyclerView? = null

    init {
        // Stable ids let RecyclerView keep each holder tied to its item across list updates;
        // getItemId supplies them.
        setHasStableIds(true)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /**
     * Builds the stable id from the hash of the row's id, so a row keeps the same Long id across
     * list updates.
     */
    override fun getItemId(position: Int) =
        getItem(position).id.hashCode().toLong()

    /**
     * Layout resource ids double as view types, so onCreateViewHolder must switch on the same
     * constants.
     */
    override fun getItemViewType(position: Int): Int {
        return when(getItem(position)){
            is Playable -> R.layout.trending_filtered_item
            is EndOfListItem -> R.layout.trending_footer
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            // Every playable holder gets a new player view bound to the adapter's lifecycle, with
            // null passed as the third argument.
            R.layout.trending_filtered_item -> TrendingFilteredItemViewHolder(
                videoPlayerView = videoPlayerViewProvider.createLfvpVideoPlayerView(
                    parent.context, lifecycle, null
                ),
                binding = TrendingFilteredItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                callbackListener = this
            )

            R.layout.trending_footer -> TrendingFooterViewHolder(
                binding = TrendingFooterBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                onLoginClick = {
                    listener?.let {
                        // The login path scrolls to the top and resets the motion state to 0f
                        // before refreshing, in that order.
                        val viewModel = it.viewModel
                        viewModel._action.value = TrendingAction.ScrollToTop
                        viewModel._action.value = TrendingAction.RefreshMotionState(0f)
                        viewModel.refresh()
                    }
                },
                onSubscribeClick = {
                    listener?.let {
                        val viewModel = it.viewModel
                        // The subscribe path only refreshes; the scroll position and motion state
                        // stay as they are.
                        viewModel.refresh()
                    }
                }
            )

            else -> kotlin.error("Invalid view type")
        }
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is TrendingFilteredItemViewHolder -> {
                // Binding stops here if the item at this position is not Playable.
                val item = getItem(position) as? Playable ?: return
                holder.trendingVideoPlayer.playableViewState = item
                with(holder) {
                    holder.binding.apply {
                        // The theme's radius is -1 when it asks for no rounded corners.
                        if (roundedCornersRadius > 0) {
                            holder.trendingVideoPlayer.addRoundedCorners(roundedCornersRadius)
                            trendingItemTeaser.addRoundedCorners(roundedCornersRadius)
                        } else {
                            // A reused holder may still clip to corners from an earlier bind, so
                            // the outline and clipping are cleared explicitly.
                            holder.trendingVideoPlayer.outlineProvider = null
                            holder.trendingVideoPlayer.clipToOutline = false
                            trendingItemTeaser.outlineProvider = null
                            trendingItemTeaser.clipToOutline = false
                        }
                        trendingItemDescription.text = item.title
                        // The touch interceptor is hidden for items that already have a player.
                        trendingUnfocusedTouchInterceptor.isGone = item.hasPlayer
                    }
                }
            }
            is TrendingFooterViewHolder -> holder.bind()
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Only playable holders have cleanup; footer holders pass through.
        if (holder is PlayableViewHolder) {
            holder.cleanup()
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Cleanup also runs on detach, so a row scrolled off screen is released before it is
        // recycled, and one holder may be cleaned twice.
        if (holder is PlayableViewHolder) {
            holder.cleanup()
        }
    }
}

/**
 * Rows are the same clip when their ids match, and unchanged when their whole state matches.
 */
private class TrendingFilteredItemDarwinDiffCallback : DiffUtil.ItemCallback<TrendingFilteredItemViewState>() {
    override fun areItemsTheSame(oldItem: TrendingFilteredItemViewState, newItem: TrendingFilteredItemViewState) = oldItem.id == newItem.id

    /**
     * Any difference found by equals makes DiffUtil rebind the row.
     */
    override fun areContentsTheSame(oldItem: TrendingFilteredItemViewState, newItem: TrendingFilteredItemViewState) = oldItem == newItem
}
