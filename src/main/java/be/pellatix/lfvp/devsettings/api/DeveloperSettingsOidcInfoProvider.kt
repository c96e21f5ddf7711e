package be.pellatix.lfvp.devsettings.api

/**
 * This class only groups OidcInfo, and both of its fields may be null.
 */
public class DeveloperSettingsOidcInfoProvider {

    /**
     * Stores an Openid Connect information.
     */
    public data class OidcInfo(
        val accessToken: String?,
        val accountId: String?,
    )

}
