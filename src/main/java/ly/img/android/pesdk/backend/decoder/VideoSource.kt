package ly.img.android.pesdk.backend.decoder

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A video, given as a uri.
 */
@Parcelize
data class VideoSource(val uri: Uri) : Parcelable
