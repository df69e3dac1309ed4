package com.app.di

import com.app.api.Response
import com.app.errors.InvalidInputException
import com.app.options.RequestOptions
import com.app.requests.Request

/** The app's service: answers each request under its options; a request without a method is refused. */
class AppService : RequestHandler {
    override suspend fun handle(request: Request, options: RequestOptions): Response {
        if (request.method.isBlank()) throw InvalidInputException("Request has no method")
        return Response(request, options)
    }
}
