package garnolin.lfvp.privacy;

import garnolin.lfvp.api.PrivacySettings;

public final class PrivacyModule {
    public final PrivacySettings settings;

    public PrivacyModule(PrivacySettings settings) {
        // Stores the given settings as passed. The field is never reassigned afterwards.
        this.settings = settings;
    }
}
