/*
 * Exposes a small set of New Relic agent calls to React Native JavaScript as a native bridge
 * module. Each bridged method passes its arguments straight to the static NewRelic API and returns
 * that call's result, except simulateCrash, which returns nothing.
 */
package com.alrolio.newrelic

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableNativeMap
import com.newrelic.agent.android.NewRelic

internal class WixNewRelicModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    @ReactMethod
    fun setUserId(userId: String?): Boolean {
        return NewRelic.setUserId(userId)
    }

    @ReactMethod
    fun setInstallationId(installationId: String?): Boolean {
        return NewRelic.setAttribute("installationId", installationId)
    }

    @ReactMethod
    fun setBrandedMSID(brandedAppMsid: String?): Boolean {
        return NewRelic.setAttribute("brandedAppMsid", brandedAppMsid)
    }

    @ReactMethod
    fun simulateCrash(message: String?) {
        // The fixed "TEST CRASH: " prefix marks the crash as deliberate, and a null message is
        // rendered as the text "null".
        NewRelic.crashNow("TEST CRASH: $message")
    }

    @ReactMethod
    fun recordBreadcrumb(name: String?, data: ReadableMap?): Boolean {
        return if (data == null) {
            NewRelic.recordBreadcrumb(name)
        } else {
            // The cast requires the bridge to hand over a ReadableNativeMap; any other ReadableMap
            // implementation throws ClassCastException here. toHashMap turns the map into plain
            // Java values for the agent.
            NewRelic.recordBreadcrumb(name, (data as ReadableNativeMap).toHashMap())
        }
    }

    /**
     * JavaScript looks up this module by the returned string, so renaming it breaks every JS
     * caller.
     */
    override fun getName(): String {
        return "WixNewRelic"
    }
}
