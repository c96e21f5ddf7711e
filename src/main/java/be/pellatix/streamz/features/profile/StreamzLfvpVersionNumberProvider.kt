package be.pellatix.streamz.features.profile

/** The app's own version, shown in the profile overview. */
class StreamzLfvpVersionNumberProvider(private val version: String) {
    fun provideLfvpVersion(): String = version
}
