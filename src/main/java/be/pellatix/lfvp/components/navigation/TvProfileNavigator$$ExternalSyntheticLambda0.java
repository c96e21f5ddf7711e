/*
 * Configures pop-up behaviour on a NavOptionsBuilder, choosing by the id given at construction and
 * reading routes from the captured NavController. Ids 0 and 1 pop back to the graph's start
 * destination, including it, without saving state, and add fade animations. Id 2 pops to the start
 * destination but keeps it on the stack. Any other id pops the current destination inclusively.
 */
package be.pellatix.lfvp.components.navigation;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptionsBuilder;

import coil3.decode.DecodeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TvProfileNavigator$$ExternalSyntheticLambda0 implements Function1
{
	public final int id;
	public final NavController navController;

	public TvProfileNavigator$$ExternalSyntheticLambda0 ( int i, NavController navController )
	{
		this.id = i;
		this.navController = navController;
	}

	@Override
	public final Object invoke ( Object obj )
	{
		String route;
		NavDestination navDestination;
		NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
		int i = this.id;
		NavController navController = this.navController;
		switch (i)
		{
			case 0:
				navOptionsBuilder.getClass();
				navOptionsBuilder.setPopUpToRoute(DecodeUtils.getStartDestinationRoute(navController));
				// The id is reset to -1 so that only the route set just before identifies the
				// pop-up target.
				navOptionsBuilder.setPopUpToId$navigation_common_release(-1);
				navOptionsBuilder.inclusive = true;
				navOptionsBuilder.saveState = false;
				DecodeUtils.fadeAnimations(navOptionsBuilder);
				return Unit.INSTANCE;
			case 1:
				navOptionsBuilder.getClass();
				navOptionsBuilder.setPopUpToRoute(DecodeUtils.getStartDestinationRoute(navController));
				navOptionsBuilder.setPopUpToId$navigation_common_release(-1);
				navOptionsBuilder.inclusive = true;
				navOptionsBuilder.saveState = false;
				DecodeUtils.fadeAnimations(navOptionsBuilder);
				return Unit.INSTANCE;
			case 2:
				navOptionsBuilder.getClass();
				navOptionsBuilder.setPopUpToRoute(DecodeUtils.getStartDestinationRoute(navController));
				navOptionsBuilder.setPopUpToId$navigation_common_release(-1);
				// Inclusive is false, so unlike ids 0 and 1 the start destination itself stays on
				// the back stack, and no fade animations are added.
				navOptionsBuilder.inclusive = false;
				navOptionsBuilder.saveState = false;
				return Unit.INSTANCE;
			default:
				navOptionsBuilder.getClass();
				// Uses the destination shown now, so the result depends on when the navigation
				// call builds its options.
				navDestination = navController.impl.getCurrentDestination$navigation_runtime_release();
				if ( navDestination != null )
				{
					route = navDestination.impl.route;
					// When there is no current destination, or it has no route, the builder is
					// returned unchanged and nothing is popped by these options.
					if ( route != null )
					{
						navOptionsBuilder.setPopUpToRoute(route);
						navOptionsBuilder.setPopUpToId$navigation_common_release(-1);
						navOptionsBuilder.inclusive = true;
						navOptionsBuilder.saveState = false;
					}
				}
				return Unit.INSTANCE;
		}
	}
}
