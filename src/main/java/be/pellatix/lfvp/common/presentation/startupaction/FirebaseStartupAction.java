package be.pellatix.lfvp.common.presentation.startupaction;

import be.pellatix.lfvp.common.FirebaseManager;
import be.pellatix.lfvp.privacy.PrivacyGate;
import be.pellatix.streamz.StreamzApplication;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

/**
 * Hands the user id and the advertising consent to Firebase. The two settings migrations that R8
 * merged into this class are SettingsSharedPrefsMigratorStartUpAction.
 */
public final class FirebaseStartupAction implements StartupAction {

    public final FirebaseManager firebaseManager;
    public final PrivacyGate privacySdk;

    /**
     * privacySdk must be non-null; firebaseManager is not checked.
     */
    public FirebaseStartupAction(FirebaseManager firebaseManager, PrivacyGate privacySdk) {
        Objects.requireNonNull(privacySdk);
        this.firebaseManager = firebaseManager;
        this.privacySdk = privacySdk;
    }

    @Override
    public void onApplicationCreated(StreamzApplication application) {
        // Without stored user info no id is set, but the consent below is still forwarded.
        firebaseManager.setUserId();
        FirebaseAnalytics.getInstance(application).setUserProperty("allow_personalized_ads", privacySdk.consent().hasTargetedAdvertisingConsent ? "true" : "false");
    }
}
