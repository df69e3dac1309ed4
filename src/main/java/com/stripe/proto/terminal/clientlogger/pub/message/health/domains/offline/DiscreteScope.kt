package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline

/**
 * A single offline-mode event in a health log.
 */
class DiscreteScope {
    class Builder
}
