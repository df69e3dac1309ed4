/*
 * Hands out Rects from a shared Recycler and sets their coordinates on every obtain, so a reused
 * Rect never keeps old values. recycle returns a Rect to that pool, while a MultiRect is passed to
 * its own recycle().
 */
package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Rect
import kotlin.jvm.JvmStatic

/**
 * Cycler for store allocated rects and reuse
 */
object RectRecycler {
    // Keeps up to 80 rects for reuse
    private val recycler = Recycler(80) { Rect() }

    @JvmStatic
    fun obtain(left: Int, top: Int, right: Int, bottom: Int): Rect {
        return recycler.obtain().also {
            it.set(left, top, right, bottom)
        }
    }

    @JvmStatic
    fun obtain(r: Rect): Rect {
        return recycler.obtain().also {
            it.set(r)
        }
    }

    @JvmStatic
    fun obtain(): Rect {
        return recycler.obtain().also {
            it.set(0, 0, 0, 0)
        }
    }

    @JvmStatic
    @Synchronized
    fun recycle(rect: Rect) {
        recycler.recycle(rect)
    }

    @JvmStatic
    @Synchronized
    fun recycle(rect: MultiRect) {
        rect.recycle()
    }
}
