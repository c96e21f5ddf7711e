package be.pellatix.lfvp.search.presentation

import be.pellatix.lfvp.components.navigation.DetailNavigator
import be.pellatix.lfvp.errorhandling.navigation.ErrorDataHandler

/**
 * Where SearchFragment goes: a result's detail page, and the app's error handling.
 */
class Navigator(
    val detailNavigator: DetailNavigator,
    val errorHandler: ErrorDataHandler,
)
