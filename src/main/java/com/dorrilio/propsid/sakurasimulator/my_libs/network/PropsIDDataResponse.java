package com.dorrilio.propsid.sakurasimulator.my_libs.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One prop file: its list of props.
 */
public class PropsIDDataResponse {
    @SerializedName("props_items")
    private List<PropsItemsItem> propsItems;

    public List<PropsItemsItem> getPropsItems() {
        return propsItems;
    }
}
