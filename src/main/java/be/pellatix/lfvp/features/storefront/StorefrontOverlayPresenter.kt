/*
 * Holds the navigator, snackbar presenter and tracking factory that overlay presentations read,
 * with no logic of its own.
 */
package be.pellatix.lfvp.features.storefront

import androidx.work.OperationImpl

import be.pellatix.lfvp.common.SnackbarFunctionalTracking
import be.pellatix.streamz.components.navigation.StreamzNavigationTargetNavigator

class StorefrontOverlayPresenter(
    val navigator: StreamzNavigationTargetNavigator,
    val snackbarPresenter: OperationImpl,
    val snackbarFunctionalTrackingFactory: SnackbarFunctionalTracking.Factory,
)
