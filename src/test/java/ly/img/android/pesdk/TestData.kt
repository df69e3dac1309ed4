package ly.img.android.pesdk

import android.os.Parcel
import android.os.Parcelable
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Writes [value] to a parcel and reads it back through [creator]. */
fun <T> parcelled(value: Parcelable, creator: Parcelable.Creator<T>): T {
    val parcel = Parcel.obtain()
    try {
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel)
    } finally {
        parcel.recycle()
    }
}

/** A PNG image of the given size. */
fun pngFile(dir: File, name: String, width: Int, height: Int): File =
    File(dir, name).also { ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", it) }
