package ly.img.android.pesdk.backend.model

/**
 * The result an editor activity finishes with.
 */
class EditorSDKResult {

    /**
     * The names of the result intent's extras.
     */
    object LegacySupport {
        /**
         * The uri of the image the editor was started with.
         */
        const val SOURCE_IMAGE_URI = "SOURCE_IMAGE_URI"

        /**
         * The uri of the image the editor wrote.
         */
        const val RESULT_IMAGE_URI = "RESULT_IMAGE_URI"

        /**
         * The settings list the editor ended with.
         */
        const val SETTINGS_LIST = "SETTINGS_LIST"
    }
}
