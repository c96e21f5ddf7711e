/*
 * One class implements five unrelated callback interfaces, and an int fixed at construction picks
 * which deep-link page handleRoute builds; the other interface methods ignore that int.
 * handleRoute reads path values from the map and query values from the Url, and the branches that
 * need a value use a DefaultRaise that is created, raised on a missing value, and completed on
 * every exit path. The static map method converts a recommendation response into an Either with
 * the same DefaultRaise pattern. The remaining static helpers each build a message by string
 * concatenation and always throw, so none of them ever returns normally.
 */
package be.pellatix.lfvp.videoplayer.recommendations.api;

import android.text.Editable;

import androidx.compose.ui.node.UiApplier;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.ExoMediaDrm$Provider;
import androidx.transition.ViewGroupUtils;

import arrow.core.Either;
import arrow.core.Either$Left;
import arrow.core.Either$Right;
import arrow.core.raise.DefaultRaise;
import arrow.core.raise.RaiseCancellationException;

import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation;
import be.pellatix.lfvp.videoplayer.recommendations.model.RecommendationTrackingMetaData;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.internal.measurement.zzmm;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout$LengthCounter;
import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.gson.JsonIOException;

import garnolin.lfvp.api.features.video.NextRecommendationResponse;
import garnolin.lfvp.deeplinking.DeeplinkPage$Collection;
import garnolin.lfvp.deeplinking.DeeplinkPage$Live;
import garnolin.lfvp.deeplinking.DeeplinkPage$Player;
import garnolin.lfvp.deeplinking.DeeplinkPage$Search;
import garnolin.lfvp.deeplinking.DeeplinkPage$Settings;
import garnolin.lfvp.deeplinking.DeeplinkPage$Storefront;
import garnolin.lfvp.deeplinking.DeeplinkPage$SwimlaneDetail;
import garnolin.lfvp.deeplinking.DeeplinkPage$Trending;
import garnolin.lfvp.deeplinking.DeeplinkPage$TrendingDetail;
import garnolin.lfvp.deeplinking.DeeplinkRouterFactory;
import garnolin.lfvp.deeplinking.RouteHandler;

import io.ktor.http.Url;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt__StringsJVMKt;

import kotlinx.coroutines.CoroutinesInternalError;

import net.pellatix.popcorn.player.exoplayer.drm.drmtoday.DrmTodayDrmProvider;

import org.json.JSONException;

