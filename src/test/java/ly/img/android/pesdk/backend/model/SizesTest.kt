/*
 * Checks ImageSize rotation, equality, aspect and parcel round trip, and that VideoPart keeps its
 * source and trim values through a parcel.
 */
package ly.img.android.pesdk.backend.model

import android.graphics.Bitmap
import android.net.Uri
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.parcelled
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SizesTest {

    @Test
    fun sizesTurnWithTheirRotationAndPartsKeepTheirTrim() {
        // With rotation 270, width and height read swapped (1080 × 1920) while realWidth keeps the
        // stored 1920, and the size equals an unrotated 1080 × 1920 one.
        val turned = ImageSize(1920, 1080, Bitmap.Config.RGB_565, 270)
        assertEquals(1080, turned.width)
        assertEquals(1920, turned.height)
        assertEquals(1920, turned.realWidth)
        assertEquals(ImageSize(1080, 1920, Bitmap.Config.RGB_565), turned)
        // The aspect is width over height after the turn: 1080 / 1920 = 0.5625.
        assertEquals(1080 / 1920f, turned.getAspect())
        assertEquals(turned.toString(), parcelled(turned, ImageSize.CREATOR).toString())
        assertTrue(ImageSize.ZERO.isZero)
        // A zero size reports an aspect of 1 rather than 0 / 0.
        assertEquals(1f, ImageSize.ZERO.getAspect())

        val video = VideoSource(Uri.parse("file:///videos/walk.mp4"))
        val part = parcelled(VideoPart(video, 1_000L, 5_000L), VideoPart.CREATOR)
        assertEquals(video, part.videoSource)
        assertEquals(1_000L, part.trimStartInNanoseconds)
        assertEquals(5_000L, part.trimEndInNanoseconds)
        // Without trim arguments the end trim is -1.
        assertEquals(-1L, VideoPart(video).trimEndInNanoseconds)
    }
}
