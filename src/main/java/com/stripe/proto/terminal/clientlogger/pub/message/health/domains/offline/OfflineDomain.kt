package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline

/**
 * The offline-mode part of a health log.
 */
class OfflineDomain {
    class Builder
}
