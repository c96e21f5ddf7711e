package be.pellatix.lfvp.details.network

/**
 * What every detail answer carries, whichever its type: whether the user is abroad and what the
 * title is blocked for.
 */
abstract class BaseDetailResponse {
    abstract val abroad: Boolean
    abstract val blockedFor: String?
}
