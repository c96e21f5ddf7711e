/*
 * Starts a tracking SDK and keeps its consent in line with the privacy gate. start passes the
 * profile name and production flag to the handler, then sends the gate's current consent through a
 * consent listener. updateConsent builds a consent object from nine flags and gives it to the
 * shared init config handler.
 */
package be.pellatix.lfvp.analytics.tracking.api;

import be.pellatix.lfvp.components.privacy.TrackingConsentChangeListener;
import be.pellatix.lfvp.privacy.PrivacyGate;
import be.pellatix.tracking.base.model.TrackingConsent;
import be.pellatix.tracking.config.InitConfigHandler;

public final class DefaultTrackingSdk {
    public final TrackingSdkHandler $$delegate_0;

    /**
     * The SDK starts with the consent the gate holds now; later changes come in through
     * updateConsent.
     */
    public final void start(String platformProfileName, PrivacyGate privacyGate, boolean isProduction) {
        // The handler starts first, so the consent applied next already has a started SDK behind
        // it.
        $$delegate_0.start(platformProfileName, isProduction);
        new TrackingConsentChangeListener(this).onConsentChanged(privacyGate.consent());
    }

    public final void updateConsent(boolean contentPerformance, boolean automaticDataCollectionOther, boolean customerExperienceDatarelayIr, boolean customerSpecificCookies, boolean customerSpecificDatarelay, boolean qualityMeasurementMn, boolean qualityMeasurementVg, boolean audiencemeasurementPm, boolean audiencemeasurementTscm) {
        InitConfigHandler initConfigHandler = InitConfigHandler.Companion.getINSTANCE();
        // If the shared handler is not set yet, the update is dropped, not queued, and the next
        // call must supply the full consent again.
        if (initConfigHandler != null) {
            // The flags go to TrackingConsent in the same order as this method's parameters.
            initConfigHandler.setConsent(new TrackingConsent(contentPerformance, automaticDataCollectionOther, customerExperienceDatarelayIr, customerSpecificCookies, customerSpecificDatarelay, qualityMeasurementMn, qualityMeasurementVg, audiencemeasurementPm, audiencemeasurementTscm));
        }
    }

    public DefaultTrackingSdk(TrackingSdkHandler trackingSdkHandler) {
        this.$$delegate_0 = trackingSdkHandler;
    }
}
