/*
 * Builds one launcher in the test JVM for all tests and drives it with the real pointer. It checks
 * hover colours, social icon tooltips and links, dragging by the top strip, minimize and close.
 * Because the window is shared, each test leaves it as it found it.
 */
package com.welrovan;

import static com.welrovan.LauncherHarness.titleButton;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.nio.file.Path;
import java.util.Arrays;

import com.welrovan.LauncherHarness.Pointer;
import com.welrovan.LauncherHarness.Server;
import com.welrovan.ui.SocialButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WindowControlsTest {

    static Server server;
    static Launcher launcher;
    static Pointer pointer;

    @BeforeAll
    static void open() throws Exception {
        server = new Server("1.0", "1.0", "1.0");
        System.setProperty("server", server.url);
        launcher = new Launcher();
        launcher.buildUi();
        pointer = new Pointer();
    }

    @AfterAll
    static void close() {
        launcher.dispose();
        server.close();
    }

    /**
     * A point 400 by 300 inside the window's corner, used to leave a button so that its exit
     * handler runs.
     */
    static void moveAway() {
        Point at = launcher.getLocationOnScreen();
        pointer.moveTo(at.x + 400, at.y + 300);
    }

    @Test
    void hoverShowsTheHoverImages() {
        // Each row holds the button, its colour at rest and its colour under the pointer, all read
        // at the button's centre.
        Object[][] parts = {{titleButton("X"), 0xcccccc, 0xff4444}, {titleButton("_"), 0xcccccc, 0xffff44},
                {Launcher.playButton, 0x2e7d32, 0x66bb6a}};
        for (Object[] part : parts) {
            Component button = (Component) part[0];
            pointer.moveTo(button);
            assertEquals(part[2], pointer.rgbAt(button));
            moveAway();
            assertEquals(part[1], pointer.rgbAt(button));
        }
    }

    @Test
    void socialIconsShowTheirNameAndOpenTheirPages() throws Exception {
        // Each row holds the icon's index among the social buttons, its tooltip text, the
        // tooltip's x and y, and the page it opens. The x values 865, 875 and 871 are one base x
        // plus 0, 10 and 6.
        Object[][] icons = {{0, "Discord", 865, 80, "https://discord.com/invite/example"},
                {1, "Youtube", 865, 145, "https://www.youtube.com/channel/UCexample"},
                {2, "Store", 875, 208, "https://server.example/services/store"}, {3, "Repair", 871, 268, null}};
        Component[] buttons = Arrays.stream(launcher.getContentPane().getComponents())
                .filter(c -> c instanceof SocialButton).toArray(Component[]::new);
        for (Object[] icon : icons) {
            pointer.moveTo(buttons[(int) icon[0]]);
            assertEquals(icon[1], Launcher.tooltip.getText());
            assertEquals(new Point((int) icon[2], (int) icon[3]), Launcher.tooltip.getLocation());
            // Repair is only hovered, because clicking it would start the repair.
            if (icon[4] != null) {
                pointer.click(buttons[(int) icon[0]]);
                LauncherHarness.awaitBrowsed((String) icon[4]);
            }
            moveAway();
            assertEquals("", Launcher.tooltip.getText());
        }
    }

    @Test
    void draggingTheTopStripMovesTheWindow() {
        Point start = launcher.getLocationOnScreen();
        // A drag that starts 40 pixels down must leave the window where it was. One that starts 10
        // pixels down moves it by the same 50 and 20.
        pointer.drag(start.x + 400, start.y + 40, start.x + 450, start.y + 60);
        assertEquals(start, launcher.getLocationOnScreen());
        pointer.drag(start.x + 400, start.y + 10, start.x + 450, start.y + 30);
        assertEquals(new Point(start.x + 50, start.y + 20), launcher.getLocationOnScreen());
    }

    @Test
    void minimizeIconifiesTheWindow() {
        pointer.click(titleButton("_"));
        assertEquals(Frame.ICONIFIED, launcher.getState());
        // Restores the window so that later tests can see it.
        launcher.setState(Frame.NORMAL);
    }

    @Test
    void closeEndsTheProgram(@TempDir Path home) throws Exception {
        // Close ends its JVM, so it runs in a separate launcher process, which must exit with 0.
        assertEquals(0, LauncherHarness.runLauncher(home, server, "close"));
    }
}
