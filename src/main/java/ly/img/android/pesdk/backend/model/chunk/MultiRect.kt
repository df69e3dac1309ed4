/*
 * Pools RectF objects through one shared Recycler: obtain hands one out, recycle gives it back,
 * and onRecycle empties the rect so no stale bounds carry over to its next user.
 */
package ly.img.android.pesdk.backend.model.chunk

import android.graphics.RectF
import kotlin.jvm.JvmStatic

/**
 * A pooled float rect: take one with [obtain], give it back with [recycle].
 */
class MultiRect private constructor() : RectF(), Recyclable {

    /**
     * The next link in a chain, so this rect is recycled together with the other objects chained
     * to it.
     */
    private var alsoRecyclable: Recyclable? = null

    override fun getAlsoRecyclable(): Recyclable? = alsoRecyclable

    override fun setAlsoRecyclable(value: Recyclable?) {
        alsoRecyclable = value
    }

    override fun onRecycle() {
        setEmpty()
    }

    override fun recycle() {
        recycler.recycle(this)
    }

    companion object {
        private val recycler = Recycler(30) { MultiRect() }

        @JvmStatic
        fun obtain(): MultiRect = recycler.obtain()
    }
}
