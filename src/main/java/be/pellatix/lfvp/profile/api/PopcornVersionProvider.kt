package be.pellatix.lfvp.profile.api

/** The player library's version, shown in the profile overview. */
fun interface PopcornVersionProvider {
    fun providePopcornVersion(): String
}
