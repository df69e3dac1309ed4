package com.app.api

import com.app.options.RequestOptions
import com.app.requests.Request

/** The answer to a [Request], made under its [RequestOptions]. */
class Response(val request: Request, val options: RequestOptions)
