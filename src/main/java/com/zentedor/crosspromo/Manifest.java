/*
 * Declares a permission-name constant inside the nested permission class.
 */
package com.zentedor.crosspromo;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.veldanix.aroundtheworld.permission.C2D_MESSAGE";
    }
}
