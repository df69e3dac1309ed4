/*
 * Tests asset config classes under Robolectric with the LEGACY graphics mode, writing real PNG
 * files into a temporary folder for the size checks. It covers versioned ids, and parcel round
 * trips and equality for blend modes, frames, image stickers and multi stickers. It also checks
 * the aspect a frame reports from its image or from a set crop aspect, and the temporary sticker
 * made from a user image. frameOf and the local multiOf build assets straight from hand-written
 * parcels, so their write order must match what each CREATOR reads.
 */
package ly.img.android.pesdk.backend.model.config

import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import java.math.BigDecimal
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.frame.CustomPatchFrameAsset
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.constant.BlendMode
import ly.img.android.pesdk.parcelled
import ly.img.android.pesdk.pngFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class AssetsTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Reused by the parcel round trip, the inequality check and as the base sticker of every multi
     * sticker.
     */
    private val sticker = ImageStickerAsset("heart", ImageSource.create(Uri.parse("file:///stickers/heart.png")), ImageStickerAsset.OPTION_MODE.SOLID_STICKER)

    /** A frame as the parcel of a frame with an image source (and an aspect config) carries it. */
    private fun frameOf(source: ImageSource, aspectConfig: CropAspectAsset? = null): FrameAsset {
        // Values are written in the order FrameAsset.CREATOR reads them; only the sixth write (the
        // image source) and the eighth (the aspect config) carry data, and the rest are nulls,
        // zero bytes, Int.MIN_VALUE, 1f and 0.
        val parcel = Parcel.obtain()
        parcel.writeString(null)
        parcel.writeString("imgly_frame_test")
        parcel.writeByte(0)
        parcel.writeParcelable(null, 0)
        parcel.writeByte(0)
        parcel.writeParcelable(source, 0)
        parcel.writeParcelable(null, 0)
        parcel.writeParcelable(aspectConfig, 0)
        parcel.writeParcelable(null, 0)
        parcel.writeInt(Int.MIN_VALUE)
        parcel.writeParcelable(null, 0)
        parcel.writeFloat(1f)
        parcel.writeInt(0)
        parcel.writeParcelable(null, 0)
        parcel.setDataPosition(0)
        // The parcel is recycled once the frame has been read from it.
        return FrameAsset.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun idsCarryTheVersionWhenOneIsSet() {
        assertEquals("imgly_frame_none", FrameAsset.NONE_FRAME.id)
        val versioned = object : BlendModeAsset("multiply", BlendMode.MULTIPLY) {
            override val legacyVersion = SemVersion(1, 2, 3)
        }
        // Version 1.2.3 is added after the base id as -v1_2_3, and idWithoutVersion returns the
        // base id alone.
        assertEquals("multiply-v1_2_3", versioned.id)
        assertEquals("multiply", versioned.idWithoutVersion)
    }

    @Test
    fun eachAssetKindSurvivesAParcelRoundTrip() {
        val blend = parcelled(BlendModeAsset("screen", BlendMode.SCREEN), BlendModeAsset.CREATOR)
        assertEquals(BlendMode.SCREEN, blend.blendMode)
        assertEquals("screen", blend.id)

        val frame = FrameAsset("patch", CustomPatchFrameAsset(listOf(ImageSource.create(7))), 0.5f, true)
        val frameBack = parcelled(frame, FrameAsset.CREATOR)
        assertEquals(frame, frameBack)
        assertEquals(0.5f, frameBack.fixedRelativeScale)
        // 0.5f and true come back through the parcel as fixedRelativeScale and
        // hasFixedRelativeScale.
        assertTrue(frameBack.hasFixedRelativeScale())
        // A frame without a config equals its parcel copy both ways.
        val noneBack = parcelled(FrameAsset.NONE_FRAME, FrameAsset.CREATOR)
        assertEquals(FrameAsset.NONE_FRAME, noneBack)
        assertEquals(noneBack, FrameAsset.NONE_FRAME)

        val stickerBack = parcelled(sticker, ImageStickerAsset.CREATOR)
        assertEquals(sticker, stickerBack)
        assertEquals(ImageStickerAsset.OPTION_MODE.SOLID_STICKER, stickerBack.optionMode)
        // Changing only the option mode makes two stickers unequal.
        assertNotEquals(sticker, ImageStickerAsset("heart", sticker.stickerSource, ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER))

        // A multi sticker is its base sticker followed by the list of its variants.
        fun multiOf(vararg variants: ImageStickerAsset): MultiImageStickerAsset {
            val parcel = Parcel.obtain()
            sticker.writeToParcel(parcel, 0)
            parcel.writeList(variants.toList())
            parcel.setDataPosition(0)
            return MultiImageStickerAsset.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
        }
        // The variants are the base sticker itself and a star with no option mode, so variantCount
        // is 2.
        val multi = multiOf(sticker, ImageStickerAsset("star", ImageSource.create(9), null))
        val multiBack = parcelled(multi, MultiImageStickerAsset.CREATOR)
        assertEquals(2, multiBack.variantCount)
        assertEquals("star", multiBack.getVariantAsset(1).id)
        assertNull(multiBack.getVariantAsset(1).optionMode)
        assertEquals(multi, multiBack)
        // Dropping the star variant changes the variant list, so the two assets no longer compare
        // equal.
        assertNotEquals(multi, multiOf(sticker))
    }

    @Test
    fun aFrameAnswersItsAspectForTwoSizes() {
        // A 30 × 20 PNG gives an image limit covering the whole image and an aspect of 30 / 20 =
        // 1.5, which equals a 3:2 crop aspect but not 1:1.
        val wide = frameOf(ImageSource.create(Uri.fromFile(pngFile(folder.root, "wide.png", 30, 20))))
        assertEquals(Rect(0, 0, 30, 20), wide.getImageLimit())
        assertEquals(BigDecimal("1.5"), wide.aspect)
        assertTrue(wide.hasEqualAspect(CropAspectAsset("3_2", 3, 2)))
        assertFalse(wide.hasEqualAspect(CropAspectAsset("1_1", 1, 1)))

        val square = frameOf(ImageSource.create(Uri.fromFile(pngFile(folder.root, "square.png", 20, 20))))
        // 20 / 20 gives an aspect of 1.
        assertEquals(BigDecimal("1"), square.frameAspect)
        assertTrue(square.hasEqualAspect(CropAspectAsset("1_1", 1, 1)))
        assertFalse(square.isAspectFittingFrame)

        // A set crop aspect wins over the frame's own; a frame of patches fits any aspect.
        assertEquals(BigDecimal("0.75"), frameOf(ImageSource.create(9), CropAspectAsset("3_4", 3, 4)).aspect)
        assertNull(FrameAsset("patch", CustomPatchFrameAsset(emptyList()), 1f).aspect)
        assertTrue(FrameAsset.NONE_FRAME.isNonFrame)
    }

    @Test
    fun aTemporaryStickerTakesTheSizeOfTheUsersImage() {
        val image = Uri.fromFile(pngFile(folder.root, "upload.png", 12, 7))

        val asset = ImageStickerAsset.createTemporaryStickerAsset(image)

        // The source size comes from the PNG written above, 12 wide and 7 high.
        assertEquals(ImageSize(12, 7), asset.stickerSource.size)
        assertTrue(asset.isTemporary)
        assertTrue(asset.id.startsWith("imgly_upload_"))
        assertEquals(ImageStickerAsset.PERSONAL_STICKER_OPTION_MODE, asset.optionMode)
    }
}
