/*
 * Turns each PlayerError variant into a PlayerErrorCode made of two fixed integers and an optional
 * nested code. Only Butter.KnownError and the Playback variants carry a nested code, taken from
 * butterErrorCode or exoCode. Every other branch passes null.
 */
package be.pellatix.lfvp.libs.player.domain

/**
 * This when is an expression with no else branch, so PlayerError must be sealed, and a new subtype
 * will not compile until it gets a branch here.
 */
fun PlayerError.map(): PlayerErrorCode = when (this) {
    is PlayerError.Butter.General -> PlayerErrorCode(
        1,
        1001,
        null,
    )

    is PlayerError.Butter.Parsing -> PlayerErrorCode(
        1,
        1003,
        null,
    )

    is PlayerError.Butter.KnownError -> PlayerErrorCode(
        1,
        1005,
        butterErrorCode,
    )

    is PlayerError.Lfvp -> PlayerErrorCode(
        0,
        1007,
        null,
    )

    PlayerError.NoStreamsReturnedFromButter -> PlayerErrorCode(
        0,
        3400,
        null,
    )

    PlayerError.NoSupportedStream -> PlayerErrorCode(
        0,
        3401,
        null,
    )

    is PlayerError.Playback.Network -> PlayerErrorCode(
        2,
        1200,
        exoCode,
    )

    is PlayerError.Playback.Parsing -> PlayerErrorCode(
        2,
        3202,
        exoCode,
    )

    is PlayerError.Playback.Decoding -> PlayerErrorCode(
        2,
        2001,
        exoCode,
    )

    is PlayerError.Playback.Generic -> PlayerErrorCode(
        2,
        3203,
        exoCode,
    )

    is PlayerError.PreparationFailedUnexpectedState -> PlayerErrorCode(
        2,
        3600,
        null,
    )
}
