/*
 * Shows a preview of the newest gallery image, and only when the editor permissions are already
 * held. Construction posts a permission check; if every permission in NEEDED_EDITOR_PERMISSIONS is
 * granted, permissionGranted posts loadLastImage.
 */
package ly.img.android.pesdk.ui.activity.widgets.buttons

import android.content.Context
import android.util.AttributeSet
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import ly.img.android.pesdk.ui.utils.PermissionRequest
import ly.img.android.pesdk.utils.ThreadUtils

/**
 *
 * This Button Widget shows a preview of the latest gallery image.<br></br>
 * Prerequisite is that the permission READ_MEDIA_IMAGES (API 33 and above) or READ_EXTERNAL_STORAGE is given.<br></br>
 *
 */
class GalleryButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : androidx.appcompat.widget.AppCompatImageButton(context, attrs, defStyle), PermissionRequest.Response {
    val loadLastImage: ThreadUtils.ReplaceThreadRunnable

    init {
        // The name embeds this instance's identity hash, so two buttons never share one name.
        loadLastImage = LastImageReplaceRunnable("LoadLastImage${System.identityHashCode(this)}", this)

        if (!showDummyImageOnly) {
            // Posting defers the permission check until the view's message queue runs it.
            post { setLatestImagePreview() }
        }
    }

    private fun setLatestImagePreview() {
        when {
            PermissionRequest.hasAllPermission(context, PermissionRequest.NEEDED_EDITOR_PERMISSIONS) -> permissionGranted()
        }
    }

    override fun permissionGranted() {
        post { loadLastImage.invoke() }
    }

    /**
     * Nothing is loaded when permission is denied.
     */
    override fun permissionDenied() {}

    companion object {
        /**
         * Read only in init, so a change affects buttons created afterwards.
         */
        @JvmField var showDummyImageOnly = false

        internal const val DATE_TAKEN = "datetaken"
    }
}
