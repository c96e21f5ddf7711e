/*
 * Describes every row type of the details list as one sealed hierarchy. Each subclass passes the
 * layout its view holder inflates, along with an id used for diffing. Single-instance sections
 * default their id to a fixed string, so an updated row matches the old one. Episodes, linked
 * titles, section titles and the episodes panel take their ids from callers. Some subclasses
 * override getChangePayload, which returns a string naming what changed, or null when no specific
 * payload applies.
 */
package be.pellatix.lfvp.details.presentation.viewstate

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import be.garnolin.streamz.R
import be.pellatix.lfvp.details.domain.Button.TvodUpsell
import be.pellatix.lfvp.uicomponents.comingsoon.ComingSoonLabel
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

/**
 * One section of the details list; layoutRes is the layout its view holder inflates.
 */
sealed class SectionViewState(@LayoutRes val layoutRes: Int) : ViewStateDiffable {

    data class Header(
        override val id: String = "header_section_diff_id",
        val posterImageUrl: String?,
        val posterOverlayImageUrl: String?,
        val title: HeaderTitle,
        val logoImageUrl: String?,
        val metaData: ArrayList<MetaDataText>,
        val topSpacing: TopSpacing,
    ) : SectionViewState(R.layout.header_item) {
        /**
         * margin holds a theme attribute id, not a size. It must be resolved against the current
         * theme to get the actual spacing.
         */
        enum class TopSpacing(@AttrRes internal val margin: Int) {
            SMALL(R.attr.detailsHeaderTopSpacingSmall),
            LARGE(R.attr.detailsHeaderTopSpacingLarge),
        }
    }

    /**
     * The id is declared in the class body rather than the constructor, so it plays no part in the
     * data-class equals, hashCode or copy.
     */
    data class Buttons(
        val primary: Button?,
        val secondary: Button?,
        val trailer: TrailerButton?,
        val myList: MyListButton,
        val share: ShareButton,
        val download: DownloadButton?,
    ) : SectionViewState(R.layout.buttons_item) {

        override val id: String
            get() = "buttons_section_diff_id"

        /**
         * Only a change to the My List checked state gives a payload. Any other change, such as a
         * new primary label, returns null.
         */
        override fun getChangePayload(oldItem: ViewStateDiffable): Any? {
            return when {
                oldItem !is Buttons -> null
                oldItem.myList.isChecked != myList.isChecked -> "myList_state_changed"
                else -> null
            }
        }

        /**
         * isChecked: the title is on the user's list.
         */
        data class MyListButton(val isChecked: Boolean)

        data class DownloadButton(val assetId: String)

        /**
         * The four kinds of primary or secondary button. Play and Tvod carry the domain object
         * they act on.
         */
        sealed class Button {
            data class Overlay(
                val label: String,
                @DrawableRes val icon: Int?,
            ) : Button()

            data class Play(
                val label: String,
                @DrawableRes val icon: Int?,
                val domain: be.pellatix.lfvp.details.domain.Button.Play,
            ) : Button()

            data class Tvod(
                val label: String,
                val title: String,
                @DrawableRes val icon: Int?,
                val domain: TvodUpsell,
            ) : Button()

            data class UpsellUrl(
                val label: String,
            ) : Button()
        }

        /**
         * When no icon is given, the trailer button uses the play icon.
         */
        data class TrailerButton(
            @StringRes val label: Int,
            @DrawableRes val icon: Int = R.drawable.ic_streamz_play,
        )

        data class ShareButton(
            @StringRes val label: Int = R.string.detail_share,
            // Drawable resource id of the share icon
            @DrawableRes val icon: Int = 2131231444,
            val share: ShareData,
        ) {
            /**
             * label and defaultText default to the share strings.
             */
            data class ShareData(
                val name: String,
                val url: String,
                @StringRes val label: Int = R.string.detail_share,
                @StringRes val defaultText: Int = R.string.detail_share_default_text,
            )
        }
    }

    data class ComingSoon(
        override val id: String = "coming_soon_section_diff_id",
        val comingSoonLabel: ComingSoonLabel,
    ) : SectionViewState(R.layout.coming_soon_item)

    data class DescriptionAndMetaData(
        override val id: String = "description_and_metadata_section_diff_id",
        val description: String,
        val metaData: ArrayList<DescriptionMetaData.LabelAndText>,
        val ratingIcons: ArrayList<DescriptionMetaData.Icon>,
    ) : SectionViewState(R.layout.description_and_metadata_item)

    data class Dropdown(
        override val id: String = "episode_selection_item_diff_id",
        val selectedItem: String,
        val canSelectASeason: Boolean,
    ) : SectionViewState(R.layout.dropdown_item)

    data class DuplicateContentBanner(
        override val id: String = "wonton_duplicate_banner_diff_id",
        val viewState: UpsellBannerViewState,
    ) : SectionViewState(R.layout.duplicate_content_banner_item)

