/*
 * Info is a video-information record that Moshi can build from JSON and Android can pass through a
 * Parcel, and it implements Player.Video.Info. applyBroadcast and clone each return a changed copy
 * and leave the receiver as it is. Builder assembles an instance one field at a time.
 * writeToParcel and Creator.createFromParcel must handle the fields in exactly the same order,
 * because the parcel holds no field names.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.pellatix.popcorn.player.Player

/**
 * generateAdapter makes Moshi codegen emit the JSON adapter, so a key missing from the JSON falls
 * back to the default below, and the JSON key assetType fills type.
 */
@JsonClass(generateAdapter = true)
data class Info(

    override val id: String = "",
    override val title: String? = null,
    @Json(name = "assetType") override val type: String? = null,
    override val source: String? = null,
    override val createdAt: String? = null,
    override val availability: Int = -1,

    override val program: Player.Video.Metadata? = null,
    override val episode: Episode? = null,
    override val channel: Player.Video.Metadata? = null,

    override val legalTags: List<String> = emptyList(),
    override val videoType: String? = null,

    override val broadcast: Player.Video.Info.Broadcast? = null,
    override val markers: List<Player.Video.Info.Marker> = emptyList(),
    override val chapters: List<Player.Video.Info.Chapter> = emptyList()

) : Player.Video.Info {

    /**
     * A non-null broadcast replaces id, title, program, episode, videoType and broadcast from its
     * metadata and keeps every other field. A null broadcast clears program, episode and broadcast
     * but keeps id and title.
     */
    override fun applyBroadcast(broadcast: Player.Broadcast?): Player.Video.Info =
        if (broadcast != null) {
            copy(
                id = broadcast.metadata.id,
                title = broadcast.metadata.title,

                program = broadcast.metadata.program?.let { Metadata(it.id, it.title) },
                episode = if (broadcast.metadata.type == "episode") {
                    // A null season still gives an Episode, just one with no Season.
                    Episode(broadcast.metadata.order, broadcast.metadata.season?.let { Season(it.order) })
                } else {
                    null
                },
                videoType = broadcast.metadata.type,

                broadcast = BroadcastMetadata(broadcast.id, broadcast.startTime, broadcast.endTime)
            )
        } else {
            copy(program = null, episode = null, broadcast = null)
        }

    /**
     * Only channel changes, and every other field carries over from this instance.
     */
    override fun clone(channel: Player.Video.Metadata?): Player.Video.Info = copy(channel = channel)

    override fun describeContents(): Int =
        0

    /**
     * Each read in createFromParcel must mirror this sequence. Moving or adding a write without
     * the matching read shifts every value that comes after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(type)
        dest.writeString(source)
        dest.writeString(createdAt)
        dest.writeInt(availability)

        dest.writeParcelable(program, flags)
        // Episode is written inline after a presence flag, not as a Parcelable: 0 means absent,
        // and 1 is followed by the episode's own fields. Creator reads those fields back through
        // Episode.CREATOR.
        if (episode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            episode.writeToParcel(dest, flags)
        }
        dest.writeParcelable(channel, flags)

        dest.writeStringList(legalTags)
        dest.writeString(videoType)

        dest.writeParcelable(broadcast, flags)

        // A count comes before each list so the reader knows how many elements to take. For
        // example, two markers write 2 and then two parcelables.
        dest.writeInt(markers.size)
        markers.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(chapters.size)
        chapters.forEach { dest.writeParcelable(it, flags) }
    }

    /**
     * Builder starts from the same defaults as the constructor, and each setter returns the
     * builder so calls can be chained.
     */
    class Builder {

        private var id = ""
        private var title: String? = null
        private var type: String? = null
        private var source: String? = null
        private var createdAt: String? = null
        private var availability = -1

        private var program: Player.Video.Metadata? = null
        private var episode: Episode? = null
        private var channel: Player.Video.Metadata? = null

        private var legalTags: List<String> = emptyList()
        private var videoType: String? = null

        private var broadcast: Player.Video.Info.Broadcast? = null
        private var markers: List<Player.Video.Info.Marker> = emptyList()

        fun id(id: String) =
            apply { this.id = id }

        fun title(title: String?) =
            apply { this.title = title }

        fun type(type: String?) =
            apply { this.type = type }

        fun source(source: String?) =
            apply { this.source = source }

        fun createdAt(createdAt: String?) =
            apply { this.createdAt = createdAt }

        fun availability(availability: Int) =
            apply { this.availability = availability }

        fun program(program: Player.Video.Metadata?) =
            apply { this.program = program }

        fun episode(episode: Episode?) =
            apply { this.episode = episode }

        fun channel(channel: Player.Video.Metadata?) =
            apply { this.channel = channel }

        fun legalTags(legalTags: List<String>) =
            apply { this.legalTags = legalTags }

        fun videoType(videoType: String?) =
            apply { this.videoType = videoType }

        fun broadcast(broadcast: Player.Video.Info.Broadcast?) =
            apply { this.broadcast = broadcast }

        fun markers(markers: List<Player.Video.Info.Marker>) =
            apply { this.markers = markers }

        /**
         * The arguments are positional and must follow the constructor's parameter order. chapters
         * is not passed, so it gets its default empty list.
         */
        fun build() = Info(
            id, title, type, source, createdAt, availability,
            program, episode, channel, legalTags, videoType,
            broadcast, markers
        )
    }

    class Creator : Parcelable.Creator<Info> {

        override fun createFromParcel(parcel: Parcel): Info {
            // writeToParcel always writes a non-null id, so the assertion holds for any parcel
            // that method produced.
            val id: String = parcel.readString()!!
            val title: String? = parcel.readString()
            val type: String? = parcel.readString()
            val source: String? = parcel.readString()
            val createdAt: String? = parcel.readString()
            val availability: Int = parcel.readInt()

            val program: Player.Video.Metadata? =
                parcel.readParcelable(Info::class.java.classLoader)
            // This is the presence flag that writeToParcel puts before the episode.
            val episode: Episode? = if (parcel.readInt() == 0) {
                null
            } else {
                Episode.CREATOR.createFromParcel(parcel)
            }
            val channel: Player.Video.Metadata? =
                parcel.readParcelable(Info::class.java.classLoader)

            // legalTags is non-null when written, so the list read back is non-null too.
            val legalTags: List<String> = parcel.createStringArrayList()!!
            val videoType: String? = parcel.readString()

            val broadcast: Player.Video.Info.Broadcast? =
                parcel.readParcelable(Info::class.java.classLoader)

            // The count is read once to size the range, and then that many parcelables are read.
            // The assertion relies on the element types being non-null.
            val markers: MutableList<Player.Video.Info.Marker> =
                ArrayList((0 until parcel.readInt()).map {
                    parcel.readParcelable<Player.Video.Info.Marker>(
                        Info::class.java.classLoader
                    )!!
                })
            val chapters: MutableList<Player.Video.Info.Chapter> =
                ArrayList((0 until parcel.readInt()).map {
                    parcel.readParcelable<Player.Video.Info.Chapter>(
                        Info::class.java.classLoader
                    )!!
                })

            return Info(
                id, title, type, source, createdAt, availability,
                program, episode, channel, legalTags,
                videoType, broadcast, markers, chapters
            )
        }

        override fun newArray(size: Int): Array<Info?> =
            arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Info> = Creator()
    }
}
