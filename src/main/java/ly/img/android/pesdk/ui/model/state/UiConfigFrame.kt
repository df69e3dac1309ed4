/*
 * Holds the frame UI settings as an ImglySettings subclass with three lists, each declared through
 * a ValueImp delegate: a frame list that starts empty, the option list and the quick bar list. The
 * frame list is private and read-only. Callers reach it only through getFrameList and
 * setFrameList, so new frames go into the existing list object instead of replacing it. The
 * companion CREATOR rebuilds an instance by passing a Parcel to the constructor, and clone only
 * makes the inherited copy public.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import kotlin.Throws
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.R.drawable
import ly.img.android.pesdk.ui.frame.R.string
import ly.img.android.pesdk.ui.panels.item.FrameItem
import ly.img.android.pesdk.ui.panels.item.FrameOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

open class UiConfigFrame @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

	@Suppress("UNCHECKED_CAST")
	private val frameListValue: DataSourceIdItemList<FrameItem> by ValueImp(
		DataSourceIdItemList<FrameItem>(),
		DataSourceIdItemList::class.java as Class<DataSourceIdItemList<FrameItem>>,
		RevertStrategy.PRIMITIVE,
		true,
		arrayOf(),
		null,
		null,
		null,
		null,
		null
	)

	/**
	 * @param frameList the list of frames to offer
	 */
	fun setFrameList(frameList: List<FrameItem>) {
		// Writes through the list object that getFrameList returns, because frameListValue is a
		// val and can't be reassigned. Anyone holding that object works on the same list
		// afterwards.
		getFrameList().set(frameList)
	}

	/**
	 * the list of frames to offer
	 */
	fun getFrameList() = frameListValue

	/**
	 * The list of frame options.
	 */
	@Suppress("UNCHECKED_CAST")
	var optionList: DataSourceArrayList<OptionItem> by ValueImp(
		DataSourceArrayList<OptionItem>().apply {
			// The first argument is the option's integer id. The entries are added as replace,
			// width and opacity, while their ids are 5, 3 and 4, so list position and id do not
			// match.
			add(FrameOption(
				5,
				string.pesdk_frame_button_replace,
				ImageSource.create(drawable.imgly_icon_replace)
			))
			add(
				FrameOption(
					3,
					string.pesdk_frame_button_width,
					ImageSource.create(drawable.imgly_icon_option_align_resize)
				)
			)
			add(
				FrameOption(
					4,
					string.pesdk_frame_button_opacity,
					ImageSource.create(drawable.imgly_icon_option_opacity)
				)
			)
		},
		DataSourceArrayList::class.java as Class<DataSourceArrayList<OptionItem>>,
		RevertStrategy.PRIMITIVE,
		true,
		arrayOf(),
		null,
		null,
		null,
		null,
		null
	)

	/**
	 * The list of options shown in the quick bar.
	 */
	@Suppress("UNCHECKED_CAST")
	var quickOptionsList: DataSourceArrayList<OptionItem> by ValueImp(
		DataSourceArrayList<OptionItem>().apply {
			// Two SpaceFillItem entries sit on either side of the single ToggleOption, which has
			// id 0 and the bring-to-front label.
			add(SpaceFillItem(1))
			add(ToggleOption(0, string.pesdk_frame_button_bringToFront, ImageSource.create(drawable.imgly_icon_to_front)))
			add(SpaceFillItem(1))
		},
		DataSourceArrayList::class.java as Class<DataSourceArrayList<OptionItem>>,
		RevertStrategy.PRIMITIVE,
		true,
		arrayOf(),
		null,
		null,
		null,
		null,
		null
	)

	/**
	 * Returns Any, so callers must cast the result back to UiConfigFrame.
	 */
	@Throws(CloneNotSupportedException::class)
	public override fun clone(): Any {
		return super.clone()
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<UiConfigFrame> = object : Parcelable.Creator<UiConfigFrame> {
			override fun createFromParcel(source: Parcel): UiConfigFrame = UiConfigFrame(source)

			override fun newArray(size: Int): Array<UiConfigFrame?> = arrayOfNulls(size)
		}
	}
}
