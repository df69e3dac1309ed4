package ly.img.android.pesdk.backend.frame

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * A frame put together from image parts (corners and stretched sides) around the image, so it
 * fits any aspect.
 *
 * @param partSources the images of the frame's parts
 */
@Parcelize
data class CustomPatchFrameAsset(val partSources: List<ImageSource>) : Parcelable
