package ly.img.android.pesdk.ui.panels.item

import kotlinx.parcelize.Parcelize
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * An action of the frame tool.
 *
 * @param id the action's identifier
 * @param nameRes the string resource of its label
 * @param icon its icon
 */
@Parcelize
data class FrameOption(val id: Int, val nameRes: Int, val icon: ImageSource) : OptionItem()
