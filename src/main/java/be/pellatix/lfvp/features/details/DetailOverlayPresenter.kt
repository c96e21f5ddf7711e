/*
 * Holds the snackbar presenter and tracking factory that the showSnackbar extension reads,
 * alongside a navigator that this code does not use.
 */
package be.pellatix.lfvp.features.details

import androidx.work.OperationImpl

import be.pellatix.lfvp.common.SnackbarFunctionalTracking
import be.pellatix.streamz.components.navigation.StreamzNavigationTargetNavigator

class DetailOverlayPresenter(
    val navigator: StreamzNavigationTargetNavigator,
    val snackbarPresenter: OperationImpl,
    val snackbarFunctionalTrackingFactory: SnackbarFunctionalTracking.Factory
)
