/*
 * Inflates every layout file found under src/main/res/layout with the app theme set. Layouts whose
 * root view carries a data-binding "layout/" tag are inflated a second time through
 * DataBindingUtil. Each of those must give a binding with all its public View fields set, and
 * exactly 53 layouts must reach that stage.
 */
package com.talnonex.marryapp;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Every layout inflates under the app's theme, and each of the 53 layouts that the committed
 * DataBinderMapperImpl knows gives its binding with every view field set.
 */
public class LayoutsTest extends AppTest {

    @Test
    public void everyLayoutInflatesAndBindingLayoutsBind() throws Exception {
        android.app.Activity activity = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class)
                .create().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        int bound = 0;
        // The path is relative to the working directory, and each file name without .xml must
        // match an R.layout field, or getField throws and fails the test.
        for (String file : new File("src/main/res/layout").list()) {
            Field f = R.layout.class.getField(file.replace(".xml", ""));
            int id = f.getInt(null);
            View plain = inflater.inflate(id, new FrameLayout(activity), false);
            Object tag = plain.getTag();
            if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) continue;
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, new FrameLayout(activity), false);
            assertNotNull(f.getName(), binding);
            // The public View fields are declared on the binding's superclass, so they are read
            // there and not on the runtime class.
            for (Field v : binding.getClass().getSuperclass().getDeclaredFields()) {
                if (Modifier.isPublic(v.getModifiers()) && View.class.isAssignableFrom(v.getType())) {
                    assertNotNull(f.getName() + "." + v.getName(), v.get(binding));
                }
            }
            bound++;
        }
        assertEquals(53, bound);
    }
}
