package ly.img.android.pesdk.ui.panels.item

import android.os.Parcelable

/**
 * An entry of an option list shown in a tool's bar.
 */
abstract class OptionItem : Parcelable
