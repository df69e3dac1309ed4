/*
 * Describes one blend mode as a parcelable asset. The mode is fixed at construction, drives
 * equality and hashing, and travels through a parcel as its ordinal after the fields AbstractAsset
 * writes.
 */
package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.constant.BlendMode

open class BlendModeAsset: AbstractAsset {
  /**
   * Constructor that sets up a blend mode asset
   *
   * @param id               is the id that identifies this asset
   * @param mode             is the blend mode of this asset
   */
  @JvmOverloads
  constructor(id: String, mode: BlendMode): super(id) {
    this.blendMode = mode
  }


  val blendMode: BlendMode
  override val configType: Class<out AbstractAsset>
    get() = BlendModeAsset::class.java

  /**
   * Only the class and blendMode are compared, so two assets with different ids but the same mode
   * are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    val that = other as BlendModeAsset

    return blendMode == that.blendMode
  }

  override fun hashCode(): Int {
    return blendMode.hashCode()
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    // The ordinal must come after the parent's fields because the parcel constructor reads them in
    // that same order.
    dest.writeInt(this.blendMode.ordinal)
  }

  override fun describeContents(): Int {
    return 0
  }

  protected constructor(parcel: Parcel) : super(parcel) {
    val blendModeInt = parcel.readInt()
    // A stored -1 is read as NORMAL. Any other value indexes BlendMode.values(), so the enum order
    // must be the same when writing and reading.
    this.blendMode = if (blendModeInt == -1) BlendMode.NORMAL else BlendMode.values()[blendModeInt]
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<BlendModeAsset> = object : Parcelable.Creator<BlendModeAsset> {
      override fun createFromParcel(source: Parcel): BlendModeAsset {
        return BlendModeAsset(source)
      }

      override fun newArray(size: Int): Array<BlendModeAsset?> {
        return arrayOfNulls(size)
      }
    }
  }

}
