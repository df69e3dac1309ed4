package ly.img.android.pesdk.backend.model.config

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import java.util.UUID

import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * The ImageStickerAsset is used for all StickerOptions that are rendered from images.
 */
open class ImageStickerAsset : AbstractAsset {
  /**
   * @return a ImageSource that represents the sticker
   */
  val stickerSource: ImageSource

  /**
   * @return the options needed to config this Asset, if there are no options available null will be returned
   */
  val optionMode: ImageStickerAsset.OPTION_MODE?

  /**
   * Constructor that setup a Image asset that can be used inside the element sticker folder
   *
   * @param id               is the id that identifies this asset
   * @param stickerSource    the ImageSource which holds the information how this sticker is created
   * @param optionMode       is the options mode for the selected sticker
   */
  @JvmOverloads
  constructor(id: String?, stickerSource: ImageSource, optionMode: OPTION_MODE? = OPTION_MODE.NO_OPTIONS) : super(id!!) {
    this.stickerSource = stickerSource
    this.optionMode = optionMode
  }

  /**
   * Constructor that setup a Image asset that can be used inside the element sticker folder
   *
   * @param id               is the id that identifies this asset
   * @param stickerResId     the android res id that will be loaded as sticker
   * @param optionMode       is the options mode for the selected sticker
   */
  constructor(id: String?, stickerResId: Int, optionMode: OPTION_MODE?) : super(id!!) {
    // The resource id is wrapped in an ImageSource, so equality and parceling work the same way as
    // in the other constructor.
    this.stickerSource = ImageSource.create(stickerResId)
    this.optionMode = optionMode
  }

  override val configType: Class<out AbstractAsset>
    get() = ImageStickerAsset::class.java

  open val variantCount: Int
    get() = stickerSource.variantCount

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false
    val that = other as ImageStickerAsset
    // The id is ignored; sticker sources and option modes are compared.
    return stickerSource == that.stickerSource && optionMode == that.optionMode
  }

  override fun hashCode(): Int {
    var result = stickerSource.hashCode()
    result = 31 * result + if (optionMode != null) optionMode.hashCode() else 0
    return result
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeParcelable(stickerSource, flags)
    // -1 encodes a null option mode and is decoded back to null in the parcel constructor. Other
    // values are ordinals, so the enum order must stay stable.
    dest.writeInt(if (optionMode == null) -1 else optionMode.ordinal)
  }

  override fun describeContents(): Int {
    return 0
  }

  protected constructor(`in`: Parcel) : super(`in`) {
    // Asserted non-null because the writer always writes the non-null stickerSource.
    stickerSource = `in`.readParcelable(ImageSource::class.java.classLoader)!!
    val optionModeInt = `in`.readInt()
    optionMode = if (optionModeInt == -1) null else OPTION_MODE.values()[optionModeInt]
  }

  enum class OPTION_MODE {
    NO_OPTIONS,
    SOLID_STICKER,
    COLORIZED_STICKER,
    ADJUSTMENT_OPTIONS;

    companion object {
      /**
       * Aliases pointing at existing constants, not extra ones, so they add no ordinals. Being
       * vars, they can be reassigned.
       */
      @JvmField
      var INK_STICKER = COLORIZED_STICKER
      @JvmField
      var TINT_STICKER = SOLID_STICKER
    }
  }

  companion object {
    @JvmField
    var PERSONAL_STICKER_OPTION_MODE = OPTION_MODE.NO_OPTIONS

    @JvmField val CREATOR: Parcelable.Creator<ImageStickerAsset> = object : Parcelable.Creator<ImageStickerAsset> {
      override fun createFromParcel(source: Parcel): ImageStickerAsset {
        return ImageStickerAsset(source)
      }

      override fun newArray(size: Int): Array<ImageStickerAsset?> {
        return arrayOfNulls(size)
      }
    }

    @JvmStatic
    fun createTemporaryStickerAsset(dataUri: Uri): ImageStickerAsset {
      val source = ImageSource.create(dataUri)
      // Rotation is corrected on the source before the asset wraps it.
      source.fixExifRotation()
      // A random UUID gives each upload a distinct id, so uploads never collide as equal assets.
      val asset = ImageStickerAsset("imgly_upload_" + UUID.randomUUID(), source, PERSONAL_STICKER_OPTION_MODE)
      // Marked temporary without a resolver.
      asset.flagAsTemporary()
      return asset
    }
  }
}
