/*
 * Exposes the app's C2D_MESSAGE permission name as a constant under a nested permission class.
 */
package com.galmeza.telvetro.www.mti_telvetro;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.anywhere2go.muangthaiclaimdi.permission.C2D_MESSAGE";
    }
}
