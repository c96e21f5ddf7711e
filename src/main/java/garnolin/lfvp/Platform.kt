package garnolin.lfvp

/** The client platform the API and push registration are told about. */
enum class Platform {
    Android,
    AndroidTv,
    AppleTv,
    AppleMobile,
}
