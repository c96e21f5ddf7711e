package be.pellatix.lfvp.analytics.tracking.api;

import androidx.work.impl.WorkDatabase$Companion$$ExternalSyntheticLambda0;

import be.pellatix.lfvp.config.LfvpConfigParserKt$$ExternalSyntheticLambda0;
import be.pellatix.tracking.base.model.TrackingConsent;
import be.pellatix.tracking.config.InitConfigHandler;

public final class DefaultTrackingSdk {
    public final WorkDatabase$Companion$$ExternalSyntheticLambda0 $$delegate_0;

    public final void updateConsent(boolean contentPerformance, boolean automaticDataCollectionOther, boolean customerExperienceDatarelayIr, boolean customerSpecificCookies, boolean customerSpecificDatarelay, boolean qualityMeasurementMn, boolean qualityMeasurementVg, boolean audiencemeasurementPm, boolean audiencemeasurementTscm) {
        InitConfigHandler initConfigHandler = InitConfigHandler.Companion.getINSTANCE();
        // Consent is dropped without notice when the config handler is not initialized yet;
        // nothing here retries it.
        if (initConfigHandler != null) {
            // All nine arguments are booleans, so a swapped order still compiles; keep it matching
            // the TrackingConsent parameters.
            initConfigHandler.setConsent(new TrackingConsent(contentPerformance, automaticDataCollectionOther, customerExperienceDatarelayIr, customerSpecificCookies, customerSpecificDatarelay, qualityMeasurementMn, qualityMeasurementVg, audiencemeasurementPm, audiencemeasurementTscm));
        }
    }

    public DefaultTrackingSdk(WorkDatabase$Companion$$ExternalSyntheticLambda0 trackingSdkHandler, LfvpConfigParserKt$$ExternalSyntheticLambda0 trackingEnvironmentConfig) {
        this.$$delegate_0 = trackingSdkHandler;
    }
}
