/*
 * Deletes the configured data directory, or a single file at that path, on a SwingWorker
 * background thread, then starts the launcher. Deletion errors are only logged, so the launcher
 * still starts after a failed deletion.
 */
package com.welrovan.util;

import com.welrovan.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.logging.Level;

import javax.swing.SwingWorker;

final class DeleteTask
        extends SwingWorker {
    private static Void deleteTargets() {
        File file = new File(Config.getDataDir());
        try {
            if (file.isDirectory()) {
                // Deepest paths first, so directories are empty when they are deleted
                Files.walk(file.toPath()).sorted(Comparator.reverseOrder()).forEach(path -> {
                    // A failure on one path is logged here and the walk goes on with the remaining
                    // paths.
                    try {
                        Files.delete(path);
                        CacheCleaner.LOG.info("File is deleted : " + path);
                    } catch (IOException e) {
                        CacheCleaner.LOG.log(Level.SEVERE, "Error deleting file " + path, e);
                    }
                });
            } else {
                // If nothing exists at the path, Files.delete throws NoSuchFileException, which is
                // logged by the outer catch.
                Files.delete(file.toPath());
                CacheCleaner.LOG.info("File is deleted : " + file.getAbsolutePath());
            }
        } catch (IOException e) {
            CacheCleaner.LOG.log(Level.SEVERE, "Error deleting files", e);
        }

        return null;
    }

    @Override
    protected final void done() {
        // SwingWorker calls done on the event dispatch thread once doInBackground has returned.
        com.welrovan.main.LauncherMain.runLauncher();
    }

    @Override
    protected final Object doInBackground() {
        return deleteTargets();
    }
}
