/*
 * Checks under Robolectric that PhotoEditorBuilder starts PhotoEditorActivity with request code 7
 * and the given settings list, and only once the permission it needs is held. Each test drives the
 * builder from a plain host activity and looks at any permission request the host recorded. It
 * then calls assertEditorStartedWithSettings, which takes the next started activity, checks its
 * target and settings, launches the editor with that intent and checks the result the editor sets.
 */
package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.parcelled
import ly.img.android.pesdk.ui.model.state.UiConfigFrame
import ly.img.android.pesdk.ui.panels.item.FrameItem
import ly.img.android.pesdk.ui.utils.PermissionRequest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhotoEditorBuilderTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * single() throws unless the editor needs exactly one permission, so every test fails at once
     * if that list changes.
     */
    private val readImages = PermissionRequest.NEEDED_EDITOR_PERMISSIONS.single()

    /**
     * Builds a new list on each call, so the asserts that compare it with lists read back from
     * intents pass only if settings lists compare by content.
     */
    private fun settings() = PhotoEditorSettingsList().apply {
        getSettingsModel(UiConfigFrame::class.java)
            .setFrameList(listOf(FrameItem("frame_dia", 1, ImageSource.create(Uri.parse("file:///frames/dia.png")))))
    }

    /** Checks the started intent (as the editor's process gets it) and what the stand-in editor returns. */
    private fun assertEditorStartedWithSettings(host: Activity = activity) {
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(7, started.requestCode)
        val intent = parcelled(started.intent, Intent.CREATOR)
        assertEquals(PhotoEditorActivity::class.java.name, intent.component!!.className)
        assertEquals(settings(), ImgLyIntent.create(intent).settingsList)

        // setup() takes the editor through create, start and resume, so the result checked next
        // must already be set by the end of those callbacks.
        val editor = Robolectric.buildActivity(PhotoEditorActivity::class.java, intent).setup().get()
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        @Suppress("DEPRECATION")
        assertEquals(settings(), shadowOf(editor).resultIntent.getParcelableExtra(EditorSDKResult.LegacySupport.SETTINGS_LIST))
    }

    @Test
    fun startsTheEditorWithItsSettingsWhenThePermissionIsGranted() {
        shadowOf(activity.application).grantPermissions(readImages)

        PhotoEditorBuilder(activity).setSettingsList(settings()).startActivityForResult(activity, 7)

        assertNull(shadowOf(activity).lastRequestedPermission)
        assertEditorStartedWithSettings()
    }

    @Test
    fun asksForADeniedPermissionAndStartsTheEditorOnlyOnceGranted() {
        // Each answer gets a fresh host, so the started activity and permission request of the
        // denied pass cannot be seen by the granted pass.
        for (answer in intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED)) {
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()

            PhotoEditorBuilder(host).setSettingsList(settings()).startActivityForResult(host, 7)

            val request = shadowOf(host).lastRequestedPermission
            assertArrayEquals(arrayOf(readImages), request.requestedPermissions)
            // The system's permission screen is the only activity started while the user answers.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(host).nextStartedActivity.action)
            PermissionRequest.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(answer))
            if (answer == PackageManager.PERMISSION_DENIED) {
                assertNull(shadowOf(host).nextStartedActivity)
            } else {
                assertEditorStartedWithSettings(host)
            }
        }
    }

    @Test
    fun dropsPermissionsTheManifestDoesNotDeclare() {
        // Sends the call through the overload that takes an explicit permission list, passing only
        // CAMERA instead of the editor's own permissions.
        val builder = object : PhotoEditorBuilder(activity) {
            override fun startActivityForResult(context: Activity, resultId: Int) =
                startActivityForResult(ResultDelegator(context), resultId, arrayOf("android.permission.CAMERA"))
        }

        builder.setSettingsList(settings()).startActivityForResult(activity, 7)

        // The image permission is never granted in this test, so no request and a started editor
        // show that CAMERA was dropped and nothing else was asked for.
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertEditorStartedWithSettings()
    }
}
