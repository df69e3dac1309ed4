package ly.img.android.pesdk.ui.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import kotlin.jvm.JvmStatic
import ly.img.android.pesdk.ui.activity.ImgLyIntent

/**
 * Checks and asks for runtime permissions. The asking activity hands its
 * `onRequestPermissionsResult` on to [onRequestPermissionsResult], which tells the waiting
 * [Response].
 */
object PermissionRequest {

    /**
     * The permission the editor needs to read the user's images: from API 33, image access uses
     * READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE.
     */
    @JvmStatic
    val NEEDED_EDITOR_PERMISSIONS: Array<String>
        get() = arrayOf(
            if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_IMAGES" else "android.permission.READ_EXTERNAL_STORAGE"
        )

    private const val FIRST_REQUEST_CODE = 0x1A60

    private val waiting = HashMap<Int, Response>()

    private var nextRequestCode = FIRST_REQUEST_CODE

    interface Response {
        fun permissionGranted()

        fun permissionDenied()
    }

    @JvmStatic
    fun hasAllPermission(context: Context, permissions: Array<String>): Boolean =
        permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Whether the app's manifest declares the permission.
     */
    @JvmStatic
    fun hasPermissionInManifest(context: Context, permission: String): Boolean =
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions?.contains(permission) == true

    /**
     * Asks for the permissions through the delegator; the answer goes to [response].
     */
    @JvmStatic
    @Synchronized
    fun getPermission(delegator: ImgLyIntent.ResultDelegator, permissions: Array<String>, response: Response) {
        val requestCode = nextRequestCode
        nextRequestCode = if (requestCode == 0xFFFF) FIRST_REQUEST_CODE else requestCode + 1
        waiting[requestCode] = response
        delegator.requestPermissions(permissions, requestCode)
    }

    /**
     * To be called from the asking activity's `onRequestPermissionsResult`.
     */
    @JvmStatic
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val response = synchronized(this) { waiting.remove(requestCode) } ?: return
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            response.permissionGranted()
        } else {
            response.permissionDenied()
        }
    }
}
