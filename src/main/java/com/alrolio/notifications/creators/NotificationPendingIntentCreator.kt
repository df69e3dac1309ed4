package com.alrolio.notifications.creators

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.alrolio.notifications.NotificationBroadcastReceiver
import com.alrolio.notifications.models.NotificationsBundleHolder
import com.alrolio.reactnativenotifications.core.AppLaunchHelper

/**
 * Builds what a posted notification fires: the broadcast when it is swiped away and the app's start
 * when it is opened.
 */
object NotificationPendingIntentCreator {

    private const val ACTION_SEPARATOR = "|"
    private const val FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    /**
     * The action starts with the delete type and goes on with the keys, so each notification gets
     * its own intent.
     */
    fun createDeleteIntent(context: Context, deleteType: String, notificationKey: String, groupKey: String): PendingIntent {
        val intent = Intent(context, NotificationBroadcastReceiver::class.java)
            .setAction(listOf(deleteType, groupKey, notificationKey).joinToString(ACTION_SEPARATOR))
            .putExtra("notification_key", notificationKey)
            .putExtra("notification_group_key", groupKey)
        return PendingIntent.getBroadcast(context, 0, intent, FLAGS)
    }

    fun extractDeleteActionType(action: String) = action.substringBefore(ACTION_SEPARATOR)

    /**
     * Opens the app with the notification's data; null when the app has no launcher activity.
     */
    fun createContentIntent(context: Context, holder: NotificationsBundleHolder, tag: String): PendingIntent? =
        AppLaunchHelper().getLaunchIntent(context, holder.toBundle())?.let {
            PendingIntent.getActivity(context, tag.hashCode(), it, FLAGS)
        }
}
