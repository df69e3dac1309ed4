package ly.img.android.pesdk.backend.model.constant

/**
 * How a layer is mixed with the image below it. Parcels store the ordinal, so new modes go last.
 */
enum class BlendMode {
    NORMAL,
    MULTIPLY,
    SCREEN,
    OVERLAY,
    DARKEN,
    LIGHTEN
}
