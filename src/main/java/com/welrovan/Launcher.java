/*
 * Builds and shows the launcher's one undecorated, fixed-size window, with every label and button
 * placed at absolute coordinates. buildUi must run first: it sets up the play button and window
 * listeners, records the frame for getInstance, and disables play when LauncherUpdater reports the
 * launcher outdated. The play, status, message, loading, tooltip and repair components are static,
 * so showOutdated and other classes can reach them without a frame reference.
 */
package com.welrovan;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JLabel;

import com.welrovan.action.DownloadAction;
import com.welrovan.cache.ClientDownloader;
import com.welrovan.fonts.FontLoader;
import com.welrovan.style.BackgroundStyle;
import com.welrovan.ui.IconButton;
import com.welrovan.ui.SocialButton;
import com.welrovan.ui.TitleBarPanel;
import com.welrovan.update.LauncherUpdater;
import com.welrovan.util.AppLauncher;

public final class Launcher
extends JFrame {
    static Point dragOffset;
    /**
     * Assigned only near the end of buildUi, so getInstance returns null before that call.
     */
    private static Launcher instance;
    public static IconButton playButton = new IconButton(AppLauncher.loadIcon("launch.png"));
    public static JLabel playNowLabel = new JLabel("PLAY NOW");
    public static JLabel statusLabel = new JLabel("");
    public static JLabel messageLabel = new JLabel("");
    public static JLabel loadingLabel = new JLabel(AppLauncher.loadIcon("loading.png"));
    public static JLabel tooltip = new JLabel("");
    public static SocialButton repairButton;
    public ClientDownloader clientDownloader;

    public final void buildUi() {
        SocialButton socialButton;
        // One size serves as minimum, maximum and preferred size, and resizing is turned off, so
        // the window stays 979 by 562 pixels.
        Dimension dimension = new Dimension(979, 562);
        this.setDefaultCloseOperation(EXIT_ON_CLOSE);
        this.setMaximumSize(dimension);
        this.setMinimumSize(dimension);
        // Swing only accepts this before the frame becomes displayable, so it must come before
        // pack and setVisible below.
        this.setUndecorated(true);
        this.setBackground(Color.BLACK);
        this.setPreferredSize(dimension);
        this.setResizable(false);
        // Every part below is placed by its bounds.
        this.setLayout(null);
        this.setIconImage(AppLauncher.loadIcon("icon.png").getImage());
        // The HTML colours the title and the button name cyan inside otherwise white text.
        JLabel welcomeLabel = new JLabel("<html>Welcome to <font color =#00FFFF>" + Config.TITLE + "</font>, click <font color=#00FFFF>'Play Now'</font> to launch the client</html>");
        FontLoader.loadFont(welcomeLabel, "roboto_bold.ttf", 13.0f);
        welcomeLabel.setHorizontalAlignment(JLabel.LEFT);
        welcomeLabel.setForeground(Color.decode("#FFFFFF"));
        welcomeLabel.setBounds(34, 446, 400, 200);
        this.add(welcomeLabel);
        statusLabel.setForeground(Color.WHITE);
        statusLabel.setBounds(720, 287, 335, 25);
        statusLabel.setHorizontalAlignment(JLabel.CENTER);
        FontLoader.loadFont(statusLabel, "roboto_bold.ttf", 16.0f);
        this.add(statusLabel);
        this.addMouseListener(new PressListener(this));
        this.addMouseMotionListener(new PanelDragListener(this));
        this.add(new TitleBarPanel(this));
        playNowLabel.setBounds(790, 490, 110, 30);
        FontLoader.loadFont(playNowLabel, "roboto_bold.ttf", 20.0f);
        playNowLabel.setForeground(Color.decode("#FFF5DF"));
        playNowLabel.setOpaque(false);
        // The action command tags the events that DownloadAction receives from this button.
        playButton.setActionCommand("download");
        playButton.setBackground(Color.WHITE);
        playButton.setOpaque(true);
        // The disabled icon is the same image, so when showOutdated disables the button it keeps
        // its normal look instead of Swing's greyed version.
        playButton.setDisabledIcon(AppLauncher.loadIcon("launch.png"));
        playButton.addActionListener(new DownloadAction());
        playButton.setBounds(738, 480, 208, 52);
        playButton.addMouseListener(new LaunchButtonListener(this));
        this.add(playNowLabel);
        this.add(playButton);
        messageLabel.setBounds(61, 487, 638, 38);
        FontLoader.loadFont(messageLabel, "roboto_bold.ttf", 14.0f);
        messageLabel.setHorizontalAlignment(JLabel.CENTER);
        messageLabel.setOpaque(false);
        messageLabel.setForeground(Color.decode("#FFFFFF"));
        this.add(messageLabel);
        // It starts with zero width, so it draws nothing until its bounds are widened.
        loadingLabel.setBounds(40, 487, 0, 38);
        loadingLabel.setOpaque(true);
        this.add(loadingLabel);
        // The four side buttons share one column at x 925, each 64 pixels below the last (70, 134,
        // 198, 262), matching their 64-pixel height.
        socialButton = new SocialButton("\uf392", "Discord", 50, BackgroundStyle.BRANDS);
        socialButton.setForeground(Color.decode("#5865F2"));
        socialButton.setBounds(925, 70, 64, 64);
        this.add(socialButton);
        socialButton = new SocialButton("\uf167", "Youtube", 45, BackgroundStyle.BRANDS);
        socialButton.setForeground(Color.decode("#ff3333"));
        socialButton.setBounds(925, 134, 64, 64);
        this.add(socialButton);
        socialButton = new SocialButton("\uf2e8", "Store", 45, BackgroundStyle.SOLID);
        socialButton.setForeground(Color.decode("#66ff33"));
        socialButton.setBounds(925, 198, 64, 64);
        this.add(socialButton);
        socialButton = new SocialButton("\uf0ad", "Repair", 45, BackgroundStyle.SOLID);
        socialButton.setForeground(Color.decode("#ffffff"));
        socialButton.setBounds(925, 262, 64, 64);
        this.add(socialButton);
        // The last button made is the repair one; it is kept in a static field so it can be
        // reached after buildUi returns.
        repairButton = socialButton;
        FontLoader.loadFont(tooltip, "roboto_bold.ttf", 13.0f);
        tooltip.setForeground(Color.WHITE);
        // Wide enough for the longest name that it shows
        tooltip.setBounds(Config.offsetX, 80, tooltip.getFontMetrics(tooltip.getFont()).stringWidth("Youtube"), 20);
        this.add(tooltip);
        // With a null layout, components added earlier are painted on top, so adding the
        // background last keeps it behind everything else.
        JLabel background = new JLabel(AppLauncher.loadIcon("main.png"));
        background.setBounds(0, 0, 800, 540);
        background.setOpaque(false);
        this.add(background);
        // Checked before the window is shown, so an outdated launcher opens with play already
        // disabled.
        if (LauncherUpdater.isLauncherOutdated()) {
            Launcher.showOutdated();
        }
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the window by taking half the frame's current size away from the screen's
        // midpoint.
        this.setLocation(screenSize.width / 2 - this.getSize().width / 2, screenSize.height / 2 - this.getSize().height / 2);
        instance = this;
        this.pack();
        this.setVisible(true);
    }

    /**
     * Touches only static components, so it works without a frame; it sets the message, asks
     * AppLauncher to open the download page and disables play.
     */
    public static void showOutdated() {
        playNowLabel.repaint();
        messageLabel.setText("Please download the new version of the launcher!");
        AppLauncher.openUrl("https://launcher.example/download.html");
        playButton.setEnabled(false);
    }

    public static Launcher getInstance() {
        return instance;
    }
}
