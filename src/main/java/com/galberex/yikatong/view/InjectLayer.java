/*
 * Marks a type with a single int value that can be read by reflection at runtime and defaults to 0
 * when omitted.
 */
package com.galberex.yikatong.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Fragment  layout layer
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InjectLayer {
    int value() default 0;
}
