package com.stripe.proto.model.common

/** What a request tells about the client's version. */
class VersionInfoPb
