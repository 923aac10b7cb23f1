import javax.swing.JFrame;

import alex.rolodex.Rolodex;

/*
 * AppletViewer stands in for the applet viewer, which JDK 17 no longer has:
 * it hosts Rolodex in a JFrame and calls init() and start() as a viewer does.
 * Run it with java's source launcher: java -cp target/classes stubs/AppletViewer.java
 */

public class AppletViewer {

	public static void main(String[] args) {
		Rolodex applet = new Rolodex();
		JFrame frame = new JFrame("Rolodex");
		// Closing exits at once, so stop() and destroy() never run, unlike the applet viewer.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(applet);
		applet.init();
		applet.start();
		frame.setSize(500, 300);
		frame.setVisible(true);
	}
}
