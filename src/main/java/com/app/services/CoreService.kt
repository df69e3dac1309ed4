package com.app.services

/** The app's core service. */
class CoreService
