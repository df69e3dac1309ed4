package ly.img.android.pesdk.ui.activity

import android.app.Activity
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.ui.utils.PermissionRequest

/**
 * The PhotoEditor can be used to manipulate an image. The source image can come from a camera
 * capture or directly from the device.
 *
 * **IMPORTANT:** The instance given in the constructor must also be the one start the activity when [startActivityForResult] is called!
 *
 * @param activity            The Activity Context.
 * @param activityClazz (optional) The custom [PhotoEditorActivity] of the Photo Editor.
 */
open class PhotoEditorBuilder @JvmOverloads constructor(
    activity: Activity, activityClazz: Class<out Activity> = activityClass
) : EditorBuilder(
    activity, activityClazz
) {
    companion object {
        /**
         * Used as the target activity when no custom class is passed.
         */
        @JvmField val activityClass: Class<out Activity> = PhotoEditorActivity::class.java
    }

    /**
     * Launch the photo-editor as a child-activity now. Make sure to
     * override onActivityResult in the activity that starts this. Otherwise you receive no infos
     * about the result.
     *
     * @param context   The Activity that class the [startActivityForResult]
     * @param resultId  identifier for this request
     */
    override fun startActivityForResult(context: Activity, resultId: Int) {
        // The editor reads the user's images, so it is started once their permission is granted.
        super.startActivityForResult(
            ResultDelegator(
                context
            ), resultId, PermissionRequest.NEEDED_EDITOR_PERMISSIONS
        )
    }

    /**
     * Narrows the parameter and return type so calls can be chained on a PhotoEditorBuilder.
     */
    open fun setSettingsList(settingsList: PhotoEditorSettingsList): PhotoEditorBuilder {
        super.setSettingsList(
            settingsList
        )
        return this
    }
}
