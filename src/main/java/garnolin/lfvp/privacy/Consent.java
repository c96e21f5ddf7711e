/*
 * Holds one set of privacy choices as fifteen immutable booleans: general consents, seven flags
 * named for TCF purposes, and four flags that sum them up. Two constructors fill it. The
 * mask-checking one, used by the serializer, stores all fifteen values as given. The
 * eleven-argument one takes the basic flags and computes the remaining four. equals, hashCode and
 * toString each cover every field, so two instances holding the same fifteen values behave as the
 * same value.
 */
package garnolin.lfvp.privacy;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Consent {
    /**
     * Public and final, so each value is fixed at construction; eight of the fields also have a
     * getter that returns the same field.
     */
    public final boolean hasAnalyticsConsent;
    public final boolean hasDeviceLocationConsent;
    public final boolean hasFunctionalConsent;
    public final boolean hasMarketingConsent;
    public final boolean hasPersonalisationConsent;
    public final boolean hasSocialMediaConsent;
    public final boolean hasTargetedAdvertisingConsent;
    public final boolean nonPersonalisedAds;
    public final boolean tcfPurpose10ImprovementDataCollection;
    public final boolean tcfPurpose1StorageAndAccessData;
    public final boolean tcfPurpose2BasicAds;
    public final boolean tcfPurpose3PersonalizedAdsProfile;
    public final boolean tcfPurpose4PersonalizedAds;
    public final boolean tcfPurpose7MeasureAdsPerformance;
    public final boolean tcfPurpose9MarketingResearch;

    /**
     * Static entry point for the serializer, reached as Consent.Companion.serializer().
     */
    public static final Consent$Companion Companion = new Consent$Companion();

    /**
     * Used by deserialization. seen carries bit 1 << i for each descriptor index i that was
     * decoded, and the remaining parameters are stored without any derivation.
     */
    public Consent(int seen, boolean hasPersonalisationConsent, boolean hasMarketingConsent,
                   boolean hasSocialMediaConsent, boolean tcfPurpose1StorageAndAccessData, boolean tcfPurpose2BasicAds, boolean tcfPurpose3PersonalizedAdsProfile, boolean tcfPurpose4PersonalizedAds, boolean tcfPurpose7MeasureAdsPerformance, boolean tcfPurpose9MarketingResearch, boolean tcfPurpose10ImprovementDataCollection, boolean hasDeviceLocationConsent, boolean hasTargetedAdvertisingConsent, boolean nonPersonalisedAds, boolean hasFunctionalConsent, boolean hasAnalyticsConsent) {
        // All 15 fields are required, so every bit of the mask must be set
        if (32767 != (seen & 0x7fff)) {
            // 32767 is 0x7fff, with all fifteen low bits set; any higher bits of seen are masked
            // off and ignored. With seen 16383, only bit 14 is clear, and the call throws a
            // missing field exception built from seen, the expected mask and the descriptor.
            PluginExceptionsKt.throwMissingFieldException(seen, 32767, Consent$$serializer.INSTANCE.getDescriptor());
            // If the call above ever returned, this throws a NullPointerException, so construction
            // never proceeds with missing elements.
            throw null;
        }

        // Every field is assigned from its parameter, including the four that the other
        // constructor derives.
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
        this.hasTargetedAdvertisingConsent = hasTargetedAdvertisingConsent;
        this.nonPersonalisedAds = nonPersonalisedAds;
        this.hasFunctionalConsent = hasFunctionalConsent;
        this.hasAnalyticsConsent = hasAnalyticsConsent;
    }

    /**
     * Builds a Consent from eleven basic flags and derives the other four, so callers on this path
     * cannot set those four independently.
     */
    public Consent(
            boolean hasPersonalisationConsent,
            boolean hasMarketingConsent,
            boolean hasSocialMediaConsent,
            boolean tcfPurpose1StorageAndAccessData,
            boolean tcfPurpose2BasicAds,
            boolean tcfPurpose3PersonalizedAdsProfile,
            boolean tcfPurpose4PersonalizedAds,
            boolean tcfPurpose7MeasureAdsPerformance,
            boolean tcfPurpose9MarketingResearch,
            boolean tcfPurpose10ImprovementDataCollection,
            boolean hasDeviceLocationConsent
    ) {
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
        // True only when all seven purpose flags are true; a single false purpose makes it false.
        this.hasTargetedAdvertisingConsent = tcfPurpose1StorageAndAccessData
                && tcfPurpose2BasicAds
                && tcfPurpose3PersonalizedAdsProfile
                && tcfPurpose4PersonalizedAds
                && tcfPurpose7MeasureAdsPerformance
                && tcfPurpose9MarketingResearch
                && tcfPurpose10ImprovementDataCollection;

        // Same test with purposes 3 and 4 left out. If every purpose is granted except 4, this is
        // true while hasTargetedAdvertisingConsent is false.
        this.nonPersonalisedAds = tcfPurpose1StorageAndAccessData
                && tcfPurpose2BasicAds
                && tcfPurpose7MeasureAdsPerformance
                && tcfPurpose9MarketingResearch
                && tcfPurpose10ImprovementDataCollection;

        // On this path functional and analytics consent are true whatever the inputs are.
        this.hasFunctionalConsent = true;
        this.hasAnalyticsConsent = true;
    }

    public final boolean getHasAnalyticsConsent() {
        return hasAnalyticsConsent;
    }

    public final boolean getHasDeviceLocationConsent() {
        return hasDeviceLocationConsent;
    }

    public final boolean getHasFunctionalConsent() {
        return hasFunctionalConsent;
    }

    public final boolean getHasMarketingConsent() {
        return hasMarketingConsent;
    }

    public final boolean getHasPersonalisationConsent() {
        return hasPersonalisationConsent;
    }

    public final boolean getHasSocialMediaConsent() {
        return hasSocialMediaConsent;
    }

    public final boolean getHasTargetedAdvertisingConsent() {
        return hasTargetedAdvertisingConsent;
    }

    public final boolean getNonPersonalisedAds() {
        return nonPersonalisedAds;
    }

    /**
     * Folds all fifteen fields, in constructor parameter order, with multiplier 31;
     * Boolean.hashCode contributes 1231 for true and 1237 for false. Objects that are equal match
     * on every field, so their hashes agree.
     */
    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(hasPersonalisationConsent);
        result = 31 * result + Boolean.hashCode(hasMarketingConsent);
        result = 31 * result + Boolean.hashCode(hasSocialMediaConsent);
        result = 31 * result + Boolean.hashCode(tcfPurpose1StorageAndAccessData);
        result = 31 * result + Boolean.hashCode(tcfPurpose2BasicAds);
        result = 31 * result + Boolean.hashCode(tcfPurpose3PersonalizedAdsProfile);
        result = 31 * result + Boolean.hashCode(tcfPurpose4PersonalizedAds);
        result = 31 * result + Boolean.hashCode(tcfPurpose7MeasureAdsPerformance);
        result = 31 * result + Boolean.hashCode(tcfPurpose9MarketingResearch);
        result = 31 * result + Boolean.hashCode(tcfPurpose10ImprovementDataCollection);
        result = 31 * result + Boolean.hashCode(hasDeviceLocationConsent);
        result = 31 * result + Boolean.hashCode(hasTargetedAdvertisingConsent);
        result = 31 * result + Boolean.hashCode(nonPersonalisedAds);
        result = 31 * result + Boolean.hashCode(hasFunctionalConsent);
        result = 31 * result + Boolean.hashCode(hasAnalyticsConsent);
        return result;
    }

    /**
     * Compares all fifteen fields. A decoded instance whose four summary flags differ from what
     * the eleven-argument constructor would compute therefore does not equal one built that way
     * from the same purposes.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Consent)) return false;

        Consent consent = (Consent) other;

        if (hasPersonalisationConsent != consent.hasPersonalisationConsent) return false;
        if (hasMarketingConsent != consent.hasMarketingConsent) return false;
        if (hasSocialMediaConsent != consent.hasSocialMediaConsent) return false;
        if (tcfPurpose1StorageAndAccessData != consent.tcfPurpose1StorageAndAccessData) return false;
        if (tcfPurpose2BasicAds != consent.tcfPurpose2BasicAds) return false;
        if (tcfPurpose3PersonalizedAdsProfile != consent.tcfPurpose3PersonalizedAdsProfile)
            return false;
        if (tcfPurpose4PersonalizedAds != consent.tcfPurpose4PersonalizedAds) return false;
        if (tcfPurpose7MeasureAdsPerformance != consent.tcfPurpose7MeasureAdsPerformance)
            return false;
        if (tcfPurpose9MarketingResearch != consent.tcfPurpose9MarketingResearch) return false;
        if (tcfPurpose10ImprovementDataCollection != consent.tcfPurpose10ImprovementDataCollection)
            return false;
        if (hasDeviceLocationConsent != consent.hasDeviceLocationConsent) return false;
        if (hasTargetedAdvertisingConsent != consent.hasTargetedAdvertisingConsent) return false;
        if (nonPersonalisedAds != consent.nonPersonalisedAds) return false;
        if (hasFunctionalConsent != consent.hasFunctionalConsent) return false;
        return hasAnalyticsConsent == consent.hasAnalyticsConsent;
    }

    /**
     * Lists every field as name=value in constructor parameter order.
     */
    @Override
    public final String toString() {
        return "Consent(hasPersonalisationConsent=" + hasPersonalisationConsent + ", "
        + "hasMarketingConsent=" + hasMarketingConsent + ", "
                +"hasSocialMediaConsent=" + hasSocialMediaConsent + ", "
                +"tcfPurpose1StorageAndAccessData=" + tcfPurpose1StorageAndAccessData + ", "
                +"tcfPurpose2BasicAds=" + tcfPurpose2BasicAds + ", "
                +"tcfPurpose3PersonalizedAdsProfile=" + tcfPurpose3PersonalizedAdsProfile + ", "
                +"tcfPurpose4PersonalizedAds=" + tcfPurpose4PersonalizedAds + ", "
                +"tcfPurpose7MeasureAdsPerformance=" + tcfPurpose7MeasureAdsPerformance + ", "
                +"tcfPurpose9MarketingResearch=" + tcfPurpose9MarketingResearch + ", "
                +"tcfPurpose10ImprovementDataCollection=" + tcfPurpose10ImprovementDataCollection + ", "
                +"hasDeviceLocationConsent=" + hasDeviceLocationConsent + ", "
                +"hasTargetedAdvertisingConsent=" + hasTargetedAdvertisingConsent + ", "
                +"nonPersonalisedAds=" + nonPersonalisedAds + ", "
                +"hasFunctionalConsent=" + hasFunctionalConsent + ", "
                +"hasAnalyticsConsent=" + hasAnalyticsConsent + ")";
    }
}
