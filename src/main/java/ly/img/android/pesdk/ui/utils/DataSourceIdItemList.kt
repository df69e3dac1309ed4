package ly.img.android.pesdk.ui.utils

import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * A [DataSourceArrayList] that is filled as a whole.
 */
open class DataSourceIdItemList<T> : DataSourceArrayList<T>() {

    /**
     * Replaces the entries with the given ones.
     */
    fun set(items: List<T>) {
        clear()
        addAll(items)
    }
}
