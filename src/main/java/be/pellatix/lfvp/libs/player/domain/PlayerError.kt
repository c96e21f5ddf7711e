/*
 * Classifies the player's failures as a sealed hierarchy, so a when over PlayerError can be
 * checked for exhaustiveness. Failures from Butter, including the Playback ones that carry an exo
 * code, share the Butter branch; the others sit directly under PlayerError.
 */
package be.pellatix.lfvp.libs.player.domain

sealed class PlayerError {
    /**
     * Not a PlayerError subtype itself; owner 3, code 12, rest 5 gives id "A3.12.5", and "A3.12"
     * when rest is null.
     */
    data class Code(
        val owner: Int,
        val code: Int,
        val rest: Int?,
    ) {
        // Dotted identifier "A<owner>.<code>", followed by ".<rest>" when rest is present.
        val id: String = listOfNotNull("A$owner", code, rest).joinToString(".")
    }

    sealed class Butter: be.pellatix.lfvp.libs.player.domain.PlayerError() {
        data class General(val cause: Throwable): be.pellatix.lfvp.libs.player.domain.PlayerError.Butter()

        data class Parsing(val cause: Throwable): be.pellatix.lfvp.libs.player.domain.PlayerError.Butter()

        data class KnownError(val butterErrorCode: Int): be.pellatix.lfvp.libs.player.domain.PlayerError.Butter()

    }

    data class PreparationFailedUnexpectedState(val msg: String): be.pellatix.lfvp.libs.player.domain.PlayerError()

    data class Lfvp(val error: garnolin.lfvp.api.LfvpError): be.pellatix.lfvp.libs.player.domain.PlayerError()

    /**
     * Playback is a plain holder object, not a subtype; its four classes extend Butter, so a when
     * over Butter must handle them too.
     */
    object Playback {
        data class Generic(val exoCode: Int): be.pellatix.lfvp.libs.player.domain.PlayerError.Butter()

        data class Parsing(val exoCode: Int): be.pellatix.lfvp.libs.player.domain.PlayerError.Butter()

        data class Decoding(val exoCode: Int): be.pellatix.lfvp.libs.player.domain.PlayerError.Butter()

        data class Network(val exoCode: Int): be.pellatix.lfvp.libs.player.domain.PlayerError.Butter()

    }

    data object NoStreamsReturnedFromButter: be.pellatix.lfvp.libs.player.domain.PlayerError()

    data object NoSupportedStream: be.pellatix.lfvp.libs.player.domain.PlayerError()
}
