/*
 * Drives the details screen's vertical RecyclerView, where each SectionViewState in sections
 * becomes one row whose view type is that section's layoutId. onCreateViewHolder maps the layout
 * id to an inflated view and a matching view holder wired to callbacks on the DetailsFragment
 * listener. The full bind copies section data into views and diffs the nested lists of the
 * metadata, more-like-this and episodes panels. Focus requests from outside become
 * notifyItemChanged calls carrying string payloads, which the payload overload of onBindViewHolder
 * handles without a full rebind. The attached RecyclerView is held between attach and detach, and
 * panel scroll positions are saved on recycle and restored on bind through scrollStateHolder.
 */
package be.pellatix.lfvp.details.presentation.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.TwilightManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.TooltipPopup
import androidx.cardview.widget.CardView
import androidx.compose.ui.text.input.EditProcessor
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDeepLinkBuilder
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.work.Data
import androidx.work.impl.Api21Impl
import androidx.work.impl.WorkerWrapper
import app.cash.zipline.CallResult
import be.garnolin.streamz.R
import be.pellatix.lfvp.details.databinding.LegalTextItemBinding
import be.pellatix.lfvp.details.databinding.SectionTitleItemBinding
import be.pellatix.lfvp.details.databinding.UpsellBannerItemBinding
import be.pellatix.lfvp.details.presentation.DefaultDetailsViewModel
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.details.presentation.MenuHeader
import be.pellatix.lfvp.details.presentation.composable.PlayUntilLabelView
import be.pellatix.lfvp.details.presentation.composable.SeasonComposeView
import be.pellatix.lfvp.details.presentation.composable.TitleView
import be.pellatix.lfvp.details.presentation.tv.EpisodesAndMorePanelLayout
import be.pellatix.lfvp.details.presentation.tv.viewstate.SelectableSection
import be.pellatix.lfvp.details.presentation.view.DetailButtonsComposeView
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.Buttons
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.ComingSoon
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.DescriptionAndMetaData
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.Dropdown
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.DuplicateContentBanner
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.Episode
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.EpisodeSectionTitle
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.EpisodesAndMorePanel
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.ExtrasPanel
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.Header
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.LegalText
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.LinkedTitle
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.MoreLikeThisPanel
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.PlayUntilLabel
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.PremiumProduct
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.SmallTitle
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.UpsellBanner
import be.pellatix.lfvp.login.di.LoginContext
import be.pellatix.lfvp.profile.domain.LfvpBirthDateUtil
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataTextLayout
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffableDiffUtilCallback
import coil3.memory.MemoryCacheService
import coil3.size.getAttributePixelSizeValue
import com.google.android.datatransport.cct.internal.AutoValue_LogEvent
import com.google.android.gms.cast.zzaw
import com.google.android.gms.cast.zzbf

/**
 * sections is a plain var with no setter, so assigning it notifies nothing; the caller must assign
 * it and then issue the matching notify calls. listener receives every click, visibility and
 * accessibility callback handed to the holders, and its viewModel is called when the description
 * row binds.
 */
