/*
 * Converts the domain Detail into view state. The result is a flat record of header fields plus an
 * ordered list of panes that is never empty, an optional header context taken from the primary
 * play button, and a user rating view. Each function is independent and takes the same Detail, so
 * they can be called in any order. Many view items keep a reference to their domain object next to
 * the derived display fields.
 */
package be.pellatix.lfvp.detail.presentation.viewstate

import arrow.core.NonEmptyList
import arrow.core.raise.nullable
import arrow.core.toNonEmptyListOrNull
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.domain.Detail.PromoBox
import be.pellatix.lfvp.detail.domain.RatingIcon
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.AccessibleLogo
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Label
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.MarketingTopOfScreen
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Pane
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Title

/**
 * Makes the part of the view state that the phone and the TV layouts share.
 */
class CommonDetailViewStateMaker {

    /**
     * panes is a NonEmptyList because the more info pane is always added.
     */
    data class CommonDetailViewState(
        val title: Title,
        val backgroundImageUrl: String?,
        val broadcasterLogo: AccessibleLogo?,
        val premiumProductLogo: AccessibleLogo?,
        val playableUntilLabel: String?,
        val promoBox: PromoBox?,
        val byline: String?,
        val description: String?,
        val labels: List<Label>,
        val ratingIcons: List<RatingIcon>,
        val badges: List<Detail.Badge>,
        val panes: NonEmptyList<Pane>,
        val marketingTopOfScreen: MarketingTopOfScreen?,
    )

    fun makeCommonDetailViewState(detail: Detail): CommonDetailViewState {
        val ratingIcons = detail.ratingIcons
        val episodes = detail.seasonPicker?.let { seasonPicker ->
            val selected = seasonPicker.selected
            // One item per index, its text being the index as a string, with only the selected
            // index flagged. For example, indices 1, 2, 3 with 2 selected give items "1", "2", "3"
            // with only "2" flagged. The flag after the list is true only with more than one
            // season, so indices [1] give false.
            val selector = DetailViewState.Content.Pane.Episodes.SeasonSelector(
                seasonPicker.indices.map { index ->
                    DetailViewState.Content.Pane.Episodes.SeasonSelector.Item(
                        index.toString(),
                        index == selected.index,
                        index
                    )
                },
                seasonPicker.indices.size > 1,
                seasonPicker
            )
            DetailViewState.Content.Pane.Episodes(
                selector,
                selected.episodes.map { episode ->
                    val isBlocked = episode.blockingOverlay != null
                    // Turns a 0 to 100 percentage into a fraction, so 45 gives 0.45f. Zero or less
                    // leaves the thumbnail progress null.
                    val progress = episode.userProgressPercentage / 100f
                    // An episode counts as blocked when its blocking overlay resolved, and the
                    // thumbnail's last flag is the inverse of that.
                    DetailViewState.Content.Pane.Episodes.Episode(
                        episode.id,
                        episode.title,
                        episode.description,
                        DetailViewState.Content.Pane.Episodes.Episode.Thumbnail(
                            episode.imageUrl,
                            episode.overlayImageUrl,
                            if (progress > 0f) progress else null,
                            !isBlocked
                        ),
                        episode.labels.map { label ->
                            DetailViewState.Content.Label(
                                label.label,
                                label.accessibilityLabel,
                                when {
                                    // Emphasis takes precedence over blocking, so an emphasized
                                    // label on a blocked episode keeps the Emphasized style.
                                    label.emphasized -> DetailViewState.Content.Label.Style.Emphasized
                                    isBlocked -> DetailViewState.Content.Label.Style.Blocked
                                    else -> DetailViewState.Content.Label.Style.Normal
                                }
                            )
                        },
                        isBlocked,
                        episode,
                        episode.badge,
                        if (episode.downloadAllowed) {
                            // Only episodes that allow downloads get a download button, keyed by
                            // the episode id.
                            DetailViewState.Content.Pane.Episodes.Episode.DownloadButton(episode.id)
                        } else {
                            null
                        }
                    )
                },
                selected.duplicateContentBanner
            )
        }
        /**
         * Each teaser keeps its domain object, and the whole offer is kept alongside the teaser
         * list.
         */
        val offer = detail.nextBestOffer?.let { nextBestOffer ->
            DetailViewState.Content.Pane.NextBestOffer(
                nextBestOffer.teasers.map { teaser ->
                    DetailViewState.Content.Pane.NextBestOffer.Teaser(
                        teaser.detailId,
                        teaser.title,
                        teaser.imageUrl,
                        teaser.overlayImageUrl,
                        teaser
                    )
                },
                nextBestOffer
            )
        }
        val moreInfo = detail.moreInfo
        /**
         * Metadata items are joined into one comma-separated string, so items A and B give "A, B".
         * The rating icons appear here as well as in the header fields.
         */
        val info = DetailViewState.Content.Pane.MoreInfo(
            moreInfo.description,
            moreInfo.metaData.map { data ->
                DetailViewState.Content.Pane.MoreInfo.MetaData(
                    data.label,
                    data.items.joinToString(", ") { it.label }
                )
            },
            ratingIcons
        )
        /**
         * With no trailers there is no bonus pane.
         */
        val bonus = detail.trailers.takeIf { it.isNotEmpty() }?.let { trailers ->
            DetailViewState.Content.Pane.BonusContent(trailers.map { makeTrailerViewState(it) })
        }
        // Pane order is episodes, then next best offer, then bonus content, then more info. Only
        // the first three are optional, so more info is always present and always last.
        val panes = buildList<DetailViewState.Content.Pane> {
            if (episodes != null) add(episodes)
            if (offer != null) add(offer)
            if (bonus != null) add(bonus)
            add(info)
        }.toNonEmptyListOrNull()!!
        val titleImageUrl = detail.title.imageUrl
        val titleLabel = detail.title.label
        /**
         * A title image gives an Art title that still carries the text label; without an image,
         * the label is shown as Text.
         */
        val title = if (titleImageUrl != null) {
            DetailViewState.Content.Title.Art(titleImageUrl, titleLabel)
        } else {
            DetailViewState.Content.Title.Text(titleLabel)
        }
        /**
         * Both logos are copied field by field into view-state logos and stay null when absent.
         */
        val broadcasterLogo = detail.broadcasterLogo?.let {
            DetailViewState.Content.AccessibleLogo(it.imageUrl, it.accessibilityLabel)
        }
        val premiumProductLogo = detail.premiumProductLogo?.let {
            DetailViewState.Content.AccessibleLogo(it.imageUrl, it.accessibilityLabel)
        }
        return CommonDetailViewState(
            title,
            detail.backgroundImageUrl,
            broadcasterLogo,
            premiumProductLogo,
            detail.playableUntilLabel,
            detail.promoBox,
            detail.byline,
            detail.description,
            detail.labels.map { makeLabelViewState(it) },
            ratingIcons,
            detail.badges,
            panes,
            detail.marketingTopOfScreen?.let {
                // The top of screen keeps only the call to action's label, together with the whole
                // domain object.
                DetailViewState.Content.MarketingTopOfScreen(it.title, it.byline, it.callToAction?.label, it)
            }
        )
    }

