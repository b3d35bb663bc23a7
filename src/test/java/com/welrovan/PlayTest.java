/*
 * Runs the launcher in a JVM of its own against a test server to check the Play flow. It checks
 * what is downloaded, which version files are written, and that a failed cache or client step
 * exits with 1 and is retried on the next Play.
 */
package com.welrovan;

import static com.welrovan.LauncherHarness.runLauncher;
import static com.welrovan.LauncherHarness.stopClient;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.welrovan.LauncherHarness.Server;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayTest {

    @TempDir
    Path home;

    @Test
    void playInstallsWhatIsOutdatedAndStartsTheClient() throws Exception {
        Path data = home.resolve("Stargaze");
        // All three versions are 1.0 and the home is fresh, so both the cache and the client are
        // outdated and get fetched.
        try (Server server = new Server("1.0", "1.0", "1.0")) {
            assertEquals(0, runLauncher(home, server, "play"));
            stopClient(home);
            assertEquals("Sample map data of the stand-in cache: nebula 12 40 7",
                    Files.readString(data.resolve("maps/nebula.txt")).trim());
            assertEquals("1.0", Files.readString(data.resolve("cache_version.txt")));
            assertEquals("1.0", Files.readString(data.resolve("client_version.txt")));
            assertTrue(Files.size(data.resolve("Stargaze.jar")) > 0);

            // A second Play against the same server must fetch nothing new, which the request
            // counts of one each show.
            assertEquals(0, runLauncher(home, server, "play"));
            stopClient(home);
            assertEquals(1, server.requests("/cache.zip"));
            assertEquals(1, server.requests("/client/Stargaze.jar"));
        }
        // A new server keeps its own log, so its counts start at zero. Only the cache version
        // changed, so the client is never asked for.
        try (Server server = new Server("1.0", "2.0", "1.0")) {
            assertEquals(0, runLauncher(home, server, "play"));
            stopClient(home);
            assertEquals(1, server.requests("/cache.zip"));
            assertEquals(0, server.requests("/client/Stargaze.jar"));
            assertEquals("2.0", Files.readString(data.resolve("cache_version.txt")));
        }
    }

    @Test
    void aFailedDownloadOrUnzipIsShownAndTheNextPlayInstallsAgain() throws Exception {
        Path data = home.resolve("Stargaze");
        try (Server server = new Server("1.0", "1.0", "1.0")) {
            Path cache = server.www.resolve("cache.zip");
            Path client = server.www.resolve("client/Stargaze.jar");
            // Moving the archive into the home folder makes the server miss it, and keeps it so it
            // can be restored later.
            Files.move(cache, home.resolve("cache.zip"));
            assertEquals(1, runLauncher(home, server, "play"));
            assertFalse(Files.exists(data.resolve("cache_version.txt")));

            // entries of a folder that the archive does not hold can't be written
            try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(cache))) {
                zip.putNextEntry(new ZipEntry("maps/nebula.txt"));
            }
            // The broken archive makes the unzip fail and no cache version is recorded, so the
            // next Play tries the cache again.
            assertEquals(1, runLauncher(home, server, "play"));
            assertFalse(Files.exists(data.resolve("cache_version.txt")));

            Files.move(home.resolve("cache.zip"), cache, StandardCopyOption.REPLACE_EXISTING);
            Files.move(client, home.resolve("Stargaze.jar"));
            // With the cache back but the client missing, the cache installs but the client
            // download fails, which gives 1.
            assertEquals(1, runLauncher(home, server, "play"));
            assertTrue(Files.exists(data.resolve("maps/nebula.txt")));

            Files.move(home.resolve("Stargaze.jar"), client);
            // Both files are served again, so this Play succeeds and records the client version.
            assertEquals(0, runLauncher(home, server, "play"));
            stopClient(home);
            assertEquals("1.0", Files.readString(data.resolve("client_version.txt")));
        }
    }
}
