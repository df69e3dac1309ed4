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
     * A settings value.
     *
     * @param defaultValue the value until one is set
     * @param type the class of the value; a list read back from a parcel is turned into it
     * @param revertStrategy how the value is put back on revert
     * @param revertible whether the value takes part in reverts
     * @param changeEvents the names of the events a change stands for
     * @param getter maps the stored value on each read
     * @param setter maps a value before it is stored
     * @param onChange told each new value after it is stored
     * @param key the name the value is kept and parcelled under, instead of the property name
     * @param initializer makes the default value in place of [defaultValue]
     */
    class ValueImp<T>(
        private val defaultValue: T,
        private val type: Class<T>,
        val revertStrategy: RevertStrategy,
        val revertible: Boolean,
        val changeEvents: Array<String>,
        private val getter: ((T) -> T)?,
        private val setter: ((T) -> T)?,
        private val onChange: ((T) -> Unit)?,
        private val key: String?,
        private val initializer: (() -> T)?
    ) {
        private fun keyOf(property: KProperty<*>) = key ?: property.name

        operator fun provideDelegate(thisRef: ImglySettings, property: KProperty<*>): ValueImp<T> {
            val name = keyOf(property)
            val parcelValues = thisRef.parcelValues
            thisRef.values[name] = if (parcelValues != null && parcelValues.containsKey(name)) {
                restore(parcelValues[name])
            } else {
                initializer?.invoke() ?: defaultValue
            }
            return this
        }

        @Suppress("UNCHECKED_CAST")
        operator fun getValue(thisRef: ImglySettings, property: KProperty<*>): T {
            val value = thisRef.values[keyOf(property)] as T
            return getter?.invoke(value) ?: value
        }

        operator fun setValue(thisRef: ImglySettings, property: KProperty<*>, value: T) {
            val stored = setter?.invoke(value) ?: value
            thisRef.values[keyOf(property)] = stored
            onChange?.invoke(stored)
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
