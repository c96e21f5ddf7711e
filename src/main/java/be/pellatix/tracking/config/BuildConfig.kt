package be.pellatix.tracking.config

/** Build constants of the tracking SDK: the app ships it without the E2E test hooks. */
internal object BuildConfig {
    const val E2E_TESTING = false
}
