/*
 * Declares a single permission-name string constant, referenced through the nested permission
 * class.
 */
package com.uc108.mobile.txhs.bd1;

public final class Manifest {
    public static final class permission {
        public static final String bd1="baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.uc108.mobile.txhs.bd1";
    }
}
