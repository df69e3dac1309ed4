package ly.img.android.pesdk.backend.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

/**
 * Wrapper class for a Size. Use this class to have a size together with a rotation angle to
 * display the image.
 * It also has a custom bitmapConfig for creating a new Bitmap.
 */
class ImageSize : Parcelable {

    /**
     * realWidth and realHeight keep the size as passed in, before rotation; width and height are
     * the displayed size after rotation.
     */
    @JvmField
    val realWidth: Int

    @JvmField
    var realHeight: Int

    private val rotation: Int

    @JvmField
    val width: Int

    @JvmField
    val height: Int

    @JvmField
    val config: Bitmap.Config

    constructor(width: Int, height: Int, rotation: Int = 0) : this(width, height, Bitmap.Config.ARGB_8888, rotation)

    /**
     * @param width real width of the bitmap
     * @param height real height of the bitmap
     * @param config Android Bitmap Format
     * @param rotation rotation angle of the real size of the bitmap
     */
    @JvmOverloads
    constructor(
        width: Int,
        height: Int,
        config: Bitmap.Config = Bitmap.Config.ARGB_8888,
        rotation: Int = 0
    ) {
        realWidth = width
        realHeight = height
        this.rotation = rotation

        // Only rotations that leave 90 after % 180 swap the sides. For example, 1920x1080 at 90 or
        // 270 gives width 1080 and height 1920, while 180 keeps 1920x1080.
        if (rotation % 180 == 90) {
            // swap Width Height if Side swapping rotation is required.
            this.width = height
            this.height = width
        } else {
            this.width = width
            this.height = height
        }
        this.config = config
    }

    // Read from the parcel
    protected constructor(parcel: Parcel) {
        // Fields must be read in the same order writeToParcel writes them.
        realWidth = parcel.readInt()
        realHeight = parcel.readInt()
        width = parcel.readInt()
        height = parcel.readInt()
        rotation = parcel.readInt()
        config = parcel.readSerializable() as Bitmap.Config
    }

    /**
     * @return width / height, or 1 if the size is zero
     */
    fun getAspect(): Float = if (isZero) {
        // A zero or negative side would make the division meaningless, so 1 is returned instead.
        // For example, 1920x1080 gives about 1.78.
        1f
    } else
        width / height.toFloat()

    /**
     * @return `true` if output happened to be 0 on the Width or Height
     */
    val isZero
        get() = width <= 0 || height <= 0

    constructor(size: IntArray, rotation: Int) : this(size, Bitmap.Config.ARGB_8888, rotation)

    @JvmOverloads
    constructor(
        size: IntArray,
        config: Bitmap.Config = Bitmap.Config.ARGB_8888,
        rotation: Int = 0
    ) : this(size[0], size[1], config, rotation)


    /**
     * Only the rotated width, height and config are compared, so 100x50 at 90 equals 50x100 at 0.
     * hashCode uses the same three fields, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || ImageSize::class.java != other.javaClass) {
            return false
        }

        val size = other as ImageSize
        if (width != size.width) {
            return false
        }
        // Bitmap.Config is an enum, so an identity check matches equality.
        return height == size.height && config === size.config
    }

    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        result = 31 * result + config.hashCode()
        return result
    }

    /**
     * This order must match the parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(realWidth)
        dest.writeInt(realHeight)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(rotation)
        dest.writeSerializable(config)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ImageSize(" +
                "width=$width" +
                ", height=$height" +
                ", realWidth=$realWidth" +
                ", realHeight=$realHeight" +
                ", rotation=$rotation" +
                ", config=$config" +
                ")"
    }


    companion object {
        @JvmField
        val ZERO = ImageSize(0, 0)

        @JvmField
        val CREATOR: Parcelable.Creator<ImageSize> = object : Parcelable.Creator<ImageSize> {
            override fun createFromParcel(parcel: Parcel): ImageSize {
                return ImageSize(parcel)
            }

            override fun newArray(size: Int): Array<ImageSize?> {
                return arrayOfNulls(size)
            }
        }
    }
}
