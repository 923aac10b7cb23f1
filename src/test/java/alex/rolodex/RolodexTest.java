/*
 * Drives the Rolodex applet through its menu bar and a key binding, hosted in a visible JFrame
 * with init and start called as a viewer would. setUp builds a fresh applet for each test and
 * records, on every loadContacts call, whether that call ran on the event dispatch thread. item
 * walks menu labels from the bar down, and click fires the found item on the event thread. shown
 * flattens a contact panel into icon widths and field texts. Each test then reads the tab pane's
 * state directly after acting.
 */
package alex.rolodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/*
 * Each job of the Rolodex, run through its menu bar as the applet viewer hosts it.
 * The test resources' contacts.txt shadows the sample one.
 */

public class RolodexTest {

	private Rolodex rolodex;
	private JFrame frame;
	/**
	 * One entry per loadContacts call, true when that call ran on the event dispatch thread.
	 */
	private List<Boolean> loadedOnEventThread = new ArrayList<Boolean>();

	/* Host the applet as stubs/AppletViewer.java does, noting where it loads its contacts */
	@Before
	public void setUp() {
		// The subclass only records the thread and then defers to the real loading, so the
		// contacts shown are unchanged.
		rolodex = new Rolodex() {
			public void loadContacts() {
				loadedOnEventThread.add(SwingUtilities.isEventDispatchThread());
				super.loadContacts();
			}
		};
		frame = new JFrame();
		frame.add(rolodex);
		rolodex.init();
		rolodex.start();
		frame.setVisible(true);
	}

	@After
	public void tearDown() {
		// Disposing frees the frame's native window before the next test builds its own.
		frame.dispose();
	}

	/* Find a menu item by its labels from the menu bar down */
	private JMenuItem item(String... path) {
		Component[] items = rolodex.getJMenuBar().getComponents();
		JMenuItem found = null;
		for (String label : path) {
			// This is reset for each label, so a label missing at this level fails the
			// assertNotNull below with that label as the message; with duplicate labels the last
			// match wins.
			found = null;
			for (Component c : items)
				if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(label))
					found = (JMenuItem) c;
			assertNotNull(label, found);
			// Only a submenu narrows the search; after a plain item, the next label would be
			// sought among the same components.
			if (found instanceof JMenu)
				items = ((JMenu) found).getMenuComponents();
		}
		return found;
	}

	/* Fire a menu item on the event dispatch thread */
	private void click(String... path) throws Exception {
		// invokeAndWait returns only after the item's listeners have run, so the caller's
		// assertions see their effect; doClick(0) skips the pressed-look delay.
		SwingUtilities.invokeAndWait(() -> item(path).doClick(0));
	}

	/* The icon widths and field texts that a contact's panel shows */
	private static List<String> shown(Container panel, List<String> out) {
		for (Component c : panel.getComponents()) {
			// JLabel is itself a Container, so a label without an icon falls to the recursive
			// branch below.
			if (c instanceof JLabel && ((JLabel) c).getIcon() != null)
				out.add("icon " + ((JLabel) c).getIcon().getIconWidth());
			else if (c instanceof JTextField)
				out.add(((JTextField) c).getText());
			else if (c instanceof Container)
				shown((Container) c, out);
		}
		return out;
	}

	private void assertTabs(int placement, int policy) {
		assertEquals(placement, rolodex.jtp.getTabPlacement());
		assertEquals(policy, rolodex.jtp.getTabLayoutPolicy());
	}

	@Test
	public void showsOneTabAContactWithNopicForAMissingPicture() {
		// Exactly one load happened, and it ran on the event thread.
		assertEquals(Arrays.asList(true), loadedOnEventThread);
		JTabbedPane tabs = rolodex.jtp;
		assertEquals(2, tabs.getTabCount());
		assertEquals("Ann Lee", tabs.getTitleAt(0));
		assertEquals(Arrays.asList("icon 8", "Ann Lee", "ann@example.com"),
				shown((Container) tabs.getComponentAt(0), new ArrayList<String>()));
		assertEquals("Bo Gone", tabs.getTitleAt(1));
		assertEquals(Arrays.asList("icon 96", "Bo Gone", "bo@example.com"),
				shown((Container) tabs.getComponentAt(1), new ArrayList<String>()));
	}

	@Test
	public void placementMovesTheTabs() throws Exception {
		String[] sides = { "Right", "Bottom", "Left", "Top" };
		int[] placements = { JTabbedPane.RIGHT, JTabbedPane.BOTTOM, JTabbedPane.LEFT, JTabbedPane.TOP };
		// Each side differs from the one before, so every click must change the placement; the
		// assertion message names the side that failed.
		for (int x = 0; x < sides.length; x++) {
			click("Tabs", "Placment", sides[x]);
			assertEquals(sides[x], placements[x], rolodex.jtp.getTabPlacement());
		}
	}

	@Test
	public void layoutPolicySwitchesBetweenWrapAndScroll() throws Exception {
		click("Tabs", "Layout policy", "Wrap");
		assertEquals(JTabbedPane.WRAP_TAB_LAYOUT, rolodex.jtp.getTabLayoutPolicy());
		click("Tabs", "Layout policy", "Scroll");
		assertEquals(JTabbedPane.SCROLL_TAB_LAYOUT, rolodex.jtp.getTabLayoutPolicy());
	}

	@Test
	public void defaultsFromTheMenuAndCtrlD() throws Exception {
		click("Tabs", "Placment", "Left");
		click("Tabs", "Layout policy", "Wrap");
		click("Tabs", "Defaults");
		assertTabs(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);

		click("Tabs", "Placment", "Bottom");
		click("Tabs", "Layout policy", "Wrap");
		// The key press goes straight to the tab pane, so this checks that its Ctrl+D binding
		// reaches the same reset as the Defaults item.
		SwingUtilities.invokeAndWait(() -> rolodex.jtp.dispatchEvent(new KeyEvent(rolodex.jtp,
				KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_D, KeyEvent.CHAR_UNDEFINED)));
		assertTabs(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
	}

	@Test(timeout = 10000)
	public void aboutShowsTheVersion() throws Exception {
		// invokeLater, not invokeAndWait: a modal dialog blocks the click until it closes, so
		// waiting here would hang the test.
		SwingUtilities.invokeLater(() -> item("Help", "About").doClick(0));
		JOptionPane about = null;
		// Polls every 50 ms for a showing dialog, bounded by the 10 s timeout; the dialog's first
		// content component is taken to be the option pane.
		while (about == null) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					about = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
		}
		assertEquals("Rolodex version 0.1\n(c)2012 Jane Doe", about.getMessage());
		Window dialog = SwingUtilities.getWindowAncestor(about);
		// Closing the modal dialog lets the pending click on the event thread return.
		SwingUtilities.invokeAndWait(() -> dialog.dispose());
	}
}
