package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel
import android.os.Parcelable

/**
 * The settings models of an editor, one of each class, handed to the editor inside its intent.
 */
open class SettingsList : Parcelable {

    private val models = LinkedHashMap<Class<out ImglySettings>, ImglySettings>()

    constructor()

    protected constructor(parcel: Parcel) {
        repeat(parcel.readInt()) {
            val model = parcel.readParcelable<ImglySettings>(javaClass.classLoader)!!
            models[model.javaClass] = model
        }
    }

    /**
     * Returns the model of the given class, made with its defaults the first time it is asked for.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ImglySettings> getSettingsModel(modelClass: Class<T>): T =
        models.getOrPut(modelClass) { modelClass.getDeclaredConstructor().newInstance() } as T

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(models.size)
        for (model in models.values) {
            dest.writeParcelable(model, flags)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean =
        this === other || other != null && javaClass == other.javaClass && models == (other as SettingsList).models

    override fun hashCode(): Int = models.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsList> = object : Parcelable.Creator<SettingsList> {
            override fun createFromParcel(source: Parcel): SettingsList = SettingsList(source)

            override fun newArray(size: Int): Array<SettingsList?> = arrayOfNulls(size)
        }
    }
}
