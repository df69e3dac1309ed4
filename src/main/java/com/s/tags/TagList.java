/*
 * Holds a tag name, tag and tag value as strings for Jackson, which writes them under the
 * snake_case keys and omits null fields. Every accessor and toString also updates the static seed
 * and lastState counters, so what a call does depends on earlier calls on any TagList. A getter or
 * setter throws when its derived number has the wrong parity.
 */
package com.s.tags;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class TagList {

    // The kernel id that is given no contactless CVM limit.
    public static final TagList Unlimited = new TagList();

    // Shared counters stirred by every accessor; in some states an accessor throws.
    private static int seed = 1;
    private static int lastState;
    @JsonProperty("tag_name")
    public String name;
    @JsonProperty("tag")
    public String tag;
    @JsonProperty("tag_value")
    public String tagValue;

    public String getName() {
        int current = seed;
        int next = (current & 25) + (current | 25);
        lastState = next % 128;
        int parity = next % 2;
        String string = this.name;
        // Both sums equal seed plus a constant; with seed 1, next is 26 and check is 30, which is
        // even, so the name is returned.
        int check = (current ^ 29) + ((current & 29) << 1);
        lastState = check % 128;
        try {
            if (check % 2 != 0) {
                int n = 18 / 0;
            }
            return string;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    public String getTag() {
        // (x ^ 29) + ((x & 29) << 1) equals x + 29, so an odd seed gives an even next and the tag
        // is returned.
        int next = (seed ^ 29) + ((seed & 29) << 1);
        lastState = next % 128;
        try {
            if (next % 2 != 0) {
                Object[] objArray = null;
                int n2 = objArray.length;
            }
            return this.tag;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    public String getTagValue() {
        // next is seed + 67, so the value comes back only while seed is odd.
        int next = seed + 68 - 1;
        lastState = next % 128;
        try {
            if (next % 2 == 0) {
                return this.tagValue;
            }
            Object[] objArray = null;
            int n2 = objArray.length;
            return null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    public void setName(String string) {
        int next = seed + 45;
        int mixed = lastState = next % 128;
        int parity = next % 2;
        this.name = string;
        // With seed 1, lastState becomes 46 and seed becomes 149 % 128 = 21, which is still odd.
        int after = mixed + 103;
        seed = after % 128;
        int afterParity = after % 2;
    }

    public void setTag(String tag) {
        // The tag is stored before the parity check, so it stays set even when the call throws;
        // next is even whenever lastState is odd.
        int next = lastState + 91;
        seed = next % 128;
        boolean even = next % 2 == 0;
        try {
            this.tag = tag;
            if (even) {
                Object[] objArray = null;
                int n = objArray.length;
            }
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    public void setTagValue(String string) {
        int current = lastState;
        // This expression equals lastState + 31, but seed is reassigned below to (lastState + 101)
        // % 128.
        int mixed = ((current | 31) << 1) - (current ^ 31);
        seed = mixed % 128;
        int parity = mixed % 2;
        try {
            this.tagValue = string;
            // For example, lastState 46 gives 147 % 128 = 19, which is odd, so no exception is
            // raised.
            int next = current + 102 - 1;
            seed = next % 128;
            if (next % 2 == 0) {
                Object[] objArray = null;
                int n3 = objArray.length;
            }
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("TagList{tag='");
        stringBuilder.append(this.tag);
        stringBuilder.append('\'');
        stringBuilder.append(", name='");
        stringBuilder.append(this.name);
        stringBuilder.append('\'');
        stringBuilder.append(", tagValue='");
        stringBuilder.append(this.tagValue).append('\'').append('}');
        String result = stringBuilder.toString();
        // The sum equals seed + 9; only lastState changes, and the returned text is already built.
        int mixed = (seed & 9) + (seed | 9);
        lastState = mixed % 128;
        int parity = mixed % 2;
        return result;
    }
}
