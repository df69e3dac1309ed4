package com.sdk.config

import android.util.Log

/** Logs the config repository's steps under one tag. */
object SdkLogger {
    fun log(message: String) {
        Log.i("MobilePosConfig", message)
    }
}
