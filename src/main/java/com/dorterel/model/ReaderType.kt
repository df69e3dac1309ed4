/*
 * Lists reader types, each with the display string that Converters returns as deviceType.
 */
package com.dorterel.model

import androidx.annotation.Keep

@Keep
enum class ReaderType(val stringName: String) {
    CHIPPER_2X("BBPOS Cheaper"),
    COTS_DEVICE("BuiltIn"),
    STRIPE_M2("Stripe M2"),
    WISE_PAD_3("Wise Pad 3"),
    WISE_POS_E("Wise Pos E"),
    OTHER("N/A")
}
