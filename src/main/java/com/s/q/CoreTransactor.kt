package com.s.q

/** Keeps the SDK holder and the defaults the transactor was last initialised with. */
object CoreTransactor {
	var holder: CotsSdkHolder? = null
		private set
	var defaults: CotsSdkHolder.Defaults? = null
		private set

	@JvmStatic
	fun init(holder: CotsSdkHolder, defaults: CotsSdkHolder.Defaults) {
		this.holder = holder
		this.defaults = defaults
	}
}
