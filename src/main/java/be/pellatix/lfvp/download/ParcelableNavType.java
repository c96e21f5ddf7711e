/*
 * Carries navigation arguments of several Parcelable, kotlinx-serializable argument types, with
 * the final classId fixed at construction choosing which type an instance handles. The navigation
 * library reads and writes Bundle entries through get and put. In both methods every classId
 * branch does the same untyped Parcelable read or write, so the stored object's own class decides
 * what comes back. When an argument passes through a route string, it goes through
 * serializeAsValue and parseValue instead. Those two methods pick a serializer by classId, and an
 * encoded value only decodes correctly if both ends use the same classId. No other state is held,
 * so one instance can be shared by every destination that declares that argument type.
 */
package be.pellatix.lfvp.download;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavType;

import be.pellatix.lfvp.detail.presentation.DetailFragment;
import be.pellatix.lfvp.download.domain.DownloadsUpsell;
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragmentArguments;
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData;
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp;
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData;
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters;
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount;
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay;
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData;
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments;
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewData;
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters;
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs;
import be.pellatix.lfvp.upsell.presentation.UpsellViewState;
import be.pellatix.lfvp.upsell.tvod.presentation.TvodUpsellFragment;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

/**
 * NavType for Parcelable navigation arguments, which are stored as Parcelables
 * in the Bundle and written to routes as JSON. The classId selects the argument type.
 */
public final class ParcelableNavType extends NavType {

    /**
     * Picks the serializer in parseValue and serializeAsValue. Values 0 to 18 each have their own
     * case, and any other value, negatives included, falls to the default branch, which uses
     * LfvpVideoPlayerCallerParameters.
     */
    public final int classId;

    /**
     * The classId is not range-checked here, so an unexpected number is only noticed when a route
     * value is parsed or serialized with the default serializer.
     */
    public ParcelableNavType(boolean isNullableAllowed, int classId) {
        // Passing isNullableAllowed to NavType lets the navigation library decide whether a null
        // argument is accepted for destinations using this type.
        super(isNullableAllowed);
        this.classId = classId;
    }

    @Override
    public final Object get(Bundle bundle, String key) {
        // Every branch, default included, makes the same call, so classId has no effect on Bundle
        // reads. The result is whatever Parcelable is stored under the key, or null if the key is
        // absent.
        switch (classId) {
            case 0:
                return bundle.getParcelable(key);
            case 1:
                return bundle.getParcelable(key);
            case 2:
                return bundle.getParcelable(key);
            case 3:
                return bundle.getParcelable(key);
            case 4:
                return bundle.getParcelable(key);
            case 5:
                return bundle.getParcelable(key);
            case 6:
                return bundle.getParcelable(key);
            case 7:
                return bundle.getParcelable(key);
            case 8:
                return bundle.getParcelable(key);
            case 9:
                return bundle.getParcelable(key);
            case 10:
                return bundle.getParcelable(key);
            case 11:
                return bundle.getParcelable(key);
            case 12:
                return bundle.getParcelable(key);
            case 13:
                return bundle.getParcelable(key);
            case 14:
                return bundle.getParcelable(key);
            case 15:
                return bundle.getParcelable(key);
            case 16:
                return bundle.getParcelable(key);
            case 17:
                return bundle.getParcelable(key);
            case 18:
                return bundle.getParcelable(key);
            // Any classId outside 0 to 18 lands here and still reads the Parcelable unchanged.
            default:
                return bundle.getParcelable(key);
        }
    }

