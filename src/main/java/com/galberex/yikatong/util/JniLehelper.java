/*
 * Loads a native library at class load and exposes one native string getter.
 */
package com.galberex.yikatong.util;

public class JniLehelper {


    static  {
        System.loadLibrary("native-lib");
    }

    public native String getString();

}
