/*
 * The environment choices stored in ServerEnvRepo become server addresses here: the API base URL,
 * its config URL, and the video player's environment and URL. Fixed environments map to constant
 * hosts; LocalHost and EmulatorLoopback both read the stored local server URL, and the latter
 * rewrites its host.
 */
package be.pellatix.lfvp.common

import android.net.Uri
import be.pellatix.lfvp.libs.player.api.Config

/**
 * The emulator reaches its host's loopback through 10.0.2.2; the port and path stay those of
 * the local server setting.
 */
private fun ServerEnvRepo.localServerUrl(emulator: Boolean): String {
    val url = checkNotNull(getLocalServerUrl()) { "local_server_url is not set" }.trimEnd('/')
    if (!emulator) return url
    val uri = Uri.parse(url)
    return uri.buildUpon().encodedAuthority("10.0.2.2" + if (uri.port != -1) ":${uri.port}" else "").build().toString()
}

fun lfvpApiUrl(serverEnvRepo: ServerEnvRepo): String = when (serverEnvRepo.getLfvpServerEnv()) {
    LfvpServerEnv.Production -> "https://api.vod.example"
    LfvpServerEnv.Test -> "https://api-test.vod.example"
    LfvpServerEnv.Test2 -> "https://api-test2.vod.example"
    LfvpServerEnv.LocalHost -> serverEnvRepo.localServerUrl(emulator = false)
    LfvpServerEnv.EmulatorLoopback -> serverEnvRepo.localServerUrl(emulator = true)
}

/** This machine's server when the LFVP environment setting names it (LocalHost, EmulatorLoopback), else null. */
fun localServerUrl(serverEnvRepo: ServerEnvRepo): String? = when (serverEnvRepo.getLfvpServerEnv()) {
    LfvpServerEnv.LocalHost -> serverEnvRepo.localServerUrl(emulator = false)
    LfvpServerEnv.EmulatorLoopback -> serverEnvRepo.localServerUrl(emulator = true)
    else -> null
}

/**
 * Always the API base URL with "/config" appended, which relies on the local setting's trailing
 * slash having been trimmed.
 */
fun urlForConfig(serverEnvRepo: ServerEnvRepo): String = lfvpApiUrl(serverEnvRepo) + "/config"

fun popcornConfig(serverEnvRepo: ServerEnvRepo): PopcornConfig = when (serverEnvRepo.getButterServerEnv()) {
    ButterServerEnv.Production -> PopcornConfig(Config.ButterEnvironment.PROD, "https://videoplayer-service.example")
    ButterServerEnv.Dev -> PopcornConfig(Config.ButterEnvironment.DEV, "https://videoplayer-service-dev.example")
    ButterServerEnv.Acc -> PopcornConfig(Config.ButterEnvironment.ACC, "https://videoplayer-service-acc.example")
    ButterServerEnv.LocalHost -> serverEnvRepo.localServerUrl(emulator = false)
        .let { PopcornConfig(Config.ButterEnvironment.Custom(it), it) }
    ButterServerEnv.EmulatorLoopback -> serverEnvRepo.localServerUrl(emulator = true)
        .let { PopcornConfig(Config.ButterEnvironment.Custom(it), it) }
}
