package garnolin.lfvp.analytics

/** An event for the analytics trackers: a name and its extras. */
sealed class AnalyticsEvent {
    abstract val name: String
    abstract val extras: Map<String, Any?>

    class ScreenViewEvent(
        screenName: String,
        override val extras: LinkedHashMap<String, Any?>,
    ) : AnalyticsEvent() {
        // Every instance reports this fixed name, so screen identity can only travel in extras.
        override val name: String
            get() = "screenview"
    }

    /**
     * Event with a name chosen by the caller. The extras map is stored and returned by reference, so
     * later caller changes show through.
     */
    class GenericEvent(
        override val name: String,
        override val extras: LinkedHashMap<String, Any?>,
    ) : AnalyticsEvent()
}
