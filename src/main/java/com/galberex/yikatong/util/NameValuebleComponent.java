/*
 * Adds an untyped Object value getter and setter on top of the NamebleComponent, TagbleComponent
 * and PairedComponent contracts.
 */
package com.galberex.yikatong.util;

public interface NameValuebleComponent extends NamebleComponent,
        TagbleComponent,PairedComponent {
    public Object getValue();
    public void setValue(Object value);
}
