/*
 * Holds a frame's image, mask and patch config with an optional crop aspect, and derives the
 * aspect ratio a crop must match. A non-free CropAspectAsset supplies that aspect. Otherwise it
 * comes from the image limit, which falls back to a cached rectangle sized like the frame source.
 * Aspect-fitting frames report no aspect. Parceling writes and reads every field in one shared
 * order.
 */
package ly.img.android.pesdk.backend.model.config

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal
import java.math.MathContext

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.frame.CustomPatchFrameAsset
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.RectRecycler
import ly.img.android.pesdk.utils.Is

/**
 * Asset class for all frames
 */
open class FrameAsset : AbstractAsset {
  /**
   * @return returns the custom patch frame config if there is one
   * @see CustomPatchFrameAsset
   */
  val frameConfig: CustomPatchFrameAsset?
  /**
   * @return returns the image source of the frame if there is one
   *
   */
  val frameSource: ImageSource?
  val frameMaskSource: ImageSource?

  private var imageLimit: Rect? = null
  /**
   * Built lazily by frameLimit and kept, so later reads return the same Rect.
   */
  private var frameLimits: Rect? = null
  val fixedRelativeScale: Float
  /**
   * @return returns the crop aspect config if there is one
   * @see CropAspectAsset
   */
  private val aspectConfig: CropAspectAsset?
  private val scaleIsFixed: Boolean
  private val hasMaskResource: Boolean
  val groupId: Int

  override val configType: Class<out AbstractAsset>
    get() = FrameAsset::class.java


  /**
   * Every source, limit and aspect config is left null here, so a frame built this way has no
   * frame source and no mask.
   */
  private constructor(id: String, frameConfig: CustomPatchFrameAsset?, relativeScale: Float, scaleIsFixed: Boolean, groupId: Int) : super(id) {
    this.frameSource = null
    this.frameMaskSource = null
    this.frameLimits = null
    this.imageLimit = null
    this.aspectConfig = null
    this.frameConfig = frameConfig
    this.scaleIsFixed = scaleIsFixed
    this.fixedRelativeScale = relativeScale
    this.hasMaskResource = false
    this.groupId = groupId
  }

  /**
   * Without an explicit group id, Int.MIN_VALUE is stored, so every frame made through this
   * constructor has the same hash code.
   */
  @JvmOverloads
  constructor(id: String, frameConfig: CustomPatchFrameAsset?, fixedRelativeScale: Float, scaleIsFixed: Boolean = false) : this(id, frameConfig, fixedRelativeScale, scaleIsFixed, Int.MIN_VALUE)


  open fun hasMask(): Boolean {
    return hasMaskResource
  }

  open val isNonFrame: Boolean
    get() = frameSource == null && frameConfig == null

  /**
   * Returns the image limit, falls back to the frame limit
   *
   * @return the image limit
   */
  open fun getImageLimit(): Rect? {
    // The first call caches the frame limit itself, so both fields then refer to one Rect.
    if (imageLimit == null) {
      imageLimit = frameLimit
    }
    return imageLimit
  }

  open fun hasFixedRelativeScale(): Boolean {
    return scaleIsFixed
  }

  open val isAspectFittingFrame: Boolean
    get() = frameConfig != null || isNonFrame

  open val isFreeCrop: Boolean
    get() = aspectConfig == null || aspectConfig.isFreeCrop

  /**
   * Returns the aspect set in CropAspectAsset
   *
   * @return the aspect of the CropAspectAsset if it is not a free crop, otherwise the frame aspect, or null for aspect fitting frames
   */
  open val aspect: BigDecimal?
    get() {
      // Aspect-fitting frames return null before the aspect config is checked. A free-crop config
      // falls through to frameAspect.
      if (this.isAspectFittingFrame) {
        return null
      } else if (aspectConfig != null) {
        if (!aspectConfig.isFreeCrop) {
          return aspectConfig.aspect
        }
      }

      return frameAspect
    }

