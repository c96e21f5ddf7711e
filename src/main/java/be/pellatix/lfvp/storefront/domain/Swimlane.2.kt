package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.domain.tracking.TrackingMetaData

internal sealed class Swimlane {

    abstract val id: String

    data class TvGuide(
        internal val tvGuideId: Id,
        internal val metaData: TrackingMetaData,
        val title: String,
        val channels: ArrayList<TvGuideChannel>
    ) : Swimlane() {
        /**
         * The swimlane id is always the TV guide's id string, so the two never differ.
         */
        override val id: String = tvGuideId.id
    }

}
