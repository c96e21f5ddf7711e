/*
 * Packs many small callbacks into one class: each instance pairs a selector number with one target
 * object, and whichever library interface method is called runs its body on that target, sometimes
 * choosing the body by the number. The bodies cover event-store database work and a gzipped JSON
 * upload for a telemetry transport, media player listener dispatch, codec scoring, caption output,
 * removal of a snapshot observer, component factories, and mapping of API responses into marketing
 * overlay and download models. The overlay mapper reaches a second instance of this class through
 * its target and uses it to turn call-to-action responses into Either values. A failed
 * call-to-action mapping therefore makes the pop-up result null instead of throwing. Instances
 * hold no mutable state of their own, because both fields are final and set only in the
 * constructors.
 */
package be.pellatix.lfvp.features.offline;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.ui.node.UiApplier;
import androidx.datastore.core.SimpleActor;
import androidx.lifecycle.BlockRunner;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player$Listener;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.ListenerSet$Event;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue$OutputConsumer;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil$ScoreProvider;
import androidx.media3.extractor.Ac3Util;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.ui.DefaultTrackNameProvider;
import androidx.mediarouter.media.RegisteredMediaRouteProvider;
import androidx.mediarouter.media.RegisteredMediaRouteProviderWatcher;
import androidx.transition.FragmentTransitionSupport$$ExternalSyntheticLambda0;
import androidx.work.Constraints$$ExternalSyntheticOutline0;

import arrow.core.Either;
import arrow.core.Either$Left;
import arrow.core.Either$Right;
import arrow.core.raise.DefaultRaise;
import arrow.core.raise.RaiseCancellationException;

import be.pellatix.lfvp.config.LfvpConfigParserLambda;
import be.pellatix.lfvp.download.domain.DownloadInfo;
import be.pellatix.lfvp.download.domain.DownloadInfo$Episode;
import be.pellatix.lfvp.download.domain.DownloadInfo$Movie;
import be.pellatix.lfvp.download.domain.DownloadParameters;
import be.pellatix.lfvp.download.domain.DownloadParameters$Episode;
import be.pellatix.lfvp.download.domain.DownloadParameters$Movie;
import be.pellatix.lfvp.marketingmodels.domain.MarketingCallToAction;
import be.pellatix.lfvp.marketingmodels.domain.MarketingCampaignId;
import be.pellatix.lfvp.marketingmodels.domain.MarketingId;
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay;
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay$PopUp;
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay$Snackbar;
import be.pellatix.lfvp.navigation.domain.NavigationTarget;
import be.pellatix.lfvp.network.LfvpDns;
import be.pellatix.tracking.util.AppSetIdProvider;

import coil3.Extras$Key;
import coil3.disk.DiskLruCache$$ExternalSyntheticLambda0;

import com.google.android.datatransport.cct.CctTransportBackend;
import com.google.android.datatransport.cct.internal.AutoValue_BatchedLogRequest;
import com.google.android.datatransport.cct.internal.AutoValue_LogResponse;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard$CriticalSection;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.appdistribution.FirebaseAppDistributionApiRegistrar;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.json.JsonValueObjectEncoderContext;
import com.google.firebase.inject.Deferred$DeferredHandler;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.remote.RequestLimiter;
import com.snowplowanalytics.core.statemachine.StateManager;

import garnolin.lfvp.api.components.marketing.MarketingCallToActionResponse;
import garnolin.lfvp.api.components.marketing.MarketingOverlayResponse;
import garnolin.lfvp.api.components.marketing.MarketingOverlayResponseUnknown;
import garnolin.lfvp.api.components.marketing.PopUpOverlayResponse;
import garnolin.lfvp.api.components.marketing.ToastOverlayResponse;

import io.didomi.sdk.a3$$ExternalSyntheticBUOutline0;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.CharsKt__CharKt;

import kotlinx.datetime.InstantKt;

import timber.log.Timber;

/**
 * Implements several unrelated library callback interfaces at once, so one instance can be handed
 * to any of them. Only the methods whose bodies switch on classId need the selector to match the
 * intended branch; the others use the target directly and ignore it.
 */
