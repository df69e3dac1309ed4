package ly.img.android.pesdk.backend.model.chunk

/**
 * An object that goes back to its [Recycler] when done with, taking the objects chained to it along.
 */
interface Recyclable {
    /**
     * The next object of the chain, recycled together with this one.
     */
    fun getAlsoRecyclable(): Recyclable?

    fun setAlsoRecyclable(value: Recyclable?)

    /**
     * Called when the object goes back into its pool.
     */
    fun onRecycle()

    /**
     * Hands the object back to its pool.
     */
    fun recycle()
}
