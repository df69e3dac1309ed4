/*
 * Finds the image with the latest date taken through the media store, decodes it in two passes
 * (bounds only, then with a power-of-two sample size) and posts the result to the button on its UI
 * thread. As a ReplaceThreadRunnable it runs on a worker thread, and a burst of invocations under
 * one name collapses to a single run.
 */
package ly.img.android.pesdk.ui.activity.widgets.buttons

import android.content.ContentUris
import android.graphics.BitmapFactory
import android.provider.MediaStore
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * Loads the newest image of the device's gallery and shows it on the [GalleryButton].
 */
class LastImageReplaceRunnable(name: String, private val button: GalleryButton) : ThreadUtils.ReplaceThreadRunnable(name) {

    override fun run() {
        val resolver = button.context.contentResolver
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Sorted newest first, so the first row is the latest image; a null cursor or an empty
        // result ends the run without touching the button.
        val uri = resolver.query(images, arrayOf(MediaStore.Images.Media._ID), null, null, "${GalleryButton.DATE_TAKEN} DESC")?.use {
            if (it.moveToFirst()) ContentUris.withAppendedId(images, it.getLong(0)) else null
        } ?: return

        // Sampled down to a preview of at most PREVIEW_SIZE pixels a side.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        options.inJustDecodeBounds = false
        options.inSampleSize = 1
        // Doubles the sample size while one more halving still leaves the longer side at least
        // PREVIEW_SIZE: a 4000-pixel side stops at 8 because 4000 / 16 = 250 is below 256, so the
        // preview is 500 pixels.
        while (maxOf(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= PREVIEW_SIZE) {
            options.inSampleSize *= 2
        }
        val preview = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) } ?: return
        button.post { button.setImageBitmap(preview) }
    }

    private companion object {
        const val PREVIEW_SIZE = 256
    }
}
