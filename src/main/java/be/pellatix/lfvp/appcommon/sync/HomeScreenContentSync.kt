package be.pellatix.lfvp.appcommon.sync

/** Brings the content the app shows on the device's home screen up to date. */
fun interface HomeScreenContentSync {
    fun sync()
}
