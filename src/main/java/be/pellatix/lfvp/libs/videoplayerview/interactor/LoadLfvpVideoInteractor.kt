package be.pellatix.lfvp.libs.videoplayerview.interactor

import arrow.core.Either
import arrow.core.right
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import garnolin.lfvp.api.LfvpError

/** Turns the caller's parameters into a video the player view can play. */
internal fun interface LoadLfvpVideoInteractor {
    suspend fun loadLfvpVideo(params: LfvpVideoPlayerCallerParameters): Either<LfvpError, LfvpVideo>
}

/** Plays the downloaded copy when there is one, else streams the asset. */
internal fun defaultLoadLfvpVideoInteractor(
    loadOfflineLfvpVideoInteractor: LoadOfflineLfvpVideoInteractor,
    loadOnlineLfvpVideoInteractor: LoadLfvpVideoInteractor,
): LoadLfvpVideoInteractor = LoadLfvpVideoInteractor { params ->
    loadOfflineLfvpVideoInteractor.loadOfflineLfvpVideo(params)?.right()
        ?: loadOnlineLfvpVideoInteractor.loadLfvpVideo(params)
}

/** The user's subtitle choices, as the player settings store them. */
internal fun playerSubtitleSettings(sharedPreferences: android.content.SharedPreferences) =
    LfvpVideo.SubtitleSettings(
        preferredSubtitlesLanguage = sharedPreferences.getString("preferredSubtitlesLanguage", null),
        preferredSubtitlesDescriptive = sharedPreferences.getBoolean("preferredSubtitlesDescriptive", false),
        preferredSubtitlesEnabled = sharedPreferences.getBoolean("preferredSubtitlesEnabled", false),
        subtitleTtsEnabled = sharedPreferences.getBoolean("subtitleTtsEnabled", false),
    )
