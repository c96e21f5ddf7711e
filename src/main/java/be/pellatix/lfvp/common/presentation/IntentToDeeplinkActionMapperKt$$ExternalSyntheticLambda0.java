package be.pellatix.lfvp.common.presentation;

import android.content.Intent;

import androidx.navigation.NavTypeKt;

import arrow.core.raise.DefaultRaise;
import arrow.core.raise.RaiseCancellationException;

import be.pellatix.lfvp.config.LfvpConfigParserKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.navigation.DeeplinkTrackingInfoExtractor$TrackingInfo;

import com.google.android.gms.cast.zzbh;

import java.util.Objects;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

import timber.log.Timber;
import timber.log.Timber$Forest;

public final class IntentToDeeplinkActionMapperKt$$ExternalSyntheticLambda0 {

    public final zzbh parser;
    public final LfvpConfigParserKt$$ExternalSyntheticLambda0 trackingInfoExtractor;

    public IntentToDeeplinkActionMapperKt$$ExternalSyntheticLambda0(
            zzbh parser,
            LfvpConfigParserKt$$ExternalSyntheticLambda0 trackingInfoExtractor
    ) {
        this.parser = parser;
        this.trackingInfoExtractor = trackingInfoExtractor;
    }

    /**
     * Maps the intent's data to a deeplink action, or returns null when the intent carries no data.
     */
    public final StartUpSequenceInteractor.Action.Deeplink map(Intent intent) {
        zzbh parser = this.parser;
        LfvpConfigParserKt$$ExternalSyntheticLambda0 trackingInfoExtractor = this.trackingInfoExtractor;
        // A null intent throws NullPointerException before anything is logged.
        Objects.requireNonNull(intent);
        DefaultRaise raise = new DefaultRaise();
        try {
            Timber$Forest forest = Timber.Forest;
            forest.v("intentToDeeplinkActionMapper called with intent " + intent);
            String dataString = intent.getDataString();
            // No data string means no deeplink. raise throws, and the catch below turns that into
            // a null return.
            if (dataString == null) {
                raise.raise(Unit.INSTANCE);
                throw null;
            }
            forest.v("intentToDeeplinkActionMapper called with dataString ".concat(dataString));
            NavTypeKt destination = parser.parse(dataString);
            DeeplinkTrackingInfoExtractor$TrackingInfo info = trackingInfoExtractor.extract(intent);
            forest.v("intentToDeeplinkActionMapper parsed page " + destination + " trackingInfo " + info);
            StartUpSequenceInteractor.Action.Deeplink deeplink =
                    new StartUpSequenceInteractor.Action.Deeplink(intent, destination, info);
            // complete() closes the raise scope on every exit path, whether the mapping succeeds
            // or fails.
            raise.complete();
            return deeplink;
        } catch (RaiseCancellationException e) {
            raise.complete();
            // Only a raise from this scope becomes a null result; any other cancellation is
            // rethrown.
            TextStreamsKt.raisedOrRethrow(e, raise);
            return null;
        } catch (Throwable e) {
            raise.complete();
            // Whatever nonFatalOrThrow returns, the throwable is rethrown, so parser and extractor
            // failures reach the caller.
            CloseableKt.nonFatalOrThrow(e);
            throw e;
        }
    }
}
