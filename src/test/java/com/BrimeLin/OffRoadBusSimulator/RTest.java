/*
 * Packages the app's manifest and resources with aapt, dumps the resulting resource table, and
 * checks that each public field of R's nested classes matches an entry there by id, package, type
 * and name. The run helper fails the test on any nonzero exit.
 */
package com.BrimeLin.OffRoadBusSimulator;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
    String run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        // Passing the output as the message shows aapt's errors when the exit code is nonzero.
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    @Test
    public void everyIdNamesItsResource() throws Exception {
        run("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
            "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", "target/app.apk");
        String dump = run("aapt", "dump", "resources", "target/app.apk");
        for (Class<?> type : R.class.getClasses()) {
            // getInt cannot read int array fields, which R.styleable commonly holds.
            if (type == R.styleable.class) continue;
            for (Field f : type.getFields()) {
                // Style entries appear with dots, so a field Theme_App is looked up as Theme.App.
                String name = type == R.style.class ? f.getName().replace('_', '.') : f.getName();
                // The trailing colon stops a name from matching as the prefix of a longer name.
                String entry = String.format("0x%08x %s:%s/%s:", f.getInt(null),
                    R.class.getPackageName(), type.getSimpleName(), name);
                assertTrue(entry, dump.contains(entry));
            }
        }
    }
}
