/*
 * Builds a 32-character lowercase hex identifier by removing the hyphens from a random UUID.
 */
package com.galberex.yikatong.util;

import java.util.UUID;

/**
 * 描述：	      32位UUID
 */
public class UUIDHexGenerator {

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
