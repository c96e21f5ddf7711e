/*
 * Models the upsell navigation target as received from the network, and lets its upsell data
 * travel inside Android Parcels. Data, Current and Needed are each mapped to JSON and are
 * Parcelable. Data.writeToParcel writes the title, then a count and the entries for each product
 * list, and Data.CREATOR reads them back in exactly that order. The companion's polymorphicAdapter
 * chooses the NavigationTargetResponse subtype from a JSON "type" label, and "UPSELL_URL" gives
 * Upsell.
 */
package be.pellatix.lfvp.navigation.network

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

sealed class NavigationTargetResponse {
    @JsonClass(generateAdapter = true)
    data class Upsell(
        val url: String,
        val upsell: Data
    ) : NavigationTargetResponse() {
        @JsonClass(generateAdapter = true)
        data class Data(
            val title: String,
            val currentProducts: List<Current>,
            val neededProducts: List<Needed>

        ): Parcelable {
            @JsonClass(generateAdapter = true)
            data class Current(
                val name: String,
                val byline: String,
                val logoUrl: String
            ): Parcelable {
                /**
                 * The field order here is the parcel layout. createFromParcel reads the three
                 * strings back in this same order and asserts that each one is non-null.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(name)
                    parcel.writeString(byline)
                    parcel.writeString(logoUrl)
                }

                override fun describeContents() = 0

                /**
                 * Naming the companion CREATOR gives Current the static CREATOR field that Android
                 * looks up when unparceling, and Data.CREATOR calls it once for each current
                 * product.
                 */
                companion object CREATOR : Parcelable.Creator<Current> {
                    override fun createFromParcel(parcel: Parcel): Current = Current(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )

                    override fun newArray(size: Int): Array<Current?> = arrayOfNulls(size)
                }
            }

            @JsonClass(generateAdapter = true)
            data class Needed(
                val name: String,
                val logoUrl: String?,
                val uniqueSellingPoints: List<String>,
                val highlighted: Boolean
            ): Parcelable {
                /**
                 * logoUrl may be written as null. highlighted is stored as an int, 1 for true and
                 * 0 for false, and the readers turn any non-zero int back into true.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(name)
                    parcel.writeString(logoUrl)
                    parcel.writeStringList(uniqueSellingPoints)
                    parcel.writeInt(if (highlighted) 1 else 0)
                }

                override fun describeContents() = 0

                private class Creator : Parcelable.Creator<Needed> {
                    override fun createFromParcel(parcel: Parcel) = Needed(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.createStringArrayList()!!,
                        parcel.readInt() != 0
                    )

                    override fun newArray(size: Int): Array<Needed?> = arrayOfNulls(size)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Needed> = Creator()
                }
            }

            override fun describeContents() = 0

            /**
             * Each list is written after its size, so the reader knows how many entries to take.
             * For example, two current products and no needed products write 2, then the two
             * entries, then 0.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeInt(currentProducts.size)
                currentProducts.forEach { it.writeToParcel(parcel, flags) }
                parcel.writeInt(neededProducts.size)
                neededProducts.forEach { it.writeToParcel(parcel, flags) }
            }

            companion object CREATOR : Parcelable.Creator<Data> {
                override fun createFromParcel(parcel: Parcel): Data {
                    return Data(
                        title = parcel.readString()!!,
                        currentProducts = buildList {
                            // The count is read first, then that many entries are read; a count of
                            // 0 gives an empty list.
                            repeat(parcel.readInt()) {
                                add(
                                    Current.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            }
                        },
                        neededProducts = buildList {
                            // Needed entries are read inline, in the same field order that
                            // Needed.writeToParcel uses, so any change to that method's layout
                            // must be repeated here.
                            repeat(parcel.readInt()) {
                                add(
                                    Needed(
                                        parcel.readString()!!,
                                        parcel.readString(),
                                        parcel.createStringArrayList()!!,
                                        parcel.readInt() != 0
                                    )
                                )
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Each label maps to one subtype. For example, {"type":"UPSELL_URL","url":…,"upsell":{…}}
     * decodes as Upsell through its own adapter. The factory takes effect once it is added to a
     * Moshi builder.
     */
    companion object {
        /**
         * Picks the target by its "type"; a type not listed here reads as
         * UnknownNavigationTargetResponse.
         */
        @JvmField
        val polymorphicAdapter: PolymorphicJsonAdapterFactory<NavigationTargetResponse> =
            PolymorphicJsonAdapterFactory.of(NavigationTargetResponse::class.java, "type")
                .withSubtype(DetailNavigationTargetResponse::class.java, "DETAIL")
                .withSubtype(LiveNavigationTargetResponse::class.java, "LIVE")
                .withSubtype(PlayerNavigationTargetResponse::class.java, "PLAYER")
                .withSubtype(StorefrontNavigationTargetResponse::class.java, "STOREFRONT")
                .withSubtype(RowDetailNavigationTargetResponse::class.java, "ROW_DETAIL")
                .withSubtype(CollectionNavigationTargetResponse::class.java, "COLLECTION")
                .withSubtype(ExternalUrlNavigationTargetResponse::class.java, "EXTERNAL_URL")
                .withSubtype(TrendingDetailNavigationTargetResponse::class.java, "TRENDING_DETAIL")
                .withSubtype(MyListNavigationTargetResponse::class.java, "MY_LIST")
                .withSubtype(TrendingNavigationTargetResponse::class.java, "TRENDING")
                .withSubtype(ExploreNavigationTargetResponse::class.java, "EXPLORE")
                .withSubtype(SettingsNavigationTargetResponse::class.java, "APP_SETTINGS")
                .withSubtype(ProfileManagementNavigationTargetResponse::class.java, "PROFILE_MANAGEMENT")
                .withSubtype(Upsell::class.java, "UPSELL_URL")
                .withDefaultValue(UnknownNavigationTargetResponse)
    }
}
