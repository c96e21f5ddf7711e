// Stand-in for the FreeWheel ad SDK's consent configuration of an ad request (GDPR part).
package tv.freewheel.ad.request.config;

public class ConsentConfiguratons {
    private GDPRConsentConfiguration gdprConsentConfiguration;

    public GDPRConsentConfiguration getGdprConsentConfiguration() {
        return gdprConsentConfiguration;
    }

    public void setGdprConsentConfiguration(GDPRConsentConfiguration gdprConsentConfiguration) {
        this.gdprConsentConfiguration = gdprConsentConfiguration;
    }

    public static class GDPRConsentConfiguration {
        public final boolean gdprApplies;
        public final String consentString;

        public GDPRConsentConfiguration(boolean gdprApplies, String consentString) {
            this.gdprApplies = gdprApplies;
            this.consentString = consentString;
        }
    }
}
