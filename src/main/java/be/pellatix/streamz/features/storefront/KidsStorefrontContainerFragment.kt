package be.pellatix.streamz.features.storefront

import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import be.pellatix.lfvp.storefront.StorefrontContainerFragment
import be.pellatix.lfvp.storefront.di.StorefrontContext
import be.pellatix.lfvp.storefront.presentation.MyListTab

/**
 * The storefront container of the kids storefront (phones and tablets), opened on its own route;
 * it has no my list tab to preselect.
 */
class KidsStorefrontContainerFragment(
    context: StorefrontContext,
) : StorefrontContainerFragment(context) {

    override val initialStorefrontIdArg: String
        get() = findNavController().getBackStackEntry<KidsStorefrontContainerRoute>()
            .toRoute<KidsStorefrontContainerRoute>().storefrontId

    override val selectedInitialMyListTab: MyListTab? get() = null
}
