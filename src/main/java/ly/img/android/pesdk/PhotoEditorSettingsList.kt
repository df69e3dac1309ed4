/*
 * Makes the photo editor's settings list parcelable. CREATOR is exposed as a static Java field
 * through @JvmField, as Android's Parcelable lookup requires. It rebuilds an instance through the
 * private Parcel constructor, and newArray returns an array of nulls.
 */
package ly.img.android.pesdk

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.state.manager.SettingsList

/**
 * The settings list of the photo editor.
 */
class PhotoEditorSettingsList : SettingsList {

    constructor() : super()

    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoEditorSettingsList> = object : Parcelable.Creator<PhotoEditorSettingsList> {
            override fun createFromParcel(source: Parcel): PhotoEditorSettingsList = PhotoEditorSettingsList(source)

            override fun newArray(size: Int): Array<PhotoEditorSettingsList?> = arrayOfNulls(size)
        }
    }
}
