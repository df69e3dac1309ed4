package ly.img.android.pesdk.backend.model

import android.os.Parcelable

/**
 * Travels with a temporary asset (see AbstractAsset.flagAsTemporary) and stands for where the
 * asset of type [T] came from.
 */
interface AssetResolver<T> : Parcelable