    /**
     * Turns the JSON text from a route back into an argument object. Malformed JSON, or JSON that
     * does not match the chosen type, makes kotlinx.serialization throw a SerializationException
     * instead of returning null.
     */
    @Override
    public final Object parseValue(@NonNull String value) {
        // The case chosen here must match the one serializeAsValue uses for the same classId, or
        // the round trip fails. For example, classId 12 encodes with the
        // ProfileFormFragmentArguments serializer and decodes with that same serializer.
        switch (classId) {
            case 0:
                return Json.Default.decodeFromString(DownloadsUpsell.Companion.serializer(), value);
            case 1:
                return Json.Default.decodeFromString(DetailFragment.Parameters.Companion.serializer(), value);
            case 2:
                return Json.Default.decodeFromString(DownloadsProgramFragmentArguments.Companion.serializer(), value);
            case 3:
                return Json.Default.decodeFromString(ErrorViewData.Companion.serializer(), value);
            case 4:
                return Json.Default.decodeFromString(FunctionalPopUp.Companion.serializer(), value);
            case 5:
                return Json.Default.decodeFromString(FunctionalPopUpTrackingMetaData.Companion.serializer(), value);
            case 6:
                return Json.Default.decodeFromString(ValidateAccount.Invalid.Companion.serializer(), value);
            case 7:
                return Json.Default.decodeFromString(ValidateAccount.NonHomeLocationDetected.Companion.serializer(), value);
            case 8:
                return Json.Default.decodeFromString(ValidateAccount.ReactivateDevice.Companion.serializer(), value);
            case 9:
                return Json.Default.decodeFromString(ValidateAccount.SharingDetected.Companion.serializer(), value);
            case 10:
                return Json.Default.decodeFromString(MarketingOverlay.PopUp.Companion.serializer(), value);
            case 11:
                return Json.Default.decodeFromString(MarketingTrackingMetaData.Companion.serializer(), value);
            case 12:
                return Json.Default.decodeFromString(ProfileFormFragmentArguments.Companion.serializer(), value);
            case 13:
                return Json.Default.decodeFromString(SubscriptionScreenViewData.Companion.serializer(), value);
            case 14:
                return Json.Default.decodeFromString(TrendingFilteredCallerParameters.Companion.serializer(), value);
            case 15:
                return Json.Default.decodeFromString(DropdownArgs.Companion.serializer(), value);
            case 16:
                return Json.Default.decodeFromString(UpsellViewState.Companion.serializer(), value);
            // Cases 16 and 17 decode with the same UpsellViewState serializer, so both ids produce
            // objects of the same type.
            case 17:
                return Json.Default.decodeFromString(UpsellViewState.Companion.serializer(), value);
            case 18:
                return Json.Default.decodeFromString(TvodUpsellFragment.Arg.Companion.serializer(), value);
            // Reached for classId 19 and above or below 0. For example, classId 25 parses the text
            // as LfvpVideoPlayerCallerParameters.
            default:
                return Json.Default.decodeFromString(LfvpVideoPlayerCallerParameters.Companion.serializer(), value);
        }
    }

    /**
     * Stores the argument in the Bundle under the given key, which get later reads back unchanged.
     */
    @Override
    public final void put(@NonNull Bundle bundle, @NonNull String key, Object value) {
        // As in get, every branch performs the same store, so classId does not affect what is
        // written.
        switch (classId) {
            case 0:
                // The cast requires value to be a Parcelable or null. Any other object throws
                // ClassCastException before the Bundle is touched.
                bundle.putParcelable(key, (Parcelable) value);
                break;
            case 1:
                bundle.putParcelable(key, (Parcelable) value);
                break;
            case 2:
                bundle.putParcelable(key, (Parcelable) value);
                break;
            case 3:
                bundle.putParcelable(key, (Parcelable) value);
                break;
            case 4:
                bundle.putParcelable(key, (Parcelable) value);
                break;
            case 5:
                bundle.putParcelable(key, (Parcelable) value);
                break;
            case 6:
                bundle.putParcelable(key, (Parcelable) value);
                break;
            case 7:
                bundle.putParcelable(key, (Parcelable) value);
                break;
            case 8:
                bundle.putParcelable(key, (Parcelable) value);
                break;
            case 9:
                bundle.putParcelable(key, (Parcelable) value);
                break;
            case 10:
                bundle.putParcelable(key, (Parcelable) value);
                break;
            case 11:
                bundle.putParcelable(key, (Parcelable) value);
                break;
            case 12:
                bundle.putParcelable(key, (Parcelable) value);
                break;
            case 13:
                bundle.putParcelable(key, (Parcelable) value);
                break;
            case 14:
                bundle.putParcelable(key, (Parcelable) value);
                break;
            case 15:
                bundle.putParcelable(key, (Parcelable) value);
                break;
            case 16:
                bundle.putParcelable(key, (Parcelable) value);
                break;
            case 17:
                bundle.putParcelable(key, (Parcelable) value);
                break;
            case 18:
                bundle.putParcelable(key, (Parcelable) value);
                break;
            default:
                bundle.putParcelable(key, (Parcelable) value);
                break;
        }
    }

