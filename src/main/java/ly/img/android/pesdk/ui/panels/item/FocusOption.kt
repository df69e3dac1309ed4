package ly.img.android.pesdk.ui.panels.item

import kotlinx.parcelize.Parcelize

/**
 * A focus mode of the focus tool.
 *
 * @param id the focus mode's identifier
 */
@Parcelize
data class FocusOption(val id: Int) : OptionItem()
