package com.stripe.cots.aidlservice

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import com.stripe.core.aidlrpcserver.AidlRequestContext
import com.stripe.core.aidlrpcserver.AidlRequestException

/**
 * The service a point-of-sale app binds to. Each call carries the method name and the request
 * bytes; they go to [CotsMessageHandler], and a refused request comes back as an exception.
 */
class CotsAidlService : Service() {
    private val handler = CotsMessageHandler(CotsService())

    override fun onBind(intent: Intent): IBinder = object : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code != FIRST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags)
            try {
                handler.handleMessage(data.readString()!!, AidlRequestContext(getCallingUid()), data.createByteArray()!!)
                reply?.writeNoException()
            } catch (e: AidlRequestException) {
                reply?.writeException(IllegalArgumentException(e.message))
            }
            return true
        }
    }
}
