package ly.img.android.pesdk.backend.model.chunk

/**
 * An object whose state is cleared when a [Recycler] hands it out again.
 */
interface Resettable {
    fun reset()
}
