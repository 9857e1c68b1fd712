/*
 * One prop decoded by Gson, which fills the private fields by their JSON names; a key absent from
 * the JSON leaves its field null, and the getters return that null unchanged.
 */
package com.dorrilio.propsid.sakurasimulator.my_libs.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One prop: its image URL, title and IDs.
 */
public class PropsItemsItem {
    @SerializedName("props_image")
    private String propsImage;

    @SerializedName("props_title")
    private String propsTitle;

    @SerializedName("props_id")
    private List<String> propsId;

    public String getPropsImage() {
        return propsImage;
    }

    public String getPropsTitle() {
        return propsTitle;
    }

    public List<String> getPropsId() {
        return propsId;
    }
}
