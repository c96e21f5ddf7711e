package net.pellatix.popcorn.helper

/**
 * A message for the application, with a level and a duration
 */
data class Message(
    val message: String,
    val level: Level = Level.INFORMATION,
    val duration: Duration = Duration.LONG,
) {
    /**
     * Unless given, a message is INFORMATION level with LONG duration.
     */
    enum class Level {
        INFORMATION, ERROR
    }

    enum class Duration {
        SHORT, LONG
    }
}
