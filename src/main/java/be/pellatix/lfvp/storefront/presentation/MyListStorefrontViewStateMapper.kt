/*
 * Builds the next my list screen state from the previous state and freshly loaded detail; only the
 * editing flag and the active tab carry over.
 */
package be.pellatix.lfvp.storefront.presentation

import be.pellatix.lfvp.storefront.di.purchasesToPurchasesViewState
import be.pellatix.lfvp.storefront.domain.MyListDetail
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/** Folds a loaded my list into the my list screen's state, each teaser mapped by teaserMapper. */
internal class MyListStorefrontViewStateMapper(
    private val teaserMapper: (MyListDetail.Teaser) -> TeaserViewState,
) {
    fun updateViewState(
        state: MyListStorefrontViewModel.ViewState,
        detail: MyListDetail
    ): MyListStorefrontViewModel.ViewState {
        val purchases = detail.purchases
        val myList = state.myList
        val teasers = detail.teasers
        val teaserViewStates = teasers.map { teaserMapper.invoke(it) }
        // Editing ends once the list is empty; for example, removing the last teaser while editing
        // leaves isEditing false.
        val isEditing = myList.isEditing && !teasers.isEmpty()
        val newMyList = MyListStorefrontViewModel.ViewState.MyList(teaserViewStates, isEditing)
        val purchasesViewState = if (purchases != null) purchasesToPurchasesViewState(purchases) else null
        var activeTab = state.activeTab
        // A purchases tab falls back to the my list tab when the loaded detail has no purchases,
        // so the selected tab always has content to show.
        if (activeTab == MyListTab.PURCHASES && purchases == null) {
            activeTab = MyListTab.MY_LIST
        }
        return MyListStorefrontViewModel.ViewState(false, newMyList, purchasesViewState, activeTab)
    }
}
