/*
 * Contract for components that expose a String name that can be read and replaced.
 */
package com.galberex.yikatong.util;

public interface NamebleComponent {
    public String getName();

    public void setName(String name);
}