    /**
     * Returns null unless the primary button is a Play button with info. A restart button is
     * mapped to Play with null info, so it also gives null. The progress is scaled to a fraction,
     * so 80 becomes 0.8f, and a null percentage stays null.
     */
    fun makeHeaderContext(detail: Detail): DetailViewState.Content.HeaderContext? = nullable {
        (detail.buttons.primary as? Detail.Button.Play).bind()
            .info.bind()
            .let { playInfo ->
                DetailViewState.Content.HeaderContext(
                    title = playInfo.title,
                    titleAccessibilityLabel = playInfo.titleAccessibilityLabel,
                    description = playInfo.description,
                    userProgressPercentage = playInfo.userProgressPercentage?.let { percentage -> percentage / 100f },
                    label = playInfo.label,
                    badge = playInfo.badge
                )
            }
    }

    /**
     * Copies the three available ratings and the current rating unchanged, with dislike stored as
     * disLike.
     */
    fun makeUserRating(rating: Detail.UserRating) = DetailViewState.Content.UserRating(
        availableRatings = rating.availableRatings.let { ratings ->
            DetailViewState.Content.UserRating.AllRatings(
                like = DetailViewState.Content.UserRating.AllRatings.Rating(
                    type = ratings.like.rating,
                    label = ratings.like.label
                ),
                disLike = DetailViewState.Content.UserRating.AllRatings.Rating(
                    type = ratings.dislike.rating,
                    label = ratings.dislike.label
                ),
                superLike = DetailViewState.Content.UserRating.AllRatings.Rating(
                    type = ratings.superLike.rating,
                    label = ratings.superLike.label
                )
            )
        },
        current = rating.current
    )

    /**
     * The emphasized flag picks the style.
     */
    private fun makeLabelViewState(label: Detail.Label) = DetailViewState.Content.Label(
        label.label,
        label.accessibilityLabel,
        if (label.emphasized) DetailViewState.Content.Label.Style.Emphasized else DetailViewState.Content.Label.Style.Normal
    )

    /**
     * The trailer's playable id becomes the view item's id.
     */
    private fun makeTrailerViewState(trailer: Detail.Trailer) = DetailViewState.Content.Pane.BonusContent.Trailer(
        id = trailer.playableId,
        title = trailer.title,
        imageUrl = trailer.imageUrl,
        labels = listOfNotNull(
            // With no duration label, labels is an empty list.
            trailer.durationLabel?.let { makeLabelViewState(it) }
        ),
        domain = trailer
    )
}

/**
 * Returns a new maker on each call. The maker holds no state, so instances are interchangeable.
 */
fun createCommonDetailViewStateMaker(): CommonDetailViewStateMaker = CommonDetailViewStateMaker()
