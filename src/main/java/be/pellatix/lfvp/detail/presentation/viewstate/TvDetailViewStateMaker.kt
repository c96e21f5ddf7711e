/*
 * Builds the TV detail state from a loaded Detail, on top of CommonDetailViewStateMaker's shared
 * fields and panes. The open pane is carried over by kind from the previous state, or else taken
 * from the episodes request. The trailing items keep a fixed order: my list, trailer, one button
 * per pane in pane order, then the linked title. Unlike the phone maker, the description is always
 * kept, and the user rating and trailer id are fields of the state rather than buttons.
 */
package be.pellatix.lfvp.detail.presentation.viewstate

import arrow.core.toNonEmptyListOrNull
import be.garnolin.streamz.R
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Pane
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Tv.ItemGroup

/**
 * Makes the TV detail state: one row of buttons (play, secondary, my list, trailer, a button per
 * pane, the linked title) and the pane that is open, if any.
 */
class TvDetailViewStateMaker(
    private val commonViewStateMaker: CommonDetailViewStateMaker,
) {

    /**
     * An open pane stays open (as the new pane of the same kind); on the first load with a
     * requested season, the episodes pane opens.
     */
    fun updateDetailViewState(
        detail: Detail,
        previous: DetailViewState.Content.Tv?,
        selectEpisodesPane: Boolean,
    ): DetailViewState.Content.Tv {
        val common = commonViewStateMaker.makeCommonDetailViewState(detail)
        val panes = common.panes
        // Panes are matched by runtime class, so the fresh instance of the same kind replaces the
        // old one. If that kind is gone, or no pane was open, the episodes pane opens only when
        // requested. Otherwise the result is null and no pane is open.
        val selectedPane = previous?.selectedPane
            ?.let { open -> panes.firstOrNull { it.javaClass == open.javaClass } }
            ?: panes.firstOrNull { selectEpisodesPane && it is Pane.Episodes }
        val trailingItems = buildList {
            add(ItemGroup.TrailingItem.MyListButton(detail.addedToMyList))
            detail.trailerId?.let { add(ItemGroup.TrailingItem.TrailerButton(it)) }
            // The when is an expression, so every Pane subclass needs a branch with its label and
            // icon here.
            panes.forEach { pane ->
                when (pane) {
                    is Pane.Episodes -> ItemGroup.TrailingItem.PaneButton(pane, R.string.details_menu_season_episodes, R.drawable.ic_big_episode_placeholder)
                    is Pane.NextBestOffer -> ItemGroup.TrailingItem.PaneButton(pane, R.string.details_menu_more_alike, R.drawable.ic_streamz_play)
                    is Pane.BonusContent -> ItemGroup.TrailingItem.PaneButton(pane, R.string.detail_bonuscontent, R.drawable.ic_streamz_play)
                    is Pane.MoreInfo -> ItemGroup.TrailingItem.PaneButton(pane, R.string.more_info, R.drawable.ic_streamz_info)
                }.let(::add)
            }
            // The linked title is added last, after all pane buttons.
            detail.linkedTitle?.let { linkedTitle ->
                add(
                    ItemGroup.TrailingItem.LinkedContent(
                        DetailViewState.Content.LinkedContent(linkedTitle.title, linkedTitle.imageUrl, linkedTitle.overlayImageUrl, linkedTitle)
                    )
                )
            }
        }
        val buttons = detail.buttons
        // The user rating is mapped only when the detail has one; otherwise the field is null.
        return DetailViewState.Content.Tv(
            domain = detail,
            title = common.title,
            backgroundImageUrl = common.backgroundImageUrl,
            broadcasterLogo = common.broadcasterLogo,
            premiumProductLogo = common.premiumProductLogo,
            promoBox = common.promoBox,
            byline = common.byline,
            description = common.description,
            labels = common.labels,
            ratingIcons = common.ratingIcons,
            badges = common.badges,
            playableUntilLabel = common.playableUntilLabel,
            selectedPane = selectedPane,
            itemGroup = ItemGroup(
                primaryButton = buttons.primary?.let { ItemGroup.GenericButton(it.label, it.icon, it) },
                secondaryButtons = buttons.secondary.map { ItemGroup.GenericButton(it.label, it.icon, it) },
                legalText = detail.legalText,
                // The my-list button is always there, so the list is never empty.
                trailingItems = trailingItems.toNonEmptyListOrNull()!!,
            ),
            headerContext = commonViewStateMaker.makeHeaderContext(detail),
            userRating = detail.userRating?.let { commonViewStateMaker.makeUserRating(it) },
            trailerId = detail.trailerId,
            marketingTopOfScreen = common.marketingTopOfScreen,
        )
    }
}
