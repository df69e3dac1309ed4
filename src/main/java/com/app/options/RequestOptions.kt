package com.app.options

/** How a request is made: its idempotency key. */
class RequestOptions(val idempotencyKey: String?)
