package ly.img.android.pesdk.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.ui.utils.PermissionRequest

/**
 * Base class of the intents that start the editor activities.
 * The intent carries the [SettingsList] of the editor and can be written to a [Parcel].
 *
 * @see PhotoEditorBuilder
 *
 * @see EditorSDKResult
 */
abstract class ImgLyIntent : Parcelable {
    /**
     * The keys used inside the intent's extra data
     */
    protected enum class Extra {
        /**
         * The key of the [Bundle] that wraps the [SettingsList].
         */
        SETTINGS_LIST
    }

    /**
     * Returns the intent of this PE.SDK instance.
     *
     * @return The intent of this PE.SDK instance.
     */
    protected val intent: Intent

    protected constructor(intent: Intent) {
        this.intent = intent
    }

    /**
     * This is a generic constructor to initialize the intent object. This method is not public because
     * you should use a [EditorBuilder] instead.
     *
     * @param activity      The Activity Context.
     * @param activityClass The custom activity {@link ly.img.android.pesdk.ui.activity.PhotoEditorActivity} of the Photo Editor.
     *
     * @see PhotoEditorBuilder
     */
    protected constructor(activity: Activity, activityClass: Class<out Activity>) {
        intent = Intent(activity, activityClass)
    }

    /**
     * This is an alternative constructor. It initializes the Intent using a {@link Parcel} object.
     *
     * @param parcel The `Parcel` that will get parsed to an [ImgLyIntent].
     */
    protected constructor(parcel: Parcel) {
        // Fails with a NullPointerException when the parcel holds a null intent. A restored object
        // therefore always has an intent.
        intent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)!!
    }

    /**
     * Sets the [SettingsList] of the editor.
     *
     * @param settingsList The [SettingsList] to store in the intent.
     */
    protected open fun setSettingsList(settingsList: SettingsList): ImgLyIntent {
        // Drops any earlier settings list, so only the latest one is read back under this key.
        this.intent.removeExtra(Extra.SETTINGS_LIST.name)
        this.intent.putExtra(
            Extra.SETTINGS_LIST.name, wrapBundle(
                settingsList
            )
        )
        return this
    }

    /**
     * A small helper method provided by the [ImgLyIntent] co-wrap an [SettingsList] into a
     * [Bundle] object.
     *
     * @param data The [Parcelable] to wrap into a [Bundle].
     * @return The provided `data` wrapped in a [Bundle] object.
     * @see .unwrapBundle
     */
    protected open fun wrapBundle(data: Parcelable): Bundle {
        val bundle = Bundle()
        // The "BUNDLE" key must match the one read in unwrapBundle.
        bundle.putParcelable("BUNDLE", data)
        return bundle
    }

    /**
     * The counterpart to [.wrapBundle]. This method will be used to unwrap the previous made
     * [Bundle] object.
     *
     * @param bundle The [Bundle] to unwrap.
     * @see .wrapBundle
     */
    @Suppress("DEPRECATION")
    protected open fun unwrapBundle(bundle: Bundle?): SettingsList? {
        // A missing extra yields null, which internal_getSettingsList turns into an exception.
        return if (bundle == null) {
            null
        } else bundle.getParcelable<SettingsList>("BUNDLE")
    }


    /**
     * Returns the instance of the [SettingsList] object that was passed with the intent.
     *
     * @return The [SettingsList] object that was passed with the intent.
     */
    protected open fun internal_getSettingsList(): SettingsList {
        val settingsList =
            unwrapBundle(intent.getBundleExtra(Extra.SETTINGS_LIST.name))
        // This is reached when the intent was built without setSettingsList, for example when the
        // activity is launched directly.
        if (settingsList == null) {
            throw RuntimeException("Editor Started without Intent, please use CameraPreviewBuilder or PhotoEditorBuilder")
        }
        return settingsList
    }

    /**
     * The [SettingsList] that was passed with the intent, e.g. read by the editor activity.
     */
    val settingsList: SettingsList
        get() = internal_getSettingsList()

    /**
     * Null when the intent has no "BROADCAST_NAME" extra.
     */
    open val broadcastName: String?
        get() = intent.getStringExtra("BROADCAST_NAME")

    open val broadcastPermissionName: String?
        get() = intent.getStringExtra("BROADCAST_PERMISSION")

    protected fun startActivityForResult(
        delegator: ResultDelegator,
        resultId: Int,
        permissions: Array<String>
    ) {
        // Permissions not declared in the manifest are dropped, so they are never checked or
        // requested.
        @Suppress("NAME_SHADOWING") val permissions = filterByManifestPermission(
            delegator.context,
            permissions
        )
        if (PermissionRequest.hasAllPermission(
                delegator.context,
                permissions
            )
        ) {
            delegator.startActivityForResult(intent, resultId)
        } else {
            PermissionRequest.getPermission(
                delegator,
                permissions,
                // Starts the activity once the missing permissions are granted
                object : PermissionRequest.Response {
                    override fun permissionGranted() {
                        // The activity is started before the delegator's own callback is told
                        // about the grant.
                        delegator.startActivityForResult(intent, resultId)
                        delegator.permissionGranted()
                    }

                    override fun permissionDenied() {
                        delegator.permissionDenied()
                    }
                }
            )
        }
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Only the intent is written. Restoring it goes through CREATOR and the parcel
        // constructor.
        dest.writeParcelable(intent, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    @SuppressLint("ParcelCreator")
    private class AbstractBreak : ImgLyIntent {
        constructor(parcel: Parcel) : super(parcel)
        constructor(intent: Intent) : super(intent)
    }

    class ResultDelegator {
        private val activity: Activity?
        private val fragment: Fragment?
        private val androidXFragment: androidx.fragment.app.Fragment?
        private val callback: PermissionRequest.Response?

        constructor(activity: Activity) {
            this.activity = activity
            this.fragment = null
            this.androidXFragment = null
            // The activity receives permission results only if it implements the response
            // interface. Otherwise permissionGranted and permissionDenied do nothing.
            this.callback = activity as? PermissionRequest.Response
        }

        fun requestPermissions(permissions: Array<String>, requestCode: Int) {
            when {
                // Priority is activity, then fragment, then AndroidX fragment. The last branch
                // throws if none is set.
                this.activity != null -> this.activity.requestPermissions(permissions, requestCode)
                this.fragment != null -> this.fragment.requestPermissions(permissions, requestCode)
                else ->
                    androidXFragment!!.requestPermissions(permissions, requestCode)
            }
        }

        @Suppress("DEPRECATION")
        fun startActivityForResult(intent: Intent, resultId: Int) {
            when {
                this.activity != null ->
                    this.activity.startActivityForResult(intent, resultId)
                fragment != null ->
                    fragment.startActivityForResult(intent, resultId)
                else ->
                    androidXFragment!!.startActivityForResult(intent, resultId)
            }
        }

        fun permissionGranted() = callback?.permissionGranted()

        fun permissionDenied() = callback?.permissionDenied()

        val context: Context
            get() {
                // Throws when a fragment is not attached to an activity.
                val context: Context? = this.activity ?: fragment?.activity ?: androidXFragment?.activity
                return context!!
            }
    }

    companion object {
        /**
         * The name of the extra containing the input source image path.
         */
        @JvmField
        val SOURCE_IMAGE_URI: String = EditorSDKResult.LegacySupport.SOURCE_IMAGE_URI

        /**
         * The name of the extra containing the output image path.
         */
        @JvmField
        val RESULT_IMAGE_URI: String = EditorSDKResult.LegacySupport.RESULT_IMAGE_URI

        /**
         * An [String] containing the name of the extra that contains the [SettingsList]
         */
        @JvmField
        val SETTINGS_LIST: String = EditorSDKResult.LegacySupport.SETTINGS_LIST

        private fun filterByManifestPermission(
            context: Context,
            permissions: Array<String>
        ): Array<String> {
            // Keeps the input order. The capacity is sized for the case where every permission is
            // declared.
            val allowedPermission = ArrayList<String>(permissions.size)
            for (permission in permissions) {
                if (PermissionRequest.hasPermissionInManifest(context, permission)) {
                    allowedPermission.add(permission)
                }
            }
            return allowedPermission.toTypedArray<String>()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ImgLyIntent> =
            object : Parcelable.Creator<ImgLyIntent> {
                override fun createFromParcel(source: Parcel): ImgLyIntent {
                    return AbstractBreak(source)
                }

                override fun newArray(size: Int): Array<ImgLyIntent?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Wraps an existing intent, for example one received by the editor activity, so its
         * settings can be read.
         */
        @JvmStatic
        fun create(intent: Intent): ImgLyIntent {
            return AbstractBreak(intent)
        }
    }
}
