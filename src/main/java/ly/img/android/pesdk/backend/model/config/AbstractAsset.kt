package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.AssetResolver

/**
 * This is the AbstractAsset. all Assets that can be configured should extend this class.
 */
abstract class AbstractAsset : Parcelable {
  /**
   * The equality key in every subclass that does not override equals, so assets with the same id
   * but different legacyVersion compare equal.
   */
  val idWithoutVersion: String
  /**
   * When set, the public id gains a version suffix, e.g. id "foo" with version 1.2.3 becomes
   * "foo-v1_2_3".
   */
  open val legacyVersion: SemVersion? = null

  var parentId: String? = null
  var isTemporary: Boolean = false
    private set
  var resolver: AssetResolver<*>? = null
    private set

  abstract val configType: Class<out AbstractAsset>

  /**
   * Add version to the id if there was a version to add
   *
   * @return the id with the version
   */
  val id: String get() = legacyVersion?.let { "$idWithoutVersion-v${it.major}_${it.minor}_${it.patch}" } ?: idWithoutVersion

  /**
   * This id will used at the model as an unique key
   *
   * @param id is the id that is used to identify the Asset
   */
  constructor(id: String) {
    idWithoutVersion = id
  }

  protected fun flagAsTemporary() {
    flagAsTemporary(null)
  }

  /**
   * Both setters are private, so subclasses can mark an asset temporary only through this method,
   * and the resolver is always set at the same moment.
   */
  protected fun flagAsTemporary(assetsResolver: AssetResolver<*>?) {
    this.resolver = assetsResolver
    this.isTemporary = true
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    val that = other as AbstractAsset
    return idWithoutVersion == that.idWithoutVersion
  }

  override fun hashCode(): Int {
    return idWithoutVersion.hashCode()
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Field order here must match the parcel constructor: parentId, id, temporary byte, resolver.
   * Subclasses append their fields after this call.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.parentId)
    dest.writeString(this.idWithoutVersion)
    dest.writeByte((if (this.isTemporary) 1 else 0).toByte())
    dest.writeParcelable(this.resolver, flags)
  }

  protected constructor(parcel: Parcel) {
    this.parentId = parcel.readString()
    // Asserted non-null because the writer always writes idWithoutVersion, which is a non-null
    // String.
    this.idWithoutVersion = parcel.readString()!!
    this.isTemporary = parcel.readByte().toInt() == 1
    val loader = AssetResolver::class.java.classLoader!!
    this.resolver = parcel.readParcelable<AssetResolver<AbstractAsset>>(loader)
  }

  interface MultiAsset {
    fun getVariantAsset(index: Int): AbstractAsset
    val variantCount: Int
  }
}
