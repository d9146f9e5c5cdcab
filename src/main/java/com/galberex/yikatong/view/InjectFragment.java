/*
 * Marks a type with a refresh flag that can be read by reflection at runtime and defaults to
 * false.
 */
package com.galberex.yikatong.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * frame  注入
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InjectFragment{
    boolean isRefresh() default false;
}