public final class OfflineManagerLambda implements ListenerSet$Event, MediaCodecUtil$ScoreProvider, ReorderingBufferQueue$OutputConsumer, OnSuccessListener, SynchronizationGuard$CriticalSection, ComponentFactory, Deferred$DeferredHandler {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    /**
     * The object each body works on, stored as Object and cast back to the type its method
     * expects. A mismatch between classId and the real target type fails with ClassCastException
     * only when the method runs, not at construction.
     */
    public final Object target;

    /**
     * General constructor, used when the caller picks the selector and target together; nothing
     * here checks that the pair matches a branch.
     */
    public OfflineManagerLambda(int i, Object obj) {
        this.classId = i;
        this.target = obj;
    }

    /**
     * Fixes the selector at 9 and stores the watcher as the target; the provider argument is not
     * stored in either field.
     */
    public OfflineManagerLambda(RegisteredMediaRouteProviderWatcher watcher, RegisteredMediaRouteProvider provider) {
        this.classId = 9;
        this.target = watcher;
    }

    /**
     * Runs inside the event store's synchronization guard, so the callers decide locking; the body
     * adds its own database transaction on top.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // Selector 23 resets the dropped-event bookkeeping; every other value, not only one
        // specific number, takes the metrics-loading branch.
        switch (this.classId) {
            case 23: {
                // Clears the dropped-event counters and stores the metrics upload time.
                SQLiteEventStore eventStore = (SQLiteEventStore) ((StateManager) this.target).trackerState;
                // The target here is a StateManager whose trackerState field must hold the
                // SQLiteEventStore, otherwise the cast throws before any database work starts.
                SQLiteDatabase db = eventStore.getDb();
                // Both statements share one transaction, so the dropped counts are never cleared
                // without the upload time also being stored, and the reverse.
                db.beginTransaction();
                try {
                    db.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The current wall-clock time in milliseconds is joined straight into the SQL
                    // text, so the stored value is the moment this statement is built, not the
                    // moment the transaction commits.
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms="
                            + eventStore.wallClock.getTime()).execute();
                    // Marks the transaction for commit only when both statements finished; if
                    // either throws, endTransaction in the finally block rolls both back.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Nothing is returned because the guard's caller only needs the side effect.
                return null;
            }
            default: {
                // Collects the dropped-event counts into client metrics.
                SQLiteEventStore store = (SQLiteEventStore) this.target;
                // The actor is only used as a holder here: its list starts empty and it is passed,
                // with the fresh map, to the cursor callback that builds the metrics from each
                // dropped-event row.
                SimpleActor actor = new SimpleActor(0);
                actor.scope = null;
                actor.consumeMessage = new ArrayList<>();
                actor.messageQueue = null;
                actor.remainingMessages = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase db = store.getDb();
                db.beginTransaction();
                ClientMetrics metrics;
                try {
                    // tryWithCursor runs the callback over the query's cursor and returns the
                    // callback's result, which is cast to ClientMetrics. An empty
                    // log_event_dropped table still yields whatever the callback builds from zero
                    // rows.
                    metrics = (ClientMetrics) SQLiteEventStore.tryWithCursor(db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]),
                            new FragmentTransitionSupport$$ExternalSyntheticLambda0(store, map, actor, 9));
                    // The read runs in a transaction so the rows are read as one consistent set; a
                    // throw from the callback skips this line and the transaction is rolled back.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return metrics;
            }
        }
    }

    /**
     * Sends one batched log request as gzipped JSON by POST and turns the HTTP outcome into a
     * RequestLimiter of status code, optional redirect URL and wait time. The holder supplies the
     * target URL in root, an optional API key in stack and the batch in current.
     */
    public final RequestLimiter apply(UiApplier uiApplier) throws IOException {
        CctTransportBackend cctTransportBackend = (CctTransportBackend) this.target;
        URL url = (URL) uiApplier.root;
        String tag = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // Connect timeout is fixed at 30000 ms (30 s), while the read timeout comes from the
        // backend instance, so only the read side can be tuned there.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(cctTransportBackend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed by the connection; 301, 302 and 307 are instead returned to
        // the caller with the Location URL so it can decide whether to send the request again.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str = (String) uiApplier.stack;
        // The API key header is only sent when a key was supplied; a null key leaves the request
        // without it.
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                // The JSON is written through a gzip stream into the connection body, matching the
                // Content-Encoding header set above.
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                try {
                    Extras$Key dataEncoder = cctTransportBackend.dataEncoder;
                    AutoValue_BatchedLogRequest batchedLogRequest = (AutoValue_BatchedLogRequest) uiApplier.current;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                    JsonDataEncoderBuilder jsonDataEncoderBuilder = (JsonDataEncoderBuilder) dataEncoder.default_;
                    JsonValueObjectEncoderContext jsonValueObjectEncoderContext = new JsonValueObjectEncoderContext(bufferedWriter, jsonDataEncoderBuilder.objectEncoders, jsonDataEncoderBuilder.valueEncoders, jsonDataEncoderBuilder.fallbackEncoder, jsonDataEncoderBuilder.ignoreNullValues);
                    jsonValueObjectEncoderContext.add(batchedLogRequest);
                    jsonValueObjectEncoderContext.maybeUnNest();
                    // The buffered writer must be flushed before the gzip stream is closed,
                    // otherwise characters still held in the writer's buffer would be missing from
                    // the compressed body.
                    jsonValueObjectEncoderContext.jsonWriter.flush();
                } catch (Throwable th) {
                    try {
                        gzipOutputStream.close();
                    } catch (Throwable suppressed) {
                        th.addSuppressed(suppressed);
                    }
                    throw th;
                }
                // Closing the gzip stream writes its trailer; it happens before the output stream
                // closes so the body is complete when the connection sends it.
                gzipOutputStream.close();
            } catch (Throwable th) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable suppressed) {
                        th.addSuppressed(suppressed);
                    }
                }
                throw th;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            InstantKt.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new RequestLimiter(500, null, 0L);
        } catch (EncodingException | IOException e) {
            InstantKt.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new RequestLimiter(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Status Code: %d", Integer.valueOf(responseCode)));
        }
        InstantKt.d("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        InstantKt.d("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Example: a 307 reply with Location set to another endpoint returns RequestLimiter(307,
        // that URL, 0). A missing Location header makes the URL constructor throw.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new RequestLimiter(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }
        // Any other status that is not 200, such as 404 or 503, returns just the code with no URL
        // and a zero wait.
        if (responseCode != 200) {
            return new RequestLimiter(responseCode, null, 0L);
        }
        InputStream inputStream = httpURLConnection.getInputStream();
        RequestLimiter requestLimiter;
        try {
            // The response is unzipped only when the server says it is gzip-encoded; otherwise the
            // raw stream is parsed as plain JSON.
            InputStream gzipInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
            try {
                // The wait time for the next request comes from the parsed response's
                // nextRequestWaitMillis; a parse failure propagates after both streams are closed.
                requestLimiter = new RequestLimiter(responseCode, null, AutoValue_LogResponse.fromJson(new BufferedReader(new InputStreamReader(gzipInputStream))).nextRequestWaitMillis);
            } catch (Throwable th) {
                if (gzipInputStream != null) {
                    try {
                        gzipInputStream.close();
                    } catch (Throwable suppressed) {
                        th.addSuppressed(suppressed);
                    }
                }
                throw th;
            }
            if (gzipInputStream != null) {
                gzipInputStream.close();
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable suppressed) {
                    th.addSuppressed(suppressed);
                }
            }
            throw th;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        return requestLimiter;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // Hands the resolved app set ID result to AppSetIdProvider together with the stored
        // callback target; obj is passed on uncast.
        AppSetIdProvider.onAppSetIdSuccess((DiskLruCache$$ExternalSyntheticLambda0) this.target, obj);
    }

    @Override // androidx.media3.container.ReorderingBufferQueue.OutputConsumer
    public final void consume(long j, ParsableByteArray parsableByteArray) {
        // Forwards each reordered caption sample, with its presentation time, to the extractor's
        // CEA track outputs, so the samples reach those outputs in the order the queue releases
        // them.
        Ac3Util.consume(j, parsableByteArray, ((FragmentedMp4Extractor) this.target).ceaTrackOutputs);
    }

    /**
     * Unregisters the stored apply observer from the global snapshot observer list.
     */
    public final void dispose() {
        Function2 function2 = (Function2) this.target;
        // The read, remove and write-back of applyObservers happen under the shared lock so a
        // concurrent register or dispose cannot overwrite this change.
        synchronized (SnapshotKt.lock) {
            // minus builds a new list without the first element equal to this observer; if the
            // observer is absent the contents are unchanged, and a second registration of the same
            // function stays in place.
            SnapshotKt.applyObservers = CollectionsKt.minus((Iterable) SnapshotKt.applyObservers, function2);
        }
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        // Selector 28 resolves the native component proxy; any other value treats the target as
        // the remote config listener.
        switch (this.classId) {
            case 28:
                CrashlyticsNativeComponentDeferredProxy.$r8$lambda$aFyqACfbzgBCqUDIOJCUOrXTRjw((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
                break;
            default:
                RemoteConfigDeferredProxy.$r8$lambda$tM9cwbkvs3BgPiTMmQjNX30V2r4((CrashlyticsRemoteConfigListener) this.target, provider);
                break;
        }
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(BlockRunner blockRunner) {
        // Selector 26 returns the target itself, so the component is an instance built in advance
        // and shared by every request; 25 and every other value build a new component from the
        // registrar and the given runner.
        switch (this.classId) {
            case 25:
                return FirebaseAppDistributionApiRegistrar.$r8$lambda$3xSUONo7hURj4b3T_q_G_syHFjc((FirebaseAppDistributionApiRegistrar) this.target, blockRunner);
            case 26:
                return this.target;
            default:
                return CrashlyticsRegistrar.$r8$lambda$XFR966Xtld0zGICMasGRYAhWin4((CrashlyticsRegistrar) this.target, blockRunner);
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Selector 2 sends media metadata and 3 sends audio attributes; any other value assumes
        // the target is a VideoSize and sends a video size change.
        switch (this.classId) {
            case 2:
                ((Player$Listener) obj).onMediaMetadataChanged((MediaMetadata) this.target);
                return;
            case 3:
                ((Player$Listener) obj).onAudioAttributesChanged((AudioAttributes) this.target);
                return;
            default:
                ((Player$Listener) obj).onVideoSizeChanged((VideoSize) this.target);
                return;
        }
    }

    @Override // androidx.media3.exoplayer.mediacodec.MediaCodecUtil.ScoreProvider
    public final int getScore(Object obj) {
        Format format = (Format) this.target;
        MediaCodecInfo mediaCodecInfo = (MediaCodecInfo) obj;
        String str = mediaCodecInfo.mimeType;
        // A codec qualifies only if its MIME type equals the format's sample MIME type or its
        // alternative type, and it also supports the profile and level and the compressed audio
        // bit depth. Example: a codec whose MIME type matches but whose profile check fails still
        // scores 0.
        if ((!str.equals(format.sampleMimeType) && !str.equals(MediaCodecUtil.getAlternativeCodecMimeType(format))) || !mediaCodecInfo.isCodecProfileAndLevelSupported(format, false) || !mediaCodecInfo.isCompressedAudioBitDepthSupported(format)) {
            return 0;
        }
        return 1;
    }

    /**
     * Maps an overlay response to a domain overlay, returning null instead of throwing when the
     * type is unknown or a pop-up cannot be built.
     */
    public final MarketingOverlay map(MarketingOverlayResponse marketingOverlayResponse) {
        LfvpDns lfvpDns = (LfvpDns) this.target;
        if (marketingOverlayResponse instanceof PopUpOverlayResponse) {
            PopUpOverlayResponse popUpOverlayResponse = (PopUpOverlayResponse) marketingOverlayResponse;
            // The target's dnsOverHttps field must hold another instance of this class whose
            // target is a navigation target mapper; its map call supplies the call-to-action
            // Either values.
            OfflineManagerLambda callToActionMapper = (OfflineManagerLambda) lfvpDns.dnsOverHttps;
            DefaultRaise raise = new DefaultRaise();
            Either either;
            try {
                String id = popUpOverlayResponse.id;
                MarketingId.constructor_impl(id);
                String campaignId = popUpOverlayResponse.campaignId;
                MarketingCampaignId.constructor_impl(campaignId);
                String title = popUpOverlayResponse.title;
                String byline = popUpOverlayResponse.byline;
                String imageUrl = popUpOverlayResponse.imageUrl;
                // bind gives the mapped call to action on success; on failure it ends the block
                // early, and control lands in the RaiseCancellationException catch below with the
                // raised value.
                MarketingCallToAction callToAction = (MarketingCallToAction) CharsKt__CharKt.bind(raise,
                        callToActionMapper.map(popUpOverlayResponse.callToAction));
                MarketingCallToActionResponse secondaryCallToActionResponse = popUpOverlayResponse.secondaryCallToAction;
                // The secondary call to action is optional: a null response stays null and cannot
                // fail, while a present one that fails to map makes the whole pop-up fail.
                MarketingCallToAction secondaryCallToAction = secondaryCallToActionResponse != null
                        ? (MarketingCallToAction) CharsKt__CharKt.bind(raise, callToActionMapper.map(secondaryCallToActionResponse))
                        : null;
                MarketingOverlay$PopUp popUp = new MarketingOverlay$PopUp(id, campaignId, title, byline, imageUrl, callToAction,
                        secondaryCallToAction, null);
                // complete is called on every path, success, raised failure or other throwable, so
                // the raise scope is closed before the result is used.
                raise.complete();
                either = new Either$Right(popUp);
            } catch (RaiseCancellationException e) {
                raise.complete();
                // raisedOrRethrow takes out the raised value if this scope raised it and otherwise
                // rethrows, so a raise from another scope is not mistaken for a failure here.
                either = new Either$Left(TextStreamsKt.raisedOrRethrow(e, raise));
            } catch (Throwable e) {
                raise.complete();
                // Fatal errors are rethrown by nonFatalOrThrow; non-fatal ones are rethrown by the
                // next line, so anything other than a raise leaves the method.
                CloseableKt.nonFatalOrThrow(e);
                throw e;
            }
            // A failed pop-up is logged with the raised value and not rethrown.
            if (either instanceof Either$Left) {
                Object obj = ((Either$Left) either).value;
                // Reports the failure with the caller's source location when it is known.
                StackTraceElement element = (StackTraceElement) Constraints$$ExternalSyntheticOutline0.m(2);
                String message;
                if (element != null) {
                    message = element.getFileName() + ":" + element.getLineNumber() + " - " + obj;
                } else {
                    message = obj + " - " + System.currentTimeMillis();
                }
                Timber.Forest.e(new Exception(message));
            }
            // getOrNull turns a Left into null, so a pop-up with a bad call to action is dropped
            // rather than shown in part.
            return (MarketingOverlay$PopUp) either.getOrNull();
        }
        // Toasts become snackbars with no call to action, so this branch has no failure path.
        if (marketingOverlayResponse instanceof ToastOverlayResponse) {
            ToastOverlayResponse toastOverlayResponse = (ToastOverlayResponse) marketingOverlayResponse;
            String str = toastOverlayResponse.id;
            MarketingId.constructor_impl(str);
            String str2 = toastOverlayResponse.message;
            String str3 = toastOverlayResponse.campaignId;
            MarketingCampaignId.constructor_impl(str3);
            return new MarketingOverlay$Snackbar(str, str2, str3);
        }
        // The known unknown-type marker yields null at once; any other unmatched subtype runs the
        // extra call below before also returning null.
        if (!marketingOverlayResponse.equals(MarketingOverlayResponseUnknown.INSTANCE)) {
            a3$$ExternalSyntheticBUOutline0.m();
        }
        return null;
    }

    /**
     * Builds a call to action from the response label and its mapped navigation target, giving
     * Right on success and Left with the raised value when the target cannot be mapped.
     */
    public final Either map(MarketingCallToActionResponse marketingCallToActionResponse) {
        LfvpConfigParserLambda navigationTargetMapper = (LfvpConfigParserLambda) this.target;
        DefaultRaise raise = new DefaultRaise();
        try {
            MarketingCallToAction marketingCallToAction = new MarketingCallToAction(marketingCallToActionResponse.getLabel(),
                    (NavigationTarget) CharsKt__CharKt.bind(raise, navigationTargetMapper.map(marketingCallToActionResponse.getTarget())));
            raise.complete();
            return new Either$Right(marketingCallToAction);
        } catch (RaiseCancellationException e) {
            raise.complete();
            // The Left carries the raised value itself, which the overlay mapper logs when it gets
            // it back.
            return new Either$Left(TextStreamsKt.raisedOrRethrow(e, raise));
        } catch (Throwable e) {
            raise.complete();
            CloseableKt.nonFatalOrThrow(e);
            throw e;
        }
    }

    /**
     * Converts download parameters into the matching download info, filling in a readable duration
     * from the target's duration mapper.
     */
    public final DownloadInfo map(DownloadParameters downloadParameters) {
        DefaultTrackNameProvider defaultTrackNameProvider = (DefaultTrackNameProvider) this.target;
        if (downloadParameters instanceof DownloadParameters$Movie) {
            DownloadParameters$Movie movie = (DownloadParameters$Movie) downloadParameters;
            String id = movie.getId();
            String title = movie.getTitle();
            String imageUrl = movie.getImageUrl();
            // The readable duration is only computed when seconds are present; null seconds give a
            // null text.
            String humanReadableDuration = movie.getDurationSeconds() == null ? null : defaultTrackNameProvider.mapDurationToHumanReadableDuration(movie.getDurationSeconds().intValue());
            Integer durationSeconds = movie.getDurationSeconds();
            // Missing seconds become 0 in the numeric field while the text stays null. Example:
            // durationSeconds null gives 0 and a null readable text, while 3600 gives 3600 and the
            // mapper's text for 3600.
            return new DownloadInfo$Movie(0, durationSeconds == null ? 0 : durationSeconds.intValue(), id, title, imageUrl, humanReadableDuration);
        }
        if (downloadParameters instanceof DownloadParameters$Episode) {
            DownloadParameters$Episode episode = (DownloadParameters$Episode) downloadParameters;
            String episodeId = episode.getEpisodeId();
            String episodeTitle = episode.getEpisodeTitle();
            String episodeImageUrl = episode.getEpisodeImageUrl();
            String humanReadableDuration = episode.getDurationSeconds() == null ? null : defaultTrackNameProvider.mapDurationToHumanReadableDuration(episode.getDurationSeconds().intValue());
            int episodeIndex = episode.getEpisodeIndex();
            int seasonIndex = episode.getSeasonIndex();
            String programId = episode.getProgramId();
            String programTitle = episode.getProgramTitle();
            String programImageUrl = episode.getProgramImageUrl();
            Integer episodeDurationSeconds = episode.getDurationSeconds();
            // Episode index, season index and program fields are copied across unchanged; duration
            // follows the same null-to-zero rule as movies, and the 0 passed before it matches the
            // movie's leading 0.
            return new DownloadInfo$Episode(episodeId, episodeTitle, episodeImageUrl, humanReadableDuration, 0, episodeDurationSeconds == null ? 0 : episodeDurationSeconds.intValue(), episodeIndex, seasonIndex, programId, programTitle, programImageUrl);
        }
        // Parameters that are neither a movie nor an episode run this call and then give null.
        a3$$ExternalSyntheticBUOutline0.m();
        return null;
    }
}
