/*
 * Binds one episode row in a details list: it sets the title, description, thumbnail, overlay,
 * viewing progress, metadata and download button, and sends clicks and focus changes back as the
 * row's item. The primary constructor takes the individual views. Two secondary constructors pull
 * those views from either of two layout bindings. The pillars layout has no description or
 * read-more button, so it passes null, and every use of those views is a safe call. The init block
 * wires the listeners once per holder. After that, bind fills the views for each recycled item,
 * and toggleReadMore updates only the expand/collapse state.
 */
package be.pellatix.lfvp.details.presentation.adapter

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat.getDrawable
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.ProgressBarComposeView
import be.pellatix.lfvp.designsystem.ProgressBarComposeView.Progress
import be.pellatix.lfvp.details.databinding.ContentDetailsEpisodeWithDescriptionItemBinding
import be.pellatix.lfvp.details.databinding.PillarsItemEpisodeWithDescriptionBinding
import be.pellatix.lfvp.details.presentation.DownloadAssetId
import be.pellatix.lfvp.details.presentation.DownloadIconButtonView
import be.pellatix.lfvp.details.presentation.tv.adapter.EpisodeClickCallback
import be.pellatix.lfvp.details.presentation.viewstate.EpisodeViewState
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataTextLayout
import coil3.memory.MemoryCacheService

/**
 * The view parameter is used only in init, for focus and click listeners on the card. The
 * downloadButtonRenderer parameter is handed straight to the download button.
 */
