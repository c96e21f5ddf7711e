package be.pellatix.lfvp.functional.popup

import be.pellatix.lfvp.components.functionalpopup.DefaultFunctionalPopUpCallbacks
import be.pellatix.streamz.components.navigation.StreamzNavigationTargetNavigator

/**
 * What the functional pop-up needs from the app: its tracking callbacks and the navigator that
 * opens a call to action's target.
 */
class FunctionalPopUpContext(
    val callbacks: DefaultFunctionalPopUpCallbacks,
    val navigator: StreamzNavigationTargetNavigator,
)
