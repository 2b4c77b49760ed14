/*
 * Declares the custom maps-receive permission name as a constant string.
 */
package com.tt.ttandroiden;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.tt.ttandroiden.permission.MAPS_RECEIVE";
    }
}
