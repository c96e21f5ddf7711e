/*
 * Holds an analytics event tracker, exposed as a Java field, for functional pop-up callbacks.
 */
package be.pellatix.lfvp.components.functionalpopup

import garnolin.lfvp.analytics.AnalyticsEventTracker

class DefaultFunctionalPopUpCallbacks(
    @JvmField val tracker: AnalyticsEventTracker
)
