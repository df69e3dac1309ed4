package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal
import java.math.MathContext

/**
 * A crop aspect given as width to height, e.g. 16 to 9. A side of 0 or less stands for a free crop.
 */
open class CropAspectAsset : AbstractAsset {
  val aspectWidth: Int
  val aspectHeight: Int

  constructor(id: String, aspectWidth: Int, aspectHeight: Int) : super(id) {
    this.aspectWidth = aspectWidth
    this.aspectHeight = aspectHeight
  }

  override val configType: Class<out AbstractAsset>
    get() = CropAspectAsset::class.java

  open val isFreeCrop: Boolean
    get() = aspectWidth <= 0 || aspectHeight <= 0

  /**
   * Width divided by height at 7 significant digits, or 0 for a free crop.
   */
  open val aspect: BigDecimal
    get() = if (isFreeCrop) BigDecimal.ZERO else BigDecimal(aspectWidth).divide(BigDecimal(aspectHeight), MathContext.DECIMAL32)

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeInt(aspectWidth)
    dest.writeInt(aspectHeight)
  }

  protected constructor(parcel: Parcel) : super(parcel) {
    aspectWidth = parcel.readInt()
    aspectHeight = parcel.readInt()
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<CropAspectAsset> = object : Parcelable.Creator<CropAspectAsset> {
      override fun createFromParcel(source: Parcel): CropAspectAsset {
        return CropAspectAsset(source)
      }

      override fun newArray(size: Int): Array<CropAspectAsset?> {
        return arrayOfNulls(size)
      }
    }
  }
}
