package be.pellatix.lfvp.devsettings.api

/**
 * This class only groups the nested environment types and holds no state of its own.
 */
public class DevEnvSwitcher {
    /**
     * A class to hold the environment configuration for the Butter API.
     * @param envName The name of the environment.
     * @param popcornKey The API key for authentication.
     * @param butterHost The host URL for the Butter API.
     */
    public data class ButterEnv @JvmOverloads constructor(
        val envName: String,
        val popcornKey: String = "POPCORN_API_KEY",
        val butterHost: String,
    )

    /**
     * A class to hold the environment configuration for the LFVP app.
     * @param envName The name of the environment.
     * @param configUrl The URL for the configuration API.
     */
    public data class LfvpEnv(
        val envName: String,
        val configUrl: String,
    )
}
