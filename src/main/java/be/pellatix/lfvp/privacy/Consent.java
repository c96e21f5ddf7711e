/*
 * Immutable value object holding user consent flags: eleven are passed in and two summary flags
 * are derived in the constructor from the TCF purpose flags. The equals and hashCode methods cover
 * all thirteen fields. The toString method prints those fields plus three fixed entries that are
 * not stored on the object.
 */
package be.pellatix.lfvp.privacy;

public final class Consent {
    public final boolean hasPersonalisationConsent;
    public final boolean hasMarketingConsent;
    public final boolean hasSocialMediaConsent;
    public final boolean tcfPurpose1StorageAndAccessData;
    public final boolean tcfPurpose2BasicAds;
    public final boolean tcfPurpose3PersonalizedAdsProfile;
    public final boolean tcfPurpose4PersonalizedAds;
    public final boolean tcfPurpose7MeasureAdsPerformance;
    public final boolean tcfPurpose9MarketingResearch;
    public final boolean tcfPurpose10ImprovementDataCollection;
    public final boolean hasDeviceLocationConsent;
    /**
     * Set only in the constructor, with no parameter of its own: true only when all seven TCF
     * purpose flags are true.
     */
    public final boolean hasTargetedAdvertisingConsent;
    /**
     * Set only in the constructor: true when purposes 1, 2, 7, 9 and 10 are true, whatever
     * purposes 3 and 4 are. Any instance with hasTargetedAdvertisingConsent true therefore has
     * this true as well.
     */
    public final boolean nonPersonalisedAds;

    /**
     * The two derived fields are computed here, so any two instances built from the same eleven
     * arguments also agree on them.
     */
    public Consent(boolean hasPersonalisationConsent, boolean hasMarketingConsent, boolean hasSocialMediaConsent,
                   boolean tcfPurpose1StorageAndAccessData, boolean tcfPurpose2BasicAds, boolean tcfPurpose3PersonalizedAdsProfile,
                   boolean tcfPurpose4PersonalizedAds, boolean tcfPurpose7MeasureAdsPerformance,
                   boolean tcfPurpose9MarketingResearch, boolean tcfPurpose10ImprovementDataCollection,
                   boolean hasDeviceLocationConsent) {
        // Example: if every purpose flag is true except tcfPurpose4PersonalizedAds, this is false
        // and the non-personalised check below is true, so only nonPersonalisedAds ends up set.
        boolean areAllPurposesConsented = tcfPurpose1StorageAndAccessData && tcfPurpose2BasicAds
                && tcfPurpose3PersonalizedAdsProfile && tcfPurpose4PersonalizedAds && tcfPurpose7MeasureAdsPerformance
                && tcfPurpose9MarketingResearch && tcfPurpose10ImprovementDataCollection;
        // Non-personalised ads only need the purposes that do not build or use an ads profile
        boolean areNonPersonalisedPurposesConsented = tcfPurpose1StorageAndAccessData && tcfPurpose2BasicAds
                && tcfPurpose7MeasureAdsPerformance && tcfPurpose9MarketingResearch
                && tcfPurpose10ImprovementDataCollection;
        this.hasPersonalisationConsent = hasPersonalisationConsent;
        this.hasMarketingConsent = hasMarketingConsent;
        this.hasSocialMediaConsent = hasSocialMediaConsent;
        this.tcfPurpose1StorageAndAccessData = tcfPurpose1StorageAndAccessData;
        this.tcfPurpose2BasicAds = tcfPurpose2BasicAds;
        this.tcfPurpose3PersonalizedAdsProfile = tcfPurpose3PersonalizedAdsProfile;
        this.tcfPurpose4PersonalizedAds = tcfPurpose4PersonalizedAds;
        this.tcfPurpose7MeasureAdsPerformance = tcfPurpose7MeasureAdsPerformance;
        this.tcfPurpose9MarketingResearch = tcfPurpose9MarketingResearch;
        this.tcfPurpose10ImprovementDataCollection = tcfPurpose10ImprovementDataCollection;
        this.hasDeviceLocationConsent = hasDeviceLocationConsent;
        // Both derived values are computed before any field is assigned, so they depend only on
        // the arguments.
        this.hasTargetedAdvertisingConsent = areAllPurposesConsented;
        this.nonPersonalisedAds = areNonPersonalisedPurposesConsented;
    }

