package com.welrovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;

/**
 * Test helper: the stand-in servers, the stand-in browser's record, the launcher in a JVM of its
 * own, and a user's pointer. Its main starts the launcher as Launch.main does, then clicks "play",
 * "repair" or "close"; a status ending in "failed" then ends the launcher with 1.
 */
public final class LauncherHarness {

    public static void main(String[] args) throws Exception {
        Launch.main(new String[0]);
        Component part = switch (args[0]) {
            case "play" -> Launcher.playButton;
            case "repair" -> Launcher.repairButton;
            default -> titleButton("X");
        };
        new Pointer().click(part);
        for (; !Launcher.statusLabel.getText().endsWith("failed"); Thread.sleep(100)) { }
        System.exit(1);
    }

    /** stubs/serve on a free port, serving the given launcher, cache and client versions. */
    public static final class Server implements AutoCloseable {
        private final Process process;
        private final Path log;
        public final String url;
        /** Where the served files lie. */
        public final Path www;

        public Server(String launcherVersion, String cacheVersion, String clientVersion) throws Exception {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            url = "http://127.0.0.1:" + port;
            www = Paths.get("stubs/target", "" + port, "www");
            log = Files.createTempFile("served", ".log");
            process = new ProcessBuilder("stubs/serve", launcherVersion, cacheVersion, clientVersion, "" + port)
                    .redirectErrorStream(true).redirectOutput(log.toFile()).start();
            for (long end = System.currentTimeMillis() + 30000; ; Thread.sleep(100)) {
                try {
                    new URL(url + "/launcher_version.txt").openStream().close();
                    return;
                } catch (IOException notYet) {
                    if (System.currentTimeMillis() > end) fail("stubs/serve did not start: " + Files.readString(log));
                }
            }
        }

        /** How many times a path (such as "/cache.zip") was asked for. */
        public long requests(String path) throws IOException {
            return Files.readAllLines(log).stream().filter(l -> l.contains("\"GET " + path)).count();
        }

        @Override
        public void close() {
            process.destroy();
        }
    }

    /** Runs the launcher in a JVM of its own with this home, clicks the part, and waits for it to end. */
    public static int runLauncher(Path home, Server server, String part) throws Exception {
        Process launcher = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", "target/classes" + File.pathSeparator + "target/test-classes",
                "-Duser.home=" + home, "-Dserver=" + server.url, LauncherHarness.class.getName(), part)
                .inheritIO().start();
        if (!launcher.waitFor(60, TimeUnit.SECONDS)) {
            launcher.destroyForcibly();
            fail("the launcher did not close itself");
        }
        return launcher.exitValue();
    }

    /** Asserts that the client installed in this home runs, then stops it. */
    public static void stopClient(Path home) {
        List<ProcessHandle> clients = ProcessHandle.allProcesses()
                .filter(p -> p.info().commandLine().orElse("").contains(home.resolve("Stargaze/Stargaze.jar").toString()))
                .toList();
        assertEquals(1, clients.size(), "one client runs");
        clients.forEach(ProcessHandle::destroy);
    }

    /** Waits for the stand-in browser to record this URL. */
    public static void awaitBrowsed(String url) throws Exception {
        Path log = Paths.get(System.getenv("BROWSER_LOG"));
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (Files.exists(log) && Files.readAllLines(log).contains(url)) return;
        }
        fail("the browser was not given " + url);
    }

    /** The title-bar button with this action command: "X" closes, "_" minimizes. */
    public static AbstractButton titleButton(String command) {
        for (Component c : Launcher.getInstance().getContentPane().getComponents()) {
            if (c instanceof AbstractButton && command.equals(((AbstractButton) c).getActionCommand())) {
                return (AbstractButton) c;
            }
        }
        throw new AssertionError("no button " + command);
    }

    /** The mouse, moved and pressed through the display as a user does. */
    public static final class Pointer {
        private final Robot robot;

        public Pointer() throws AWTException {
            robot = new Robot();
            robot.setAutoDelay(40);
            robot.waitForIdle();
        }

        public void moveTo(Component part) {
            Point at = part.getLocationOnScreen();
            moveTo(at.x + part.getWidth() / 2, at.y + part.getHeight() / 2);
        }

        public void moveTo(int x, int y) {
            robot.mouseMove(x, y);
            robot.waitForIdle();
        }

        public void click(Component part) {
            moveTo(part);
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            robot.waitForIdle();
        }

        public void drag(int fromX, int fromY, int toX, int toY) {
            moveTo(fromX, fromY);
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            for (int step = 1; step <= 5; step++) {
                moveTo(fromX + (toX - fromX) * step / 5, fromY + (toY - fromY) * step / 5);
            }
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            robot.waitForIdle();
        }

        public int rgbAt(Component part) {
            Point at = part.getLocationOnScreen();
            return robot.getPixelColor(at.x + part.getWidth() / 2, at.y + part.getHeight() / 2).getRGB() & 0xFFFFFF;
        }
    }
}
