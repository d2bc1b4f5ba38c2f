/*
 * Stand-in for the maker's licence check (com.raldator.security), which cannot be had here.
 * Like a licence server that cannot be reached, it refuses every key.
 */
package com.raldator.security;

public class SecurityVerify {

    public static boolean securityPackageName(String packageName, String security) {
        return false;
    }
}
