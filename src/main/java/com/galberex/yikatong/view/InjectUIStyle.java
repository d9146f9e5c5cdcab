/*
 * Marks a type with an int UI style that can be read by reflection at runtime and defaults to 1
 * when not given.
 */
package com.galberex.yikatong.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InjectUIStyle {
    int valueUIStyle() default 1;
}
