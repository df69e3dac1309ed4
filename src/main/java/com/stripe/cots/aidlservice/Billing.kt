package com.stripe.cots.aidlservice

/** The service's billing, made from its [Dashboard]. */
class Billing(val dashboard: Dashboard)
