package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel
import android.os.Parcelable
import kotlin.reflect.KProperty
import ly.img.android.pesdk.backend.model.constant.RevertStrategy

/**
 * Base of the settings models. Each value is declared with a [ValueImp] delegate and kept in this
 * model under its property name, so a model writes itself to a [Parcel] and clones as a whole.
 *
 * @param parcel the parcel to read the values from, or null for the defaults
 */
abstract class ImglySettings(parcel: Parcel?) : Parcelable, Cloneable {

    private var values = LinkedHashMap<String, Any?>()

    /**
     * The values read from the parcel, taken over by each [ValueImp] when the subclass declares it.
     */
    private val parcelValues: Map<String, Any?>? = parcel?.let {
        val map = HashMap<String, Any?>()
        repeat(it.readInt()) { _ -> map[it.readString()!!] = it.readValue(ImglySettings::class.java.classLoader) }
        map
    }

    /**
     * A settings value. The revert and change-event settings and the hooks (getter, setter,
     * onChange, key, initializer) are taken in the declarations' order; no model here sets them,
     * so they have no effect.
     *
     * @param defaultValue the value until one is set
     * @param type the class of the value; a list read back from a parcel is turned into it
     */
    @Suppress("UNUSED_PARAMETER")
    class ValueImp<T>(
        private val defaultValue: T,
        private val type: Class<T>,
        revertStrategy: RevertStrategy,
        revertible: Boolean,
        changeEvents: Array<String>,
        getter: ((T) -> T)?,
        setter: ((T) -> T)?,
        onChange: ((T) -> Unit)?,
        key: String?,
        initializer: (() -> T)?
    ) {
        operator fun provideDelegate(thisRef: ImglySettings, property: KProperty<*>): ValueImp<T> {
            val name = property.name
            val parcelValues = thisRef.parcelValues
            thisRef.values[name] = if (parcelValues != null && parcelValues.containsKey(name)) {
                restore(parcelValues[name])
            } else {
                defaultValue
            }
            return this
        }

        @Suppress("UNCHECKED_CAST")
        operator fun getValue(thisRef: ImglySettings, property: KProperty<*>): T =
            thisRef.values[property.name] as T

        operator fun setValue(thisRef: ImglySettings, property: KProperty<*>, value: T) {
            thisRef.values[property.name] = value
        }

        /**
         * A parcel gives lists back as plain ArrayLists: they are copied into a list of [type].
         */
        @Suppress("UNCHECKED_CAST")
        private fun restore(value: Any?): T = if (value is List<*> && !type.isInstance(value)) {
            type.getDeclaredConstructor().newInstance().also { (it as MutableList<Any?>).addAll(value) }
        } else {
            value as T
        }
    }

    /**
     * A copy whose lists are copies too, so changing the clone's lists leaves this model as it is.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        val clone = super.clone() as ImglySettings
        clone.values = LinkedHashMap(values.mapValues { (_, value) -> (value as? ArrayList<*>)?.clone() ?: value })
        return clone
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(values.size)
        for ((name, value) in values) {
            dest.writeString(name)
            dest.writeValue(value)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean =
        this === other || other != null && javaClass == other.javaClass && values == (other as ImglySettings).values

    override fun hashCode(): Int = values.hashCode()
}
