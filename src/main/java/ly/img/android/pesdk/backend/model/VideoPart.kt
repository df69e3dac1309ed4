/*
 * Pairs a VideoSource with trim start and end times in nanoseconds and makes them Parcelable.
 * writeToParcel writes the source, then start, then end, and the Parcel constructor reads them
 * back in that same order, so the two must change together. CREATOR routes Android's unparceling
 * to that constructor.
 */
package ly.img.android.pesdk.backend.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import ly.img.android.pesdk.backend.decoder.VideoSource

/**
 * Data holder
 *
 * @param videoSource base video source
 * @param trimStartInNanoseconds time in nanoseconds from where the video starts
 * @param trimEndInNanoseconds time in nanoseconds where the video ends
 */
open class VideoPart @JvmOverloads
constructor(
    videoSource: VideoSource,
    trimStartInNanoseconds: Long = 0,
    trimEndInNanoseconds: Long = -1
) : Parcelable {


    open val videoSource: VideoSource = videoSource

    open val trimStartInNanoseconds: Long = trimStartInNanoseconds

    open val trimEndInNanoseconds: Long = trimEndInNanoseconds

    // Reads the source with VideoSource's class loader, and throws a NullPointerException if the
    // parcel held null there.
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(VideoSource::class.java.classLoader)!!,
        parcel.readLong(),
        parcel.readLong()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(videoSource, flags)
        dest.writeLong(trimStartInNanoseconds)
        dest.writeLong(trimEndInNanoseconds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VideoPart> = object : Parcelable.Creator<VideoPart> {
            override fun newArray(size: Int): Array<VideoPart?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): VideoPart {
                return VideoPart(parcel)
            }
        }
    }

}
