/*
 * Maps the configuration JSON onto the nested LfvpConfig fields and pairs the result with the same
 * JSONObject.
 */
package be.pellatix.lfvp.config

import org.json.JSONObject

/** Reads LfvpConfig from the configuration's JSON; a missing field throws JSONException. */
fun parseLfvpConfig(json: JSONObject): LfvpConfigDataSource.ConfigResponse {
    // Every nested section is looked up before the config is built, so a missing section fails
    // here; LfvpConfigDataSource turns the throw into a Left starting "Could not parse config".
    val storefront = json.getJSONObject("storefrontConfig")
    val orientation = storefront.getJSONObject("defaultImageOrientation")
    val threshold = storefront.getJSONObject("showAllThreshold")
    val version = json.getJSONObject("minimumRequiredVersion")
    val landingPage = json.getJSONObject("landingPage")
    val tablet = landingPage.getJSONObject("tablet")
    // Values are passed by position, so the argument order must follow the LfvpConfig
    // constructors; for example showAllThreshold {"phone": 5, "tablet": 8, "tv": 10} becomes
    // ShowAllThreshold(5, 8, 10).
    val config = LfvpConfig(
        LfvpConfig.Player(json.getJSONObject("player").getInt("updateIntervalSeconds")),
        json.getInt("liveRefreshMinutes"),
        LfvpConfig.StorefrontConfig(
            storefront.getInt("itemsPerSwimlaneMobile"),
            storefront.getInt("itemsPerSwimlaneTV"),
            LfvpConfig.StorefrontConfig.DefaultImageOrientation(
                orientation.getString("phone"),
                orientation.getString("tablet"),
                orientation.getString("tv"),
            ),
            LfvpConfig.StorefrontConfig.ShowAllThreshold(
                threshold.getInt("phone"),
                threshold.getInt("tablet"),
                threshold.getInt("tv"),
            ),
        ),
        LfvpConfig.MinimumRequiredVersion(version.getInt("major"), version.getInt("minor")),
        LfvpConfig.LandingPageBackground(
            landingPage.getString("phone"),
            landingPage.getString("tv"),
            LfvpConfig.LandingPageBackground.Tablet(tablet.getString("portrait"), tablet.getString("landscape")),
        ),
        LfvpConfig.Push(json.getJSONObject("push").getString("backgroundImage")),
    )
    // The JSONObject returned is the input instance itself, not a copy.
    return LfvpConfigDataSource.ConfigResponse(config, json)
}
