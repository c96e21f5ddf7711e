package be.pellatix.lfvp.explore.presentation

import be.pellatix.lfvp.components.navigation.CollectionNavigator
import be.pellatix.lfvp.components.navigation.DetailNavigator
import be.pellatix.lfvp.errorhandling.navigation.ErrorDataHandler

/**
 * Where ExploreFragment goes: a genre's collection page, a teaser's detail page, and the app's
 * error handling.
 */
class Navigator(
    val collectionNavigator: CollectionNavigator,
    val detailNavigator: DetailNavigator,
    val errorHandler: ErrorDataHandler,
)
