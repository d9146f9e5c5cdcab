/*
 * Two small groups of reflection and Intent helpers. The injection methods scan fields for
 * @InjectView and assign findViewById results from a given root view, either for one class or for
 * the class and all its superclasses. The Serializable helpers key extras by class name, so a put
 * and a get pair up only when the getter is given the value's exact runtime class.
 */
package com.galberex.yikatong.util.chartutil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galberex.yikatong.view.chartview.InjectView;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * 描述：	      按@InjectView注入控件；以类名为键传递Serializable对象
 */
public class BaseUtil {

    /**
     * 将holder中带@InjectView的字段（含父类）赋值为view中对应id的控件
     */
    public static <T> void initInjectAll(T holder, Class<?> cls, View view) {
        // Walks from cls up to, but not including, Object, so annotated fields declared in base
        // holder classes are filled too.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            inject(holder, c, view);
        }
    }

    /**
     * 将holder中带@InjectView的字段赋值为view中对应id的控件
     */
    public static <T> void initInjectedView(T holder, Class<?> cls, View view) {
        // Only fields declared directly on cls are filled; inherited ones are left untouched.
        inject(holder, cls, view);
    }

    private static void inject(Object holder, Class<?> cls, View view) {
        for (Field field : cls.getDeclaredFields()) {
            InjectView inject = field.getAnnotation(InjectView.class);
            if (inject == null) {
                continue;
            }
            try {
                field.setAccessible(true);
                // A missing id stores null. A field whose type does not fit the found view makes
                // set throw IllegalArgumentException, which this catch does not handle.
                field.set(holder, view.findViewById(inject.id()));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void serializablePut(Intent intent, Serializable value) {
        if (value != null) {
            // A null value adds nothing, so the matching get returns null.
            intent.putExtra(value.getClass().getName(), value);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T serializableGet(Intent intent, Class<T> cls) {
        return (T) intent.getSerializableExtra(cls.getName());
    }

    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T serializableGet(Bundle bundle, Class<T> cls) {
        // A null bundle returns null instead of throwing.
        return bundle == null ? null : (T) bundle.getSerializable(cls.getName());
    }
}
