package com.stripe.stripeterminal.external.models

/**
 * A software update available for a reader: its version, how long installing it takes and which
 * parts of the reader it updates.
 */
class ReaderSoftwareUpdate(
    val version: String,
    val timeEstimate: UpdateTimeEstimate,
    private val components: Set<UpdateComponent>,
) {
    fun hasFirmwareUpdate(): Boolean = UpdateComponent.FIRMWARE in components

    fun hasConfigUpdate(): Boolean = UpdateComponent.CONFIG in components

    fun hasKeyUpdate(): Boolean = UpdateComponent.KEYS in components

    enum class UpdateComponent {
        FIRMWARE,
        CONFIG,
        KEYS,
    }

    enum class UpdateTimeEstimate(val description: String) {
        LESS_THAN_ONE_MINUTE("Less than 1 minute"),
        ONE_TO_TWO_MINUTES("1-2 minutes"),
        TWO_TO_FIVE_MINUTES("2-5 minutes"),
        FIVE_TO_FIFTEEN_MINUTES("5-15 minutes"),
    }
}
