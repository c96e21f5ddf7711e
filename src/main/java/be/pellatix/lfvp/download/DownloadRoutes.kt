/*
 * Registers the three downloads destinations in the navigation graph. Each destination is keyed by
 * its route class, so navigating with a route object opens that fragment.
 */
package be.pellatix.lfvp.download

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.common.navigation.navType
import be.pellatix.lfvp.download.presentation.DownloadRedirectionFragment
import be.pellatix.lfvp.download.presentation.DownloadsFragment
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragment
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragmentArguments
import kotlin.reflect.typeOf

/** The downloads destinations of the mobile graph: the list, the redirection and one program's downloads. */
fun NavGraphBuilder.addDownloadRoutes() {
    fragment<DownloadsFragment, DownloadRoute>()
    fragment<DownloadRedirectionFragment, DownloadRedirectionRoute>()
    // This route carries a DownloadsProgramFragmentArguments value, so the graph needs this type
    // map to put that value into the route and read it back out.
    fragment<DownloadsProgramFragment, DownloadProgramRoute>(
        mapOf(typeOf<DownloadsProgramFragmentArguments>() to navType<DownloadsProgramFragmentArguments>())
    )
}
