package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.extension.toSeconds
import net.pellatix.popcorn.player.Player

@JsonClass(generateAdapter = true)
internal data class Config(
    override val dvr: Player.Video.Dvr? = null,
    override val startPosition: Double = 0.0,
    override val streamType: Player.Video.Type = Player.Video.Type.VOD,
    override val duration: Double = -1.0,
    override val streams: List<Player.Video.Stream> = emptyList(),
    override val subtitles: List<Player.Video.Subtitle> = emptyList(),
    override val thumbnails: List<Player.Video.Thumbnail> = emptyList(),
    override val ads: Player.Video.Ads? = null,
    override val metadata: Player.Video.Info = net.pellatix.popcorn.helper.Info(),
    override val analytics: Player.Video.Analytics,
    @Transient override val heartbeat: Player.Heartbeat? = null,
    override val channelScheduleReference: Player.Video.ChannelScheduleReference? = null,
    override val channelScheduleApiKey: String? = null,
    override val download: Player.Video.Download? = null
) : Player.Video {
  /**
   * Builds the [Config] object, which represents a video player configuration.
   *
   * Configurable by using methods of this builder, including:
   *  - [duration]: Sets the duration of the video.
   *  - [metadata]: Sets the metadata of the video.
   *  - [urlStream]: Adds a URL stream to the video configuration.
   *  - [subtitle]: Adds a subtitle to the video configuration.
   *
   * @param playbackSessionId The playback session ID used for analytics.
   */
  class Builder(private val playbackSessionId: String) {
    /**
     * These defaults match the constructor defaults, so an untouched Builder yields the same
     * values as Config's own defaults.
     */
    private var dvr: Player.Video.Dvr? = null
    private var startPosition: Double = 0.0
    private var streamType: Player.Video.Type = Player.Video.Type.VOD
    private var duration: Double = -1.0
    private var streams: List<Player.Video.Stream> = emptyList()
    private var subtitles: List<Player.Video.Subtitle> = emptyList()
    private var ads: Player.Video.Ads? = null

    private var metadata: Player.Video.Info = net.pellatix.popcorn.helper.Info()

    /**
     * Sets the duration of the video.
     *
     * @param duration The duration of the video.
     * @return The [Builder] instance for method chaining.
     */
    fun duration(duration: Double) = apply {
      this.duration = duration
    }

    /**
     * Sets the metadata of the video.
     *
     * @param builder A function that builds [Info] objects.
     * @return The [Builder] instance for method chaining.
     */
    fun metadata(builder: net.pellatix.popcorn.helper.Info.Builder.() -> Unit) = apply {
      // Calling this again replaces the earlier metadata rather than merging with it.
      metadata = net.pellatix.popcorn.helper.Info.Builder().apply(builder).build()
    }

    /**
     * Sets the type of the video stream.
     *
     * @param streamType The type of the video stream.
     * @return The [Builder] instance for method chaining.
     */
    fun streamType(streamType: Player.Video.Type) = apply {
      this.streamType = streamType
    }

    /**
     * Adds a subtitle to the video configuration.
     *
     * @param builder A function that builds a [Subtitle] object.
     * @return The [Builder] instance for method chaining.
     */
    fun subtitle(builder: net.pellatix.popcorn.helper.Subtitle.Builder.() -> Unit) = apply {
      // This appends, so repeated calls keep every subtitle in call order.
      subtitles += net.pellatix.popcorn.helper.Subtitle.Builder().apply(builder).build()
    }

    /**
     * Adds a URL stream object to the video configuration.
     *
     * @param builder A function that builds [URLStream] objects.
     * @return The [Builder] instance for method chaining.
     */
    fun urlStream(builder: URLStream.Builder.() -> Unit) = apply {
      // Streams accumulate in call order in the same way.
      streams += URLStream.Builder().apply(builder).build()
    }

    /**
     * Adds MediaTailor ads configuration.
     *
     * @param frequency The ad insertion frequency.
     * @return The [Builder] instance for method chaining.
     */
    fun withMediaTailorAds(frequency: Long = AdsProvider.MediaTailorConfig.FALLBACK_FREQUENCY) = apply {
      // This replaces any ads set earlier. The builder offers no other ads option.
      ads = net.pellatix.popcorn.helper.Ads(
          provider = AdsProvider.Provider.MEDIATAILOR,
          mediaTailor = MediaTailorAdsConfig(
              frequency = frequency
          ),
          om = OMConfig(
              prestoads = PrestoAdsOMConfig(
                  licenseKey = "LICENSE"
              ),
              provider = AdsProvider.OMConfig.PROVIDER_PRESTO_ADS
          )
      )
    }

    /**
     * Builds the [Config] object based on the provided configuration.
     *
     * @return The [Config] object.
     */
    fun build() = Config(
        dvr = dvr,
        startPosition = startPosition,
        streamType = streamType,
        duration = duration,
        streams = streams,
        subtitles = subtitles,
        thumbnails = emptyList(),
        ads = ads,
        metadata = metadata,
        analytics = net.pellatix.popcorn.helper.Analytics(
            playbackSessionId = playbackSessionId
        )
    )
  }

  /**
   * A null broadcast clears dvr and cim rather than keeping the old values. Otherwise the DVR
   * window runs from the broadcast start over its whole length in seconds.
   */
  override fun applyBroadcast(broadcast: Player.Broadcast?): Player.Video = copy(
      dvr = broadcast?.let {
        net.pellatix.popcorn.helper.Dvr(
            start = it.startTime,
            duration = (it.endTime - it.startTime).toSeconds()
        )
      },
      metadata = metadata.applyBroadcast(broadcast),
      analytics = analytics.clone(
          cim = broadcast?.analytics?.cim
      )
  )

  /**
   * Only these four fields are replaced. Streams, ads and every other field carry over unchanged.
   */
  override fun clone(
      dvr: Player.Video.Dvr?,
      metadata: Player.Video.Info,
      analytics: Player.Video.Analytics,
      startPosition: Double
  ): Player.Video = copy(
      dvr = dvr,
      startPosition = startPosition,
      metadata = metadata,
      analytics = analytics
  )

  companion object {
    // Android looks up CREATOR as a static field. Without @JvmField it would only be reachable
    // through the companion instance.
    @JvmField
    val CREATOR = object : Parcelable.Creator<Config> {
      override fun createFromParcel(source: Parcel): Config {
        // Reads must mirror writeToParcel step for step. Config's class loader is passed so the
        // app's own Parcelable classes can be resolved.
        val dvr = source.readParcelable<Player.Video.Dvr?>(Config::class.java.classLoader)
        val startPosition = source.readDouble()
        // The enum travels by constant name, so renaming a Type constant makes valueOf throw for
        // parcels written before the rename.
        val streamType = Player.Video.Type.valueOf(source.readString()!!)
        val duration = source.readDouble()
        // Each list is a count followed by that many items. An empty list writes 0 and reads back
        // as an empty list.
        val streamsSize = source.readInt()
        val streams = mutableListOf<Player.Video.Stream>().also {
          repeat(streamsSize) { _ ->
            it.add(source.readParcelable(Config::class.java.classLoader)!!)
          }
        }
        val subtitlesSize = source.readInt()
        val subtitles = mutableListOf<Player.Video.Subtitle>().also {
          repeat(subtitlesSize) { _ ->
            it.add(source.readParcelable(Config::class.java.classLoader)!!)
          }
        }
        val thumbnailsSize = source.readInt()
        val thumbnails = mutableListOf<Player.Video.Thumbnail>().also {
          repeat(thumbnailsSize) { _ ->
            it.add(source.readParcelable(Config::class.java.classLoader)!!)
          }
        }
        val ads = source.readParcelable<Player.Video.Ads?>(Config::class.java.classLoader)
        // metadata and analytics are non-null in Config, so a null read here throws instead of
        // building an invalid object.
        val metadata = source.readParcelable<Player.Video.Info?>(Config::class.java.classLoader)!!
        val analytics = source.readParcelable<Player.Video.Analytics?>(Config::class.java.classLoader)!!
        val heartbeat = source.readParcelable<Player.Heartbeat?>(Config::class.java.classLoader)
        val channelScheduleReference =
            source.readParcelable<Player.Video.ChannelScheduleReference?>(Config::class.java.classLoader)
        val channelScheduleApiKey = source.readString()
        val download = source.readParcelable<Player.Video.Download?>(Config::class.java.classLoader)
        return Config(
            dvr = dvr,
            startPosition = startPosition,
            streamType = streamType,
            duration = duration,
            streams = streams,
            subtitles = subtitles,
            thumbnails = thumbnails,
            ads = ads,
            metadata = metadata,
            analytics = analytics,
            heartbeat = heartbeat,
            channelScheduleReference = channelScheduleReference,
            channelScheduleApiKey = channelScheduleApiKey,
            download = download
        )
      }

      // This is required by the Parcelable.Creator contract. Entries start null.
      override fun newArray(size: Int): Array<Config?> = arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(
      dest: Parcel,
      flags: Int
  ) {
    // The write order here is the wire format: createFromParcel reads the same fields in the same
    // order, so adding, removing or reordering a write without the matching read shifts every
    // later field.
    dest.writeParcelable(dvr, flags)
    dest.writeDouble(startPosition)
    dest.writeString(streamType.name)
    dest.writeDouble(duration)
    dest.writeInt(streams.size)
    for (stream in streams) {
      dest.writeParcelable(stream, flags)
    }
    dest.writeInt(subtitles.size)
    for (subtitle in subtitles) {
      dest.writeParcelable(subtitle, flags)
    }
    dest.writeInt(thumbnails.size)
    for (thumbnail in thumbnails) {
      dest.writeParcelable(thumbnail, flags)
    }
    dest.writeParcelable(ads, flags)
    dest.writeParcelable(metadata, flags)
    dest.writeParcelable(analytics, flags)
    dest.writeParcelable(heartbeat, flags)
    dest.writeParcelable(channelScheduleReference, flags)
    dest.writeString(channelScheduleApiKey)
    dest.writeParcelable(download, flags)
  }
}
