/*
 * Holds an invalid account-validation result and builds a navigation graph for it, choosing one of
 * three wizard fragments by the result's subtype. Each graph has a single destination, which is
 * also its start destination, and its route carries the result itself. The typeMap tells
 * navigation how to write that result type into arguments and read it back, with navType refusing
 * null.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.lifecycle.ViewModel
import androidx.navigation.NavGraph
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.common.navigation.navType
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import kotlin.reflect.typeOf

internal class LimitAccountSharingViewModel(
    val state: ValidateAccount.Invalid
) : ViewModel() {

    /**
     * The when is used as an expression with no else branch, so these three cases must cover every
     * kind of Invalid state for the code to compile, and a new subtype needs its own branch here.
     */
    fun createGraph(
        navController: NavController
    ): NavGraph =
        when (state) {
            is ValidateAccount.NonHomeLocationDetected -> {
                // The start route wraps the current state, so each call builds a fresh graph whose
                // only entry point already holds the data the wizard shows.
                navController.createGraph(
                    startDestination = LimitAccountSharingRoutes.NonHomeLocationDetectedIntroRoute(
                        state
                    )
                ) {
                    // The registered route type has to match the start destination's type, or the
                    // graph has no destination for its start route; the typeMap entry covers the
                    // route's ValidateAccount field, which navigation cannot encode on its own.
                    fragment<NonHomeLocationDetectedWizardFragment, LimitAccountSharingRoutes.NonHomeLocationDetectedIntroRoute>(
                        typeMap = mapOf(
                            typeOf<ValidateAccount.NonHomeLocationDetected>() to navType<ValidateAccount.NonHomeLocationDetected>(
                                isNullableAllowed = false
                            )
                        )
                    )
                }
            }

            is ValidateAccount.SharingDetected -> {
                navController.createGraph(
                    startDestination = LimitAccountSharingRoutes.SharingDetectedIntroRoute(
                        state
                    )
                ) {
                    // Same pattern as the branch above, for the sharing wizard.
                    fragment<SharingDetectedWizardFragment, LimitAccountSharingRoutes.SharingDetectedIntroRoute>(
                        typeMap = mapOf(
                            typeOf<ValidateAccount.SharingDetected>() to navType<ValidateAccount.SharingDetected>(
                                isNullableAllowed = false
                            )
                        )
                    )
                }
            }

            is ValidateAccount.ReactivateDevice -> {
                navController.createGraph(
                    startDestination = LimitAccountSharingRoutes.ReactivateDeviceIntroRoute(
                        state
                    )
                ) {
                    // Same pattern again, for the reactivation wizard.
                    fragment<ReactivateDeviceWizardFragment, LimitAccountSharingRoutes.ReactivateDeviceIntroRoute>(
                        typeMap = mapOf(
                            typeOf<ValidateAccount.ReactivateDevice>() to navType<ValidateAccount.ReactivateDevice>(
                                isNullableAllowed = false
                            )
                        )
                    )
                }
            }
        }

}
