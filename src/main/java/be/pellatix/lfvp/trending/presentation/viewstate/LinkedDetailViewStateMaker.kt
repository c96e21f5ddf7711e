package be.pellatix.lfvp.trending.presentation.viewstate

import be.garnolin.streamz.R
import be.pellatix.lfvp.trending.domain.TrendingDetail

/**
 * The detail a trending clip links to, as its poster, play and my-list buttons show it. The my-list
 * label offers the opposite of the current state.
 */
class LinkedDetailViewStateMaker {
    fun makeDetailViewState(detail: TrendingDetail): LinkedDetailViewState =
        LinkedDetailViewState(
            id = detail.id,
            title = detail.name,
            imageUrl = detail.imageUrl,
            overlayImageUrl = detail.overlayImageUrl,
            metaData = detail.labels.mapTo(ArrayList()) { it.label },
            playButtonLabel = if (detail.isComingSoon) R.string.more_info else R.string.watch_now,
            playButtonIcon = R.drawable.ic_streamz_play,
            myListIcon = if (detail.addedToMyList) R.drawable.ic_streamz_check else R.drawable.ic_streamz_add_to_list,
            myListContentDescriptionLabel = if (detail.addedToMyList) R.string.remove_from_list else R.string.add_to_list,
        )
}
