/*
 * Inflates every file under src/main/res/layout with a context themed by R.style.AppTheme. The
 * test fails once, listing each layout that threw together with its deepest cause. The path is
 * relative, so the test must run with the module directory as the working directory.
 */
package com.galberex.yikatong.res;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Every layout in src/main/res/layout inflates with the app's theme. */
@RunWith(AppTestRunner.class)
public class LayoutsInflateTest {
    @Test
    public void everyLayoutInflatesWithTheAppTheme() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        // list() returns null when the directory is missing, which makes sort throw. Sorting keeps
        // the failure report in a stable order.
        String[] files = new File("src/main/res/layout").list();
        Arrays.sort(files);
        for (String file : files) {
            String name = file.replace(".xml", "");
            FrameLayout parent = new FrameLayout(context);
            try {
                // A file name with no matching R.layout field throws NoSuchFieldException, which
                // is recorded like any inflate failure. The parent supplies layout params without
                // attaching the view.
                inflater.inflate(R.layout.class.getField(name).getInt(null), parent, false);
            } catch (Exception | Error e) {
                Throwable c = e;
                // Walks to the deepest cause. The self-reference check stops a cause that points
                // to itself.
                while (c.getCause() != null && c.getCause() != c) {
                    c = c.getCause();
                }
                failed.add(name + ": " + c);
            }
        }
        // Runs work posted to the main looper during inflation, so anything thrown there fails the
        // test too.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(failed.size() + " layouts fail to inflate:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
