package com.w.appusage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every layout of the app inflates, and every view binding that inflates itself finds the views it binds. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoWallpaperShadow.class)
public class LayoutsTest {
    private final LayoutInflater inflater =
            LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Appusage));

    @Test
    public void everyLayoutInflates() {
        File[] layouts = new File("src/main/res/layout").listFiles();
        assertTrue(layouts.length > 50);
        for (File layout : layouts) {
            String name = layout.getName().replace(".xml", "");
            int id = inflater.getContext().getResources().getIdentifier(name, "layout", "com.w.appusage");
            assertNotNull(name, inflater.inflate(id, null, false));
        }
    }

    @Test
    public void everySelfInflatingBindingFindsItsViews() throws Exception {
        List<Path> sources;
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            sources = files.filter(p -> p.toString().endsWith("Binding.java")).collect(Collectors.toList());
        }
        int bound = 0;
        for (Path source : sources) {
            String className = Paths.get("src/main/java").relativize(source).toString().replace(".java", "").replace(File.separatorChar, '.');
            Method inflate;
            try {
                inflate = Class.forName(className).getMethod("inflate", LayoutInflater.class);
            } catch (NoSuchMethodException notSelfInflating) {
                continue;
            }
            assertNotNull(className, inflate.invoke(null, inflater));
            bound++;
        }
        assertTrue(bound >= 8);
    }
}
