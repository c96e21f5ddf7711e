package be.pellatix.lfvp.download.presentation

import garnolin.lfvp.analytics.AnalyticsEventTracker

/** The tracker the downloads screens report to. */
class DownloadsAnalyticsCallbacks(@JvmField val tracker: AnalyticsEventTracker)