public final /* synthetic */ class RecommendationsDataSourceKt$$ExternalSyntheticLambda0 implements TextInputLayout$LengthCounter, Continuation, Transformer, RouteHandler, ExoMediaDrm$Provider {
    /**
     * Set only by the constructor and never changed afterwards, so one instance always resolves to
     * the same kind of page.
     */
    public final /* synthetic */ int $r8$classId;

    @Override // garnolin.lfvp.deeplinking.RouteHandler
    public ViewGroupUtils handleRoute(Map map, Url url) {
        // $r8$classId selects which route this instance handles
        switch (this.$r8$classId) {
            case 11:
                // The query value may be absent, in which case the Trending page is built with
                // null rather than the route failing.
                String str = url.parameters.get("firstItemId");
                return new DeeplinkPage$Trending(str);
            case 12:
                DefaultRaise DefaultRaise = new DefaultRaise();
                try {
                    Object obj = map.get("id");
                    Unit unit = Unit.INSTANCE;
                    if (obj == null) {
                        // The raise call leaves the try block by throwing, so the throw null after
                        // it is never reached; control goes to the RaiseCancellationException
                        // handler, which yields null as the route result.
                        DefaultRaise.raise(unit);
                        throw null;
                    }
                    // The raw path value is passed through the shared asset-id matcher; if it does
                    // not match, the result is null and the route is raised exactly like a missing
                    // id.
                    String str2 = DeeplinkRouterFactory.assetIdMatcher.extractAssetId((String) obj);
                    if (str2 == null) {
                        DefaultRaise.raise(unit);
                        throw null;
                    }
                    DeeplinkPage$TrendingDetail trendingDetail = new DeeplinkPage$TrendingDetail(str2);
                    DefaultRaise.complete();
                    return trendingDetail;
                } catch (RaiseCancellationException e) {
                    DefaultRaise.complete();
                    TextStreamsKt.raisedOrRethrow(e, DefaultRaise);
                    return null;
                } catch (Throwable t) {
                    DefaultRaise.complete();
                    // After complete, the throwable is checked by nonFatalOrThrow and then
                    // rethrown regardless, so non-raise errors such as a ClassCastException from
                    // the String cast still propagate.
                    CloseableKt.nonFatalOrThrow(t);
                    throw t;
                }
            case 13:
                DefaultRaise DefaultRaise2 = new DefaultRaise();
                try {
                    Object obj2 = map.get("id");
                    Unit unit2 = Unit.INSTANCE;
                    if (obj2 == null) {
                        DefaultRaise2.raise(unit2);
                        throw null;
                    }
                    String str3 = DeeplinkRouterFactory.assetIdMatcher.extractAssetId((String) obj2);
                    if (str3 == null) {
                        DefaultRaise2.raise(unit2);
                        throw null;
                    }
                    DeeplinkPage$Collection collection = new DeeplinkPage$Collection(str3);
                    DefaultRaise2.complete();
                    return collection;
                } catch (RaiseCancellationException e2) {
                    DefaultRaise2.complete();
                    TextStreamsKt.raisedOrRethrow(e2, DefaultRaise2);
                    return null;
                } catch (Throwable t) {
                    DefaultRaise2.complete();
                    CloseableKt.nonFatalOrThrow(t);
                    throw t;
                }
            case 14:
                DefaultRaise DefaultRaise3 = new DefaultRaise();
                try {
                    Object obj3 = map.get("id");
                    Unit unit3 = Unit.INSTANCE;
                    if (obj3 == null) {
                        DefaultRaise3.raise(unit3);
                        throw null;
                    }
                    String str4 = DeeplinkRouterFactory.assetIdMatcher.extractAssetId((String) obj3);
                    if (str4 == null) {
                        DefaultRaise3.raise(unit3);
                        throw null;
                    }
                    String str5 = url.parameters.get("t");
                    // A t value that is absent or not a whole number gives a null start position
                    // instead of failing the route.
                    Long longOrNull = str5 != null ? StringsKt__StringsJVMKt.toLongOrNull(str5) : null;
                    // t is read as milliseconds and turned into seconds: for example, t=90500
                    // gives 90.5, and t=-2000 gives -2.0, since no range is checked.
                    DeeplinkPage$Player player = new DeeplinkPage$Player(str4, longOrNull != null ? Double.valueOf(longOrNull.longValue() / 1000.0d) : null);
                    DefaultRaise3.complete();
                    return player;
                } catch (RaiseCancellationException e3) {
                    DefaultRaise3.complete();
                    TextStreamsKt.raisedOrRethrow(e3, DefaultRaise3);
                    return null;
                } catch (Throwable t) {
                    DefaultRaise3.complete();
                    CloseableKt.nonFatalOrThrow(t);
                    throw t;
                }
            case 15:
                DefaultRaise DefaultRaise4 = new DefaultRaise();
                try {
                    // The channel id is used as it stands, with no asset-id matching, unlike the
                    // id-based branches.
                    Object obj4 = map.get("channelId");
                    if (obj4 == null) {
                        DefaultRaise4.raise(Unit.INSTANCE);
                        throw null;
                    }
                    DeeplinkPage$Live live = new DeeplinkPage$Live((String) obj4);
                    DefaultRaise4.complete();
                    return live;
                } catch (RaiseCancellationException e4) {
                    DefaultRaise4.complete();
                    TextStreamsKt.raisedOrRethrow(e4, DefaultRaise4);
                    return null;
                } catch (Throwable t) {
                    DefaultRaise4.complete();
                    CloseableKt.nonFatalOrThrow(t);
                    throw t;
                }
            case 16:
                DefaultRaise DefaultRaise5 = new DefaultRaise();
                try {
                    Object obj5 = map.get("id");
                    if (obj5 == null) {
                        DefaultRaise5.raise(Unit.INSTANCE);
                        throw null;
                    }
                    // The storefront id is also taken raw, not passed through the asset-id
                    // matcher.
                    DeeplinkPage$Storefront storefront = new DeeplinkPage$Storefront((String) obj5);
                    DefaultRaise5.complete();
                    return storefront;
                } catch (RaiseCancellationException e5) {
                    DefaultRaise5.complete();
                    TextStreamsKt.raisedOrRethrow(e5, DefaultRaise5);
                    return null;
                } catch (Throwable t) {
                    DefaultRaise5.complete();
                    CloseableKt.nonFatalOrThrow(t);
                    throw t;
                }
            case 17:
                DefaultRaise DefaultRaise6 = new DefaultRaise();
                try {
                    Object obj6 = map.get("id");
                    Unit unit4 = Unit.INSTANCE;
                    if (obj6 == null) {
                        DefaultRaise6.raise(unit4);
                        throw null;
                    }
                    // The swimlane id is used unchanged, and only the second value, assetId, goes
                    // through the matcher; both must be present or the route yields null.
                    String str6 = (String) obj6;
                    Object obj7 = map.get("assetId");
                    if (obj7 == null) {
                        DefaultRaise6.raise(unit4);
                        throw null;
                    }
                    String str7 = DeeplinkRouterFactory.assetIdMatcher.extractAssetId((String) obj7);
                    if (str7 == null) {
                        DefaultRaise6.raise(unit4);
                        throw null;
                    }
                    DeeplinkPage$SwimlaneDetail swimlaneDetail = new DeeplinkPage$SwimlaneDetail(str6, str7);
                    DefaultRaise6.complete();
                    return swimlaneDetail;
                } catch (RaiseCancellationException e6) {
                    DefaultRaise6.complete();
                    TextStreamsKt.raisedOrRethrow(e6, DefaultRaise6);
                    return null;
                } catch (Throwable t) {
                    DefaultRaise6.complete();
                    CloseableKt.nonFatalOrThrow(t);
                    throw t;
                }
            case 18:
                // Like the Trending branch, a missing query parameter passes null into the page
                // instead of failing.
                return new DeeplinkPage$Search(url.parameters.get("query"));
            case 19:
                return DeeplinkPage$Settings.INSTANCE;
            default:
                // Any classId without its own case, including those below 11, lands here and gives
                // a Live page with no channel.
                return new DeeplinkPage$Live(null);
        }
    }

    /**
     * The int decides the handleRoute branch for this instance's whole life.
     */
    public /* synthetic */ RecommendationsDataSourceKt$$ExternalSyntheticLambda0(int i) {
        this.$r8$classId = i;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // The task's result and status are ignored, and the same boxed Integer 403 is returned
        // every time.
        return 403;
    }

    @Override // com.google.android.datatransport.Transformer
    public Object apply(Object obj) {
        // The cast fails with ClassCastException for any other type, and the getClass calls throw
        // NullPointerException when the event or the encoder is null, before any bytes are
        // written.
        MessagingClientEventExtension messagingClientEventExtension = (MessagingClientEventExtension) obj;
        messagingClientEventExtension.getClass();
        UiApplier uiApplier = ProtoEncoderDoNotUse.ENCODER;
        uiApplier.getClass();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // An IOException is swallowed, so the caller gets whatever bytes were written before
            // the failure, possibly an empty array, rather than an error.
            uiApplier.encode(messagingClientEventExtension, byteArrayOutputStream);
        } catch (IOException unused) {
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override // androidx.media3.exoplayer.drm.ExoMediaDrm$Provider
    public ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        // The scheme UUID is handed straight to the DRM provider, which decides what drm instance
        // to build.
        return DrmTodayDrmProvider.createExoMediaDrm(uuid);
    }

    @Override // com.google.android.material.textfield.TextInputLayout$LengthCounter
    public int countLength(Editable editable) {
        // Counts every character of the text; no text counts as zero.
        return editable != null ? editable.length() : 0;
    }

    /**
     * No step in the try block raises, so on ordinary input the result is always a Right. A null
     * meta throws NullPointerException on field access, and that goes through nonFatalOrThrow and
     * is rethrown rather than turned into a Left.
     */
    public static Either map(NextRecommendationResponse nextRecommendationResponse) {
        String description;
        DefaultRaise DefaultRaise = new DefaultRaise();
        try {
            String detailId = nextRecommendationResponse.detailId;
            String playableId = nextRecommendationResponse.playableId;
            String backgroundImageUrl = nextRecommendationResponse.backgroundImageUrl;
            String name = nextRecommendationResponse.name;
            String description2 = nextRecommendationResponse.description;
            // A missing description becomes an empty string, so Recommendation always receives a
            // non-null description.
            if (description2 == null) {
                description = "";
            } else {
                description = description2;
            }
            // The arguments are positional: image URL, name, description and list flag come before
            // the tracking data, and the detail and playable ids come after it. Any reordering
            // must match the Recommendation constructor exactly, since several arguments share the
            // String type.
            Recommendation recommendation = new Recommendation(backgroundImageUrl, name, description, nextRecommendationResponse.addedToMyList, new RecommendationTrackingMetaData(nextRecommendationResponse.meta.provider, nextRecommendationResponse.meta.requestId, nextRecommendationResponse.meta.abGroup), detailId, playableId, nextRecommendationResponse.autoPlayAfterSeconds, nextRecommendationResponse.titleArtImageUrl, nextRecommendationResponse.labels, nextRecommendationResponse.editorialByline);
            DefaultRaise.complete();
            return new Either$Right(recommendation);
        } catch (RaiseCancellationException e) {
            DefaultRaise.complete();
            // Here the raised value is kept and wrapped as the Left, unlike handleRoute, which
            // drops it and returns null.
            return new Either$Left(TextStreamsKt.raisedOrRethrow(e, DefaultRaise));
        } catch (Throwable t) {
            DefaultRaise.complete();
            CloseableKt.nonFatalOrThrow(t);
            throw t;
        }
    }

    public static void throwNullSubfield(int index, Object source) {
        // For example, index 2 gives "Source subfield 2 is present but null: " followed by the
        // source text; a null source throws NullPointerException from toString instead.
        String message = "Source subfield " + index + " is present but null: " + source.toString();
        throw new IllegalStateException(message);
    }

    public static void throwUnsupportedOperation(Object value, String prefix) {
        throw new UnsupportedOperationException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwCoroutinesInternalError(Object value, String prefix) {
        // The exception and message are the same as throwInternalError, which builds the identical
        // text in two steps.
        throw new CoroutinesInternalError(new StringBuilder(prefix).append(value).toString(), 0);
    }

    public static void throwInternalError(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new CoroutinesInternalError(message, 0);
    }

    public static void throwAssertionError(Object value, String prefix) {
        throw new AssertionError(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwJsonException(String message) {
        // JSONException is checked, so callers of this helper must handle or declare it.
        throw new JSONException(message);
    }

    public static void throwInvalidSize(int width, int height, String prefix) {
        // For example, prefix "Bad size: " with width 640 and height 0 gives "Bad size: 640x0".
        throw new IllegalArgumentException(new StringBuilder(prefix).append(width).append('x').append(height).toString());
    }

    public static void throwInvalidArguments(int first, int second, Object part1, Object part2, Object part3) {
        // The leading empty string forces string concatenation, so null parts print as "null". The
        // pieces are joined in the order part1, part2, first, part3, second: for example, "Index",
        // " ", 5, " out of bounds for length ", 3 gives "Index 5 out of bounds for length 3".
        String message = "" + part1 + part2 + first + part3 + second;
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalStateWithNumber(int value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message);
    }

    public static void throwIllegalStateWithValues(Object first, Object second, String prefix) {
        // The two values are appended with no separator between them, so any spacing must already
        // be in the prefix or in the values.
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwJsonIOException(Object value, String prefix) {
        // Unlike the other helpers, toString is called explicitly, so a null value throws
        // NullPointerException instead of printing "null".
        throw new JsonIOException(new StringBuilder(prefix).append((Object) value.toString()).toString());
    }

    public static void throwMeasurementException(String message) {
        try {
            // The exception is thrown and caught at once so that it can be rethrown through
            // sneakyThrow, which lets it leave this method even though no checked exception is
            // declared.
            throw new zzmm(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalArgument(String prefix, Object first, Object second, Object third) {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalStateFromBuilder(StringBuilder builder, Object first, Object second) {
        // The caller's builder is appended to before the throw, so its contents change even though
        // nothing is returned.
        builder.append(first);
        builder.append(second);
        String message = builder.toString();
        throw new IllegalStateException(message);
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because the cast to T is erased at runtime, the throwable passes unchanged and no
        // checked-exception rule applies; the declared RuntimeException return type only lets
        // callers write throw sneakyThrow(...), and nothing is ever returned.
        throw (T) thrown;
    }
}
