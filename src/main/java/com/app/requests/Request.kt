package com.app.requests

/** A request to the app's services, named by [method]. */
class Request(val method: String)
