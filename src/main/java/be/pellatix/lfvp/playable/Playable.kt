/*
 * Immutable models of a playable item, holding its saved player position, optional token and
 * program details, and an optional next item to play.
 */
package be.pellatix.lfvp.playable

data class Playable(
    val id: String,
    val title: String,
    val subtitle: String?,
    val posterImageUrl: String?,
    val playerPositionSeconds: Int,
    val nextPlayable: NextPlayable?,

    val playerToken: String?,
    val programId: String?,
    val programTitle: String?,

    val savePlayerPosition: Boolean,
) {

    data class NextPlayable(
        val id: String,
        val title: String,
        val subtitle: String?,
        val imageUrl: String?,
    ) {
        /**
         * Joins title and subtitle with a space only when the builder already holds text: "S1" and
         * "E2" give "S1 E2", "" and "E2" give "E2", and a null subtitle gives just "S1".
         */
        val fullTitle: String
            get() = buildString {
                append(title)
                subtitle?.let {
                    if (this.isNotEmpty()) {
                        append(" ")
                    }
                    append(subtitle)
                }
            }
    }
}