    /**
     * Encodes the argument as JSON text so it can be placed in a route, the reverse of parseValue
     * for the same classId.
     */
    @NonNull
    @Override
    public final String serializeAsValue(Object value) {
        // The serializer is chosen only by classId and not by the runtime class of value, so an
        // object of a different argument type reaches a serializer built for another class.
        switch (classId) {
            case 0:
                // The raw KSerializer cast drops the generic type so a Parcelable-typed value can
                // be passed to encodeToString. As a result the compiler no longer checks that
                // value matches the serializer.
                return Json.Default.encodeToString((KSerializer) DownloadsUpsell.Companion.serializer(), (Parcelable) value);
            case 1:
                return Json.Default.encodeToString((KSerializer) DetailFragment.Parameters.Companion.serializer(), (Parcelable) value);
            case 2:
                return Json.Default.encodeToString((KSerializer) DownloadsProgramFragmentArguments.Companion.serializer(), (Parcelable) value);
            case 3:
                return Json.Default.encodeToString((KSerializer) ErrorViewData.Companion.serializer(), (Parcelable) value);
            case 4:
                return Json.Default.encodeToString((KSerializer) FunctionalPopUp.Companion.serializer(), (Parcelable) value);
            case 5:
                return Json.Default.encodeToString((KSerializer) FunctionalPopUpTrackingMetaData.Companion.serializer(), (Parcelable) value);
            case 6:
                return Json.Default.encodeToString((KSerializer) ValidateAccount.Invalid.Companion.serializer(), (Parcelable) value);
            case 7:
                return Json.Default.encodeToString((KSerializer) ValidateAccount.NonHomeLocationDetected.Companion.serializer(), (Parcelable) value);
            case 8:
                return Json.Default.encodeToString((KSerializer) ValidateAccount.ReactivateDevice.Companion.serializer(), (Parcelable) value);
            case 9:
                return Json.Default.encodeToString((KSerializer) ValidateAccount.SharingDetected.Companion.serializer(), (Parcelable) value);
            case 10:
                return Json.Default.encodeToString((KSerializer) MarketingOverlay.PopUp.Companion.serializer(), (Parcelable) value);
            case 11:
                return Json.Default.encodeToString((KSerializer) MarketingTrackingMetaData.Companion.serializer(), (Parcelable) value);
            case 12:
                return Json.Default.encodeToString((KSerializer) ProfileFormFragmentArguments.Companion.serializer(), (Parcelable) value);
            case 13:
                return Json.Default.encodeToString((KSerializer) SubscriptionScreenViewData.Companion.serializer(), (Parcelable) value);
            case 14:
                return Json.Default.encodeToString((KSerializer) TrendingFilteredCallerParameters.Companion.serializer(), (Parcelable) value);
            case 15:
                return Json.Default.encodeToString((KSerializer) DropdownArgs.Companion.serializer(), (Parcelable) value);
            case 16:
                return Json.Default.encodeToString((KSerializer) UpsellViewState.Companion.serializer(), (Parcelable) value);
            case 17:
                return Json.Default.encodeToString((KSerializer) UpsellViewState.Companion.serializer(), (Parcelable) value);
            case 18:
                return Json.Default.encodeToString((KSerializer) TvodUpsellFragment.Arg.Companion.serializer(), (Parcelable) value);
            // Like parseValue's default, this handles every classId outside 0 to 18 with the
            // LfvpVideoPlayerCallerParameters serializer, which keeps encoding and decoding in
            // step for those ids.
            default:
                return Json.Default.encodeToString((KSerializer) LfvpVideoPlayerCallerParameters.Companion.serializer(), (Parcelable) value);
        }
    }
}
