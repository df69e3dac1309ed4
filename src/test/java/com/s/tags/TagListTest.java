/*
 * Checks TagList as a plain holder of one tag: the name setter and getter, the toString layout and
 * the JSON keys of its public fields, where name and tagValue map to tag_name and tag_value.
 */
package com.s.tags;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.annotation.JsonProperty;
import org.junit.Test;

public class TagListTest {

    @Test
    public void holdsATagUnderItsJsonKeys() throws Exception {
        TagList tagList = new TagList();
        tagList.setName("Amount, Authorised");
        tagList.tag = "9F02";
        tagList.tagValue = "000000001000";

        assertEquals("Amount, Authorised", tagList.getName());
        assertEquals("TagList{tag='9F02', name='Amount, Authorised', tagValue='000000001000'}",
                tagList.toString());
        // getField finds only public fields, so these lines also require the three fields to stay
        // public.
        assertEquals("tag_name", TagList.class.getField("name").getAnnotation(JsonProperty.class).value());
        assertEquals("tag", TagList.class.getField("tag").getAnnotation(JsonProperty.class).value());
        assertEquals("tag_value", TagList.class.getField("tagValue").getAnnotation(JsonProperty.class).value());
    }
}
