/*
 * Mouse listener for the play button: entering swaps Launcher's static playButton icon to
 * launch_hover.png, leaving restores launch.png, and every enter, press, release and exit sets the
 * static playNowLabel text to white and repaints it.
 */
package com.welrovan;

import com.welrovan.util.AppLauncher;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

final class LaunchButtonListener extends MouseAdapter{
	
	LaunchButtonListener(Launcher panel){
		
	}
	
	@Override
	public final void mouseEntered(MouseEvent event) {
		Launcher.playButton.setIcon(new ImageIcon(AppLauncher.loadIcon("launch_hover.png").getImage()));
		// The label update is queued on the Swing event thread, so it runs after this handler
		// returns.
		SwingUtilities.invokeLater(() -> {
			
			Launcher.playNowLabel.setForeground(Color.decode("#FFFFFF"));
			Launcher.playNowLabel.repaint();
		});
	}
	
	@Override
	public final void mousePressed(MouseEvent event) {
		
		Launcher.playNowLabel.setForeground(Color.decode("#FFFFFF"));
		Launcher.playNowLabel.repaint();
	}
	
	@Override
	public final void mouseReleased(MouseEvent event) {
		
		Launcher.playNowLabel.setForeground(Color.decode("#FFFFFF"));
		Launcher.playNowLabel.repaint();
	}
	
	@Override
	public final void mouseExited(MouseEvent event) {
		
		// Restores the resting icon that mouseEntered replaced.
		Launcher.playButton.setIcon(new ImageIcon(AppLauncher.loadIcon("launch.png").getImage()));
		SwingUtilities.invokeLater(() -> {
			
			Launcher.playNowLabel.setForeground(Color.decode("#FFFFFF"));
			Launcher.playNowLabel.repaint();
		});
	}
}
