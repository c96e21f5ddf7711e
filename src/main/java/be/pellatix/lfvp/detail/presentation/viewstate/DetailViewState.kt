/*
 * Describes everything the detail screen can show. The state is either Loading or Content, and
 * Content comes in a Mobile or a Tv layout. Each layout holds the Detail it was built from, plus
 * ready-made strings, image URLs and nested display models. Many nested models also keep a
 * `domain` reference to the Detail part they came from, so that object stays with the item on
 * screen. Mobile spreads its panes over tabs with a selected index, while Tv holds one nullable
 * selectedPane and an ItemGroup of buttons and trailing items. The only logic here is Title.text
 * and SeasonSelector.selected.
 */
package be.pellatix.lfvp.detail.presentation.viewstate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import arrow.core.NonEmptyList
import be.garnolin.streamz.R
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.domain.RatingIcon
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData

/**
 * Because the hierarchy is sealed, a `when` over it can be exhaustive without an else branch, and
 * a new subclass must be handled wherever that is done.
 */
sealed class DetailViewState {

    /**
     * Loading is a single object with no data, so every loading emission compares equal.
     */
    data object Loading : DetailViewState()

    /**
     * Both layouts must supply domain and may supply marketingTopOfScreen, so code that needs only
     * these two can read any Content without knowing which layout it has.
     */
    sealed class Content : DetailViewState() {
        abstract val domain: Detail
        abstract val marketingTopOfScreen: MarketingTopOfScreen?

        data class AccessibleLogo(
            val imageUrl: String,
            val accessibilityLabel: String,
        )

        /**
         * Every field is nullable, so a header may be built with any subset of title, description,
         * progress, label and badge.
         */
        data class HeaderContext(
            val title: String?,
            val titleAccessibilityLabel: String?,
            val description: String?,
            val userProgressPercentage: Float?,
            val label: Detail.Label?,
            val badge: Detail.Badge?,
        )

        data class Label(
            val label: String,
            val accessibilityLabel: String?,
            val style: Style,
        ) {
            // Adding a style here breaks every exhaustive `when` over Style until it handles the
            // new value.
            enum class Style {
                Normal,
                Emphasized,
                Blocked,
            }
        }

        /**
         * Tv reuses this type through TrailingItem.LinkedContent rather than defining its own
         * copy.
         */
        data class LinkedContent(
            val title: String,
            val imageUrl: String?,
            val overlayImageUrl: String?,
            val domain: Detail.RelatedTitleTeaser,
        )

        /**
         * The domain type is written fully qualified because this nested class has the same simple
         * name and would otherwise shadow it.
         */
        data class MarketingTopOfScreen(
            val title: String,
            val subTitle: String?,
            val callToActionLabel: String?,
            val domain: be.pellatix.lfvp.marketingmodels.domain.MarketingTopOfScreen,
        )

        /**
         * The title shows as art when there is an image; text is what screen readers and the
         * fallback show.
         */
        sealed class Title {
            /**
             * The text is never null, so a screen reader label is always available, even when the
             * title is shown as an image.
             */
            abstract val text: String

            data class Art(
                val imageUrl: String,
                val fallbackTitle: String,
            ) : Title() {
                /**
                 * An art title exposes its fallback as text; for example, Art(imageUrl = "u",
                 * fallbackTitle = "Show").text is "Show".
                 */
                override val text: String
                    get() = fallbackTitle
            }

            data class Text(
                override val text: String,
            ) : Title()
        }

        /**
         * Each of like, disLike and superLike carries its own type and label; current is null when
         * no rating type is set.
         */
        data class UserRating(
            val availableRatings: AllRatings,
            val current: Detail.UserRating.ShowRatingType?,
        ) {
            data class AllRatings(
                val like: Rating,
                val disLike: Rating,
                val superLike: Rating,
            ) {
                data class Rating(
                    val type: Detail.UserRating.ShowRatingType,
                    val label: String,
                )
            }
        }

        sealed class Pane {

            /**
             * NonEmptyList means an Episodes pane cannot be built without at least one episode and
             * one season item.
             */
            data class Episodes(
                val seasonSelector: SeasonSelector,
                val episodes: NonEmptyList<Episode>,
                val duplicateContentBanner: Detail.DuplicateContentBanner?,
            ) : Pane() {

                data class SeasonSelector(
                    val items: NonEmptyList<Item>,
                    val selectionEnabled: Boolean,
                    val domain: Detail.SeasonPicker,
                ) {
                    /**
                     * Returns the first item flagged selected, or the first item if none is. With
                     * items S1(false), S2(true), S3(true) the result is S2, because the earliest
                     * flag wins. Since items is non-empty, first() cannot throw.
                     */
                    val selected: Item
                        get() = items.firstOrNull { it.selected } ?: items.first()

                    data class Item(
                        val title: String,
                        val selected: Boolean,
                        val seasonIndex: Int,
                    )
                }

                data class Episode(
                    val id: String,
                    val title: String,
                    val description: String?,
                    val thumbnail: Thumbnail,
                    val labels: List<Label>,
                    val isBlocked: Boolean,
                    val domain: Detail.Season.Episode,
                    val badge: Detail.Badge?,
                    val downloadButton: DownloadButton?,
                ) {
                    /**
                     * Progress is nullable so that an episode with no progress value is distinct
                     * from one at 0.
                     */
                    data class Thumbnail(
                        val imageUrl: String?,
                        val overlayImageUrl: String?,
                        val progress: Float?,
                        val showPlayIcon: Boolean,
                    )

                    data class DownloadButton(
                        val assetId: String,
                    )
                }
            }

