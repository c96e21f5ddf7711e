package garnolin.lfvp.deeplinking;

import androidx.media3.common.util.ListenerSet$Event;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.AnalyticsListener$EventTime;
import androidx.transition.ViewGroupUtils;

import arrow.core.raise.DefaultRaise;
import arrow.core.raise.RaiseCancellationException;

import io.ktor.http.Url;

import java.util.Map;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt__StringsJVMKt;

/**
 * One class serves two roles: handleRoute for deeplinks, and invoke for analytics events chosen by
 * $r8$classId.
 */
public final class DeeplinkRouterFactory$$ExternalSyntheticLambda13 implements ListenerSet$Event, RouteHandler {
    public final int $r8$classId;
    public final Object f$0;
    public final boolean f$1;

    public DeeplinkRouterFactory$$ExternalSyntheticLambda13(Object obj, boolean z, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = z;
    }

    @Override // garnolin.lfvp.deeplinking.RouteHandler
    public ViewGroupUtils handleRoute(Map map, Url url) {
        // f$0 holds the season prefix here; f$1 is passed through to the detail page.
        String seasonPrefix = (String) this.f$0;
        boolean z = this.f$1;
        DefaultRaise defaultRaise = new DefaultRaise();
        try {
            Object assetIdParam = map.get("assetId");
            Unit unit = Unit.INSTANCE;
            if (assetIdParam == null) {
                // raise always throws
                defaultRaise.raise(unit);
                throw null;
            }
            String assetId = DeeplinkRouterFactory.assetIdMatcher.extractAssetId((String) assetIdParam);
            if (assetId == null) {
                defaultRaise.raise(unit);
                throw null;
            }
            String season = (String) map.get("season");
            // The season parameter is "<prefix>-<number>"; only the number is kept
            DeeplinkPage$Detail detail = new DeeplinkPage$Detail(season != null ? StringsKt__StringsJVMKt.toIntOrNull(StringsKt.removePrefix(season, seasonPrefix + "-")) : null, assetId, z);
            defaultRaise.complete();
            return detail;
        } catch (RaiseCancellationException e) {
            defaultRaise.complete();
            TextStreamsKt.raisedOrRethrow(e, defaultRaise);
            return null;
        } catch (Throwable e) {
            defaultRaise.complete();
            CloseableKt.nonFatalOrThrow(e);
            throw sneakyThrow(e);
        }
    }

    @Override // androidx.media3.common.util.ListenerSet$Event
    public void invoke(Object obj) {
        // Id 1 fires the shuffle-mode callback. Any other id fires the skip-silence one. Both pass
        // f$1 as the new state.
        switch (this.$r8$classId) {
            case 1:
                ((AnalyticsListener) obj).onShuffleModeChanged((AnalyticsListener$EventTime) this.f$0, this.f$1);
                return;
            default:
                ((AnalyticsListener) obj).onSkipSilenceEnabledChanged((AnalyticsListener$EventTime) this.f$0, this.f$1);
                return;
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
