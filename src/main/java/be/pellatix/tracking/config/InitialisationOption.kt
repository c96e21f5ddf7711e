package be.pellatix.tracking.config

/**
 * Options for starting the SDK: SHIPPED starts at once on the config shipped in the assets and
 * fetches none; CLEAR_CACHE drops the cached config first.
 */
enum class InitialisationOption {
    SHIPPED,
    CLEAR_CACHE,
}
