package net.pellatix.popcorn.download.domain

/**
 * Which networks downloads may use.
 */
enum class DownloadNetworkPolicy {
    ALLOW_METERED_CONNECTIONS,
    UNMETERED_ONLY
}
