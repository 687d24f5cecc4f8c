package com.zenviren.kaushalya;

/**
 * App-wide sibling state, one instance per process. fromPoolingList marks that an opinion poll
 * was just answered and the poll list is being shown again.
 */
public class SibilingConstants {

    private static SibilingConstants instance;
    private boolean fromPoolingList;

    public static SibilingConstants getInstance() {
        if (instance == null) {
            instance = new SibilingConstants();
        }
        return instance;
    }

    public void setFromPoolingList(boolean fromPoolingList) {
        this.fromPoolingList = fromPoolingList;
    }
}
