/*
 * Checks that awaitTask suspends a coroutine on a Play services Task until one of its listeners
 * fires, then resumes with the result or throws the failure. PendingTask only stores the listeners
 * it is given, so the test completes each task by calling them itself.
 */
package com.s.al

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.s.n.ResultTypes
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test

class TaskAwaiterTest {

    /** A task the services complete later, through the listeners it was given. */
    private class PendingTask : Task<ResultTypes.Response>() {
        var success: OnSuccessListener<in ResultTypes.Response>? = null
        var failure: OnFailureListener? = null

        override fun addOnSuccessListener(listener: OnSuccessListener<in ResultTypes.Response>) = apply { success = listener }

        override fun addOnFailureListener(listener: OnFailureListener) = apply { failure = listener }
    }

    @Test
    fun awaitingResumesWithTheResultOrTheFailure() = runBlocking {
        val succeeding = PendingTask()
        // UNDISPATCHED runs awaitTask on this thread up to its first suspension, so the listeners
        // are already registered when success is read below.
        val result = async(start = CoroutineStart.UNDISPATCHED) { succeeding.awaitTask() }
        assertFalse(result.isCompleted)
        val response = ResultTypes.Response()
        succeeding.success!!.onSuccess(response)
        assertSame(response, result.await())

        val failing = PendingTask()
        // runCatching turns the thrown failure into a Result, so await returns it instead of
        // throwing.
        val failed = async(start = CoroutineStart.UNDISPATCHED) { runCatching { failing.awaitTask() } }
        assertFalse(failed.isCompleted)
        val error = IllegalStateException("service unavailable")
        failing.failure!!.onFailure(error)
        assertEquals(error, failed.await().exceptionOrNull())
    }
}
