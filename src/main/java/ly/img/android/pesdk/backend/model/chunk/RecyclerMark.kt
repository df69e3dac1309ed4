package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Bitmap
import android.graphics.Rect
import kotlin.jvm.JvmStatic

/**
 * The head of a chain of objects obtained with [Recycler.obtainIn]: recycling the mark recycles
 * the whole chain. A mark also serves as the link that holds a [Bitmap] or [Rect] in a chain.
 */
class RecyclerMark private constructor() : Recyclable {

    /**
     * The end of the chain, where the next object is hung.
     */
    var last: Recyclable = this

    /**
     * The bitmap or rect this link holds.
     */
    var wrappedObj: Any? = null

    private var alsoRecyclable: Recyclable? = null

    override fun getAlsoRecyclable(): Recyclable? = alsoRecyclable

    override fun setAlsoRecyclable(value: Recyclable?) {
        alsoRecyclable = value
    }

    override fun onRecycle() {
        when (val obj = wrappedObj) {
            is Rect -> RectRecycler.recycle(obj)
            is Bitmap -> obj.recycle()
        }
        wrappedObj = null
        last = this
    }

    override fun recycle() {
        recycler.recycle(this)
    }

    companion object {
        private val recycler = Recycler(100) { RecyclerMark() }

        @JvmStatic
        fun obtain(): RecyclerMark = recycler.obtain()
    }
}
