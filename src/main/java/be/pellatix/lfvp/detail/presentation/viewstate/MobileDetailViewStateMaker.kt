/*
 * Builds the phone detail state from a loaded Detail, on top of the shared fields, panes and
 * header context that CommonDetailViewStateMaker makes. The tertiary button row is built in a
 * fixed order, and each pane becomes a tab with its own title string. The selected tab comes from
 * the previous state while that index still fits the new tabs. Otherwise it is the episodes tab
 * when one is requested and present, or else the first tab.
 */
package be.pellatix.lfvp.detail.presentation.viewstate

import arrow.core.raise.ensure
import arrow.core.raise.ensureNotNull
import arrow.core.raise.recover
import arrow.core.toNonEmptyListOrNull
import be.garnolin.streamz.R
import be.pellatix.lfvp.detail.domain.Detail
import timber.log.Timber

/**
 * Makes the phone (and tablet) detail state: buttons, tabs of the panes, header context.
 */
class MobileDetailViewStateMaker(
    private val commonViewStateMaker: CommonDetailViewStateMaker,
) {

    /**
     * Update the state regarding the Detail information that was loaded.
     */
    fun updateDetailViewState(
        detail: Detail,
        previous: DetailViewState.Content.Mobile?,
        selectEpisodesTab: Boolean
    ): DetailViewState.Content.Mobile {
        // The panes in common are used twice: the tab titles are mapped from them, and the
        // episodes tab is looked up by its index among them.
        val common = commonViewStateMaker.makeCommonDetailViewState(detail)
        val panes = common.panes
        val linkedTitle = detail.linkedTitle
        val linkedContent = if (linkedTitle != null) {
            DetailViewState.Content.LinkedContent(
                linkedTitle.title,
                linkedTitle.imageUrl,
                linkedTitle.overlayImageUrl,
                linkedTitle
            )
        } else {
            null
        }

        val buttons = detail.buttons
        val primary = buttons.primary
        val primaryButton = if (primary != null) {
            DetailViewState.Content.Mobile.Buttons.Button(primary.label, primary.icon, primary)
        } else {
            null
        }
        val secondaryButtons = buttons.secondary.map {
            DetailViewState.Content.Mobile.Buttons.Button(it.label, it.icon, it)
        }
        // Order of the row: my list (always), trailer (when trailerId is set), download (when
        // allowed), user rating (when present), share (always).
        val tertiaryButtons = buildList<DetailViewState.Content.Mobile.Buttons.TertiaryButton> {
            add(DetailViewState.Content.Mobile.Buttons.TertiaryButton.MyList(detail.addedToMyList))
            val trailerId = detail.trailerId
            if (trailerId != null) {
                add(DetailViewState.Content.Mobile.Buttons.TertiaryButton.Trailer(trailerId))
            }
            val download = DetailViewState.Content.Mobile.Buttons.TertiaryButton.Download(detail.id)
                .takeIf { detail.downloadAllowed }
            if (download != null) {
                add(download)
            }
            // ensureNotNull raises when userRating is null, and the empty fallback then adds
            // nothing, so there is no rating button; otherwise the rating button is added between
            // download and share.
            recover<Unit, Unit>({
                val userRating = ensureNotNull(detail.userRating) { Unit }
                add(
                    DetailViewState.Content.Mobile.Buttons.TertiaryButton.UserRate(
                        commonViewStateMaker.makeUserRating(userRating)
                    )
                )
            }) { }
            add(DetailViewState.Content.Mobile.Buttons.TertiaryButton.Share)
        }
        // My list and share are always added, so the tertiary list is never empty and the !!
        // cannot throw.
        val mobileButtons = DetailViewState.Content.Mobile.Buttons(
            primaryButton,
            secondaryButtons,
            tertiaryButtons.toNonEmptyListOrNull()!!,
            detail.legalText
        )

        val tabs = panes.map { pane ->
            val titleRes = when (pane) {
                is DetailViewState.Content.Pane.Episodes -> R.string.details_menu_season_episodes
                is DetailViewState.Content.Pane.MoreInfo -> R.string.more_info
                is DetailViewState.Content.Pane.NextBestOffer -> R.string.details_menu_more_alike
                is DetailViewState.Content.Pane.BonusContent -> R.string.detail_bonuscontent
            }
            DetailViewState.Content.Mobile.Tab(pane, titleRes)
        }

        // A previous index is reused only in the range 0 until tabs.size: a previous index of 3
        // with two tabs now gives null, and the code falls back to choosing a tab. On the first
        // load previous is null.
        val previousTabIndex = previous?.selectedTabIndex?.takeIf { it >= 0 && it < tabs.size }
        val selectedTabIndex = if (previousTabIndex != null) {
            previousTabIndex
        } else {
            // Default is the first tab; with panes [MoreInfo, Episodes] and selectEpisodesTab set,
            // index becomes 1.
            var index = 0
            if (selectEpisodesTab) {
                val episodesIndex = panes.indexOfFirst { it is DetailViewState.Content.Pane.Episodes }
                    .takeIf { it != -1 }
                if (episodesIndex == null) {
                    // The warning names a file and line from a frame of the current thread's
                    // stack, or the current time in milliseconds when no such frame exists.
                    val element = Thread.currentThread().stackTrace.getOrNull(2)
                    val message = if (element != null) {
                        "${element.fileName}:${element.lineNumber} - No episodes pane found. Falling back to first pane instead."
                    } else {
                        "No episodes pane found. Falling back to first pane instead. - ${System.currentTimeMillis()}"
                    }
                    // Only logged, not thrown: index stays 0, so a missing episodes pane still
                    // yields a valid selection.
                    Timber.w(Exception(message))
                } else {
                    index = episodesIndex
                }
            }
            index
        }

        val headerContext = commonViewStateMaker.makeHeaderContext(detail)
        // The description is only shown when there is no header context.
        val description = recover<Unit, String?>({
            // A non-null header context raises here, so recover returns null instead of
            // common.description.
            ensure(headerContext == null) { Unit }
            common.description
        }) { null }

        // The arguments are positional, so their order must follow the Mobile constructor's
        // parameter order.
        return DetailViewState.Content.Mobile(
            detail,
            common.title,
            common.backgroundImageUrl,
            common.broadcasterLogo,
            common.premiumProductLogo,
            common.promoBox,
            common.byline,
            description,
            common.labels,
            common.ratingIcons,
            common.badges,
            common.playableUntilLabel,
            mobileButtons,
            linkedContent,
            tabs,
            selectedTabIndex,
            null,
            headerContext,
            common.marketingTopOfScreen
        )
    }
}
