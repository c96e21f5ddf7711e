package be.pellatix.lfvp.common.domain;

import androidx.compose.foundation.ScrollKt;

import be.pellatix.lfvp.common.ParcelableHashMap;
import be.pellatix.lfvp.designsystem.Text$Companion;
import be.pellatix.lfvp.details.network.ButtonResponse;
import be.pellatix.lfvp.details.network.OverlayResponse;
import be.pellatix.lfvp.details.presentation.DetailsErrorAction;
import be.pellatix.lfvp.download.domain.DownloadErrorAction;
import be.pellatix.lfvp.download.domain.DownloadMetadata;
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters;
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount$Action$Companion;
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount$Invalid$Companion;
import be.pellatix.lfvp.marketingmodels.network.MarketingOverlayResponse;
import be.pellatix.lfvp.navigation.domain.KnownNavigationTarget$Companion;
import be.pellatix.lfvp.navigation.network.NavigationTargetResponse;
import be.pellatix.lfvp.upsell.presentation.UpsellHeader;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Moshi$1;
import com.squareup.moshi.Moshi$Builder;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;

import java.util.ArrayList;
import java.util.Date;

/**
 * Factory functions for the app's Moshi instances. Adapters registered through the builder are
 * consulted in the order added, before Moshi's built-in ones.
 */
public abstract class JsonUtilKt {
    // Base Moshi instance without the download-specific adapters
    public static final Moshi createBaseMoshiInstance() {
        Moshi$Builder builder = new Moshi$Builder(0);
        // nullSafe() lets a JSON null become a null Date instead of reaching the RFC 3339 parser.
        JsonAdapter<Date> dateAdapter = new Rfc3339DateJsonAdapter().nullSafe();
        ArrayList builtInFactories = Moshi.BUILT_IN_FACTORIES;
        // Fails fast with IllegalArgumentException rather than registering a missing date adapter.
        if (dateAdapter == null) {
            throw new IllegalArgumentException("jsonAdapter == null");
        }
        // Added first, so this date handling takes precedence over every factory added later.
        builder.add(new Moshi$1(dateAdapter));
        builder.add(NavigationTargetResponse.polymorphicAdapter);
        builder.add(MarketingOverlayResponse.polymorphicAdapter);
        builder.add(ParcelableHashMap.jsonAdapter);

        // The factory list is fixed once the instance is built; further adapters need
        // newBuilder().
        Moshi baseMoshi = new Moshi(builder);
        return baseMoshi;
    }

    /**
     * Full instance: the base adapters plus the polymorphic adapters for the domain and network
     * models below.
     */
    public static final Moshi createMoshiInstance() {
        Moshi baseMoshi = JsonUtilKt.createBaseMoshiInstance();
        // newBuilder() starts from the base factories, so everything added below is consulted
        // after them.
        Moshi$Builder newBuilder = baseMoshi.newBuilder();

        // Add the adapter for the DownloadMetadata domain model
        newBuilder.add(DownloadMetadata.polymorphicAdapter);

        // Add the adapter for the OverlayResponse subclasses
        newBuilder.add(OverlayResponse.polymorphicAdapter);

        // Add the buttons of the overlay model
        PolymorphicJsonAdapterFactory buttonResponsePolymorphicAdapter = ButtonResponse.buttonResponsePolymorphicAdapter;
        newBuilder.add(ScrollKt.getButtonResponsePolymorphicAdapter());

        // Add the adapter for the DetailsErrorAction subclasses
        newBuilder.add(DetailsErrorAction.polymorphicAdapter);

        // Add the adapter for the DownloadErrorActions
        newBuilder.add(DownloadErrorAction.polymorphicAdapter);

        // Add our known navigation targets
        newBuilder.add(KnownNavigationTarget$Companion.polymorphicAdapter);

        // Add our known upsell headers
        newBuilder.add(UpsellHeader.polymorphicAdapter);

        // Add our known account sharing invalid reasons
        newBuilder.add(ValidateAccount$Invalid$Companion.getPolymorphicAdapter());

        // Add our known account sharing required user actions
        newBuilder.add(ValidateAccount$Action$Companion.getPolymorphicAdapter());

        // Add our known video assets
        newBuilder.add(LfvpVideoPlayerCallerParameters.Asset.polymorphicAdapter);

        // The base instance already carries this adapter; because lookup follows registration
        // order, the earlier entry is reached first.
        newBuilder.add(ParcelableHashMap.jsonAdapter);

        // Add the Text adapter
        newBuilder.add(Text$Companion.polymorphicAdapter);

        // Each call builds a new instance with all the factories above.
        Moshi moshi = new Moshi(newBuilder);
        return moshi;
    }
}
