/*
 * Opens the launcher in the test JVM and checks its window, layout and Play button while the
 * server agrees on the launcher version. It then checks that a newer served launcher version
 * disables Play, shows a message and sends the browser to the download page.
 */
package com.welrovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;

import com.welrovan.LauncherHarness.Server;
import com.welrovan.ui.SocialButton;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void opensTheWindowAndLetsOnlyTheCurrentLauncherPlay() throws Exception {
        try (Server server = new Server("1.0", "1.0", "1.0")) {
            // Points the launcher at this server's URL before it starts, as the harness does with
            // -Dserver for a separate JVM.
            System.setProperty("server", server.url);
            Launch.main(new String[0]);
            Launcher launcher = Launcher.getInstance();

            assertTrue(launcher.isShowing());
            assertEquals(new Dimension(979, 562), launcher.getSize());
            long socialButtons = 0;
            boolean welcome = false;
            for (Component part : launcher.getContentPane().getComponents()) {
                socialButtons += part instanceof SocialButton ? 1 : 0;
                welcome |= part instanceof JLabel && String.valueOf(((JLabel) part).getText()).contains("Welcome to <font color =#00FFFF>Stargaze");
            }
            // The background is taken as the last child of the content pane, which Swing paints
            // first, under every other part.
            Component background = launcher.getContentPane().getComponent(launcher.getContentPane().getComponentCount() - 1);
            assertEquals(new Rectangle(0, 0, 800, 540), background.getBounds());
            assertEquals(4, socialButtons);
            assertTrue(welcome);
            assertTrue(Launcher.playNowLabel.getPreferredSize().width <= Launcher.playNowLabel.getWidth(), "PLAY NOW is not cut");
            assertTrue(Launcher.playButton.isEnabled());
            assertEquals("", Launcher.messageLabel.getText());
            launcher.dispose();
        }
        try (Server server = new Server("1.1", "1.0", "1.0")) {
            System.setProperty("server", server.url);
            // Builds a fresh UI against the server whose launcher version is 1.1, while the local
            // launcher stays unchanged.
            new Launcher().buildUi();

            assertFalse(Launcher.playButton.isEnabled());
            assertEquals("Please download the new version of the launcher!", Launcher.messageLabel.getText());
            LauncherHarness.awaitBrowsed("https://launcher.example/download.html");
        }
    }
}
