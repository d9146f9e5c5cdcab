/*
 * Runtime retention lets reflection read the id from each marked field while the program runs; the
 * annotation applies to fields only.
 */
package com.galberex.yikatong.view.chartview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view-holder field to be filled with the view of the given id.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectView {
    int id() default 0;
}
