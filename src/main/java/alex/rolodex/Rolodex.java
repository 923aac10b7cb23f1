/*
 * Applet that shows one tab per contact read from a bundled text file, plus a menu bar that
 * changes where the tabs sit and how they wrap. init runs the whole build synchronously on the
 * event dispatch thread. loadContacts fills the people list, then a tabbed pane gets one tab per
 * Contact, titled by its name. The menu items are wired to this object as their shared
 * ActionListener. actionPerformed then dispatches on the item's text to move the tabs, switch the
 * layout policy, show the About box or exit.
 */
package alex.rolodex;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.swing.JApplet;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/*
 * Rolodex builds a JTabbedPane applet. Use built-in Java features to change layouts.
 */

public class Rolodex extends JApplet implements ActionListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Created in addTabsAndMenus; actionPerformed uses it, and it can only be reached once the
	 * menus exist.
	 */
	JTabbedPane jtp;
	/**
	 * Filled by loadContacts in file order, which becomes the tab order.
	 */
	ArrayList<Contact> people = new ArrayList<Contact>();

	/* Builds the GUI */
	public void init() {
		try {
			// invokeAndWait blocks until createGUI has finished on the event dispatch thread, so
			// the Swing components are built on the thread that owns them; any exception from
			// inside is reported to stderr below.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					createGUI();
				}
			});
		} catch (Exception e) {
			System.err.println("GUI not loaded");
			e.printStackTrace();
		}

	}
	
	/* Builds the GUI on the event dispatch thread */
	public void createGUI() {		
		addTabsAndMenus();
		
	}
	
	/* Adds the contacts' tabs and the menu bar */
	private void addTabsAndMenus() {
		// A 1x1 grid makes the single tabbed pane fill the whole applet.
		setLayout(new GridLayout(1,1));
		
		// Must run before the loop below, because tabs are created only for contacts already in
		// people.
		loadContacts();
		
		jtp = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
		for (int x = 0; x < people.size(); x++)
			jtp.add(people.get(x).getName(), people.get(x).contactPanel);
		
		/* File menu */
		JMenuBar mb = new JMenuBar();
		JMenu jFile = new JMenu("File ");
		JMenuItem jOpen = new JMenuItem("Open");
		JMenuItem jExit = new JMenuItem("Exit");
		jExit.setMnemonic('x');
		// Disabled items fire no action events, which is why Open gets no listener below.
		jOpen.setEnabled(false);
		jFile.add(jOpen);
		jFile.addSeparator();
		jFile.add(jExit);
		
		/* Tabs menu */
		JMenu jTabs = new JMenu("Tabs");
		JMenu jPlacement = new JMenu("Placment");
		JMenuItem jTop = new JMenuItem("Top");
		JMenuItem jRight = new JMenuItem("Right");
		JMenuItem jBottom = new JMenuItem("Bottom");
		JMenuItem jLeft = new JMenuItem("Left");
		JMenu jLayout = new JMenu("Layout policy");
		JMenuItem jScroll = new JMenuItem("Scroll");
		JMenuItem jWrap = new JMenuItem("Wrap");
		JMenuItem jDefault = new JMenuItem("Defaults");
		jTabs.setMnemonic('T');
		jDefault.setMnemonic('D');
		// Ctrl+D triggers Defaults even while the Tabs menu is closed.
		jDefault.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.CTRL_MASK));
		
		jPlacement.add(jTop);
		jPlacement.add(jRight);
		jPlacement.add(jBottom);
		jPlacement.add(jLeft);
		jTabs.add(jPlacement);
		jLayout.add(jScroll);
		jLayout.add(jWrap);
		jTabs.add(jLayout);
		jTabs.addSeparator();
		jTabs.add(jDefault);
		
		/* Help menu */
		JMenu jHelp = new JMenu("Help");
		JMenuItem jAbout = new JMenuItem("About");
		jHelp.add(jAbout);
		
		/* Add menu items */
		mb.add(jFile);
		mb.add(jTabs);
		mb.add(jHelp);
		
		setJMenuBar(mb);
		
		add(jtp);
		setVisible(true);
		
		/* Listen for events */
		jTop.addActionListener(this);
		jRight.addActionListener(this);
		jBottom.addActionListener(this);
		jLeft.addActionListener(this);
		jScroll.addActionListener(this);
		jWrap.addActionListener(this);
		jDefault.addActionListener(this);
		jExit.addActionListener(this);
		jAbout.addActionListener(this);
	}
	
	/* Act on menu item events */
	public void actionPerformed(ActionEvent ae) {
		
		// A menu item's action command defaults to its label, so each branch matches the text the
		// item was created with; an item whose label matches no branch falls through to the final
		// reset branch.
		String command = ae.getActionCommand();
		if (command.equals("Exit"))
			System.exit(0);
		else if (command.equals("About")) 
			JOptionPane.showMessageDialog(this, "Rolodex version 0.1\n(c)2012 Jane Doe");
		else if (command.equals("Top"))
			jtp.setTabPlacement(JTabbedPane.TOP);
		else if (command.equals("Right"))
			jtp.setTabPlacement(JTabbedPane.RIGHT);
		else if (command.equals("Bottom"))
			jtp.setTabPlacement(JTabbedPane.BOTTOM);
		else if (command.equals("Left"))
			jtp.setTabPlacement(JTabbedPane.LEFT);
		else if (command.equals("Wrap"))
			jtp.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
		else if (command.equals("Scroll"))
			jtp.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		else {
			// Reached by Defaults and by any unmatched command; restores the same top placement
			// and scroll policy the pane was created with.
			jtp.setTabPlacement(JTabbedPane.TOP);
			jtp.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		}
	}
	
	/* Open a stream to a file in the resources folder */
	private InputStream loadFile(String path) {
		// Yields null rather than throwing when the resource is absent; loadContacts relies on
		// that to test whether an icon file exists.
		return (this.getClass().getResourceAsStream("resources/" + path));		
	}
	
	/* 
	 * Load datafile of the format [name]~[email]~[image filename.ext] 
	 */
	public void loadContacts() {
		try {
			InputStream inputStream = loadFile("contacts.txt");    		
    		DataInputStream in = new DataInputStream (inputStream);
    	    BufferedReader br = new BufferedReader (new InputStreamReader (in));
    	    String strLine;
    	    
    	    // Each line is split on ~, e.g. Ann~a~ann.jpg gives name Ann, email a and icon
    	    // ann.jpg; contacts are appended in the order read.
    	    while ((strLine = br.readLine()) != null) {
    	    	// Split name~email~icon
    	    	String[] cons = strLine.split("~");
    	    	
    	    	// Check to make sure image exists
    	    	InputStream stream = loadFile(cons[2]);

    	    	// When the icon resource is absent, the two-argument constructor is used, which
    	    	// shows nopic.jpg instead.
    	    	if (stream != null)
    	    		people.add(new Contact(cons[0],cons[1],cons[2]));
    	    	else
    	    		people.add(new Contact(cons[0],cons[1]));
    	    }
    	    
    	    // Closing the DataInputStream also closes the resource stream it wraps.
    	    in.close();
		} catch (Exception e) {
			// Any exception, such as a missing contacts.txt or a line with fewer than three parts,
			// stops reading; contacts added before it stay in people and still get tabs.
			System.err.println("Error: " + e.getMessage());
		}
	}
}
