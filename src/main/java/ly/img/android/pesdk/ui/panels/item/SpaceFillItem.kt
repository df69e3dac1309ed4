package ly.img.android.pesdk.ui.panels.item

import kotlinx.parcelize.Parcelize

/**
 * An empty entry that takes up the free room of a bar.
 *
 * @param weight its share of the free room
 */
@Parcelize
data class SpaceFillItem(val weight: Int) : OptionItem()
