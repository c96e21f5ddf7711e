package be.pellatix.lfvp.common.navigation;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;

import arrow.core.raise.DefaultRaise;
import arrow.core.raise.RaiseCancellationException;

import be.pellatix.lfvp.common.presentation.tv.TvMenuView;
import be.pellatix.streamz.StreamzMainActivity;

import coil3.util.FileSystemsKt;

import com.google.android.gms.cast.zzbc;

import kotlin.KotlinNothingValueException;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

/**
 * Sets the TV menu's selected item and visibility from the route config. It skips silently when
 * the menu view, back stack entry or config is null.
 */
public final class TvMenuDestinationChangedListener implements NavDestinationChangedListener {
    public final zzbc routeConfigMapper;
    public TvMenuDestinationChangedListener(zzbc routeConfigMapper) {
        this.routeConfigMapper = routeConfigMapper;
    }

    @Override
    public final void onDestinationChanged(NavDestination navDestination, NavBackStackEntry backStackEntry, StreamzMainActivity activity) {
        DefaultRaise raise = new DefaultRaise();
        try {
            // Reading the Lazy may create the menu view on first access.
            TvMenuView tvMenuView = (TvMenuView) ((Lazy) activity.tvMenu$delegate).getValue();
            if (tvMenuView == null) {
                raise.raise(Unit.INSTANCE);
                throw new KotlinNothingValueException();
            }
            if (backStackEntry == null) {
                raise.raise(Unit.INSTANCE);
                throw new KotlinNothingValueException();
            }
            RouteConfig config = this.routeConfigMapper.map(navDestination, backStackEntry);
            if (config == null) {
                raise.raise(Unit.INSTANCE);
                throw new KotlinNothingValueException();
            }
            // A null item keeps the current selection, while visibility is still applied below.
            if(config.getTvMenuItem() != null) {
                tvMenuView.setSelectedId(config.getTvMenuItem());
            }
            // Dialogs keep the current menu visibility
            if (!FileSystemsKt.isDialog(navDestination)) {
                tvMenuView.setMenuVisible(config.getShowTvMenu());
            }
            raise.complete();
        } catch (RaiseCancellationException e) {
            // A missing value just skips the update
            raise.complete();
            // complete() runs on every exit path, so the raise is closed before the exception is
            // handled.
            TextStreamsKt.raisedOrRethrow(e, raise);
        } catch (Throwable e) {
            raise.complete();
            CloseableKt.nonFatalOrThrow(e);
            // Fatal errors escape from nonFatalOrThrow; other throwables are rethrown unchanged.
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
