package be.pellatix.lfvp.common.navigation;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.work.OperationKt;
import androidx.work.impl.DefaultRunnableScheduler;

import arrow.core.raise.DefaultRaise;
import arrow.core.raise.RaiseCancellationException;

import be.pellatix.lfvp.common.OrientationMode;
import be.pellatix.streamz.StreamzMainActivity;

import com.google.android.gms.cast.zzbc;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

/**
 * Variant 0 applies the full-screen mode of the route, any other variant its orientation.
 */
public final class FullScreenAwareDestinationChangedListener implements NavDestinationChangedListener {
    public final int id;
    public final zzbc routeConfigMapper;
    public final Object activityConfigurationController;

    /**
     * Id 1 gets the DefaultRunnableScheduler that the orientation branch casts to. Every other id
     * gets an ActivityConfigurationController.
     */
    public FullScreenAwareDestinationChangedListener(zzbc routeConfigMapper, int id) {
        this.id = id;
        switch (id) {
            case 1:
                this.routeConfigMapper = routeConfigMapper;
                this.activityConfigurationController = new DefaultRunnableScheduler(1);
                break;
            default:
                this.routeConfigMapper = routeConfigMapper;
                this.activityConfigurationController = new ActivityConfigurationController();
                break;
        }
    }

    @Override
    public final void onDestinationChanged(NavDestination navDestination, NavBackStackEntry backStackEntry, StreamzMainActivity activity) {
        // Id 0 toggles full-screen system UI. Every other id applies the route's orientation.
        switch (id) {
            case 0: {
                DefaultRaise raise = new DefaultRaise();
                try {
                    // Without a back stack entry the mapper is not called, and neither full-screen
                    // state nor orientation changes.
                    if (backStackEntry == null) {
                        raise.raise(Unit.INSTANCE);
                        throw new KotlinNothingValueException();
                    }

                    RouteConfig config = this.routeConfigMapper.map(navDestination, backStackEntry);

                    if (config == null) {
                        raise.raise(Unit.INSTANCE);
                        throw new KotlinNothingValueException();
                    }

                    // The route's flag is passed on every change, false included, not only when
                    // entering full screen.
                    OperationKt.hideSystemUI(activity, config.isFullScreen);
                    raise.complete();
                } catch (RaiseCancellationException e) {
                    // A missing value just skips the update
                    raise.complete();
                    TextStreamsKt.raisedOrRethrow(e, raise);
                } catch (Throwable e) {
                    raise.complete();
                    CloseableKt.nonFatalOrThrow(e);
                    throw rethrow(e);
                }
                break;
            }
            default: {
                DefaultRaise raise = new DefaultRaise();
                try {
                    if (backStackEntry == null) {
                        raise.raise(Unit.INSTANCE);
                        throw new KotlinNothingValueException();
                    }
                    RouteConfig config = this.routeConfigMapper.map(navDestination, backStackEntry);
                    if (config == null) {
                        raise.raise(Unit.INSTANCE);
                        throw new KotlinNothingValueException();
                    }
                    // The orientation is passed to setRequestedOrientation exactly as the route
                    // config holds it.
                    OrientationMode orientation = config.orientation;
                    ((DefaultRunnableScheduler) this.activityConfigurationController).setRequestedOrientation(activity, orientation);
                    raise.complete();
                } catch (RaiseCancellationException e) {
                    // A missing value just skips the update
                    raise.complete();
                    TextStreamsKt.raisedOrRethrow(e, raise);
                } catch (Throwable e) {
                    raise.complete();
                    CloseableKt.nonFatalOrThrow(e);
                    throw rethrow(e);
                }
                break;
            }
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erased cast: rethrows any throwable without declaring it, so callers can write throw
        // rethrow(e).
        throw (T) thrown;
    }
}
