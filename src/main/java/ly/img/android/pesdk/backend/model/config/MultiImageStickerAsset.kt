/*
 * Groups several image sticker assets as variants of one sticker. They are exposed by index
 * through MultiAsset, and their count is reported as the variant count. Equality adds the variant
 * list to the parent's comparison, and parceling appends the list after the parent's fields.
 */
package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class MultiImageStickerAsset : ImageStickerAsset, AbstractAsset.MultiAsset {
  private val stickerAssets: List<ImageStickerAsset>

  override fun getVariantAsset(index: Int): ImageStickerAsset {
    return stickerAssets[index]
  }

  override val variantCount: Int
    get() = stickerAssets.size

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || MultiImageStickerAsset::class.java != other.javaClass) return false
    val that = other as MultiImageStickerAsset
    // The parent check compares sticker source and option mode. The lists are then compared
    // element by element, in order.
    return super.equals(that) && stickerAssets == that.stickerAssets
  }

  override fun hashCode(): Int {
    // The sticker source is left out of the hash. Equal assets still hash alike because they have
    // equal lists and option modes.
    var result = stickerAssets.hashCode()
    result = 31 * result + if (optionMode != null) optionMode.hashCode() else 0
    return result
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeList(stickerAssets)
  }

  override fun describeContents(): Int {
    return 0
  }

  protected constructor(parcel: Parcel) : super(parcel) {
    // The list is read back with the ImageStickerAsset class loader, after the parent's fields,
    // matching the writeList call in writeToParcel.
    this.stickerAssets = parcel.readArrayList(ImageStickerAsset::class.java.classLoader) as ArrayList<ImageStickerAsset>
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<MultiImageStickerAsset> = object : Parcelable.Creator<MultiImageStickerAsset> {
      override fun createFromParcel(source: Parcel): MultiImageStickerAsset {
        return MultiImageStickerAsset(source)
      }

      override fun newArray(size: Int): Array<MultiImageStickerAsset?> {
        return arrayOfNulls(size)
      }
    }
  }
}
