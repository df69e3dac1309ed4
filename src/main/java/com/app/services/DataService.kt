package com.app.services

/** The app's data service. */
class DataService
