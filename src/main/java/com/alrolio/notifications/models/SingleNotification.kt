/*
 * An entry made from one payload, using the base class's fields unchanged.
 */
package com.alrolio.notifications.models

import com.alrolio.notifications.storage.models.WixNotificationPayload

class SingleNotification(payload: WixNotificationPayload) : BaseNotification(payload)
