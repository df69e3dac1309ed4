package ly.img.android.pesdk.ui.activity

import android.app.Activity
import ly.img.android.pesdk.backend.model.state.manager.SettingsList

/**
 * Builds the intent of an editor activity and starts it.
 *
 * @param activity      The Activity Context.
 * @param activityClass The editor activity to start.
 */
abstract class EditorBuilder(activity: Activity, activityClass: Class<out Activity>) : ImgLyIntent(activity, activityClass) {

    public override fun setSettingsList(settingsList: SettingsList): EditorBuilder {
        super.setSettingsList(settingsList)
        return this
    }

    /**
     * Starts the editor as a child activity of [context], with [resultId] as its request code.
     */
    abstract fun startActivityForResult(context: Activity, resultId: Int)
}
