/*
 * Checks that LauncherUpdater reports an update as needed in two cases: an empty cache version
 * record, and a server that cannot be reached. Each test points the updater at its server through
 * the "server" system property.
 */
package com.welrovan.update;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import com.welrovan.LauncherHarness.Server;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LauncherUpdaterTest {

    @Test
    void anEmptyCacheRecordCountsAsOutdated(@TempDir Path home) throws Exception {
        System.setProperty("user.home", home.toString());
        try (Server server = new Server("1.0", "1.0", "1.0")) {
            System.setProperty("server", server.url);
            Path record = home.resolve("Stargaze/cache_version.txt");
            Files.createDirectories(record.getParent());
            Files.writeString(record, "");
            assertTrue(LauncherUpdater.isCacheOutdated());
        }
    }

    @Test
    void anUnreachableServerMakesTheLauncherOutdated() throws Exception {
        // The socket binds a free port and closes at the end of the try, so nothing listens there
        // when the check runs.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        assertTrue(LauncherUpdater.isLauncherOutdated());
    }
}