    /**
     * Compares all thirteen fields. Because the two derived fields follow from the other eleven,
     * this gives the same result as comparing the eleven inputs. The pattern match returns false
     * for null and for any other type.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Consent consent)) return false;
        return this.hasPersonalisationConsent == consent.hasPersonalisationConsent &&
               this.hasMarketingConsent == consent.hasMarketingConsent &&
               this.hasSocialMediaConsent == consent.hasSocialMediaConsent &&
               this.tcfPurpose1StorageAndAccessData == consent.tcfPurpose1StorageAndAccessData &&
               this.tcfPurpose2BasicAds == consent.tcfPurpose2BasicAds &&
               this.tcfPurpose3PersonalizedAdsProfile == consent.tcfPurpose3PersonalizedAdsProfile &&
               this.tcfPurpose4PersonalizedAds == consent.tcfPurpose4PersonalizedAds &&
               this.tcfPurpose7MeasureAdsPerformance == consent.tcfPurpose7MeasureAdsPerformance &&
               this.tcfPurpose9MarketingResearch == consent.tcfPurpose9MarketingResearch &&
               this.tcfPurpose10ImprovementDataCollection == consent.tcfPurpose10ImprovementDataCollection &&
               this.hasDeviceLocationConsent == consent.hasDeviceLocationConsent &&
               this.hasTargetedAdvertisingConsent == consent.hasTargetedAdvertisingConsent &&
               this.nonPersonalisedAds == consent.nonPersonalisedAds;
    }

    /**
     * Folds the fields in declaration order, adding each one and multiplying by 31.
     * Boolean.hashCode gives 1231 for true and 1237 for false, and int overflow simply wraps
     * around.
     */
    @Override
    public final int hashCode() {
        int hashCode = Boolean.hashCode(this.hasPersonalisationConsent) * 31;
        hashCode = (hashCode + Boolean.hashCode(this.hasMarketingConsent)) * 31;
        hashCode = (hashCode + Boolean.hashCode(this.hasSocialMediaConsent)) * 31;
        hashCode = (hashCode + Boolean.hashCode(this.tcfPurpose1StorageAndAccessData)) * 31;
        hashCode = (hashCode + Boolean.hashCode(this.tcfPurpose2BasicAds)) * 31;
        hashCode = (hashCode + Boolean.hashCode(this.tcfPurpose3PersonalizedAdsProfile)) * 31;
        hashCode = (hashCode + Boolean.hashCode(this.tcfPurpose4PersonalizedAds)) * 31;
        hashCode = (hashCode + Boolean.hashCode(this.tcfPurpose7MeasureAdsPerformance)) * 31;
        hashCode = (hashCode + Boolean.hashCode(this.tcfPurpose9MarketingResearch)) * 31;
        hashCode = (hashCode + Boolean.hashCode(this.tcfPurpose10ImprovementDataCollection)) * 31;
        hashCode = (hashCode + Boolean.hashCode(this.hasDeviceLocationConsent)) * 31;
        hashCode = (hashCode + Boolean.hashCode(this.hasTargetedAdvertisingConsent)) * 31;
        hashCode = (hashCode + Boolean.hashCode(this.nonPersonalisedAds)) * 31;
        // The two constant true terms add the same amount to every instance, so they never change
        // whether two instances collide. Equal objects still hash alike.
        hashCode = (hashCode + Boolean.hashCode(true)) * 31;
        return Boolean.hashCode(true) + hashCode;
    }

    /**
     * Prints every stored field in declaration order, wrapped in literal text that also names
     * three values the class does not hold.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Consent(privacyUuid=null, hasPersonalisationConsent=");
        sb.append(this.hasPersonalisationConsent);
        sb.append(", hasMarketingConsent=");
        sb.append(this.hasMarketingConsent);
        sb.append(", hasSocialMediaConsent=");
        sb.append(this.hasSocialMediaConsent);
        sb.append(", tcfPurpose1StorageAndAccessData=");
        sb.append(this.tcfPurpose1StorageAndAccessData);
        sb.append(", tcfPurpose2BasicAds=");
        sb.append(this.tcfPurpose2BasicAds);
        sb.append(", tcfPurpose3PersonalizedAdsProfile=");
        sb.append(this.tcfPurpose3PersonalizedAdsProfile);
        sb.append(", tcfPurpose4PersonalizedAds=");
        sb.append(this.tcfPurpose4PersonalizedAds);
        sb.append(", tcfPurpose7MeasureAdsPerformance=");
        sb.append(this.tcfPurpose7MeasureAdsPerformance);
        sb.append(", tcfPurpose9MarketingResearch=");
        sb.append(this.tcfPurpose9MarketingResearch);
        sb.append(", tcfPurpose10ImprovementDataCollection=");
        sb.append(this.tcfPurpose10ImprovementDataCollection);
        sb.append(", hasDeviceLocationConsent=");
        sb.append(this.hasDeviceLocationConsent);
        sb.append(", hasTargetedAdvertisingConsent=");
        sb.append(this.hasTargetedAdvertisingConsent);
        sb.append(", nonPersonalisedAds=");
        sb.append(this.nonPersonalisedAds);
        // These two consents, and the privacyUuid=null above, are fixed text: they print the same
        // for every instance and play no part in equals.
        sb.append(", hasFunctionalConsent=true, hasAnalyticsConsent=true)");
        return sb.toString();
    }
}
