/*
 * Checks Recycler pooling. A recycled object comes back from the next obtain after exactly one
 * reset, while an empty pool builds a new object with its factory lambda. A RecyclerMark collects
 * the objects obtained into it by linking them through their also-recyclable reference. Recycling
 * the mark calls onRecycle on each object, clears the links and returns every object to its pool.
 */
package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Rect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecyclerTest {

    private val items: Recycler<Item> = Recycler(2) { Item() }

    /**
     * An inner class so that recycle() can hand the item back to this test's items pool.
     */
    private inner class Item : Recyclable, Resettable {
        var next: Recyclable? = null
        var recycled = 0
        var resets = 0

        override fun getAlsoRecyclable() = next

        override fun setAlsoRecyclable(value: Recyclable?) {
            next = value
        }

        override fun onRecycle() {
            recycled++
        }

        override fun reset() {
            resets++
        }

        override fun recycle() = items.recycle(this)
    }

    @Test
    fun handsBackARecycledObjectResetOnce() {
        val item = items.obtain()
        items.recycle(item)

        assertSame(item, items.obtain())
        assertEquals(1, item.resets)
        // The pool is empty again after the previous obtain, so this item is built fresh.
        assertNotSame(item, items.obtain())
        // Two separate pools each build their own Rect.
        assertNotSame(Recycler(0) { Rect() }.obtain(), Recycler(0) { Rect() }.obtain())
        assertEquals(Rect(1, 2, 3, 4), RectRecycler.obtain(1, 2, 3, 4))
        assertEquals(Rect(), RectRecycler.obtain(Rect()))
    }

    @Test
    fun aMarkRecyclesEverythingObtainedIntoIt() {
        val mark = RecyclerMark.obtain()
        val first = items.obtainIn(mark)
        val second = items.obtainIn(mark)
        val rect = Recycler(1) { Rect(5, 5, 9, 9) }.obtainIn(mark)
        // The second item obtained into the mark is linked as the first item's next.
        assertSame(second, first.next)

        mark.recycle()

        assertEquals(1, first.recycled)
        assertEquals(1, second.recycled)
        // Recycling the mark clears the link between the marked items.
        assertNull(first.next)
        assertEquals(setOf(first, second), setOf(items.obtain(), items.obtain()))
        // The Rect obtained from its own Recycler into the mark comes back through RectRecycler,
        // reset to an empty Rect().
        assertSame(rect, RectRecycler.obtain())
        assertEquals(Rect(), rect)
    }
}
