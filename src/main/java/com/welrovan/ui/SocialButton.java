/*
 * A Swing label that draws its icon-font text one glyph at a time with an offset shadow, and acts
 * as a clickable icon whose action depends on its name string. The constructor picks a brand or
 * solid icon font from the style, sets white text and registers the label as its own mouse
 * listener. getPreferredSize and paintComponent use the same spacing and padding, so the measured
 * size fits the drawn glyphs. Hovering moves and fills a shared tooltip and saves the current
 * colour, which leaving restores. Releasing the mouse runs the action.
 */
package com.welrovan.ui;

import com.welrovan.Launcher;
import com.welrovan.Config;
import com.welrovan.fonts.FontLoader;
import com.welrovan.main.LauncherMain;
import com.welrovan.style.BackgroundStyle;
import com.welrovan.update.LauncherUpdater;
import com.welrovan.util.AppLauncher;
import com.welrovan.util.CacheCleaner;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;

public final class SocialButton extends JLabel implements MouseListener {
    /**
     * Extra pixels after each character, used by both sizing and painting.
     */
    private int letterSpacing = 1;
    /**
     * Chooses the click action, the tooltip position and the tooltip text. The click handler
     * compares it exactly, while the hover handler ignores case.
     */
    private String name;
    private int paddingX;
    private int paddingY;
    private Color shadowColor;
    /**
     * Saved on each mouse entry and restored on exit, and null until the first hover.
     */
    private Color normalColor;

    public SocialButton(String label, String name, int size, BackgroundStyle pack) {
        super(label);
        this.name = name;
        setForeground(Color.WHITE);
        addMouseListener(this);
        int shadowThickness = 1;
        // The shadow offset doubles as padding, so the shifted shadow stays inside the preferred
        // size.
        this.paddingX = shadowThickness;
        this.paddingY = shadowThickness;
        this.shadowColor = Config.BACKGROUND;
        FontLoader
          .loadFont(this, pack == BackgroundStyle.BRANDS ? "FontAwesome_B.ttf" : "FontAwesome_S.ttf", size);
    }

    public final Dimension getPreferredSize() {
        String text = getText();
        FontMetrics metrics = getFontMetrics(getFont());
        int w = metrics.stringWidth(text);

        // Spacing counts the gaps between characters, so two characters with letterSpacing 1 add 1
        // pixel. Empty text gives -1.
        int spacingPixels = this.letterSpacing * (text.length() - 1);
        w += spacingPixels;
        w += this.paddingX;
        // Height is the font's line height plus the one-pixel shadow offset.
        int h = metrics.getHeight();
        h += this.paddingY;
        return new Dimension(w, h);
    }


    public final void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;

        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        char[] chars = getText().toCharArray();
        // The baseline sits at the ascent, so glyph tops align with the label's top edge.
        int x = 0;
        FontMetrics metrics = getFontMetrics(getFont());
        int y = metrics.getAscent();
        metrics.getLineMetrics(getText(), g);

        g.setFont(getFont());
        for (int i = 0; i < chars.length; i++) {
            int w = metrics.charWidth(chars[i]);
            // Each character advances by its own width plus letterSpacing, which matches the width
            // computed in getPreferredSize.
            w += this.letterSpacing;

            g.setColor(null);
            g.drawString(chars[i] + "", x, y);

            // The shadow is drawn offset by the padding, then the glyph is drawn again in the
            // foreground colour at the original spot so it lies on top.
            g.setColor(this.shadowColor);
            g.drawString(chars[i] + "", x + this.paddingX, y + this.paddingY);

            g.setColor(getForeground());
            g.drawString(chars[i] + "", x, y);

            x += w;
        }
    }

    public final void mouseClicked(MouseEvent e) {}

    public final void mousePressed(MouseEvent e) {}

    /**
     * Unmatched names fall through to the log line at the end.
     */
    public final void mouseReleased(MouseEvent e) {
        // A null name would throw NullPointerException here.
        switch (this.name) {
            case "Repair":
                // A pending repair runs at once. Otherwise the button is disabled before
                // CacheCleaner.clearCache starts, so repeated clicks while disabled do nothing.
                if (LauncherUpdater.isCacheOutdated()) {
                    LauncherMain.runLauncher();

                    return;
                }
                if (!Launcher.repairButton.isEnabled())
                    return;
                // The status label is repainted before the cache clearing starts.
                Launcher.repairButton.setEnabled(false);
                Launcher.statusLabel.repaint();

                CacheCleaner.clearCache();
                return;
            case "Store":
                AppLauncher.openUrl("https://server.example/services/store");
                return;
            case "Vote":
                AppLauncher.openUrl("https://server.example/services/vote");
                return;
            case "Youtube":
                AppLauncher.openUrl("https://www.youtube.com/channel/UCexample");
                return;
            case "Discord":
                AppLauncher.openUrl("https://discord.com/invite/example");
                return;
        }
        System.out.println("Icon: " + this.name);
    }

    public final void mouseEntered(MouseEvent e) {
        Point tooltipPos = Launcher.tooltip.getLocation();
        int y = tooltipPos.y;
        // The tooltip x starts from the configured offset, and y keeps its current value for
        // unmatched names. For Store the tooltip goes to (offsetX + 10, 208).
        int x = Config.offsetX;
        if (this.name.equalsIgnoreCase("Discord")) {
            y = 80;
        } else if (this.name.equalsIgnoreCase("Youtube")) {
            y = 145;
        } else if (this.name.equalsIgnoreCase("Store")) {
            y = 208;
            x += 10;
        } else if (this.name.equalsIgnoreCase("Repair")) {
            x += 6;
            y = 268;
        }
        Launcher.tooltip.setLocation(x, y);
        Launcher.tooltip.setText(this.name);
        // Hovering darkens the text, and leaving restores the colour it had.
        normalColor = getForeground();
        setForeground(normalColor.darker());
    }

    public final void mouseExited(MouseEvent e) {
        // An empty string hides the tooltip's content without moving it.
        Launcher.tooltip.setText("");
        setForeground(normalColor);
    }
}
