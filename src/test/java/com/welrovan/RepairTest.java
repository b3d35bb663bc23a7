/*
 * Checks that Repair wipes the data folder and installs again from the server. A file the install
 * never made disappears, a deleted installed file comes back, and both downloads are fetched a
 * second time.
 */
package com.welrovan;

import static com.welrovan.LauncherHarness.runLauncher;
import static com.welrovan.LauncherHarness.stopClient;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.welrovan.LauncherHarness.Server;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RepairTest {

    @TempDir
    Path home;

    @Test
    void repairDeletesTheInstallAndInstallsAgain() throws Exception {
        Path data = home.resolve("Stargaze");
        try (Server server = new Server("1.0", "1.0", "1.0")) {
            // This Play only sets up an installed home, so its exit status is not checked.
            runLauncher(home, server, "play");
            stopClient(home);
            Files.writeString(data.resolve("stray.txt"), "left behind");
            Files.delete(data.resolve("readme.txt"));

            // Repair must end with 0, just as a successful Play does.
            assertEquals(0, runLauncher(home, server, "repair"));
            stopClient(home);
            assertFalse(Files.exists(data.resolve("stray.txt")));
            assertTrue(Files.exists(data.resolve("readme.txt")));
            assertEquals("1.0", Files.readString(data.resolve("cache_version.txt")));
            assertEquals("1.0", Files.readString(data.resolve("client_version.txt")));
            // Two requests each: one from the first Play and one from the reinstall.
            assertEquals(2, server.requests("/cache.zip"));
            assertEquals(2, server.requests("/client/Stargaze.jar"));
        }
    }
}