internal class EpisodeItemWithDescriptionViewHolder(
    root: View,
    view: CardView,
    downloadButtonRenderer: MemoryCacheService,
    private val titleTextView: AppCompatTextView,
    private val descriptionTextView: AppCompatTextView?,
    private val thumbnailImageView: ImageView,
    private val thumbnailOverlayImageView: ImageView,
    val thumbnailProgressBar: ProgressBarComposeView,
    private val thumbnailPlayButton: View,
    private val metaDataTextLayout: MetaDataTextLayout,
    private val readMoreButton: AppCompatTextView?,
    private val downloadButtonView: DownloadIconButtonView?,
    episodeClickCallback: (RowAssetViewState?) -> Unit,
    sectionClickCallback: ((SectionViewState?) -> Unit)?,
    episodeFocusChangeCallback: ((RowAssetViewState?) -> Unit)?,
    secondarySectionClickCallback: ((SectionViewState?) -> Unit)?
) : RecyclerView.ViewHolder(root) {

    /**
     * Builds the holder from the full details layout, which supplies both the description and the
     * read-more button.
     */
    constructor(
        binding: ContentDetailsEpisodeWithDescriptionItemBinding,
        downloadButtonRenderer: MemoryCacheService,
        episodeClickCallback: EpisodeClickCallback,
        sectionClickCallback: SectionClickCallback? = null,
        episodeFocusChangeCallback: ((RowAssetViewState?) -> Unit)? = null,
        secondarySectionClickCallback: SectionClickCallback? = null
    ) : this(
        root = binding.root,
        view = binding.cardView,
        downloadButtonRenderer = downloadButtonRenderer,
        titleTextView = binding.title,
        descriptionTextView = binding.description,
        thumbnailImageView = binding.thumbnail,
        thumbnailOverlayImageView = binding.thumbnailOverlay,
        thumbnailProgressBar = binding.viewingProgress,
        thumbnailPlayButton = binding.playButton,
        metaDataTextLayout = binding.metaDataText,
        readMoreButton = binding.readMoreButton,
        downloadButtonView = binding.downloadButton,
        episodeClickCallback = episodeClickCallback,
        sectionClickCallback = sectionClickCallback,
        episodeFocusChangeCallback = episodeFocusChangeCallback,
        secondarySectionClickCallback = secondarySectionClickCallback
    )

    /**
     * Builds the holder from the pillars layout, which has no description or read-more button, so
     * those two are passed as null.
     */
    constructor(
        binding: PillarsItemEpisodeWithDescriptionBinding,
        downloadButtonRenderer: MemoryCacheService,
        episodeClickCallback: EpisodeClickCallback,
        sectionClickCallback: SectionClickCallback? = null,
        episodeFocusChangeCallback: ((RowAssetViewState?) -> Unit)? = null,
        secondarySectionClickCallback: SectionClickCallback? = null
    ) : this(
        root = binding.root,
        view = binding.cardView,
        downloadButtonRenderer = downloadButtonRenderer,
        titleTextView = binding.title,
        descriptionTextView = null,
        thumbnailImageView = binding.thumbnail,
        thumbnailOverlayImageView = binding.thumbnailOverlay,
        thumbnailProgressBar = binding.viewingProgress,
        thumbnailPlayButton = binding.playButton,
        metaDataTextLayout = binding.metaDataText,
        readMoreButton = null,
        downloadButtonView = binding.downloadButton,
        episodeClickCallback = episodeClickCallback,
        sectionClickCallback = sectionClickCallback,
        episodeFocusChangeCallback = episodeFocusChangeCallback,
        secondarySectionClickCallback = secondarySectionClickCallback
    )

    init {
        readMoreButton?.setOnClickListener {
            // The item is looked up from the current adapter position at click time rather than at
            // bind time, so it follows the row after moves. When the lookup yields null, the click
            // is dropped.
            sectionClickCallback?.invoke(bindingAdapterPosition.item ?: return@setOnClickListener)
        }
        readMoreButton?.let {
            // The delegate receives Button's class name, while the read-more view itself is a text
            // view.
            ViewCompat.setAccessibilityDelegate(it, ButtonAccessibilityDelegate(Button::class.java.name))
        }
        // Passes the item when the card gains focus and null when it loses focus, so the receiver
        // can tell focus leaving from focus arriving.
        view.setOnFocusChangeListener { _, hasFocus ->
            episodeFocusChangeCallback?.invoke(bindingAdapterPosition.item.takeIf { hasFocus })
        }
        // The card, the title and the play button all send the same item to episodeClickCallback.
        view.setOnClickListener {
            episodeClickCallback.invoke(bindingAdapterPosition.item ?: return@setOnClickListener)
        }
        titleTextView.setOnClickListener {
            episodeClickCallback.invoke(bindingAdapterPosition.item ?: return@setOnClickListener)
        }
        thumbnailPlayButton.setOnClickListener {
            episodeClickCallback.invoke(bindingAdapterPosition.item ?: return@setOnClickListener)
        }
        downloadButtonView?.downloadButtonRenderer = downloadButtonRenderer
        // Download clicks go to secondarySectionClickCallback, not episodeClickCallback. Nothing
        // is sent when the item lookup yields null.
        downloadButtonView?.onClick = {
            bindingAdapterPosition.item?.let { secondarySectionClickCallback?.invoke(it) }
        }
    }

    /**
     * Loaded lazily on first bind and then reused for every later item in this holder.
     */
    private val placeHolderDrawable by lazy {
        getDrawable(root.context, R.drawable.ic_big_episode_placeholder)
    }

    private val differentiationDimDrawable by lazy {
        getDrawable(root.context, R.drawable.dim_differentiation_background)
    }

    fun bind(item: EpisodeViewState) {
        with(item) {
            titleTextView.text = title
            descriptionTextView?.text = description
            thumbnailImageView.loadRemoteImage(
                thumbnailImageUrl,
                placeholder = placeHolderDrawable
            )
            // Episodes that can't be played get a dimmed thumbnail
            thumbnailImageView.foreground =
                if (!showPlayButton) differentiationDimDrawable else null
            // The label is a string resource formatted with the title. When it is null, this bind
            // does not set the content description.
            episodeThumbnailContentDescriptionLabel?.let {
                thumbnailImageView.contentDescription = itemView.context.getString(
                    it,
                    title
                )
            }
            thumbnailOverlayImageView.loadRemoteImage(
                thumbnailOverlayImageUrl
            )

            // Progress is bound even when the bar is about to be hidden below.
            thumbnailProgressBar.bind(
                Progress(viewingProgression = viewingProgression)
            )
            metaDataTextLayout.bind(metaData)

            // Anything other than true hides the bar.
            thumbnailProgressBar.visibility = when (isProgressVisible) {
                true -> VISIBLE
                else -> GONE
            }
            thumbnailPlayButton.visibility = when (showPlayButton) {
                true -> VISIBLE
                else -> GONE
            }
            readMoreButton?.let {
                it.visibility = when (readMoreEnabled) {
                    true -> VISIBLE
                    false -> GONE
                }
            }
            downloadButtonView?.let {
                it.visibility = when {
                    downloadEnabled -> VISIBLE
                    else -> GONE
                }
            }
            // Runs after the read-more button's visibility is set, so the description visibility
            // and the label match readMoreExpanded for this item.
            toggleReadMore(item)
            // Only enabled items bind an asset id to the download button. The button is hidden
            // otherwise.
            if (downloadEnabled) {
                downloadButtonView?.bind(DownloadAssetId(id = assetId))
            }
        }
    }

    /**
     * Can be called on its own to flip between the expanded and collapsed states without a full
     * rebind.
     */
    fun toggleReadMore(item: EpisodeViewState) {
        with(item) {
            // The description shows only when the item is expanded and has visible text. For
            // example, expanded with a blank description still gives GONE.
            descriptionTextView?.visibility = when {
                readMoreExpanded and !description.isNullOrBlank() -> VISIBLE
                else -> GONE
            }
            readMoreButton?.run {
                val text = context.getString(
                    when (readMoreExpanded) {
                        true -> readLessLabelRes
                        false -> readMoreLabelRes
                    }
                )

                // The underline covers the whole label, from index 0 to text.length, with no span
                // flags.
                val underlinedText = SpannableString(text).apply {
                    setSpan(UnderlineSpan(), 0, text.length, 0)
                }

                setText(underlinedText)
            }
        }
    }
}
