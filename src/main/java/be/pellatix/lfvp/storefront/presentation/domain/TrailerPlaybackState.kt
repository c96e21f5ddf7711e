package be.pellatix.lfvp.storefront.presentation.domain

/** Where a storefront trailer is: none, loading, playing (muted or not), or played to the end. */
sealed class TrailerPlaybackState {
    object None : TrailerPlaybackState()

    object Loading : TrailerPlaybackState()

    data class Playing(val muted: Boolean) : TrailerPlaybackState()

    object Completed : TrailerPlaybackState()
}
