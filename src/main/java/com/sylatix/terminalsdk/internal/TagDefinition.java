package com.sylatix.terminalsdk.internal;

import com.google.gson.annotations.SerializedName;

/** One tag of a profile: its id (hex), name, value or default value, update sources, or its removal. */
final class TagDefinition {
    @SerializedName("tag")
    String mTag;
    @SerializedName("name")
    String mName;
    @SerializedName("value")
    String mValue;
    @SerializedName("defaultValue")
    String mDefaultValue;
    @SerializedName("update")
    String mUpdate = "";
    @SerializedName("remove")
    boolean mRemove;
}
