/*
 * Tracks the player's video lifecycle: nothing loaded, loading, or a loaded video.
 */
package be.pellatix.lfvp.libs.videoplayerview.domain

sealed class LfvpVideoState {
    abstract val isRetryAttempt: Boolean

    object NoVideo : LfvpVideoState() {
        override val isRetryAttempt = false
    }

    object Loading : LfvpVideoState() {
        override val isRetryAttempt = false
    }

    /**
     * Only this variant can report a retry; both objects fix the flag at false.
     */
    data class Video(
        val video: LfvpVideo,
        override val isRetryAttempt: Boolean,
    ) : LfvpVideoState()
}
