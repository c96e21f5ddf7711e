/*
 * Shows trending clips as a RecyclerView list of playable rows followed by one footer row, diffing
 * submitted lists by item id. onCreateViewHolder builds each playable holder with a video player
 * view from the provider, bound to the given lifecycle. onBindViewHolder copies a Playable state
 * into the holder's views and player, filling or clearing the detail panel depending on whether a
 * detail state is present. The footer's callbacks reach the view model through the listener
 * fragment. Playable holders are cleaned up when they are detached from the window or recycled,
 * and listChanged fires after each new list is committed.
 */
package be.pellatix.lfvp.trending.presentation.adapter

import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.buttons.LfvpButton
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.trending.databinding.TrendingFooterBinding
import be.pellatix.lfvp.trending.databinding.TrendingItemBinding
import be.pellatix.lfvp.trending.presentation.TrendingFragment
import be.pellatix.lfvp.trending.presentation.viewstate.TrendingItemViewState
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText
import coil3.load
import coil3.request.placeholder
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import coil3.transform.Transformation

/**
 * ListAdapter diffs submitted lists off the main thread with TrendingItemDiffCallback and then
 * calls onCurrentListChanged once the new list is in place.
 */
class TrendingItemsAdapter(
    private val videoPlayerViewProvider: LfvpPopcornVideoPlayerViewProvider,
    private val lifecycle: Lifecycle,
) : ListAdapter<TrendingItemViewState, RecyclerView.ViewHolder>(
    TrendingItemDiffCallback
),
    LifecycleObserver {
    /**
     * Is read lazily by the footer callbacks, so it may be set after the footer holder is created;
     * while it is null, a footer tap does nothing.
     */
    var listener: TrendingFragment? = null
    /**
     * Holds the attached RecyclerView from onAttachedToRecyclerView until
     * onDetachedFromRecyclerView clears it.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Is called from onCurrentListChanged after each submitted list has been applied, including an
     * empty one.
     */
    var listChanged: (() -> Unit)? = null

    init {
        // Stable ids let RecyclerView keep a holder, and with it its video player view, tied to
        // the same clip across list updates; this must be set before the adapter has observers.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The Long id is the item id's hashCode widened, so two states with equal ids always map
        // to the same stable id.
        return getItem(position).id.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Layout resource ids serve as view types because they are distinct ints;
        // onCreateViewHolder switches on the same two values.
        return when (getItem(position)) {
            is TrendingItemViewState.Playable -> R.layout.trending_item
            is TrendingItemViewState.EndOfListItem -> R.layout.trending_footer
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TrendingPlayableItemViewHolder -> {
                // The cast holds because getItemViewType gives the item layout only to Playable
                // states, and only that layout creates this holder type.
                val item = getItem(position) as TrendingItemViewState.Playable
                // The player gets the full state first, before the surrounding views are filled.
                holder.trendingVideoPlayer.playableViewState = item

                with(holder) {
                    // The theme's radius is -1 when it asks for no rounded corners.
                    if (roundedCornersRadius > 0) {
                        binding.apply {
                            // The player and the teaser get the same holder radius, so their
                            // clipped corners line up.
                            holder.trendingVideoPlayer.addRoundedCorners(roundedCornersRadius)
                            trendingItemTeaser.addRoundedCorners(roundedCornersRadius)
                        }
                    } else {
                        binding.apply {
                            // A recycled holder may still carry a rounded outline from an earlier
                            // bind, so the outline and clipping are reset explicitly here.
                            holder.trendingVideoPlayer.outlineProvider = null
                            holder.trendingVideoPlayer.clipToOutline = false
                            trendingItemTeaser.outlineProvider = null
                            trendingItemTeaser.clipToOutline = false
                        }
                    }

                    binding.apply {
                        trendingItemTitleImage.apply {
                            // The circular title image is shown only when videoIsBackgroundImage
                            // is true, but it is still loaded below in both cases.
                            visibility = if (item.videoIsBackgroundImage) View.VISIBLE else View.GONE
                        }

                        trendingItemTitleCaption.apply {
                            visibility = View.VISIBLE
                            // The plural form is chosen by count and the count is also the format
                            // argument: for example, 1 gives the singular string and 5 gives the
                            // plural string formatted with 5.
                            text = root.resources.getQuantityString(
                                R.plurals.video, item.numberOfListItems, item.numberOfListItems
                            )
                        }

                        trendingItemTitleImage.loadRemoteImage(
                            url = item.backgroundImageUrl,
                            transformations = listOf(
                                CircleCropTransformation(),
                            )
                        )

                        trendingItemTitle.text = item.title
                        trendingItemDescription.text = item.description

                        trendingUnfocusedTouchInterceptor.apply {
                            // The interceptor overlay covers any row that is not focused and is
                            // hidden on the focused one.
                            visibility = if (item.isFocused) View.GONE else View.VISIBLE
                        }

                        val posterData = item.detailViewState
                        // With a detail state the panel is filled and both buttons are shown;
                        // without one, the else branch clears every field, so a recycled holder
                        // shows no data from an earlier clip.
                        if (posterData != null) {
                        trendingDetailPlayButton.visibility = View.VISIBLE
                        trendingDetailMylistButton.visibility = View.VISIBLE
                        trendingDetailPosterImage.loadRemoteImage(
                            url = posterData.imageUrl,
                            placeholder = placeholder,
                        )
                        trendingDetailPosterImageOverlay.loadRemoteImage(
                            url = posterData.overlayImageUrl,
                        )
                        trendingDetailTitle.text = posterData.title
                        // Each metadata string is wrapped in a MetaDataText before the list is
                        // bound.
                        trendingDetailMetaData.bind(posterData.metaData.map { MetaDataText(it) })

                        trendingDetailPlayButton.bind(
                            LfvpButton.State(
                                label = root.resources.getString(posterData.playButtonLabel),
                                icon = posterData.playButtonIcon
                            )
                        )

                        with(trendingDetailMylistButton) {
                            bind(
                                LfvpButton.State(
                                    contentDescription = root.resources.getString(
                                        posterData.myListContentDescriptionLabel, posterData.title
                                    ),
                                    label = root.resources.getString(
                                        R.string.my_list,
                                    ),
                                    icon = posterData.myListIcon
                                )
                            )
                        }
                        } else {
                            // A null url clears the image through the same load path.
                            trendingDetailPosterImage.loadRemoteImage(url = null)
                            trendingDetailPosterImageOverlay.loadRemoteImage(url = null)
                            trendingDetailTitle.text = null
                            trendingDetailMetaData.bind(emptyList())
                            trendingDetailPlayButton.visibility = View.GONE
                            trendingDetailMylistButton.visibility = View.GONE
                        }

                        // The bound state is stored last, after every view reflects it.
                        holder.item = item
                    }
                }
            }

            is TrendingFooterViewHolder -> {
                holder.bind()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.trending_item -> {
                val inflater = LayoutInflater.from(parent.context)
                // Passing false for attachToRoot inflates against the parent's layout params and
                // leaves adding the view to RecyclerView.
                val view = inflater.inflate(R.layout.trending_item, parent, false)
                val binding = TrendingItemBinding.bind(view)
                val context = parent.context
                // Each playable holder gets its own player view, tied to the lifecycle passed to
                // the adapter.
                val videoPlayerView =
                    videoPlayerViewProvider.createLfvpVideoPlayerView(context, lifecycle, null)
                TrendingPlayableItemViewHolder(
                    videoPlayerView, binding, this@TrendingItemsAdapter
                )
            }

            R.layout.trending_footer -> {
                val inflater = LayoutInflater.from(parent.context)
                // Both footer callbacks go through the listener, so they reach the view model only
                // while a fragment is set.
                TrendingFooterViewHolder(
                    TrendingFooterBinding.inflate(
                        inflater, parent
                    ), { listener?.viewModel?.onRefreshClicked() },
                    {
                            listener?.let { fragment ->
                                fragment.viewModel.onRefreshClicked()
                            }
                    },
                )
            }

            else -> {
                // This is reached only for a view type other than the two layouts that
                // getItemViewType returns.
                error("Invalid view type")
            }
        }
    }

    override fun onCurrentListChanged(
        previousList: List<TrendingItemViewState>, currentList: List<TrendingItemViewState>
    ) {
        listChanged?.invoke()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // The holder's cleanup runs on detach as well as on recycle, so a row that scrolls off
        // screen is cleaned up before RecyclerView decides whether to recycle it.
        super.onViewDetachedFromWindow(holder)
        (holder as? PlayableViewHolder)?.cleanup()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? PlayableViewHolder)?.cleanup()
    }

    private fun ImageView.loadRemoteImage(
        url: String?,
        transformations: List<Transformation> = emptyList(),
        placeholder: Drawable? = null,
    ) {
        // Coil loads url into this ImageView, applying the given transformations and placeholder.
        load(url) {
            transformations(transformations)
            placeholder(placeholder)
        }
    }
}

/**
 * Clips the view to a rectangle with corners of radius pixels.
 */
internal fun View.addRoundedCorners(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The outline is read when the view asks for it, so it follows the current width and
            // height after a resize.
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}

/**
 * Rows are the same clip when their ids match, and unchanged when their whole state matches.
 */
private object TrendingItemDiffCallback : DiffUtil.ItemCallback<TrendingItemViewState>() {
    /**
     * Because ids match even when other fields change, a changed clip is treated as an update to
     * the same row instead of a remove and insert.
     */
    override fun areItemsTheSame(oldItem: TrendingItemViewState, newItem: TrendingItemViewState) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TrendingItemViewState, newItem: TrendingItemViewState) = oldItem == newItem
}