  /**
   * Get aspect of the Frame Asset
   *
   * @return aspect ratio as BigDecimal
   */
  open val frameAspect: BigDecimal
    get() {
      val imageLimit = getImageLimit()!!
      // DECIMAL32 keeps seven significant digits, so a 1920 by 1080 limit gives 1.777778.
      return BigDecimal(imageLimit.width()).divide(BigDecimal(imageLimit.height()), MathContext.DECIMAL32)
    }

  /**
   * Returns the frame limit
   *
   * @return the frame limit, based on the size of the frame source
   */
  open val frameLimit: Rect
    get() {
        if (frameLimits === null) {
          // Without a frame source the size is ImageSize.ZERO, which gives a zero-sized rectangle
          // at the origin.
          val size = frameSource?.size ?: ImageSize.ZERO
          this.frameLimits = RectRecycler.obtain(0, 0, size.width, size.height)
        }
      return frameLimits!!
    }

  open fun hasEqualAspect(o: CropAspectAsset?): Boolean {
    if (aspectConfig === o) return true
    if (o == null) return false
    // For an aspect-fitting frame the aspect is null, so the other aspect is subtracted from
    // itself and the difference is zero. Otherwise, 1.7778 against 1.7770, for example, differs by
    // 0.0008, which is within the default threshold of 0.001.
    return Is.value(o.aspect.subtract(aspect ?: o.aspect).abs()).lessOrEqual(BigDecimal(FRAME_THRESHOLD))
  }


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    val that = other as FrameAsset
    // The id is not compared, so frames with different ids but the same contents and group are
    // equal.
    return this.groupId == that.groupId && this.frameSource == that.frameSource && this.frameMaskSource == that.frameMaskSource
      && this.fixedRelativeScale == that.fixedRelativeScale && this.frameConfig == that.frameConfig
  }

  override fun hashCode(): Int {
    // Only groupId feeds the hash. This stays consistent with equals because equal frames share a
    // group id.
    return this.groupId
  }

  /**
   * The field order must match the parcel constructor exactly. The cached imageLimit and
   * frameLimits are written as well, so a restored frame keeps them.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeByte(if (this.hasMaskResource) 1.toByte() else 0.toByte())
    dest.writeParcelable(this.frameSource, flags)
    dest.writeParcelable(this.frameMaskSource, flags)
    dest.writeParcelable(this.aspectConfig, flags)
    dest.writeParcelable(this.imageLimit, flags)
    dest.writeInt(this.groupId)
    dest.writeParcelable(this.frameConfig, flags)
    dest.writeFloat(this.fixedRelativeScale)
    dest.writeInt(if (this.scaleIsFixed) 1 else 0)
    dest.writeParcelable(this.frameLimits, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  protected constructor(`in`: Parcel) : super(`in`) {
    this.hasMaskResource = `in`.readByte().toInt() != 0
    this.frameSource = `in`.readParcelable(ImageSource::class.java.classLoader)
    this.frameMaskSource = `in`.readParcelable(ImageSource::class.java.classLoader)
    this.aspectConfig = `in`.readParcelable(CropAspectAsset::class.java.classLoader)
    this.imageLimit = `in`.readParcelable(Rect::class.java.classLoader)
    this.groupId = `in`.readInt()
    this.frameConfig = `in`.readParcelable(CustomPatchFrameAsset::class.java.classLoader)
    this.fixedRelativeScale = `in`.readFloat()
    this.scaleIsFixed = `in`.readInt() != 0
    this.frameLimits = `in`.readParcelable(Rect::class.java.classLoader)
  }

  companion object {
    @JvmField
    var FRAME_THRESHOLD = 0.001

    @JvmField
    val NONE_FRAME = FrameAsset("imgly_frame_none", null, 1f)

    @JvmField val CREATOR: Parcelable.Creator<FrameAsset> = object : Parcelable.Creator<FrameAsset> {
      override fun createFromParcel(source: Parcel): FrameAsset {
        return FrameAsset(source)
      }

      override fun newArray(size: Int): Array<FrameAsset?> {
        return arrayOfNulls(size)
      }
    }
  }

}
