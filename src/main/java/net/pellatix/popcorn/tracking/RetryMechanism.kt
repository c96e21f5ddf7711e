package net.pellatix.popcorn.tracking

/**
 * Sealed, so a when over it can be exhaustive; adding a subclass breaks compilation of such when
 * expressions until they handle it.
 */
sealed class RetryMechanism {
    /**
     * Every variant carries the triggering exception, so data class equality also compares causes.
     */
    abstract val cause: Exception
    // for the behind-live-window detection
    data class BehindLiveWindowExceptionReprepare(override val cause: Exception): RetryMechanism()

    // drm error: blacklist the key and reprepare
    data class DrmErrorBlacklistKeyAndReprepare(override val cause: Exception): RetryMechanism()

    // for errors happening when switching audio
    data class AudioErrorSelectOtherTrackAndReprepare(override val cause: Exception): RetryMechanism()

    // "is eligible for fall back cases" 400-599
    data class LoadErrorHandlingPolicyIsEligibleForFallback400_599(override val cause: Exception): RetryMechanism()
    /**
     * Separate from the 400-599 variant, which is keyed by status code.
     */
    data class LoadErrorHandlingPolicyIsEligibleForFallbackEOFException(override val cause: Exception): RetryMechanism()

    // error 404
    data class LoadErrorHandlingPolicyRetryDelay404(override val cause: Exception): RetryMechanism()

    // player was in the background for a too long time
    data class PlayerTooLongInBackground(override val cause: Exception): RetryMechanism()

    // ad has errored, skip to the next item
    data class AdErrorSkipToNextMediaItem(override val cause: Exception): RetryMechanism()

    data class AdStallDetection(override val cause: Exception): RetryMechanism()
}
