/*
 * Holds one mutable list of LocalAppInfo entries; the setter keeps the caller's list reference
 * without copying it.
 */
package com.elrolix.nord.model;

import com.elrolix.nord.model.bean.LocalAppInfo;

import java.util.List;

public class DataModel {

    private List<LocalAppInfo> data;

    public List<LocalAppInfo> getData() {
        return data;
    }

    public void setData(List<LocalAppInfo> data) {
        this.data = data;
    }
}
