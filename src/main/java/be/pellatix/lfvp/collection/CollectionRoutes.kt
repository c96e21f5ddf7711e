/*
 * Registers CollectionFragment as the destination for CollectionRoute on a navigation graph.
 */
package be.pellatix.lfvp.collection

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.collection.presentation.CollectionFragment

fun NavGraphBuilder.addCollectionRoute() {
    fragment<CollectionFragment, CollectionRoute>()
}
