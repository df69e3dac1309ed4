package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import ly.img.android.pesdk.backend.model.EditorSDKResult

/**
 * Stand-in for the photo editor screen, whose editing renderer is not part of this code base: it
 * reads the settings list of its intent through [ImgLyIntent] and finishes at once with the result
 * extras named by [EditorSDKResult.LegacySupport], the image unchanged.
 */
open class PhotoEditorActivity : Activity() {

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val settingsList = ImgLyIntent.create(intent).settingsList
        val source = intent.getParcelableExtra<Uri>(EditorSDKResult.LegacySupport.SOURCE_IMAGE_URI)
        setResult(
            RESULT_OK, Intent()
                .putExtra(EditorSDKResult.LegacySupport.SETTINGS_LIST, settingsList)
                .putExtra(EditorSDKResult.LegacySupport.SOURCE_IMAGE_URI, source)
                .putExtra(EditorSDKResult.LegacySupport.RESULT_IMAGE_URI, source)
        )
        finish()
    }
}
