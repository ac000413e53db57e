/*
 * Exposes the package-scoped ad SDK permission name as a string constant for code to reference.
 */
package com.zenlanor.hcrzzyc2;

public final class Manifest {

    /**
     * Permissions
     */
    public static final class permission {

        public static final String TT_PANGOLIN = "com.zenlanor.hcrzzyc2.openadsdk.permission.TT_PANGOLIN";
    }
}
