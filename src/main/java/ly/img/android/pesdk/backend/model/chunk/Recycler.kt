/*
 * Keeps a fixed-size, lock-free pool of reusable objects and calls creator when no pooled one is
 * left. recycle releases any chained Recyclable, calls onRecycle, then stores the object in the
 * first empty slot. obtain takes the first filled slot and resets Resettable objects. obtainIn
 * also appends the object to a RecyclerMark chain, so it is recycled along with that chain.
 */
package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Bitmap
import android.graphics.Rect
import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * Cycler for store allocated object and reuse
 */
open class Recycler<T>(maxReuseCount: Int, private val creator: () -> T) {

    private val reusePool = AtomicReferenceArray<T>(maxReuseCount)


    open fun recycle(obj: T) {
        if (obj is Recyclable) {
            obj.also {
                val alsoRecyclable = it.getAlsoRecyclable()
                // The link is cleared before it is recycled, so the object returns to the pool
                // with no stale link.
                it.setAlsoRecyclable(null)
                alsoRecyclable?.recycle()
                it.onRecycle()
            }
        }

        reusePool.length().takeIf {
            it > 0
        }?.also { size ->
            loop@ for (i in 0 until size) {
                // compareAndSet fills only a slot that is still null, so threads never overwrite
                // each other's objects. When every slot is taken, the object is not kept.
                if (reusePool.compareAndSet(i, null, obj)) {
                    break@loop
                }
            }
        }
    }

    open fun obtain(): T {
        reusePool.length().takeIf {
            it > 0
        }?.also { size ->
            loop@ for (i in 0 until size) {
                // getAndSet reads and empties the slot in one step, so a pooled object is never
                // handed to two callers.
                val obj = reusePool.getAndSet(i, null)
                if (obj != null) {
                    if (obj is Resettable) {
                        obj.reset()
                    }
                    return obj
                }
            }
        }

        return creator()
    }

    fun wastedObjectDetected(obj: T) {

    }

    fun obtainIn(pool: RecyclerMark?): T {
        return obtain().also {
            if (pool != null) {
                when (it) {
                    is Recyclable -> {
                        pool.last.setAlsoRecyclable(it)
                        pool.last = it
                    }
                    is Bitmap -> {
                        // Bitmaps and Rects are not Recyclable, so each is wrapped in a
                        // RecyclerMark link, which becomes the new tail.
                        val link = RecyclerMark.obtain()
                        link.wrappedObj = it
                        pool.last.setAlsoRecyclable(link)
                        pool.last = link
                    }
                    is Rect -> {
                        val link = RecyclerMark.obtain()
                        link.wrappedObj = it
                        pool.last.setAlsoRecyclable(link)
                        pool.last = link
                    }
                    else -> {
                        throw NotImplementedError("Obtain with pool not supported for class:${(it ?: Unit).javaClass}")
                    }
                }
            }
        }
    }
}
