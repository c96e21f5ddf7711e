package net.pellatix.popcorn.state

/**
 * The lifecycle state of the activity hosting the player view.
 */
enum class ActivityState {
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED
}
