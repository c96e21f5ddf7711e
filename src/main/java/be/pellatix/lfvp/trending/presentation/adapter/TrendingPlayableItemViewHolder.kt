/*
 * Holds one playable trending row: it builds a TrendingVideoPlayerWrapper around the given player
 * view, puts it into the row in place of a layout stub, and sends the row's clicks to the adapter
 * listener's viewModel. The wrapper reports completion, release, saved position and mute toggles
 * back to this holder, which passes them on along the same safe-call chain, so nothing happens
 * while the listener or its viewModel is null. The click handlers read the mutable `item` when a
 * click arrives, so they act on whichever item is bound at that moment.
 */
package be.pellatix.lfvp.trending.presentation.adapter

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.trending.presentation.focus.getYPositionInWindow
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.DebounceOnClickListener
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.trending.databinding.TrendingItemBinding
import be.pellatix.lfvp.trending.playerwrapper.TrendingVideoPlayerWrapper
import be.pellatix.lfvp.trending.presentation.focus.FocusableViewHolder
import be.pellatix.lfvp.trending.presentation.viewstate.TrendingItemViewState
import be.pellatix.lfvp.uicomponents.utils.getAttributeColor
import be.pellatix.lfvp.uicomponents.utils.getAttributePixelSizeValue

internal class TrendingPlayableItemViewHolder(
    view: LfvpPopcornVideoPlayerView,
    val binding: TrendingItemBinding,
    private val listener: TrendingItemsAdapter
) : RecyclerView.ViewHolder(binding.rootView), PlayableViewHolder, FocusableViewHolder,
    TrendingVideoPlayerWrapper.Listener {

    /**
     * Read once, on first access, from the theme attribute through the row's context, with -1
     * passed as the default.
     */
    val roundedCornersRadius by lazy {
        binding.rootView.context.getAttributePixelSizeValue(R.attr.trendingRoundedCornersRadius, -1).toFloat()
    }

    /**
     * Built lazily, at most once per holder, as a solid drawable in the theme's dark UI colour
     * token.
     */
    val placeholder by lazy {
        ColorDrawable(
            binding.rootView.context.getAttributeColor(R.attr.baseColorUiDark4Token)
        )
    }

    /**
     * Each item-scoped click handler does nothing while this is null.
     */
    var item: TrendingItemViewState.Playable? = null
    /**
     * Created eagerly with the given player view; the init block later swaps it into the row.
     */
    val trendingVideoPlayer = TrendingVideoPlayerWrapper(binding.rootView.context, view)

    override fun cleanup() {
        trendingVideoPlayer.playableViewState = null
    }

    /**
     * Returns the player's vertical centre in window coordinates: top 400 and height 300 give 550.
     */
    override fun getFocusPointYPositionInWindow(): Int {
        val yPositionInWindow = trendingVideoPlayer.getYPositionInWindow()
        return yPositionInWindow + trendingVideoPlayer.height / 2
    }

    override fun onPlayerCompleted(vogueItemId: String) {
        listener.listener?.viewModel?.onPlayerCompleted(vogueItemId)
    }

    override fun onPlayerReleased(vogueItemId: String) {
        listener.listener?.viewModel?.onPlayerReleased(vogueItemId)
    }

    override fun savePlayerPosition(vogueItemId: String, position: Double) {
        listener.listener?.viewModel?.savePlayerPosition(vogueItemId, position)
    }

    override fun onMuteToggleClicked() {
        listener.listener?.viewModel?.onMuteToggleClicked()
    }

    override fun pause() {
        trendingVideoPlayer.videoPlayerView.pause()
    }

    init {
        trendingVideoPlayer.apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        binding.trendingDetailPlayButton.setOnClickListener(DebounceOnClickListener {
            item?.id?.let { listener.listener?.viewModel?.onDetailsPlayButtonClicked(it) }
        })

        binding.trendingDetailMylistButton.setOnClickListener(DebounceOnClickListener {
            item?.id?.let { listener.listener?.viewModel?.onMyListClicked(it) }
        })

        binding.trendingDetailTitle.setOnClickListener(DebounceOnClickListener {
            item?.id?.let { listener.listener?.viewModel?.onDetailItemClicked(it) }
        })

        binding.trendingDetailPosterImage.setOnClickListener(DebounceOnClickListener {
            item?.id?.let { listener.listener?.viewModel?.onPosterClicked(it) }
        })

        binding.trendingHeader.setOnClickListener(DebounceOnClickListener {
            item?.id?.let { listener.listener?.viewModel?.onTrendingItemHeaderClicked(it) }
        })

        // Sends the adapter position rather than an item id, so this works even while `item` is
        // null.
        binding.trendingUnfocusedTouchInterceptor.setOnClickListener(DebounceOnClickListener {
            listener.listener?.viewModel?.onUnfocusedPlayerClicked(bindingAdapterPosition)
        })

        trendingVideoPlayer.setListener(this)
        // The player takes the stub's place and layout in the row.
        val stub = binding.trendingVideoPlayer
        (stub.parent as ViewGroup).apply {
            // The index is taken before removal, so the player keeps the stub's place among its
            // siblings and reuses the stub's layout params.
            val index = indexOfChild(stub)
            removeViewInLayout(stub)
            addView(trendingVideoPlayer, index, stub.layoutParams)
        }
    }
}
