/*
 * Checks under Robolectric that the package creates exactly one native module, named WixNewRelic,
 * and that its bridge methods reach the monitoring agent. The identity setters store the user id
 * and two attributes, breadcrumbs arrive with their attributes as a plain map, and the crash
 * method throws with a prefixed message.
 */
package com.alrolio.newrelic

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.newrelic.agent.android.NewRelic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
class WixNewRelicPackageTest {
    // Calls a module method the way the host does for JavaScript: by name, among the @ReactMethod ones.
    private fun NativeModule.call(method: String, vararg args: Any?): Any? = try {
        // single throws when no annotated method, or more than one, has this name, so an overload
        // or a missing annotation fails the test here.
        javaClass.methods.single { it.name == method && it.isAnnotationPresent(ReactMethod::class.java) }
            .invoke(this, *args)
    } catch (e: InvocationTargetException) {
        // Unwraps the reflection wrapper, so assertThrows below sees the module's own
        // RuntimeException and not InvocationTargetException.
        throw e.targetException
    }

    @Test
    fun javaScriptCallsReachTheAgent() {
        val modules = WixNewRelicPackage()
            .createNativeModules(ReactApplicationContext(RuntimeEnvironment.getApplication()))
        val module = modules.single()
        assertEquals("WixNewRelic", module.name)

        assertEquals(true, module.call("setUserId", "user-7"))
        assertEquals(true, module.call("setInstallationId", "install-1"))
        assertEquals(true, module.call("setBrandedMSID", "msid-9"))
        assertEquals("user-7", NewRelic.getUserId())
        assertEquals("install-1", NewRelic.getAttributes()["installationId"])
        assertEquals("msid-9", NewRelic.getAttributes()["brandedAppMsid"])

        // A null attribute map is recorded as an empty map, as the check below shows.
        assertEquals(true, module.call("recordBreadcrumb", "cart opened", null))
        assertEquals(true, module.call("recordBreadcrumb", "paid", Arguments.makeNativeMap(mapOf("amount" to 12.5, "currency" to "usd"))))
        // takeLast(2) keeps the check independent of any breadcrumbs recorded earlier.
        val (opened, paid) = NewRelic.getBreadcrumbs().takeLast(2)
        assertEquals("cart opened", opened.name)
        assertEquals(emptyMap<String, Any>(), opened.attributes)
        assertEquals("paid", paid.name)
        assertEquals(mapOf("amount" to 12.5, "currency" to "usd"), paid.attributes)

        val crash = assertThrows(RuntimeException::class.java) { module.call("simulateCrash", "from settings") }
        assertEquals("TEST CRASH: from settings", crash.message)
    }
}