    data class Episode(
        override val id: String,
        val viewState: EpisodeViewState,
    ) : SectionViewState(
        if (viewState.description?.isNotBlank() == true) R.layout.episode_item_with_description else R.layout.episode_item_without_description
    ) {
        /**
         * Only a toggle of read-more expansion gives a payload. Other episode changes return null.
         */
        override fun getChangePayload(oldItem: ViewStateDiffable): Any? {
            return when {
                oldItem !is Episode -> null
                viewState.readMoreExpanded != oldItem.viewState.readMoreExpanded -> "diff_episode_read_more_expanded_changed"
                else -> null
            }
        }
    }

    data class EpisodeSectionTitle(
        override val id: String,
        val viewState: SectionTitleViewState,
    ) : SectionViewState(R.layout.section_title_item)

    data class EpisodesAndMorePanel(
        override val id: String,
        val selectedEpisodesAndMoreItem: Int,
        val selectedSectionSelectorIndex: Int,
        val sectionSelectorItems: List<SectionSelectorViewState>,
        val episodesAndMore: List<SectionViewState>,
    ) : SectionViewState(R.layout.episodes_and_more_panel_item) {
        /**
         * The checks run in order. A change to episodesAndMore wins even if the selected item also
         * changed. When neither differs, for example when only selectedSectionSelectorIndex
         * changed, the third payload is returned. An EpisodesAndMorePanel compared with another
         * panel never gets null.
         */
        override fun getChangePayload(oldItem: ViewStateDiffable): Any? {
            return if (oldItem !is EpisodesAndMorePanel) {
                null
            } else if (this.episodesAndMore != oldItem.episodesAndMore) {
                "payload_episode_and_more_changed"
            } else if (this.selectedEpisodesAndMoreItem != oldItem.selectedEpisodesAndMoreItem) {
                "payload_episode_and_more_block_bind"
            } else {
                "payload_episode_and_more_block_change_bind"
            }
        }
    }

    data class ExtrasPanel(
        override val id: String = "extras_panel_diff_id",
        val linkedItem: LinkedTitleViewState,
    ) : SectionViewState(R.layout.extras_panel)

    data class LegalText(
        override val id: String = "legal_text_section_diff_id",
        val text: String,
    ) : SectionViewState(R.layout.legal_text_item)

    data class LinkedTitle(
        override val id: String,
        val viewState: LinkedTitleViewState,
    ) : SectionViewState(R.layout.linked_title_item)

    /**
     * This is not a data class. Equality ignores layoutRes, so two indicators with different
     * layouts compare equal.
     */
    class LoadingIndicator(@LayoutRes layoutRes: Int) : SectionViewState(layoutRes) {
        override val id: String = "episode_loading_indicator_diff_id"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadingIndicator) return false

            return true
        }

        /**
         * Every instance compares equal, so a single fixed hash keeps hashCode consistent with
         * equals.
         */
        override fun hashCode(): Int {
            return -1163245602
        }

        override fun toString(): String = "LoadingIndicator(id=$id)"
    }

    data class MenuHeader(
        val selectedPosition: Int,
        val items: ArrayList<MenuHeaderItem>,
    ) : SectionViewState(R.layout.menu_header) {

        /**
         * As with Buttons, the id lives in the class body, so only selectedPosition and items take
         * part in data-class equality.
         */
        override val id: String
            get() = "menu_header_section_diff_id"

        /**
         * A payload is returned only when the old item is also a MenuHeader and its selected tab
         * moved. A change to items alone returns null.
         */
        override fun getChangePayload(oldItem: ViewStateDiffable): Any? =
            if (oldItem !is MenuHeader || oldItem.selectedPosition == selectedPosition) {
                null
            } else {
                "menu_selection_changed"
            }

        // The constant part stands for the fixed id; items come before selectedPosition.
        override fun hashCode(): Int = (-691739721 + items.hashCode()) * 31 + selectedPosition.hashCode()

        override fun toString(): String = "MenuHeader(id=$id, items=$items, selectedPosition=$selectedPosition)"
    }

    data class MoreLikeThisPanel(
        override val id: String = "more_like_this_panel_diff_id",
        val items: ArrayList<LinkedTitleViewState>,
    ) : SectionViewState(R.layout.more_like_this_panel)

    /**
     * iconRes has a fixed default, so callers usually pass only the text.
     */
    data class PlayUntilLabel(
        override val id: String = "play_until_label_section_diff_id",
        val text: String,
        // Drawable resource id of the label icon
        @DrawableRes val iconRes: Int = 2131231373,
    ) : SectionViewState(R.layout.play_until_label_item)

    /**
     * id comes last, so positional callers pass logoUrl and name first.
     */
    data class PremiumProduct(
        val logoUrl: String,
        val name: String,
        override val id: String = "premium_product_diff_id",
    ) : SectionViewState(R.layout.premium_product_item)

    data class SmallTitle(
        override val id: String = "small_title_diff_id",
        val title: String,
    ) : SectionViewState(R.layout.small_title_item)

    /**
     * Both banner sections wrap an UpsellBannerViewState. They differ in id and layout.
     */
    data class UpsellBanner(
        override val id: String = "upsell_banner_section_diff_id",
        val viewState: UpsellBannerViewState,
    ) : SectionViewState(R.layout.upsell_banner_item)
}
