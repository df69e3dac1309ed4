/*
 * Checks that the focus and frame UI configs come back equal from a parcel, with the exact list
 * classes they started with. It also checks that the frame panel's first option has the Replace
 * label and a 24 × 24 icon, and that a cloned frame config holds lists of its own.
 */
package ly.img.android.pesdk.ui.model.state

import android.net.Uri
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.parcelled
import ly.img.android.pesdk.ui.frame.R
import ly.img.android.pesdk.ui.panels.item.FocusOption
import ly.img.android.pesdk.ui.panels.item.FrameItem
import ly.img.android.pesdk.ui.panels.item.FrameOption
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class UiConfigTest {

    private val frames = listOf(FrameItem("frame_dia", 1, ImageSource.create(Uri.parse("file:///frames/dia.png"))))

    @Test
    fun focusAndFrameSettingsSurviveAParcelRoundTrip() {
        val focus = parcelled(UiConfigFocus(), UiConfigFocus.CREATOR)
        assertEquals(UiConfigFocus(), focus)
        assertEquals((0..4).map { FocusOption(it) }, focus.optionList)
        // Comparing the lists alone would pass for any list with the same items, so this checks
        // that the class read back is exactly DataSourceArrayList.
        assertEquals(DataSourceArrayList::class.java, focus.optionList.javaClass)

        val frame = UiConfigFrame().apply { setFrameList(frames) }
        val back = parcelled(frame, UiConfigFrame.CREATOR)
        assertEquals(frame, back)
        assertEquals(frames, back.getFrameList())
        assertEquals(DataSourceIdItemList::class.java, back.getFrameList().javaClass)
        assertEquals(3, back.quickOptionsList.size)
    }

    @Test
    fun frameOptionsNameTheirLabelsAndIcons() {
        val replace = UiConfigFrame().optionList[0] as FrameOption
        // The string is resolved from the test application's resources, so this checks the text a
        // user would see as well as the resource id below.
        assertEquals("Replace", RuntimeEnvironment.getApplication().getString(replace.nameRes))
        assertEquals(R.string.pesdk_frame_button_replace, replace.nameRes)
        assertEquals(ImageSize(24, 24), replace.icon.size)
    }

    @Test
    fun aCloneKeepsItsOwnLists() {
        val frame = UiConfigFrame().apply { setFrameList(frames) }
        val clone = frame.clone() as UiConfigFrame
        assertEquals(frame, clone)

        // Changing the frame list, removing an option and replacing the quick options on the clone
        // must leave the original's three lists untouched, as the asserts below check.
        clone.setFrameList(emptyList())
        clone.optionList.removeAt(0)
        clone.quickOptionsList = DataSourceArrayList()

        assertEquals(frames, frame.getFrameList())
        assertEquals(3, frame.optionList.size)
        assertEquals(3, frame.quickOptionsList.size)
        assertEquals(0, clone.quickOptionsList.size)
        assertNotEquals(frame, clone)
    }
}
