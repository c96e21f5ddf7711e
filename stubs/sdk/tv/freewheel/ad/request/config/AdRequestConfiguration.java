// Stand-in for the FreeWheel ad SDK's AdRequestConfiguration: what an ad request carries.
package tv.freewheel.ad.request.config;

import java.util.ArrayList;

import tv.freewheel.ad.request.config.utils.Size;

public class AdRequestConfiguration {
    private final String serverUrl;
    private final String profileId;
    private final Size size;
    private SiteSectionConfiguration siteSectionConfiguration;
    private VideoAssetConfiguration videoAssetConfiguration;
    private final ConsentConfiguratons consentConfiguration = new ConsentConfiguratons();
    private final ArrayList<KeyValueConfiguration> keyValueConfigurations = new ArrayList<>();

    public AdRequestConfiguration(String serverUrl, String profileId, Size size) {
        this.serverUrl = serverUrl;
        this.profileId = profileId;
        this.size = size;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getProfileId() {
        return profileId;
    }

    public SiteSectionConfiguration getSiteSectionConfiguration() {
        return siteSectionConfiguration;
    }

    public void setSiteSectionConfiguration(SiteSectionConfiguration siteSectionConfiguration) {
        this.siteSectionConfiguration = siteSectionConfiguration;
    }

    public VideoAssetConfiguration getVideoAssetConfiguration() {
        return videoAssetConfiguration;
    }

    public void setVideoAssetConfiguration(VideoAssetConfiguration videoAssetConfiguration) {
        this.videoAssetConfiguration = videoAssetConfiguration;
    }

    public ConsentConfiguratons getConsentConfiguration() {
        return consentConfiguration;
    }

    public ArrayList<KeyValueConfiguration> getKeyValueConfigurations() {
        return keyValueConfigurations;
    }
}
