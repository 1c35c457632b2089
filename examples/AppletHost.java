// Example host for the applet start (GUIApplet.init). This JDK has no applet viewer, so this
// small program does the host's part and no more: it creates the GUIApplet, puts it in a JFrame
// of GUIApplet.WIDTH x GUIApplet.HEIGHT, calls init() and shows the frame.
// Run it with the built classes on the class path, as the README says.
import fr.renrorex.smac.gui.GUIApplet;

import javax.swing.JFrame;

public class AppletHost {
	public static void main(String[] args) {
		JFrame frame = new JFrame("GUIApplet");
		GUIApplet applet = new GUIApplet();
		frame.add(applet);
		frame.setSize(GUIApplet.WIDTH, GUIApplet.HEIGHT);
		// init() runs once the applet is in the frame and the frame is sized, and before
		// setVisible, so the panel it builds is in place for the first layout and paint.
		applet.init();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}
}
