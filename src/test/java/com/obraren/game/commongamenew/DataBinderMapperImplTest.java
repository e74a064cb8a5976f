/*
 * Checks the app's generated data binding mapper under Robolectric. For every layout in R.layout,
 * it inflates the layout, asks the mapper for a binding and expects the BindingImpl class named
 * after that layout, rooted at the inflated view. It also checks that roots with a wrong or
 * missing tag are refused, and that the tag, BR and dependency tables give fixed answers.
 */
package com.obraren.game.commongamenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void getsEachLayoutsOwnBinding() throws Exception {
        // getFields lists the public static int fields of R.layout, one per layout, so the count
        // of 40 fails the test whenever a layout is added or removed.
        Field[] layouts = R.layout.class.getFields();
        assertEquals(40, layouts.length);
        for (Field layout : layouts) {
            // The expected class name capitalizes each underscore-separated word: fragment_main
            // gives com.obraren.game.commongamenew.databinding.FragmentMain, and BindingImpl is
            // appended at the assertion.
            StringBuilder name = new StringBuilder("com.obraren.game.commongamenew.databinding.");
            for (String word : layout.getName().split("_")) {
                name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            // The fields are static, so no receiver is needed.
            int layoutId = layout.getInt(null);
            View root = inflater.inflate(layoutId, null);
            ViewDataBinding binding = mapper.getDataBinder(null, root, layoutId);
            assertEquals(name + "BindingImpl", binding.getClass().getName());
            assertSame(root, binding.getRoot());
        }
        // An id that is not a layout, here a string resource, gives null rather than an exception.
        assertNull(mapper.getDataBinder(null, new View(RuntimeEnvironment.getApplication()), R.string.app_name));
    }

    @Test
    public void refusesARootWithAnotherTagOrNone() {
        View root = inflater.inflate(R.layout.fragment_main, null);
        // A tag naming another layout must raise IllegalArgumentException. A missing tag and the
        // View array form for this layout only need to raise some RuntimeException.
        root.setTag("layout/other_0");
        try {
            mapper.getDataBinder(null, root, R.layout.fragment_main);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        root.setTag(null);
        try {
            mapper.getDataBinder(null, root, R.layout.fragment_main);
            fail();
        } catch (RuntimeException expected) {
        }
        try {
            mapper.getDataBinder(null, new View[]{new FrameLayout(RuntimeEnvironment.getApplication())}, R.layout.fragment_main);
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void answersFromItsTables() {
        // every tag is the blank that the decoder hands back, so the last layout of the table holds it
        assertEquals(R.layout.no_net_view_layout, mapper.getLayoutId(""));
        assertEquals(0, mapper.getLayoutId("layout/other_0"));
        assertEquals(0, mapper.getLayoutId(null));
        // Only BR id 0 is known, and it maps to the empty name.
        assertEquals("", mapper.convertBrIdToString(0));
        assertNull(mapper.convertBrIdToString(1));

        List<Class<?>> dependencies = new ArrayList<>();
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            dependencies.add(dependency.getClass());
        }
        // List equality compares order, so the dependencies must come back in exactly this order.
        assertEquals(List.of(androidx.databinding.library.baseAdapters.DataBinderMapperImpl.class,
                com.chad.library.DataBinderMapperImpl.class,
                com.relax.relaxbaseui.DataBinderMapperImpl.class), dependencies);
    }
}
