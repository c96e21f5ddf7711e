package be.pellatix.lfvp.common.navigation;

import android.view.MenuItem;
import android.view.View;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;

import arrow.core.raise.DefaultRaise;
import arrow.core.raise.RaiseCancellationException;

import be.pellatix.streamz.StreamzMainActivity;

import com.google.android.gms.cast.zzbc;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

/**
 * Variant 0 updates the cast button, variant 1 the bottom navigation bar,
 * any other variant forwards to a list of listeners.
 */
public final class ChromeCastNavDestinationChangedListener implements NavDestinationChangedListener {
    public final int id;

    // The route config mapper, or the list of listeners for the forwarding variant
    public final Object routeConfigMapper;

    /**
     * The id decides how routeConfigMapper is cast. Ids 0 and 1 need a zzbc, and any other id
     * needs a List of NavDestinationChangedListener, or the cast throws ClassCastException.
     */
    public ChromeCastNavDestinationChangedListener(int id, Object routeConfigMapper) {
        this.id = id;
        this.routeConfigMapper = routeConfigMapper;
    }

    @Override
    public final void onDestinationChanged(NavDestination navDestination, NavBackStackEntry backStackEntry, StreamzMainActivity activity) {
        switch (id) {
            case 0: {
                // Each missing value raises Unit, which leaves the block through
                // RaiseCancellationException and leaves the view unchanged.
                DefaultRaise raise = new DefaultRaise();
                try {
                    // Reading the Lazy may create the value on first access; a null result skips
                    // the update.
                    View castButton = (View) ((Lazy) activity.castButton$delegate).getValue();
                    if (castButton == null) {
                        raise.raise(Unit.INSTANCE);
                        throw new KotlinNothingValueException();
                    }
                    if (backStackEntry == null) {
                        raise.raise(Unit.INSTANCE);
                        throw new KotlinNothingValueException();
                    }
                    // A null config means this destination has nothing to apply, so the button
                    // keeps its previous visibility.
                    RouteConfig config = ((zzbc) this.routeConfigMapper).map(navDestination, backStackEntry);
                    if (config == null) {
                        raise.raise(Unit.INSTANCE);
                        throw new KotlinNothingValueException();
                    }
                    castButton.setVisibility(config.showChromecastButton ? View.VISIBLE : View.GONE);
                    raise.complete();
                } catch (RaiseCancellationException e) {
                    // A missing value just skips the update
                    raise.complete();
                    TextStreamsKt.raisedOrRethrow(e, raise);
                } catch (Throwable e) {
                    raise.complete();
                    // A fatal error escapes from nonFatalOrThrow; any other throwable is rethrown
                    // unchanged through rethrow.
                    CloseableKt.nonFatalOrThrow(e);
                    throw rethrow(e);
                }
                break;
            }
            case 1: {
                DefaultRaise raise = new DefaultRaise();
                try {
                    BottomNavigationViewController controller = (BottomNavigationViewController) ((Lazy) activity.bottomNavViewController$delegate).getValue();
                    if (controller == null) {
                        raise.raise(Unit.INSTANCE);
                        throw new KotlinNothingValueException();
                    }
                    BottomNavigationView bottomNav = controller.bottomNav;
                    if (backStackEntry == null) {
                        raise.raise(Unit.INSTANCE);
                        throw new KotlinNothingValueException();
                    }
                    RouteConfig config = ((zzbc) this.routeConfigMapper).map(navDestination, backStackEntry);
                    if (config == null) {
                        raise.raise(Unit.INSTANCE);
                        throw new KotlinNothingValueException();
                    }
                    // A null item, or an id missing from the menu, leaves the current checked item
                    // unchanged.
                    Integer bottomBarMenuItem = config.bottomBarMenuItem;
                    if (bottomBarMenuItem != null) {
                        MenuItem item = bottomNav.getMenu().findItem(bottomBarMenuItem);
                        if (item != null) {
                            item.setChecked(true);
                        }
                    }
                    // Visibility is applied even when no menu item was checked.
                    bottomNav.setVisibility(config.showBottomBar ? View.VISIBLE : View.GONE);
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
            default:
                // Listeners run in list order, and an exception from one stops the rest.
                for (Object listener : (List<?>) this.routeConfigMapper) {
                    ((NavDestinationChangedListener) listener).onDestinationChanged(navDestination, backStackEntry, activity);
                }
                break;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so a checked throwable leaves without a throws
        // clause. The return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
