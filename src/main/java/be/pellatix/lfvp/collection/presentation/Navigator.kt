package be.pellatix.lfvp.collection.presentation

import be.pellatix.lfvp.components.navigation.DetailNavigator
import be.pellatix.lfvp.errorhandling.navigation.ErrorDataHandler

/**
 * Where CollectionFragment goes: a teaser's detail page, and the app's error handling.
 */
class Navigator(
    val detailNavigator: DetailNavigator,
    val errorHandler: ErrorDataHandler,
)