            /**
             * The teasers list is non-empty, so this pane only exists when there is at least one
             * teaser to show.
             */
            data class NextBestOffer(
                val teasers: NonEmptyList<Teaser>,
                val domain: Detail.NextBestOffer,
            ) : Pane() {
                data class Teaser(
                    val id: String,
                    val title: String,
                    val imageUrl: String?,
                    val overlayImageUrl: String?,
                    val domain: Detail.RelatedTitleTeaser,
                )
            }

            /**
             * Both lists may be empty, and description may be null, so the pane can carry nothing
             * at all.
             */
            data class MoreInfo(
                val description: String?,
                val metaData: List<MetaData>,
                val ratingIcons: List<RatingIcon>,
            ) : Pane() {
                data class MetaData(
                    val title: String,
                    val content: String,
                )
            }

            /**
             * Unlike Episodes and NextBestOffer, the trailer list is a plain List and may be
             * empty.
             */
            data class BonusContent(
                val trailers: List<Trailer>,
            ) : Pane() {
                data class Trailer(
                    val id: String,
                    val title: String,
                    val imageUrl: String?,
                    val labels: List<Label>,
                    val domain: Detail.Trailer,
                )
            }
        }

        /**
         * selectedTabIndex is meant to index into tabs and is not checked here. Whoever builds
         * this must keep it in the range 0 until tabs.size.
         */
        data class Mobile(
            override val domain: Detail,
            val title: Title,
            val backgroundImageUrl: String?,
            val broadcasterLogo: AccessibleLogo?,
            val premiumProductLogo: AccessibleLogo?,
            val promoBox: Detail.PromoBox?,
            val byline: String?,
            val description: String?,
            val labels: List<Label>,
            val ratingIcons: List<RatingIcon>,
            val badges: List<Detail.Badge>,
            val playableUntilLabel: String?,
            val buttons: Buttons,
            val linkedContent: LinkedContent?,
            val tabs: NonEmptyList<Tab>,
            val selectedTabIndex: Int,
            val downloadError: ErrorViewData?,
            val headerContext: HeaderContext?,
            override val marketingTopOfScreen: MarketingTopOfScreen?,
        ) : Content() {
            /**
             * Tertiary buttons are non-empty, while the primary button is optional and the
             * secondary list may be empty.
             */
            data class Buttons(
                val primaryButton: Button?,
                val secondaryButtons: List<Button>,
                val tertiaryButtons: NonEmptyList<TertiaryButton>,
                val legalText: String?,
            ) {
                data class Button(
                    val label: Detail.Button.Label,
                    val icon: Detail.Button.Icon?,
                    val domain: Detail.Button,
                )

                /**
                 * Share needs no data and is a single object; the other variants carry the state
                 * or id their button needs.
                 */
                sealed class TertiaryButton {
                    data class MyList(
                        val isOnMyList: Boolean,
                    ) : TertiaryButton()

                    data class Download(
                        val assetId: String,
                    ) : TertiaryButton()

                    data class UserRate(
                        val userRating: UserRating,
                    ) : TertiaryButton()

                    data class Trailer(
                        val playableId: String,
                    ) : TertiaryButton()

                    data object Share : TertiaryButton()
                }
            }

            /**
             * The label is an Android string resource id, not display text, and must be resolved
             * against resources before it is shown.
             */
            data class Tab(
                val pane: Pane,
                @StringRes val label: Int,
            )
        }

        /**
         * Tv has no tab list. It holds at most one selectedPane, and it carries userRating and
         * trailerId at the top level instead of inside tertiary buttons.
         */
        data class Tv(
            override val domain: Detail,
            val title: Title,
            val backgroundImageUrl: String?,
            val broadcasterLogo: AccessibleLogo?,
            val premiumProductLogo: AccessibleLogo?,
            val promoBox: Detail.PromoBox?,
            val byline: String?,
            val description: String?,
            val labels: List<Label>,
            val ratingIcons: List<RatingIcon>,
            val badges: List<Detail.Badge>,
            val playableUntilLabel: String?,
            val selectedPane: Pane?,
            val itemGroup: ItemGroup,
            val headerContext: HeaderContext?,
            val userRating: UserRating?,
            val trailerId: String?,
            override val marketingTopOfScreen: MarketingTopOfScreen?,
        ) : Content() {

            /**
             * trailingItems is non-empty, so the Tv item group always ends with at least one
             * trailing item.
             */
            data class ItemGroup(
                val primaryButton: GenericButton?,
                val secondaryButtons: List<GenericButton>,
                val legalText: String?,
                val trailingItems: NonEmptyList<TrailingItem>,
            ) {
                /**
                 * Same fields as Mobile's Buttons.Button, kept as a separate type under the Tv
                 * layout.
                 */
                data class GenericButton(
                    val label: Detail.Button.Label,
                    val icon: Detail.Button.Icon?,
                    val domain: Detail.Button,
                )

                sealed class TrailingItem {
                    /**
                     * The wrapped type is written as Content.LinkedContent because this class's
                     * own name would otherwise shadow it.
                     */
                    data class LinkedContent(
                        val linkedContent: Content.LinkedContent,
                    ) : TrailingItem()

                    data class MyListButton(
                        val addedToMyList: Boolean,
                    ) : TrailingItem()

                    /**
                     * Pairs a pane with the string and drawable resource ids of the button that
                     * opens it.
                     */
                    data class PaneButton(
                        val pane: Pane,
                        @StringRes val label: Int,
                        @DrawableRes val icon: Int,
                    ) : TrailingItem()

                    /**
                     * The label and icon default to R.string.trailer and
                     * R.drawable.ic_streamz_play, so callers need only pass playableId.
                     */
                    data class TrailerButton(
                        val playableId: String,
                        @StringRes val label: Int = R.string.trailer,
                        @DrawableRes val icon: Int = R.drawable.ic_streamz_play,
                    ) : TrailingItem()
                }
            }
        }
    }
}
