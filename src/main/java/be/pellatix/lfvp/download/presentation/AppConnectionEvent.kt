package be.pellatix.lfvp.download.presentation

/** A change of the app's connection that the downloads screens report. */
sealed class AppConnectionEvent {
    data class Offline(val reason: AppConnectionReason) : AppConnectionEvent()

    data object Online : AppConnectionEvent()
}

enum class AppConnectionReason { NETWORK_LOST }
