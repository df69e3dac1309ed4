package com.alrolio.notifications

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Process
import org.robolectric.RuntimeEnvironment
import com.alrolio.notifications.storage.db.WixNotificationsDao
import com.alrolio.reactnativenotifications.core.AppLifecycleFacade
import com.alrolio.reactnativenotifications.core.JsIOHelper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

val context: Context get() = RuntimeEnvironment.getApplication()

val notificationManager get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

val dao get() = WixNotificationsDao(context)

/** A push bundle with every mandatory field; [extra] adds or overrides keys (a null value removes the key). */
fun pushBundle(id: String, vararg extra: Pair<String, String?>) = Bundle().apply {
    (listOf("notification_id" to id, "group_key" to "orders", "group_name" to "Orders", "title" to "Order $id",
        "body" to "Paid", "created_at" to id.filter(Char::isDigit)) + extra).forEach { (key, value) ->
        if (value == null) remove(key) else putString(key, value)
    }
}

fun push(bundle: Bundle) = WixPushNotification(context, bundle, AppLifecycleFacade(), JsIOHelper())

/** Sets this process' importance: IMPORTANCE_CACHED when a push arrives while the app is not shown. */
fun setAppImportance(appImportance: Int) {
    val process = ActivityManager.RunningAppProcessInfo().apply {
        pid = Process.myPid()
        importance = appImportance
    }
    shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(listOf(process))
}

fun biReports() = ShadowLog.getLogsForTag(WixNotificationManager.BI_LOG_TAG).map { it.msg }
