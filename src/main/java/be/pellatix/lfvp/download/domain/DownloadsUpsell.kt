/*
 * Carries an upsell offer for downloads: a title, the products the user already has and the
 * products they would need. It can be serialized with kotlinx and passed between Android
 * components as a Parcelable. Each nested class writes its fields in a fixed order, and its
 * CREATOR reads them back in that same order. The outer class writes each list as a count followed
 * by each element's fields. Its CREATOR reads that count and rebuilds the list through the nested
 * creators. A change to any write order must be matched in the paired read.
 */
package be.pellatix.lfvp.download.domain

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class DownloadsUpsell(
    val title: String,
    val currentProducts: List<Current>,
    val neededProducts: List<Needed>,
) : Parcelable {

    @Serializable
    data class Current(
        val name: String,
        val byline: String,
        val logoUrl: String,
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(byline)
            dest.writeString(logoUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Current> =
                object : Parcelable.Creator<Current> {
                    // readString returns a nullable String, so orEmpty gives the constructor the
                    // non-null value it needs.
                    override fun createFromParcel(parcel: Parcel): Current =
                        Current(
                            parcel.readString().orEmpty(),
                            parcel.readString().orEmpty(),
                            parcel.readString().orEmpty(),
                        )

                    override fun newArray(size: Int): Array<Current?> = arrayOfNulls(size)
                }
        }
    }

    @Serializable
    data class Needed(
        val name: String,
        val logoUrl: String?,
        val uniqueSellingPoints: List<String>,
        val highlighted: Boolean
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            // logoUrl may be null; writeString records the null and readString restores it, so the
            // reader does not apply orEmpty to it.
            dest.writeString(logoUrl)
            dest.writeStringList(uniqueSellingPoints)
            // The Boolean is stored as an Int, and the reader treats only 1 as true.
            dest.writeInt(if (highlighted) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Needed> =
                object : Parcelable.Creator<Needed> {
                    override fun createFromParcel(parcel: Parcel): Needed =
                        Needed(
                            parcel.readString().orEmpty(),
                            parcel.readString(),
                            parcel.createStringArrayList().orEmpty(),
                            parcel.readInt() == 1,
                        )

                    override fun newArray(size: Int): Array<Needed?> = arrayOfNulls(size)
                }
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The elements have no header of their own, so this count tells the reader how many to
        // read; two current products write 2 and then six strings.
        dest.writeInt(currentProducts.size)
        currentProducts.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(neededProducts.size)
        neededProducts.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadsUpsell> =
            object : Parcelable.Creator<DownloadsUpsell> {
                // List(n) runs the lambda n times in order, and each run reads one element's
                // fields from the parcel, so the arguments must follow the write order.
                override fun createFromParcel(parcel: Parcel): DownloadsUpsell = DownloadsUpsell(
                    parcel.readString().orEmpty(),
                    List(parcel.readInt()) {
                        Current.CREATOR.createFromParcel(parcel)
                    },
                    List(parcel.readInt()) {
                        Needed.CREATOR.createFromParcel(parcel)
                    }
                )

                override fun newArray(size: Int): Array<DownloadsUpsell?> = arrayOfNulls(size)
            }
    }
}
