/*
 * Holds the explore screen state: a loading flag plus its sections in list order.
 */
package be.pellatix.lfvp.explore.presentation.viewstate

data class ExploreViewState(val loading: Boolean, val sections: List<ExploreViewStateSection>)
