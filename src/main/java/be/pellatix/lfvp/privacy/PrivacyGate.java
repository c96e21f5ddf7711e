/*
 * Declares the privacy gate contract: a synchronous read of the current consent, and two
 * suspending operations that take an activity and a navigation controller.
 */
package be.pellatix.lfvp.privacy;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import garnolin.lfvp.privacy.Consent;

import kotlin.coroutines.Continuation;

public interface PrivacyGate {

    Consent consent();

    /**
     * The Continuation parameter and Object return follow the Kotlin suspend calling convention.
     */
    Object refreshConsent(
            FragmentActivity activity,
            NavController navController,
            Continuation continuation
    );

    Object resurface(
            FragmentActivity activity,
            NavController navController,
            Continuation continuation
    );
}
