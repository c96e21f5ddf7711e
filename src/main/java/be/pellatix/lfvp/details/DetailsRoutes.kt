/*
 * Registers DetailsFragment in a navigation graph under a route with one argument. That argument
 * carries DetailsCallerParameters, converted through JsonSerializedParcelableType with the given
 * Moshi instance.
 */
package be.pellatix.lfvp.details

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.navigation.JsonSerializedParcelableType
import com.squareup.moshi.Moshi

fun NavGraphBuilder.addDetailsRoute(moshi: Moshi) {
    // The placeholder name in the route must equal the argument name declared below.
    fragment<DetailsFragment>("details/{detailCallerParameters}") {
        argument("detailCallerParameters") {
            type = JsonSerializedParcelableType(
                moshi,
                NavType.ParcelableType(DetailsCallerParameters::class.java),
                DetailsCallerParameters::class.java
            )
        }
    }
}
