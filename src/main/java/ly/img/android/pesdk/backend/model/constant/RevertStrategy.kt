package ly.img.android.pesdk.backend.model.constant

/**
 * How a settings value is put back when the editor reverts to an earlier state.
 */
enum class RevertStrategy {
    /**
     * The value is kept as it is and restored by assignment.
     */
    PRIMITIVE
}
