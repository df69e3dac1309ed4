/*
 * Checks that the component keeps the app service and the core service as single instances, and
 * that the app service returns the request and options it was given in its response, rejecting a
 * blank request name with InvalidInputException.
 */
package com.app.di

import com.app.errors.InvalidInputException
import com.app.options.RequestOptions
import com.app.requests.Request
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class AppComponentTest {
    @Test
    fun componentKeepsOneAppServiceThatHandlesRequests() {
        val component = DaggerAppComponent.create()
        val service = component.provideAppService()
        assertSame(service, component.provideAppService())
        assertSame(component.provideCoreService(), component.provideCoreService())

        val request = Request("readers.list")
        val options = RequestOptions("key-1")
        val response = runBlocking { service.handle(request, options) }
        assertSame(request, response.request)
        assertSame(options, response.options)
        // A name made only of whitespace counts as invalid.
        assertThrows(InvalidInputException::class.java) { runBlocking { service.handle(Request(" "), options) } }
    }
}
