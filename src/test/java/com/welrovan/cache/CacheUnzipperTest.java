/*
 * Checks that unzipping the cache writes inside.txt into the data folder under the home, while an
 * entry that climbs out with ../ is not written beside it.
 */
package com.welrovan.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CacheUnzipperTest {

    @Test
    void entriesThatWouldLandOutsideTheDataFolderAreSkipped(@TempDir Path home) throws Exception {
        // The data folder follows user.home, so pointing it at the temp folder keeps every write
        // inside that folder.
        System.setProperty("user.home", home.toString());
        Path zip = home.resolve("cache.zip");
        try (OutputStream file = Files.newOutputStream(zip); ZipOutputStream out = new ZipOutputStream(file)) {
            for (String name : new String[] {"../escaped.txt", "inside.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes());
            }
        }
        // Calls doInBackground directly on the test thread, so the files exist before the asserts
        // run.
        new CacheUnzipper(zip.toFile(), new byte[1024], 20).doInBackground();
        assertEquals("inside.txt", Files.readString(home.resolve("Stargaze/inside.txt")));
        assertFalse(Files.exists(home.resolve("escaped.txt")));
    }
}
