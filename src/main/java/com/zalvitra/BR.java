/*
 * Fixed integer ids, one per bindable name, counting up from zero.
 */
package com.zalvitra;

public class BR {

    public static final int _all = 0;
    public static final int activity = 1;
    public static final int callViewModel = 2;
}
