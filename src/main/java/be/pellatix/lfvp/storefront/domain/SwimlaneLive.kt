package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.domain.tracking.TrackingMetaData

// The constructor takes metaData first, while hashing and printing start with id.
data class SwimlaneLive(
        val metaData: TrackingMetaData,
        override val id: String,
        val title: String,
        val teasers: ArrayList<*>) : Swimlane() {

    /**
     * Uses the same four properties as the generated equals, so equal lives hash alike; add any
     * new property here too.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + metaData.hashCode()
        result = result * 31 + title.hashCode()
        return result * 31 + teasers.hashCode()
    }

    override fun toString(): String =
            "Live(id=$id, metaData=$metaData, title=$title, teasers=$teasers)"
}
