package ly.img.android.pesdk.utils

/**
 * The list a tool's bar shows its entries from.
 */
open class DataSourceArrayList<T> : ArrayList<T>()
