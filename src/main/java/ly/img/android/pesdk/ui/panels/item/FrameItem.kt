package ly.img.android.pesdk.ui.panels.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * A frame offered in the frame tool's list.
 *
 * @param frameId the id of the frame asset it stands for
 * @param nameRes the string resource of its name
 * @param thumbnail its preview image
 */
@Parcelize
data class FrameItem(val frameId: String, val nameRes: Int, val thumbnail: ImageSource) : Parcelable
