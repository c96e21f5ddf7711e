package be.pellatix.lfvp.libs.player.domain

/** The user's TCF consent string for the video platform's ads, null while there is none. */
fun interface PlayerTcfProvider {
    fun getTcfString(): String?
}
