// Stand-in for the game client, which can't be had here: the launcher downloads it as
// client/Stargaze.jar and starts it with java -jar; it only shows a window that says what it is.
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class StandInClient {
    public static void main(String[] args) {
        JFrame frame = new JFrame("Stargaze client (stand-in)");
        frame.add(new JLabel("This is the stand-in game client, started by the launcher.", SwingConstants.CENTER));
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(480, 160);
        frame.setVisible(true);
    }
}
