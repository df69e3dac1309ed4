/*
 * Checks that GalleryButton shows no image without the editor's permissions, shows the newest
 * gallery image once they are granted, and shows none while showDummyImageOnly is set. Gallery is
 * a content provider registered for MediaStore's "media" authority that lists the ids in its
 * shared images list. The content resolver's shadow serves each id's PNG file. showDummyImageOnly
 * is static, so showImagesAgain resets it after each test.
 */
package ly.img.android.pesdk.ui.activity.widgets.buttons

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import java.io.File
import ly.img.android.pesdk.pngFile
import ly.img.android.pesdk.ui.utils.PermissionRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class GalleryButtonTest {

    @get:Rule
    val folder = TemporaryFolder()

    /** The device's gallery: ids of image files with the time each was taken. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true

        // Returns only an _id column and ignores projection and selection. Rows come newest first
        // only for the exact sort string of GalleryButton.DATE_TAKEN followed by " DESC", and
        // otherwise in insertion order. With (1, 1000) and (2, 2000), the sorted query yields ids
        // 2 and then 1.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf("_id")).apply {
                val rows = if (sortOrder == "${GalleryButton.DATE_TAKEN} DESC") images.sortedByDescending { it.second } else images
                rows.forEach { addRow(arrayOf<Any>(it.first)) }
            }

        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Each entry is an id, the time taken and the image file. The list lives in the
             * companion so that the provider instance Robolectric creates and the test share it.
             * Because it outlives each test, the test clears it first.
             */
            val images = ArrayList<Triple<Long, Long, File>>()
        }
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun shownButton() = GalleryButton(activity).also {
        activity.setContentView(it)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun showImagesAgain() {
        GalleryButton.showDummyImageOnly = false
    }

    @Test
    fun showsTheNewestGalleryImageOnlyOnceThePermissionIsGranted() {
        Gallery.images.clear()
        Gallery.images.add(Triple(1L, 1_000L, pngFile(folder.root, "older.png", 8, 4)))
        Gallery.images.add(Triple(2L, 2_000L, pngFile(folder.root, "newer.png", 6, 9)))
        Robolectric.setupContentProvider(Gallery::class.java, "media")
        for ((id, _, file) in Gallery.images) {
            val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
            shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        }

        assertNull(shownButton().drawable)

        shadowOf(activity.application).grantPermissions(*PermissionRequest.NEEDED_EDITOR_PERMISSIONS)
        val button = shownButton()
        // Polls up to 200 times at 10 ms, about two seconds, and idles the main looper each time,
        // since the image may arrive after the first idle.
        for (i in 0 until 200) {
            if (button.drawable != null) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val preview = (button.drawable as BitmapDrawable).bitmap
        // 6 × 9 is newer.png, taken at 2000, so the newer image was picked over the 8 × 4 older
        // one.
        assertEquals(6, preview.width)
        assertEquals(9, preview.height)

        GalleryButton.showDummyImageOnly = true
        assertNull(shownButton().drawable)
    }
}
