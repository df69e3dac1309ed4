package com.stripe.cots.aidlservice

/** The service's dashboard, made from its [Build]. */
class Dashboard(val build: Build)
