package com.welrovan;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PressListener
        extends MouseAdapter {
    private LauncherFrame frame;

    PressListener(LauncherFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void mousePressed(MouseEvent event) {
        // Kept in a static field, so all frames share one press point, in coordinates of the
        // pressed component.
        LauncherFrame.pressPoint = event.getPoint();
        this.frame.getComponentAt(LauncherFrame.pressPoint);
    }
}
