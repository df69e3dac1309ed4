package ly.img.android.pesdk.backend.decoder

import android.content.Context
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.os.Parcelable
import java.io.IOException
import java.io.InputStream
import kotlinx.parcelize.Parcelize
import ly.img.android.pesdk.backend.model.ImageSize

/**
 * An image, given as an Android resource or as a uri (file, content or android.resource).
 */
@Parcelize
class ImageSource private constructor(
    private val resourceId: Int,
    private val uri: Uri?,
    private var exifRotationFixed: Boolean
) : Parcelable {

    /**
     * The number of images this source holds.
     */
    val variantCount: Int
        get() = 1

    /**
     * The size of the image, read from its bounds, turned by its EXIF orientation once
     * [fixExifRotation] was called. [ImageSize.ZERO] when the image can't be read.
     */
    val size: ImageSize
        get() {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            open()?.use { BitmapFactory.decodeStream(it, null, options) }
            val rotation = if (exifRotationFixed) open()?.use { exifRotation(it) } ?: 0 else 0
            return if (options.outWidth > 0 && options.outHeight > 0) ImageSize(options.outWidth, options.outHeight, rotation) else ImageSize.ZERO
        }

    /**
     * Makes [size] follow the image's EXIF orientation.
     */
    fun fixExifRotation() {
        exifRotationFixed = true
    }

    private fun open(): InputStream? = try {
        if (uri != null) appContext.contentResolver.openInputStream(uri) else appContext.resources.openRawResource(resourceId)
    } catch (e: IOException) {
        null
    } catch (e: android.content.res.Resources.NotFoundException) {
        null
    }

    private fun exifRotation(stream: InputStream): Int = try {
        when (ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> 90
            ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
            ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> 270
            else -> 0
        }
    } catch (e: IOException) {
        0
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is ImageSource && resourceId == other.resourceId && uri == other.uri

    override fun hashCode(): Int = 31 * resourceId + (uri?.hashCode() ?: 0)

    override fun toString(): String = "ImageSource(" + (uri ?: "resource $resourceId") + ")"

    companion object {
        /**
         * The application of this process: sources are made without a context (in settings lists,
         * from parcels), and read through it.
         */
        private val appContext: Context
            get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

        @JvmStatic
        fun create(resourceId: Int): ImageSource = ImageSource(resourceId, null, false)

        @JvmStatic
        fun create(uri: Uri): ImageSource = ImageSource(0, uri, false)
    }
}
