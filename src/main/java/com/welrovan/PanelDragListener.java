/*
 * Moves the Launcher panel during a mouse drag, shifting it by the pointer's distance from the
 * grab point held in the static Launcher.dragOffset.
 */
package com.welrovan;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class PanelDragListener extends MouseMotionAdapter {

    private Launcher panel;

    PanelDragListener(Launcher panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseDragged(MouseEvent e) {
        var pointX = Launcher.dragOffset.x;
        var pointY = Launcher.dragOffset.y;

        // Only drag when the grab point lies within the top 29-pixel strip of the panel
        if (pointX >= 0 && pointX <= panel.getPreferredSize().getWidth()
                && pointY >= 0 && pointY <= 29) {
            var panelX = panel.getLocation().x;
            var panelY = panel.getLocation().y;

            // The panelX terms cancel, so toX is e.getX() minus pointX; for example, grab x 10 and
            // event x 25 give a shift of 15.
            var toX = panelX + e.getX() - (panelX + pointX);
            var toY = panelY + e.getY() - (panelY + pointY);

            var newX = panelX + toX;
            var newY = panelY + toY;

            panel.setLocation(newX, newY);
        }
    }
}
