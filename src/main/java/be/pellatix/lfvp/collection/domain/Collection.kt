/*
 * Groups a collection's id and title with a mutable teaser list.
 */
package be.pellatix.lfvp.collection.domain

data class Collection(
    val id: String,
    val title: String,
    val teasers: ArrayList<CollectionTeaser>,
)
