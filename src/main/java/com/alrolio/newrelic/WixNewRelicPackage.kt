package com.alrolio.newrelic

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

/**
 * Hands WixNewRelicModule to the React Native host, which registers it under its name.
 */
class WixNewRelicPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(WixNewRelicModule(reactContext))
}
