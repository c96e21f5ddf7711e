/*
 * Models each navigation destination as a sealed hierarchy that can be carried three ways: as
 * Moshi JSON through generated adapters, through kotlinx.serialization, and in an Android Parcel.
 * Subclasses marked @Parcelize get their parcel code generated. The others pair a hand-written
 * writeToParcel with a static CREATOR whose createFromParcel must read the same fields in the same
 * order. Upsell nests Data, which nests lists of Current and Needed, and each level writes itself
 * inline into the same parcel. Classes without properties override equals and hashCode so that any
 * two instances of the same class compare equal.
 */
package be.pellatix.lfvp.navigation.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class NavigationTarget : Parcelable {
    @JsonClass(generateAdapter = true)
    @Serializable
    data class Upsell(
        val url: String,
        val upsell: Data
    ) : NavigationTarget() {
        @JsonClass(generateAdapter = true)
        @Serializable
        data class Data(
            val title: String,
            val currentProducts: List<Current>,
            val neededProducts: List<Needed>
        ) : Parcelable {
            override fun describeContents() = 0
            /**
             * Writes title, then the current list, then the needed list. For example, two Current
             * and one Needed give title, 2, three strings, three strings, 1, then that Needed's
             * fields. Elements are written inline, so CREATOR must read them back with the
             * matching creators in exactly this order.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(title)
                // Lists are written as their size followed by each element
                dest.writeInt(currentProducts.size)
                for (current in currentProducts) {
                    current.writeToParcel(dest, flags)
                }
                dest.writeInt(neededProducts.size)
                for (needed in neededProducts) {
                    needed.writeToParcel(dest, flags)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
                    override fun createFromParcel(parcel: Parcel): Data {
                        // readString returns null for a null entry, and !! turns that into a
                        // NullPointerException because title is non-null.
                        val title = parcel.readString()!!
                        // List(n) calls the creator n times, each call consuming one element from
                        // the parcel's current position; a size of 0 yields an empty list and
                        // reads nothing further.
                        val currentProducts = List(parcel.readInt()) { Current.CREATOR.createFromParcel(parcel) }
                        val neededProducts = List(parcel.readInt()) { Needed.CREATOR.createFromParcel(parcel) }
                        return Data(title, currentProducts, neededProducts)
                    }

                    // Only allocates a null-filled array of the requested size for the framework
                    // to fill.
                    override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
                }
            }

            @JsonClass(generateAdapter = true)
            @Serializable
            data class Current(
                val name: String,
                val byline: String,
                val logoUrl: String
            ) : Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(name)
                    parcel.writeString(byline)
                    parcel.writeString(logoUrl)
                }

                companion object CREATOR : Parcelable.Creator<Current> {
                    override fun createFromParcel(parcel: Parcel): Current {
                        val name = parcel.readString()!!
                        // The second string written is byline; it is read into a local named
                        // description and passed by name, so the read order still matches
                        // writeToParcel.
                        val description = parcel.readString()!!
                        val logoUrl = parcel.readString()!!
                        return Current(
                            name = name,
                            byline = description,
                            logoUrl = logoUrl
                        )
                    }

                    override fun newArray(size: Int): Array<Current?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            @JsonClass(generateAdapter = true)
            @Serializable
            data class Needed(
                val name: String,
                val logoUrl: String?,
                val uniqueSellingPoints: List<String>,
                val highlighted: Boolean
            ) : Parcelable {

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(name)
                    // logoUrl may be null; writeString records the null and the matching
                    // readString returns it, which is why the creator reads it without !!.
                    dest.writeString(logoUrl)
                    dest.writeStringList(uniqueSellingPoints)
                    // The Boolean travels as an int: true writes 1 and false writes 0, and the
                    // reader treats any nonzero value as true.
                    dest.writeInt(if (highlighted) 1 else 0)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Needed> = object : Parcelable.Creator<Needed> {
                        // Arguments are positional and evaluated left to right, so their order
                        // must follow writeToParcel; createStringArrayList is the counterpart of
                        // writeStringList.
                        override fun createFromParcel(parcel: Parcel): Needed =
                            Needed(
                                parcel.readString()!!,
                                parcel.readString(),
                                parcel.createStringArrayList()!!,
                                parcel.readInt() != 0
                            )

                        override fun newArray(size: Int): Array<Needed?> = arrayOfNulls(size)
                    }
                }
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            // Data is written inline rather than through writeParcelable, so no class name is
            // stored and the creator below reads it straight through Data.CREATOR.
            upsell.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Upsell> = object : Parcelable.Creator<Upsell> {
                override fun createFromParcel(parcel: Parcel): Upsell =
                    Upsell(parcel.readString()!!, Data.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<Upsell?> = arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    @Serializable
    @Parcelize
    data class ExternalUrl(val url: String) : NavigationTarget()

    @JsonClass(generateAdapter = true)
    @Serializable
    @Parcelize
    data class Collection(val id: String) : NavigationTarget()

    @JsonClass(generateAdapter = true)
    @Serializable
    @Parcelize
    data class Detail(
        val id: String,
        val seasonIndex: Int? = null,
        val name: String,
    ) : NavigationTarget()

    @JsonClass(generateAdapter = true)
    @Serializable
    @Parcelize
    class Explore : NavigationTarget() {
        /**
         * Compares runtime classes instead of identity, so every Explore equals every other;
         * hashCode returns the class hash so equal instances also hash alike.
         */
        override fun equals(other: Any?) = this === other || (other != null && other::class == Explore::class)
        override fun hashCode() = Explore::class.hashCode()
    }

    @JsonClass(generateAdapter = true)
    @Serializable
    @SerialName("be.pellatix.lfvp.navigation.domain.NavigationTarget.RowDetail")
    data class RowDetail(val rowId: String, val storefrontId: String) : NavigationTarget()
    {
        /**
         * Writes rowId then storefrontId; the creator passes them to the constructor positionally,
         * so reordering either side would silently swap the two ids.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(rowId)
            dest.writeString(storefrontId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RowDetail> = object : Parcelable.Creator<RowDetail> {
                override fun createFromParcel(parcel: Parcel): RowDetail {
                    return RowDetail(
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<RowDetail?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    @Serializable
    @SerialName("be.pellatix.lfvp.navigation.domain.NavigationTarget.Settings")
    class Settings : NavigationTarget(){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // For a null other, other?.javaClass is null, so null and targets of any other class
            // return false here.
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes a single int marker even though Settings has no fields; the creator reads it
            // back so the parcel position stays aligned for whatever follows.
            dest.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Settings> = object : Parcelable.Creator<Settings> {
                override fun createFromParcel(parcel: Parcel): Settings {
                    // Consumes the marker written by writeToParcel.
                    parcel.readInt()
                    return Settings()
                }

                override fun newArray(size: Int): Array<Settings?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    @Serializable
    @SerialName("be.pellatix.lfvp.navigation.domain.NavigationTarget.Storefront")
    data class Storefront(val id: String) : NavigationTarget(){
        /**
         * The id is the only field; readString()!! in the creator throws if a null string was
         * recorded.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Storefront> = object : Parcelable.Creator<Storefront> {
                override fun createFromParcel(parcel: Parcel): Storefront {
                    return Storefront(
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Storefront?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    @Serializable
    @SerialName("be.pellatix.lfvp.navigation.domain.NavigationTarget.Trending")
    class Trending : NavigationTarget(){
        /**
         * Trending holds no state, so any two instances are equal, like Settings.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Uses the same one-int marker scheme as Settings, and the creator below consumes it.
            dest.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Trending> = object : Parcelable.Creator<Trending> {
                override fun createFromParcel(parcel: Parcel): Trending {
                    // Consumes the marker written by writeToParcel.
                    parcel.readInt()
                    return Trending()
                }

                override fun newArray(size: Int): Array<Trending?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    @Serializable
    @SerialName("be.pellatix.lfvp.navigation.domain.NavigationTarget.TrendingDetail")
    data class TrendingDetail(val parentId: String): NavigationTarget(){
        /**
         * Same single-string layout as Storefront, keyed by parentId.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(parentId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TrendingDetail> = object : Parcelable.Creator<TrendingDetail> {
                override fun createFromParcel(parcel: Parcel): TrendingDetail {
                    return TrendingDetail(
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<TrendingDetail?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    @Serializable
    @Parcelize
    data class Player(val id: String) : NavigationTarget()

    /**
     * The targets below carry no data: instances of one class equal each other, as for Explore.
     */
    @JsonClass(generateAdapter = true)
    @Serializable
    @Parcelize
    class Live : NavigationTarget() {
        override fun equals(other: Any?) = this === other || (other != null && other::class == Live::class)
        override fun hashCode() = Live::class.hashCode()
    }

    @JsonClass(generateAdapter = true)
    @Serializable
    @Parcelize
    class MyList : NavigationTarget() {
        override fun equals(other: Any?) = this === other || (other != null && other::class == MyList::class)
        override fun hashCode() = MyList::class.hashCode()
    }

    @JsonClass(generateAdapter = true)
    @Serializable
    @Parcelize
    class MyPurchases : NavigationTarget() {
        override fun equals(other: Any?) = this === other || (other != null && other::class == MyPurchases::class)
        override fun hashCode() = MyPurchases::class.hashCode()
    }

    @JsonClass(generateAdapter = true)
    @Serializable
    @Parcelize
    class ProfileManagementTarget : NavigationTarget() {
        override fun equals(other: Any?) =
            this === other || (other != null && other::class == ProfileManagementTarget::class)
        /**
         * hashCode uses the KClass hash, which stays consistent with equals because all equal
         * instances share one class.
         */
        override fun hashCode() = ProfileManagementTarget::class.hashCode()
    }
}
