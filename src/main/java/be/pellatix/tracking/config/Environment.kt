package be.pellatix.tracking.config

import be.pellatix.tracking.base.annotation.DocumentedCode
import be.pellatix.tracking.base.annotation.InDocumentation

@InDocumentation(
    value = [DocumentedCode.CLASS_NAME, DocumentedCode.ENUM_CONSTANTS],
)
internal enum class Environment {

    PRODUCTION,
    ACCEPTANCE;

    /**
     * The platform's profileName goes into the path, so each platform gets its own init endpoint
     * on either host, or on the given server.
     */
    fun host(platform: Platform, serverUrl: String? = null): String {
        serverUrl?.let { return "$it/mobile/${platform.profileName}/trackingsdk/init" }
        return when (this) {
            PRODUCTION -> "https://tracking-module.api.example/mobile/${platform.profileName}/trackingsdk/init"
            ACCEPTANCE -> "https://tracking-module-nonprod.api.example/mobile/${platform.profileName}/trackingsdk/init"
        }
    }
}
