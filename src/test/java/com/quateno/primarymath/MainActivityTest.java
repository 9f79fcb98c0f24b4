/*
 * Robolectric tests of MainActivity: the home screen's buttons, and a scan checking that every raw
 * resource id literal in the main sources is pinned in a values XML and matches R.
 */
package com.quateno.primarymath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnTheHomeScreenWithItsButtons() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button knowledge = activity.findViewById(R.id.button1);
        Button stage = activity.findViewById(R.id.button2);
        assertEquals(activity.getString(R.string.home_knowledge_points), knowledge.getText().toString());
        assertEquals(activity.getString(R.string.home_stage_exercises), stage.getText().toString());
        assertNotNull(activity.findViewById(R.id.button3));
        assertNotNull(activity.findViewById(R.id.mascot));
    }

    /** Every raw resource number in the code is pinned, and R carries it under the pinned name. */
    @Test
    public void generatedRKeepsTheRawIdsOfTheCode() throws Exception {
        Map<Integer, String> pinned = new HashMap<>();
        // Captures the type, name and hex id of each public entry, e.g. type "string", name "x"
        // and id "0x…".
        Pattern pin = Pattern.compile("<public\\s+type=\"(\\w+)\"\\s+name=\"(\\w+)\"\\s+id=\"0x([0-9a-fA-F]+)\"");
        // The path is relative to the working directory; if that folder is missing, listFiles
        // returns null and the loop throws a NullPointerException.
        for (File xml : new File("src/main/res/values").listFiles()) {
            Matcher m = pin.matcher(new String(Files.readAllBytes(xml.toPath()), "UTF-8"));
            while (m.find()) {
                // Parsed as a long and then cast, because Integer.parseInt rejects hex values
                // above 0x7fffffff; the cast keeps the low 32 bits.
                int value = (int) Long.parseLong(m.group(3), 16);
                // Reaches the nested class such as R$string by reflection; an unknown type or name
                // fails the test with an exception.
                Class<?> type = Class.forName(R.class.getName() + "$" + m.group(1));
                Field field = type.getField(m.group(2));
                assertEquals(m.group(1) + "/" + m.group(2), value, field.getInt(null));
                pinned.put(value, m.group(2));
            }
        }
        Set<String> unpinned = new HashSet<>();
        // Ten-digit decimal literals beginning 2131 are treated as raw resource ids.
        Pattern raw = Pattern.compile("\\b2131\\d{6}\\b");
        try (Stream<java.nio.file.Path> files = Files.walk(new File("src/main/java").toPath())) {
            // The stream is viewed as an Iterable so that the checked IOException from
            // readAllBytes can propagate out of a plain loop, which a lambda would not allow.
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                Matcher m = raw.matcher(new String(Files.readAllBytes(f), "UTF-8"));
                while (m.find()) {
                    // A Set, so an unpinned number used many times is reported once.
                    if (!pinned.containsKey(Integer.parseInt(m.group()))) unpinned.add(m.group());
                }
            }
        }
        assertTrue("not pinned: " + unpinned, unpinned.isEmpty());
    }
}
