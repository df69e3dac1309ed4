package ly.img.android.pesdk.backend.model.config

/**
 * A version number as major.minor.patch.
 */
data class SemVersion(val major: Int, val minor: Int, val patch: Int)
