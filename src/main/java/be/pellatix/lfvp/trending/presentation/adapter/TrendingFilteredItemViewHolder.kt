/*
 * Builds a filtered-feed row around a player wrapper that takes the layout stub's place when the
 * holder is created. Each player callback is forwarded through the adapter's listener to its view
 * model, and the event is dropped if either of them is null. cleanup clears the wrapper's state;
 * when the row had a player, that reports the clip's position and cleans up the player. pause only
 * pauses the player view.
 */
package be.pellatix.lfvp.trending.presentation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.DebounceOnClickListener
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.trending.databinding.TrendingFilteredItemBinding
import be.pellatix.lfvp.trending.playerwrapper.TrendingVideoPlayerWrapper
import be.pellatix.lfvp.trending.presentation.focus.FocusableViewHolder
import be.pellatix.lfvp.trending.presentation.focus.getYPositionInWindow
import be.pellatix.lfvp.uicomponents.utils.getAttributePixelSizeValue

/**
 * One clip of the feed filtered for one title; its player's events and the taps on a row without
 * focus go to the filtered screen's view model.
 */
internal class TrendingFilteredItemViewHolder(
    videoPlayerView: LfvpPopcornVideoPlayerView,
    val binding: TrendingFilteredItemBinding,
    private val callbackListener: TrendingFilteredItemsAdapter,
) : RecyclerView.ViewHolder(binding.root), PlayableViewHolder, FocusableViewHolder,
    TrendingVideoPlayerWrapper.Listener {

    /**
     * Read from the theme attribute on first use, falling back to -1 when the theme lacks it.
     */
    val roundedCornersRadius by lazy {
        binding.root.context.getAttributePixelSizeValue(R.attr.trendingRoundedCornersRadius, -1).toFloat()
    }

    /**
     * Created with the holder, so each row keeps one wrapper and one player view for its whole
     * life.
     */
    val trendingVideoPlayer = TrendingVideoPlayerWrapper(binding.root.context, videoPlayerView)

    override fun cleanup() {
        // The wrapper ignores a state equal to its current one, so a second call does nothing.
        trendingVideoPlayer.playableViewState = null
    }

    override fun pause() {
        // Pauses the view only and leaves the playable state as it is; the next differing state
        // decides again between play and pause.
        trendingVideoPlayer.videoPlayerView.pause()
    }

    /**
     * The focus point is the player's vertical centre: with its top at 300 px and a height of 600,
     * the result is 600.
     */
    override fun getFocusPointYPositionInWindow(): Int =
        trendingVideoPlayer.getYPositionInWindow() + trendingVideoPlayer.height / 2

    override fun onPlayerCompleted(vogueItemId: String) {
        callbackListener.listener?.viewModel?.onPlayerCompleted(vogueItemId)
    }

    override fun onPlayerReleased(vogueItemId: String) {
        callbackListener.listener?.viewModel?.onPlayerReleased(vogueItemId)
    }

    override fun savePlayerPosition(vogueItemId: String, position: Double) {
        callbackListener.listener?.viewModel?.savePlayerPosition(vogueItemId, position)
    }

    override fun onMuteToggleClicked() {
        callbackListener.listener?.viewModel?.onMuteToggleClicked()
    }

    init {
        binding.trendingUnfocusedTouchInterceptor.setOnClickListener(DebounceOnClickListener {
            // bindingAdapterPosition is read at click time, so it follows moves; it is
            // RecyclerView.NO_POSITION (-1) once the row is removed.
            callbackListener.listener?.viewModel?.onUnfocusedPlayerClicked(bindingAdapterPosition)
        })
        trendingVideoPlayer.setListener(this)
        // The player takes the stub's place and layout in the row.
        val stub = binding.trendingVideoPlayer
        (stub.parent as ViewGroup).apply {
            // The index and the stub's layout params keep the player at the stub's place and size
            // in the parent.
            val index = indexOfChild(stub)
            // Removes the stub without requesting a layout, since the addView right after requests
            // one anyway.
            removeViewInLayout(stub)
            addView(trendingVideoPlayer, index, stub.layoutParams)
        }
    }
}
