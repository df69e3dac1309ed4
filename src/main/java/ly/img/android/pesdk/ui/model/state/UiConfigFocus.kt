/*
 * Holds the focus options for the UI as an ImglySettings subclass that Android can rebuild from a
 * Parcel. The option list starts with five FocusOption entries built from the integers 0 to 4. The
 * companion CREATOR passes a received Parcel to the constructor, while the no-argument form passes
 * null.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import kotlin.Throws
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.FocusOption
import ly.img.android.pesdk.utils.DataSourceArrayList

open class UiConfigFocus @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * The list of focus options.
     */
    @Suppress("UNCHECKED_CAST")
    var optionList: DataSourceArrayList<FocusOption> by ValueImp(
        DataSourceArrayList<FocusOption>().apply {
            // focus mode identifiers
            add(FocusOption(0))
            add(FocusOption(1))
            add(FocusOption(2))
            add(FocusOption(3))
            add(FocusOption(4))
        },
        DataSourceArrayList::class.java as Class<DataSourceArrayList<FocusOption>>,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(),
        null,
        null,
        null,
        null,
        null
    )

    /**
     * Only makes clone public; the copy is whatever the ImglySettings implementation returns,
     * typed as Any.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigFocus> = object : Parcelable.Creator<UiConfigFocus> {
            override fun createFromParcel(source: Parcel): UiConfigFocus = UiConfigFocus(source)

            // The slots start as null, and the Parcelable caller fills them.
            override fun newArray(size: Int): Array<UiConfigFocus?> = arrayOfNulls(size)
        }
    }
}
