package com.zenviren.kaushalya;

public final class Manifest {
    public static final class permission {
        /**
         * Permission name built on the package name com.zenviren.kaushalya.
         */
        public static final String C2D_MESSAGE = "com.zenviren.kaushalya.permission.C2D_MESSAGE";
    }
}
