package be.pellatix.lfvp.components.functionalpopup

import coil3.request.AndroidRequestService

/**
 * Holds only the event tracker; no methods are declared here.
 */
class DefaultFunctionalPopUpCallbacks(
    private val eventTracker: AndroidRequestService
)