internal class SectionAdapter(
    private val listener: DetailsFragment,
    val lifecycle: Lifecycle,
    val scrollStateHolder: zzaw,
    private val downloadButtonRenderer: MemoryCacheService,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Non-null only between onAttachedToRecyclerView and onDetachedFromRecyclerView. While it is
     * null, focusMoreLikeThisPanel does nothing and findFocusAwareViewHolder returns null.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Starts true, so the first full bind of the Buttons row takes focus. That bind clears it
     * after posting the focus update, and focusButtons sets it again.
     */
    private var pendingRequestButtonsFocusRequest = true
    /**
     * Row order, row count and view types all come from this list. Positions passed to notify
     * calls are indexes into it, so the list must already hold the new state when those calls are
     * made.
     */
    var sections: List<SectionViewState> = emptyList()

    /**
     * Linear scans that are true when any row has that section type, at any position including 0.
     */
    fun hasMenuHeader(): Boolean = sections.any { it is SectionViewState.MenuHeader }
    fun hasButtons(): Boolean = sections.any { it is Buttons }

    /**
     * Sets the pending flag and then sends the buttons-focus payload. After a payload bind the
     * flag stays set, so the next full bind of that row also posts a focus update. When the row is
     * missing or at index 0, only the flag changes.
     */
    fun focusButtons() {
        pendingRequestButtonsFocusRequest = true
        // indexOfFirst gives -1 when there is no Buttons row. takeIf turns both -1 and 0 into
        // null, so let runs only for indexes 1 and up. For example, a Buttons row at index 2 sends
        // the payload for position 2.
        sections.indexOfFirst { it is Buttons }.takeIf { it > 0 }?.let {
            notifyItemChanged(it, "payload_request_buttons_focus")
        }
    }

    /**
     * Targets the episodes panel row. Its payload handler focuses the sections grid and selects
     * position 0 first when nothing there is selected.
     */
    fun focusSectionsPanel() {
        sections.indexOfFirst { it is EpisodesAndMorePanel }.takeIf { it > 0 }?.let {
            notifyItemChanged(it, "payload_request_sections_panel_focus")
        }
    }

    /**
     * Sends two independent payloads: focus for the menu header row, and a tracking pass over the
     * episodes grid of the episodes panel row. Each is skipped on its own when its row is missing
     * or sits at index 0.
     */
    fun focusMenuHeader() {
        sections.indexOfFirst { it is SectionViewState.MenuHeader }.takeIf { it > 0 }?.let {
            notifyItemChanged(it, "payload_request_menu_header_focus")
        }

        sections.indexOfFirst { it is EpisodesAndMorePanel }.takeIf { it > 0 }?.let {
            notifyItemChanged(it, "payload_request_episodes_panel_tracking")
        }
    }

    /**
     * Unlike the other focus methods, this one posts the notify call to the RecyclerView's message
     * queue, so it runs after the work already queued on the UI thread. The index is captured now,
     * before the post runs. Nothing is sent while detached, because recyclerView is null then.
     */
    fun focusMoreLikeThisPanel() {
        val index = sections.indexOfFirst { it is MoreLikeThisPanel }
        if (index > 0) {
            recyclerView?.post {
                notifyItemChanged(index, "payload_request_more_like_this_panel_focus")
            }
        }
    }

    /**
     * Same index rule as focusButtons. The payload handler keeps any existing grid selection and
     * otherwise selects the first SelectableSection item before requesting focus.
     */
    fun requestEpisodesPanelFocus() {
        sections.indexOfFirst { it is EpisodesAndMorePanel }.takeIf { it > 0 }?.let {
            notifyItemChanged(it, "payload_request_episodes_panel_focus")
        }
    }

    /**
     * The payload handler focuses the card that carries the extras click listener.
     */
    fun requestExtrasPanelFocus() {
        sections.indexOfFirst { it is ExtrasPanel }.takeIf { it > 0 }?.let {
            notifyItemChanged(it, "payload_request_extras_panel_focus")
        }
    }

    /**
     * focusedChild is the RecyclerView's direct child that has or contains focus. Its holder is
     * returned only when it implements FocusAwareViewHolder; otherwise the result is null, as it
     * also is when no row has focus.
     */
    fun findFocusAwareViewHolder(): FocusAwareViewHolder? =
        recyclerView?.focusedChild?.let { focusedChild ->
            recyclerView?.findContainingViewHolder(focusedChild) as? FocusAwareViewHolder
        }

    override fun getItemCount(): Int = sections.size

    /**
     * The layout resource id is used as the view type and matched branch by branch in
     * onCreateViewHolder. A section whose layoutId has no branch there reaches error(), which
     * throws IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int = sections[position].layoutId

    /**
     * Keeps the reference used by focus lookups and by the posted more-like-this notification.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Full bind: each holder branch casts the section at the same position to its SectionViewState
     * subtype. These casts rely on layoutId choosing a layout whose holder matches the section
     * type; any other pairing throws ClassCastException here. LoadingIndicatorViewHolder has no
     * branch, so such a row keeps its inflated content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = sections[position]
        when (holder) {
            is PlayUntilLabelTextViewHolder -> {
                (holder.binding.lfvpBackendBirthdayFormat as PlayUntilLabelView).bind(item as PlayUntilLabel)
            }

            is LegalTextViewHolder -> {
                // Only the text is set; legal rows get no listener.
                holder.binding.legalText.text = (item as LegalText).text
            }

            is HeaderViewHolder -> {
                // The header drives the top margin, the title, the logo, the metadata and the
                // optional poster images, all from one Header state.
                val header = item as Header
                with(holder) {
                    val root = binding.mContext as ConstraintLayout
                    with(root.layoutParams as ViewGroup.MarginLayoutParams) {
                        topMargin =
                            getAttributePixelSizeValue(root.context, header.topSpacing.getMargin(), -1)
                        // The margin depends on header.topSpacing, so it is recomputed on every
                        // bind. Reassigning layoutParams makes the root request a new layout with
                        // the changed margin.
                        root.layoutParams = this
                    }
                    (binding.mTmpAnchorPos as TitleView).bind(header.title)

                    // The logo is loaded on every bind. The poster card, image and overlay are not
                    // required in onCreateViewHolder and may be stored as null, so each use of
                    // them below is null-safe.
                    Data.loadRemoteImage(binding.mContentView as ImageView, header.logoImageUrl)
                    (binding.mTmpAppPos as MetaDataTextLayout).bind(header.metaData)
                    // Read once so the same value drives both the poster image and the card
                    // visibility. A header with a null posterImageUrl binds with the card GONE,
                    // and any non-null URL shows it.
                    val posterImageUrl = header.posterImageUrl
                    (binding.mTmpDisplayFrame as ImageView?)?.let { Data.loadRemoteImage(it, posterImageUrl) }
                    (binding.mLayoutParams as ImageView?)?.let {
                        // The overlay loads from its own URL, whatever the poster card's
                        // visibility.
                        Data.loadRemoteImage(it, header.posterOverlayImageUrl)
                    }
                    (binding.mMessageView as CardView?)?.visibility =
                        if (posterImageUrl == null) View.GONE else View.VISIBLE
                }
            }

            is SmallTitleViewHolder -> {
                // SmallTitle uses the same LegalTextItemBinding class as legal text, so its text
                // goes through the legalText field too.
                holder.binding.legalText.text = (item as SmallTitle).title
            }

            is ButtonsViewHolder -> {
                with(holder) {
                    (binding.zza as DetailButtonsComposeView).bind(item as Buttons)
                    // Only the first full bind after construction, or after focusButtons, posts a
                    // focus update. The post defers updateFocus until after this bind returns. The
                    // flag is cleared at once, so later full rebinds of the row do not move focus
                    // again.
                    if (pendingRequestButtonsFocusRequest) {
                        (binding.zzb as DetailButtonsComposeView).post {
                            updateFocus()
                        }
                        pendingRequestButtonsFocusRequest = false
                    }
                }
            }

            is DescriptionAndMetaDataViewHolder -> {
                // Every full bind of this row updates both nested lists and then notifies the view
                // model. The cast requires listener.viewModel to be a DefaultDetailsViewModel.
                // Each nested RecyclerView is hidden when its list is empty.
                val data = item as DescriptionAndMetaData
                with(holder) {
                    (binding.intent as AppCompatTextView).text = data.description
                    (binding.destinations as RecyclerView).visibility =
                        if (data.metaData.isEmpty()) View.GONE else View.VISIBLE
                    // The old list is read before assignment, and the adapter's list is replaced
                    // before dispatch, so the notifications it receives agree with the list it now
                    // reports. For example, old metadata of 2 items and new metadata of 3, whose
                    // first 2 the callback treats as unchanged, yields one insert at position 2.
                    val oldMetaData = labelAndTextMetaDataAdapter.descriptionMetaData
                    val newMetaData = data.metaData
                    labelAndTextMetaDataAdapter.descriptionMetaData = newMetaData
                    DiffUtil.calculateDiff(ViewStateDiffableDiffUtilCallback(oldMetaData, newMetaData))
                        .dispatchUpdatesTo(labelAndTextMetaDataAdapter)

                    (binding.graph as RecyclerView).visibility =
                        if (data.ratingIcons.isEmpty()) View.GONE else View.VISIBLE
                    // Rating icons follow the same replace-then-dispatch order. An empty list
                    // hides its RecyclerView but is still diffed, so the adapter also drops its
                    // old items.
                    val oldRatingIcons = iconsMetaDataAdapter.descriptionMetaData
                    val newRatingIcons = data.ratingIcons
                    iconsMetaDataAdapter.descriptionMetaData = newRatingIcons
                    DiffUtil.calculateDiff(ViewStateDiffableDiffUtilCallback(oldRatingIcons, newRatingIcons))
                        .dispatchUpdatesTo(iconsMetaDataAdapter)

                    (listener.viewModel as DefaultDetailsViewModel)
                        .onDescriptionAndMetadataSectionBound()
                }
            }

            is LinkedTitleViewHolder -> {
                // The linked title holder does its own binding from the section's viewState.
                holder.bind((item as LinkedTitle).viewState)
            }

            is MenuHeaderViewHolder -> {
                (holder.binding.lfvpBackendBirthdayFormat as MenuHeader).bind(item as SectionViewState.MenuHeader)
            }

            is MoreLikeThisPanelViewHolder -> {
                val panel = item as MoreLikeThisPanel
                with(holder) {
                    // The fixed key makes scrollStateHolder store this panel's position under the
                    // same id across holders. It is set before the restore below, and
                    // onViewRecycled saves through the same holder.
                    scrollKey = "more_like_this_panel_diff_id"
                    val widget = binding.mBuffer as RecyclerView
                    with(widget.adapter as MoreLikeThisPanelItemAdapter) {
                        val oldItemList = this.items
                        val newItemList = panel.items
                        // The inner adapter's items are replaced before the diff is dispatched, as
                        // for the metadata lists, so only changed items are rebound.
                        this.items = newItemList
                        DiffUtil.calculateDiff(ViewStateDiffableDiffUtilCallback(oldItemList, newItemList))
                            .dispatchUpdatesTo(this)
                    }

                    // The restore runs after the diff, so the saved position applies to the
                    // updated item list.
                    scrollStateHolder.restoreScrollState(widget, this)
                }
            }

            is ExtrasPanelViewHolder -> {
                // The extras panel shows a single linked item inside an included linked title
                // layout.
                val panel = item as ExtrasPanel
                with(holder) {
                    scrollKey = "extras_panel_diff_id"
                    with(binding.serviceNames as WorkerWrapper.Builder) {
                        // The title feeds both the visible text and the contentDescription of the
                        // optional view below, so screen readers announce the same title.
                        val title = panel.linkedItem.title
                        (runtimeExtras as AppCompatTextView).text = title
                        (workTaskExecutor as AppCompatTextView?)?.text = panel.linkedItem.description
                        // The thumbnail and its overlay are loaded on every bind from the current
                        // linked item.
                        Data.loadRemoteImage(tags as ImageView, panel.linkedItem.thumbnailUrl)
                        Data.loadRemoteImage(appContext as ImageView, panel.linkedItem.thumbnailOverlayImageUrl)
                        (foregroundProcessor as View?)?.contentDescription = title
                        (workSpec as CardView).setOnClickListener {
                            // The click listener is replaced on every bind and captures this
                            // panel's trackingParams, so a reused card reports the item it now
                            // shows.
                            listener.onLinkedTitleClicked(panel.linkedItem.trackingParams)
                        }
                    }
                }
            }

            is DualEpisodePanelViewHolder -> {
                // A full bind rebuilds the whole panel. The payload handlers below update parts of
                // it in place.
                holder.bind(item as EpisodesAndMorePanel)
            }

            is SectionTitleViewHolder -> {
                // The binding root is the text view itself.
                holder.binding.root.text = (item as EpisodeSectionTitle).viewState.title
            }

            is EpisodeItemWithDescriptionViewHolder -> {
                // The same holder serves the layouts with and without a description.
                holder.bind((item as Episode).viewState)
            }

            is DropdownViewHolder -> {
                // Only the selected item and whether a season can be chosen are passed in.
                // Selections come back through onSeasonSectionSelected, which is given when the
                // holder is created.
                val dropdown = item as Dropdown
                with(holder) {
                    (binding.mBuffer as SeasonComposeView).bind(
                        SeasonComposeView.State(
                            dropdown.selectedItem,
                            dropdown.canSelectASeason,
                        ),
                    )
                }
            }

            is ComingSoonViewHolder -> {
                with(holder) {
                    // The holder's binding view binds the ComingSoon state itself.
                    binding.bind(item as ComingSoon)
                }
            }

            is PremiumProductViewHolder -> {
                val product = item as PremiumProduct
                with(holder) {
                    val logoUrl = product.logoUrl
                    // A non-empty logoUrl shows the group and loads the logo, with product.name as
                    // its content description. An empty one hides the group and skips the image
                    // load.
                    val hasSubscription = logoUrl.isNotEmpty()
                    (binding.mLocationManager as Group).visibility = if (hasSubscription) View.VISIBLE else View.GONE
                    if (hasSubscription) {
                        with(binding.mTwilightState as ImageView) {
                            Data.loadRemoteImage(this, logoUrl)
                            contentDescription = product.name
                        }
                    }
                }
            }

            is UpsellBannerViewHolder -> {
                // One holder class serves both banner sections, each bound with its own viewState.
                // Any other section type leaves the holder as it is.
                when (item) {
                    is UpsellBanner -> holder.bind(item.viewState)
                    is DuplicateContentBanner -> holder.bind(item.viewState)
                    else -> {}
                }
            }
        }
    }

    /**
     * Only the first payload is examined; other payloads merged into the same bind are ignored. An
     * empty list gives null, and that case and any unknown string fall through to super, which
     * runs the full bind above. Each branch casts the holder to the type its payload is sent for,
     * so a payload must be sent only to a row of that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (payloads.firstOrNull()) {
            "payload_request_menu_header_focus" -> {
                ((holder as MenuHeaderViewHolder).binding.lfvpBackendBirthdayFormat as MenuHeader)
                    .requestFocusKeepPosition()
            }
            "payload_request_buttons_focus" -> {
                ((holder as ButtonsViewHolder).binding.zzb as DetailButtonsComposeView).post {
                    // Posted, as in the full bind, so focus moves after this bind returns.
                    // pendingRequestButtonsFocusRequest is left unchanged here.
                    holder.updateFocus()
                }
            }
            "payload_request_more_like_this_panel_focus" -> {
                ((holder as MoreLikeThisPanelViewHolder).binding.mBuffer as View).post {
                    // The holder works out focus after the post, once this bind has returned.
                    holder.updateFocus()
                }
            }
            "payload_request_extras_panel_focus" -> {
                // Focus goes straight to the card, the same view that carries the click listener.
                with(holder as ExtrasPanelViewHolder) {
                    ((binding.serviceNames as WorkerWrapper.Builder).workSpec as CardView).requestFocus()
                }
            }
            "payload_request_episodes_panel_focus" -> {
                with((holder as DualEpisodePanelViewHolder).binding.zzb as EpisodesAndMorePanelLayout) {
                    with(binding.mLocationManager as VerticalGridView) {
                        // An existing selection is kept, so a user coming back to the grid lands
                        // on the item chosen before. Only when nothing is selected (a negative
                        // position) is the first SelectableSection item in the panel's items
                        // selected.
                        if (selectedPosition < 0) {
                            setSelectedPosition(episodesAndMorePanelItemAdapter.items.indexOfFirst { it is SelectableSection })
                        }
                        // requestFocus is posted so it runs after this selection change has been
                        // handled.
                        post { (binding.mLocationManager as VerticalGridView).requestFocus() }
                    }
                }
            }
            "payload_request_sections_panel_focus" -> {
                with((holder as DualEpisodePanelViewHolder).binding.zzb as EpisodesAndMorePanelLayout) {
                    // The sections grid follows the same rule, but falls back to position 0 when
                    // nothing is selected.
                    with(binding.mTwilightState as VerticalGridView) {
                        if (selectedPosition < 0) {
                            setSelectedPosition(0)
                        }
                        post { (binding.mTwilightState as VerticalGridView).requestFocus() }
                    }
                }
            }
            "payload_request_episodes_panel_tracking" -> {
                with((holder as DualEpisodePanelViewHolder).binding.zzb as EpisodesAndMorePanelLayout) {
                    // Runs the panel's tracking listener over the episodes grid without changing
                    // focus or selection. focusMenuHeader sends this payload.
                    trackingScrollListener.track(binding.mLocationManager as VerticalGridView)
                }
            }
            "payload_episode_and_more_changed" -> {
                // Diffs only the panel's inner item list instead of rebinding the whole panel,
                // then applies the selected index from the new state. sections must already hold
                // the new panel. For example, a selectedEpisodesAndMoreItem of 3 selects the
                // fourth item of the new list.
                with(holder as DualEpisodePanelViewHolder) {
                    val panel = sections[position] as EpisodesAndMorePanel
                    with(binding.zzb as EpisodesAndMorePanelLayout) {
                        val oldSections =
                            episodesAndMorePanelItemAdapter.items
                        val newSections = panel.episodesAndMore
                        episodesAndMorePanelItemAdapter.items = newSections
                        DiffUtil.calculateDiff(ViewStateDiffableDiffUtilCallback(oldSections, newSections))
                            .dispatchUpdatesTo(episodesAndMorePanelItemAdapter)

                        (binding.mLocationManager as VerticalGridView).setSelectedPosition(panel.selectedEpisodesAndMoreItem)
                    }
                }
            }
            "payload_episode_and_more_block_bind" -> {
            }
            "payload_episode_and_more_block_change_bind" -> {
                (holder as DualEpisodePanelViewHolder).bind(sections[position] as EpisodesAndMorePanel)
            }
            "myList_state_changed" -> {
                // Rebinds only the buttons view with the current Buttons state and skips the focus
                // logic of the full bind.
                with(holder as ButtonsViewHolder) {
                    (binding.zza as DetailButtonsComposeView).bind(sections[position] as Buttons)
                }
            }
            "menu_selection_changed" -> {
            }
            "diff_episode_read_more_expanded_changed" -> {
                with(holder as EpisodeItemWithDescriptionViewHolder) {
                    // Toggles the read-more state from the current viewState instead of rebinding
                    // the whole row.
                    toggleReadMore((sections[position] as Episode).viewState)
                }
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Each branch inflates with attachToRoot false, because RecyclerView attaches rows itself, and
     * wraps the root in a binding object together with listener references from the fragment.
     * Branches that look children up by id throw NullPointerException naming the first missing id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = Api21Impl.getLayoutInflater(parent)
        return when (viewType) {
            R.layout.play_until_label_item -> {
                val view = layoutInflater.inflate(R.layout.play_until_label_item, parent, false)
                    ?: throw NullPointerException("rootView")
                // The inflated root is itself the PlayUntilLabelView, which the full bind casts
                // back from the binding.
                PlayUntilLabelTextViewHolder(LfvpBirthDateUtil(view as PlayUntilLabelView, 8))
            }

            R.layout.legal_text_item -> {
                val view = layoutInflater.inflate(R.layout.legal_text_item, parent, false)
                    ?: throw NullPointerException("rootView")
                val textView = view as AppCompatTextView
                // The text view is passed as both the root and the text field, because the
                // layout's root is the text view.
                LegalTextViewHolder(LegalTextItemBinding(textView, textView, 0))
            }

            R.layout.buttons_item -> {
                val view = layoutInflater.inflate(R.layout.buttons_item, parent, false)
                    ?: throw NullPointerException("rootView")
                val buttonsView = view as DetailButtonsComposeView
                // The buttons holder also gets the fragment listener and downloadButtonRenderer,
                // which the constructor supplies to this adapter.
                ButtonsViewHolder(zzbf(16, buttonsView, buttonsView, false), listener, downloadButtonRenderer)
            }

            R.layout.linked_title_item -> {
                // Visibility and click callbacks go to the fragment, and the last argument is
                // null.
                LinkedTitleViewHolder(
                    binding = WorkerWrapper.Builder.bind(layoutInflater.inflate(R.layout.linked_title_item, parent, false)),
                    onItemVisibleListener = listener::onLinkedTitleShown,
                    onItemClickListener = listener::onLinkedTitleClicked,
                    null,
                )
            }

            R.layout.small_title_item -> {
                val view = layoutInflater.inflate(R.layout.small_title_item, parent, false)
                    ?: throw NullPointerException("rootView")
                val textView = view as AppCompatTextView
                // Accessibility focus on the small title is reported to the fragment.
                SmallTitleViewHolder(LegalTextItemBinding(textView, textView, 1), listener::onSmallTitleAccessibilityFocused)
            }

            R.layout.description_and_metadata_item -> {
                // Required children are looked up in a fixed order, and missingId advances as each
                // one is found, so the exception names the first absent child. For example, with
                // the description text view present and the icons list missing, the message names
                // icons_meta_data_recycler_view.
                val view = layoutInflater.inflate(R.layout.description_and_metadata_item, parent, false)
                // Id of the first required child view that is missing
                var missingId = R.id.description_text_view
                val descriptionTextView =
                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.description_text_view)
                if (descriptionTextView != null) {
                    missingId = R.id.icons_meta_data_recycler_view
                    val iconsRecyclerView =
                        ViewBindings.findChildViewById<RecyclerView>(view, R.id.icons_meta_data_recycler_view)
                    if (iconsRecyclerView != null) {
                        missingId = R.id.label_and_text_meta_data_recycler_view
                        val labelAndTextRecyclerView =
                            ViewBindings.findChildViewById<RecyclerView>(view, R.id.label_and_text_meta_data_recycler_view)
                        if (labelAndTextRecyclerView != null) {
                            return DescriptionAndMetaDataViewHolder(
                                NavDeepLinkBuilder(
                                    view as ConstraintLayout,
                                    descriptionTextView,
                                    iconsRecyclerView,
                                    labelAndTextRecyclerView,
                                    15,
                                ),
                            )
                        }
                    }
                }
                // Reached only when a required child is missing. getResourceName turns the numeric
                // id into its resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            R.layout.header_item -> {
                val view = layoutInflater.inflate(R.layout.header_item, parent, false)
                ViewBindings.findChildViewById<Barrier>(view, R.id.header_barrier)
                val root = view as ConstraintLayout
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.header_content_container)
                // Id of the first required child view that is missing
                var missingId = R.id.header_logo_image_view
                val logoImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.header_logo_image_view)
                if (logoImageView != null) {
                    // The poster card, overlay and image are optional: they are read without a
                    // check and may stay null. The full bind handles them with nullable casts.
                    val posterCardView = ViewBindings.findChildViewById<CardView>(view, R.id.header_poster_card_view)
                    val posterOverlayImageView =
                        ViewBindings.findChildViewById<ImageView>(view, R.id.header_poster_image_overlay_view)
                    val posterImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.header_poster_image_view)
                    missingId = R.id.header_title_textview
                    val titleView = ViewBindings.findChildViewById<TitleView>(view, R.id.header_title_textview)
                    if (titleView != null) {
                        missingId = R.id.meta_data_text_layout
                        val metaDataTextLayout =
                            ViewBindings.findChildViewById<MetaDataTextLayout>(view, R.id.meta_data_text_layout)
                        if (metaDataTextLayout != null) {
                            // The fields are filled one by one after construction. mContext holds
                            // the root that the full bind uses for the top margin.
                            val binding = TooltipPopup(0)
                            binding.mContext = root
                            binding.mContentView = logoImageView
                            binding.mMessageView = posterCardView
                            binding.mLayoutParams = posterOverlayImageView
                            binding.mTmpDisplayFrame = posterImageView
                            binding.mTmpAnchorPos = titleView
                            binding.mTmpAppPos = metaDataTextLayout
                            return HeaderViewHolder(binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            R.layout.menu_header -> {
                val view = layoutInflater.inflate(R.layout.menu_header_item, parent, false)
                    ?: throw NullPointerException("rootView")
                // The holder reports item selection, a tab that is not found and accessibility
                // focus back to the fragment.
                MenuHeaderViewHolder(LfvpBirthDateUtil(view as MenuHeader, 7), listener::onMenuHeaderItemSelected, listener::onMenuHeaderTabNotFound, listener::onMenuHeaderAccessibilityFocused)
            }

            R.layout.premium_product_item -> {
                val view = layoutInflater.inflate(R.layout.premium_product_item, parent, false)
                // Id of the first required child view that is missing
                var missingId = R.id.blockedfor_subscription_available_in
                // The availability text view must exist but is not kept. Only the group and the
                // logo, which the bind toggles and fills, go into the binding.
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.blockedfor_subscription_available_in) != null) {
                    missingId = R.id.blockedfor_subscription_group
                    val group = ViewBindings.findChildViewById<Group>(view, R.id.blockedfor_subscription_group)
                    if (group != null) {
                        missingId = R.id.blockedfor_subscription_logo
                        val logoImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.blockedfor_subscription_logo)
                        if (logoImageView != null) {
                            return PremiumProductViewHolder(TwilightManager(view as ConstraintLayout, group, logoImageView, 26))
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            R.layout.more_like_this_panel -> {
                val view = layoutInflater.inflate(R.layout.more_like_this_panel, parent, false)
                    ?: throw NullPointerException("rootView")
                // The root is the panel's nested list. The holder also gets scrollStateHolder,
                // which the bind and onViewRecycled use to restore and save its position.
                MoreLikeThisPanelViewHolder(EditProcessor(17, view, view), listener, scrollStateHolder)
            }

            R.layout.extras_panel -> {
                val view = layoutInflater.inflate(R.layout.extras_panel, parent, false)
                // Only the included linked title view is required. It is bound with the same
                // WorkerWrapper.Builder binding that linked title rows use, so the full bind fills
                // it the same way.
                val linkedTitleView = ViewBindings.findChildViewById<View>(view, R.id.linked_title_item)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.linked_title_item),
                    )
                val linkedTitleBinding = WorkerWrapper.Builder.bind(linkedTitleView)
                ExtrasPanelViewHolder(CallResult(17, view as ConstraintLayout, linkedTitleBinding), listener)
            }

            R.layout.episodes_and_more_panel_item -> {
                val view = Api21Impl.getLayoutInflater(parent)
                    .inflate(R.layout.episodes_and_more_panel_item, parent, false)
                    ?: throw NullPointerException("rootView")
                val panelLayout = view as EpisodesAndMorePanelLayout
                // The panel holder gets the lifecycle, the scroll state holder and every fragment
                // callback its nested rows need: linked title clicks and visibility, episode
                // clicks, selectable section choice, season data requests, and the actions and
                // visibility of both banner kinds.
                DualEpisodePanelViewHolder(
                    binding = zzbf(17, panelLayout, panelLayout, false),
                    scrollStateHolder = scrollStateHolder,
                    lifecycle = lifecycle,
                    sectionItemSelectedListener = listener::onLinkedTitleClicked,
                    sectionItemVisibleListener = listener::onLinkedTitleShown,
                    episodeItemSelectedListener = listener::onEpisodeClicked,
                    selectableSectionItemSelectedListener = listener::onSelectableSectionSelected,
                    seasonDropdownSuggestedListener = listener::onSeasonSectionDataNeeded,
                    premiumProductPrimaryCallToActionClickListener = listener::onUpsellBannerPrimaryCallToActionClicked,
                    premiumProductSecondaryCallToActionClickListener = listener::onUpsellBannerSecondaryCallToActionClicked,
                    premiumProductVisibleListener = listener::onUpsellBannerShown,
                    duplicateContentCallToActionClickListener = listener::onDuplicateContentBannerCallToActionClicked,
                    duplicateContentVisibleListener = listener::onDuplicateContentBannerShown,
                )
            }
            R.layout.section_title_item -> {
                // The inflated root is a text view that the full bind fills with the episode
                // section title.
                SectionTitleViewHolder(SectionTitleItemBinding.inflate(layoutInflater, parent))
            }
            R.layout.episode_item_with_description -> {
                // Both episode layouts create the same holder class with the same callbacks. Only
                // the inflated binding differs, so the full bind treats them alike.
                EpisodeItemWithDescriptionViewHolder(
                    binding = LoginContext.inflate(layoutInflater, parent),
                    downloadButtonRenderer = downloadButtonRenderer,
                    itemClickedListener = listener::onEpisodeClicked,
                    trackClickedCallback = listener::onEpisodeItemClicked,
                    downloadButtonVisibilityChangeCallback = listener::onUpdateDownloadsBadgeNeeded,
                )
            }
            R.layout.episode_item_without_description -> {
                EpisodeItemWithDescriptionViewHolder(
                    binding = AutoValue_LogEvent.Builder.inflate(layoutInflater, parent),
                    downloadButtonRenderer = downloadButtonRenderer,
                    itemClickedListener = listener::onEpisodeClicked,
                    trackClickedCallback = listener::onEpisodeItemClicked,
                    downloadButtonVisibilityChangeCallback = listener::onUpdateDownloadsBadgeNeeded,
                )
            }
            R.layout.dropdown_item -> {
                val view = layoutInflater.inflate(R.layout.dropdown_item, parent, false)
                    ?: throw NullPointerException("rootView")
                val seasonView = view as SeasonComposeView
                // Season choices are reported through onSeasonSectionSelected. The view is passed
                // twice because it is the layout's root.
                DropdownViewHolder(EditProcessor(16, seasonView, seasonView), listener::onSeasonSectionSelected)
            }
            R.layout.coming_soon_item -> {
                // This row is built in code rather than inflated, so it is given full-width,
                // wrap-content layout params, which inflation would otherwise supply.
                ComingSoonViewHolder(
                    ComingSoonViewHolder.Parent(parent.context, null, 0).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                    },
                )
            }
            R.layout.loading_indicator_item -> {
                // onBindViewHolder has no branch for this holder, so the row only ever shows what
                // the layout inflates.
                LoadingIndicatorViewHolder(
                    LfvpBirthDateUtil.inflate(layoutInflater, parent).lfvpBackendBirthdayFormat as FrameLayout,
                )
            }
            R.layout.upsell_banner_item -> {
                UpsellBannerViewHolder(
                    binding = UpsellBannerItemBinding.inflate(layoutInflater, parent).root,
                    primaryCallToActionObserver = listener::onUpsellBannerPrimaryCallToActionClicked,
                    secondaryCallToActionObserver = listener::onUpsellBannerSecondaryCallToActionClicked,
                    visibleListener = listener::onUpsellBannerShown,
                )
            }
            R.layout.duplicate_content_banner_item -> {
                // The duplicate content banner reuses UpsellBannerViewHolder with a no-op
                // secondary action. The full bind's when(item) chooses which view state it gets.
                UpsellBannerViewHolder(
                    binding = UpsellBannerItemBinding.inflateDuplicateContentBanner(layoutInflater, parent).root,
                    primaryCallToActionObserver = listener::onDuplicateContentBannerCallToActionClicked,
                    secondaryCallToActionObserver = { },
                    visibleListener = listener::onDuplicateContentBannerShown,
                )
            }
            else -> { error("Unknown ViewHolder for $viewType") }
        }
    }

    /**
     * Clearing the reference makes later focus calls no-ops while detached, and the adapter stops
     * holding the old RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * Saves panel scroll positions before their holders are reused. The next full bind of the
     * more-like-this panel restores the saved position through restoreScrollState.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is MoreLikeThisPanelViewHolder -> {
                with(holder) {
                    // Saved with the same holder whose scrollKey the bind set, so the restore
                    // finds it.
                    scrollStateHolder.saveScrollState(binding.mBuffer as RecyclerView, this)
                }
            }
            is DualEpisodePanelViewHolder -> {
                with(holder) {
                    with(binding.zzb as EpisodesAndMorePanelLayout) {
                        // The episodes panel saves the position of its episodes grid, with the
                        // panel layout passed as the owner.
                        scrollStateHolder?.saveScrollState(
                            binding.mLocationManager as VerticalGridView,
                            this,
                        )
                    }
                }
            }
        }
    }
}
