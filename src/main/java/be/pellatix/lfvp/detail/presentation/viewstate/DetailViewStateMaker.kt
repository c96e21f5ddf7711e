package be.pellatix.lfvp.detail.presentation.viewstate

/**
 * Picks the TV or the phone layout's maker (isTv) for the first state, and changes a shown state:
 * the open TV pane, the dismissed top-of-screen message.
 */
class DetailViewStateMaker(
    val tvViewStateMaker: TvDetailViewStateMaker,
    val mobileViewStateMaker: MobileDetailViewStateMaker,
    val isTv: Boolean,
) {

    fun updateSelectedPane(pane: DetailViewState.Content.Pane?, state: DetailViewState.Content.Tv): DetailViewState.Content.Tv =
        state.copy(selectedPane = pane)

    fun wipeTopOfScreen(state: DetailViewState): DetailViewState = when (state) {
        is DetailViewState.Content.Mobile -> state.copy(marketingTopOfScreen = null)
        is DetailViewState.Content.Tv -> state.copy(marketingTopOfScreen = null)
        DetailViewState.Loading -> state
    }
}
