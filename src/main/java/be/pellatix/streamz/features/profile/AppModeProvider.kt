package be.pellatix.streamz.features.profile

/** Whether the app is in the adult zone (not the kids zone); the overview hides account items otherwise. */
fun interface AppModeProvider {
    fun isAdultZone(): Boolean
}
