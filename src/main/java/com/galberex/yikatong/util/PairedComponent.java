/*
 * Contract for objects that expose one name together with an associated value of any type.
 */
package com.galberex.yikatong.util;

/**
 * A component that carries a paired name and value.
 */
public interface PairedComponent {
    public String getPairedName();

    public Object getPairedValue();
}
