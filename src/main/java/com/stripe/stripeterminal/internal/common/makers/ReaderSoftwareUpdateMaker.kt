package com.stripe.stripeterminal.internal.common.makers

import com.stripe.core.hardware.updates.ReaderVersion
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate.UpdateComponent
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate.UpdateTimeEstimate

/**
 * Turns the version a reader should run into the software update that takes it there.
 */
internal object ReaderSoftwareUpdateMaker {
    fun create(reader: Reader, version: ReaderVersion): ReaderSoftwareUpdate {
        val components = buildSet {
            if (version.firmwareVersion != null) add(UpdateComponent.FIRMWARE)
            if (version.configVersion != null) add(UpdateComponent.CONFIG)
            if (version.keysVersion != null) add(UpdateComponent.KEYS)
        }
        // Firmware takes longest to install, then the configuration, then the keys.
        val timeEstimate = when {
            UpdateComponent.FIRMWARE in components -> UpdateTimeEstimate.FIVE_TO_FIFTEEN_MINUTES
            UpdateComponent.CONFIG in components -> UpdateTimeEstimate.ONE_TO_TWO_MINUTES
            else -> UpdateTimeEstimate.LESS_THAN_ONE_MINUTE
        }
        // Without new firmware the reader keeps its software version.
        return ReaderSoftwareUpdate(version.firmwareVersion ?: reader.softwareVersion, timeEstimate, components)
    }
}
