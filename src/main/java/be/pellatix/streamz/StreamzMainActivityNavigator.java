/*
 * Holder, set once in the constructor, for three navigation collaborators: a StreamzNavigator, an
 * ErrorDataHandler and a deeplink function.
 */
package be.pellatix.streamz;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import be.pellatix.lfvp.errorhandling.navigation.ErrorDataHandler;
import be.pellatix.streamz.components.navigation.StreamzNavigator;
import garnolin.lfvp.deeplinking.DeeplinkPage;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class StreamzMainActivityNavigator {
    public final StreamzNavigator streamzNavigator;

    public final ErrorDataHandler errorDataHandler;

    /**
     * Called with an activity, its NavController and a DeeplinkPage; it returns Unit, so its
     * effect shows only as side effects.
     */
    public final Function3<FragmentActivity, NavController, DeeplinkPage, Unit> deeplinkNavigator;


    /**
     * Stores each argument as given, with no null checks.
     */
    public StreamzMainActivityNavigator(StreamzNavigator streamzNavigator, ErrorDataHandler errorDataHandler, Function3<FragmentActivity, NavController, DeeplinkPage, Unit> deeplinkNavigator) {
        this.streamzNavigator = streamzNavigator;
        this.errorDataHandler = errorDataHandler;
        this.deeplinkNavigator = deeplinkNavigator;
    }
}
