package com.s.q

import android.content.Context
import com.sdk.client.ClientConfig
import com.sdk.client.ClientInfo

/** The SDK client of the reader service; a reset drops its current session. */
open class SdkClient() {
	/** What SdkClientModule tells the client about this installation. */
	var clientInfo: ClientInfo? = null
		private set

	constructor(context: Context, clientLogger: Any?, clientConfig: ClientConfig?, clientInfo: ClientInfo) : this() {
		this.clientInfo = clientInfo
	}

	fun reset() {
		SessionStore.clear()
	}
}
