/*
 * Serializes ButterConfigResponseVideo to and from a structure of eight named elements. The
 * descriptor fixes each element's name and index, and serialize, deserialize and childSerializers
 * all follow that same index order. The list elements at indices 2, 5 and 7 take their serializers
 * from ButterConfigResponseVideo.childSerializers through the private childSerializer helper.
 * Deserializing accepts elements in whatever order the decoder yields them and records each one in
 * a bitmask. It fails unless all eight bits are set before it builds the object.
 */
package be.pellatix.lfvp.libs.player.network

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ButterConfigResponseVideoSerializer : GeneratedSerializer<ButterConfigResponseVideo> {
    /**
     * The indices given here must match the branches in deserialize and the order in
     * childSerializers. The false flag marks every element as not optional, which is why the seen
     * mask expects all eight.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "be.pellatix.lfvp.libs.player.network.ButterConfigResponse.Video", this, 8
    ).apply {
        addElement("streamType", false)
        addElement("duration", false)
        addElement("streams", false)
        addElement("ads", false)
        addElement("analytics", false)
        addElement("subtitles", false)
        addElement("metadata", false)
        addElement("thumbnails", false)
    }

    /**
     * Serializers are listed in descriptor index order. Only the ads and subtitles entries are
     * wrapped as nullable, matching the nullable encode and decode calls used for indices 3 and 5.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            Long.serializer(),
            childSerializer<List<Nothing>>(2),
            ButterConfigResponseVideoAds.serializer().nullable,
            ButterConfigResponseVideoAnalytics.serializer(),
            childSerializer<List<Nothing>>(5).nullable,
            ButterConfigResponseMetadata.serializer(),
            childSerializer<List<Nothing>>(7)
        )
    }

    override fun serialize(encoder: Encoder, value: ButterConfigResponseVideo) {
        encoder.encodeStructure(descriptor) {

            encodeStringElement(descriptor, 0, value.streamType)
            // The element is named duration in the descriptor but is taken from durationInSeconds.
            encodeLongElement(descriptor, 1, value.durationInSeconds)

            encodeSerializableElement(descriptor, 2, childSerializer<List<*>>(2), value.streams)
            // Indices 3 and 5 go through the nullable encode path, so a null ads or subtitles
            // value never reaches the non-null serializer.
            encodeNullableSerializableElement(descriptor, 3, ButterConfigResponseVideoAds.serializer(), value.ads)
            encodeSerializableElement(descriptor, 4, ButterConfigResponseVideoAnalytics.serializer(), value.analytics)
            encodeNullableSerializableElement(descriptor, 5, childSerializer<List<*>>(5), value.subtitles)
            encodeSerializableElement(descriptor, 6, ButterConfigResponseMetadata.serializer(), value.metadata)
            encodeSerializableElement(descriptor, 7, childSerializer<List<*>>(7), value.thumbnails)
        }
    }

    override fun deserialize(decoder: Decoder): ButterConfigResponseVideo {
        return decoder.decodeStructure(descriptor) {

            var streamType: String? = null
            var durationInSeconds: Long? = null
            // List element types are defined by ButterConfigResponseVideo.childSerializers
            var streams: List<Nothing>? = null
            var ads: ButterConfigResponseVideoAds? = null
            var analytics: ButterConfigResponseVideoAnalytics? = null
            var subtitles: List<Nothing>? = null
            var metadata: ButterConfigResponseMetadata? = null
            var thumbnails: List<Nothing>? = null
            // Bitmask of decoded elements, where bit n is set when index n is read. For example,
            // reading everything except subtitles (0x20) leaves 0xdf.
            var seen = 0

            var keepLooking: Boolean = true
            // Loops until the decoder returns DECODE_DONE. Each branch stores its value and sets
            // its bit, so the order of keys in the input does not matter.
            while (keepLooking) {
                val index = decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        keepLooking = false
                    }
                    0 -> {
                        streamType = decodeStringElement(descriptor, index)
                        seen = seen or 0x01
                    }
                    1 -> {
                        durationInSeconds = decodeLongElement(descriptor, index)
                        seen = seen or 0x02
                    }
                    2 -> {
                        // Passing the current value as the previous one means a repeated key is
                        // decoded again with what was already read.
                        streams = decodeSerializableElement(descriptor, index, childSerializer<List<Nothing>>(2), streams)
                        seen = seen or 0x04
                    }
                    3 -> {
                        ads = decodeNullableSerializableElement(descriptor, index, ButterConfigResponseVideoAds.serializer(), ads)
                        seen = seen or 0x08
                    }
                    4 -> {
                        analytics = decodeSerializableElement(descriptor, index, ButterConfigResponseVideoAnalytics.serializer(), analytics)
                        seen = seen or 0x10
                    }
                    5 -> {
                        subtitles = decodeNullableSerializableElement(descriptor, index, childSerializer<List<Nothing>>(5), subtitles)
                        seen = seen or 0x20
                    }
                    6 -> {
                        metadata = decodeSerializableElement(descriptor, index, ButterConfigResponseMetadata.serializer(), metadata)
                        seen = seen or 0x40
                    }
                    7 -> {
                        thumbnails = decodeSerializableElement(descriptor, index, childSerializer<List<Nothing>>(7), thumbnails)
                        seen = seen or 0x80
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            // Every element, including the nullable ones, is required
            if ((seen and 0xff) != 0xff) {
                // Throws with the names of the elements whose bits are still clear in seen when
                // compared against 0xff.
                throwMissingFieldException(seen, 0xff, descriptor)
            }

            // These calls also smart-cast the locals to non-null types for the constructor. ads
            // and subtitles are left out because null is a valid decoded value for them.
            requireNotNull(streamType)
            requireNotNull(durationInSeconds)
            requireNotNull(streams)
            requireNotNull(analytics)
            requireNotNull(metadata)
            requireNotNull(thumbnails)

            ButterConfigResponseVideo(streamType, durationInSeconds, streams, ads, analytics, subtitles, metadata, thumbnails)
        }
    }

    /**
     * Reads the entry at index from ButterConfigResponseVideo.childSerializers, takes its value
     * and casts it unchecked to KSerializer<T>. A null entry throws at !!, and T is not checked at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> childSerializer(index: Int): KSerializer<T> =
        ButterConfigResponseVideo.childSerializers[index]!!.value as KSerializer<T>
}
