/*
 * Checks that the manifest's Application installs CrashHandler as the default handler. Then it
 * calls the handler directly, with a nested exception. A temporary SecurityManager turns the
 * handler's System.exit into an exception, so the test can then inspect the killed pid and the
 * single crash log file it wrote.
 */
package com.lanteza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Environment;
import android.os.Process;

import com.lanteza.game.base.CrashHandler;
import com.lanteza.game.constant.ApiUrls;
import com.lanteza.game.main.LanteZaApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** The Application installs the crash handler; an uncaught exception is logged, then the process ends. */
public class CrashLogTest extends SdkTestBase {

    @Test
    public void uncaughtExceptionWritesCrashLogThenEndsProcess() throws Exception {
        // Robolectric builds the Application named in the manifest, so the handler must already be
        // installed at this point.
        assertTrue(RuntimeEnvironment.getApplication() instanceof LanteZaApplication);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);

        // the handler ends with System.exit(1): refuse that exit so the test JVM lives on
        System.setSecurityManager(new SecurityManager() {
            // All other permissions are allowed, so only exit is blocked.
            public void checkPermission(Permission perm) { }
            // Putting the status in the message lets the catch check for exactly exit 1.
            public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            // A cause is attached, so the log must hold both the outer message and the root cause.
            handler.uncaughtException(new Thread("game"), new IllegalStateException("boom", new RuntimeException("root cause")));
            // Reaching this line means the handler returned without exiting.
            fail("the handler did not end the process");
        } catch (SecurityException expected) {
            assertEquals("exit 1", expected.getMessage());
        } finally {
            // Removing the manager in finally restores normal exit for later tests, even if an
            // assertion fails.
            System.setSecurityManager(null);
        }

        // The handler also killed its own pid before exiting.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        File dir = new File(Environment.getExternalStorageDirectory(), "LanteZa/Crash/" + ApiUrls.PACKAGE_NAME);
        File[] logs = dir.listFiles();
        // A single uncaught exception must produce exactly one log file.
        assertEquals(1, logs.length);
        // The file name carries a date and time down to the second.
        assertTrue(logs[0].getName().matches("crash_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.log"));
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        // The log also holds the stack trace with its cause and the device's VERSION fields.
        assertTrue(log, log.contains("java.lang.IllegalStateException: boom") && log.contains("root cause")
                && log.contains("VERSION.SDK_INT"));
    }
}
