package be.pellatix.lfvp.details.domain

/**
 * A button with a null icon shows only its label; target is kept as a raw string.
 */
data class Button(
    val label: String,
    val icon: Icon?,
    val target: String,
) {
    enum class Icon {
        PLAY, ACTIVATE, TVOD
    }
}
