package com.sylatix.terminalsdk.internal;

import com.google.gson.annotations.SerializedName;

/** A named profile of a profiles file: the tag definitions it sets. */
final class TagGroup {
    @SerializedName("name")
    String mName;
    @SerializedName("data")
    TagDefinition[] mData;
}
