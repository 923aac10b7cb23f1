/*
 * Builds one contact's card as a Swing panel, with an icon in the left cell and name and email
 * text fields in the right cell, filled from the constructor arguments. Every constructor funnels
 * into init. init prefixes the icon file name with the resources folder, loads the image through
 * the class loader and nests the panels. The finished card is exposed through contactPanel, and
 * the current name text is exposed through getName.
 */
package alex.rolodex;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/*
 * Contact class builds individual JPanel objects for the rolodex applet.
 */

public class Contact {
	/**
	 * Set once by init from each constructor; callers add this panel to a container to show the
	 * card.
	 */
	public JPanel contactPanel;
	private JPanel txtPanel;
	
	private JTextField name, email;
	private JLabel lblName, lblEmail, lblIcon;
	
	private ImageIcon icon;
	
	public Contact() {
		// With no arguments, both text fields start empty and the placeholder image nopic.jpg is
		// shown.
		init("", "", "nopic.jpg");
	}
	
	public Contact(String sName, String sEmail) {
		init(sName, sEmail, "nopic.jpg");
	}

	public Contact(String sName, String sEmail, String sIcon) {
		init(sName, sEmail, sIcon);
	}
		
	/* Load an icon from a resource path */
	private ImageIcon loadIcon(String path) {
		// The path has no leading slash, so it resolves relative to this class's package, e.g.
		// resources/ann.jpg is looked up beside Contact.class in alex/rolodex.
		InputStream imageStream = this.getClass().getResourceAsStream(path);
		BufferedImage img = null;

		try {
			img = ImageIO.read(imageStream);			
		} catch (IOException e) {
			e.printStackTrace();
			img = null;
		}
		
		return (new ImageIcon(img));		
	}
	
	/* Create a JPanel with each contact's information */
	private void init(String sName, String sEmail, String sIcon) {
		// Callers pass a bare file name and the folder is added here, so ann.jpg becomes
		// resources/ann.jpg.
		sIcon = "resources/" + sIcon;
		
		contactPanel = new JPanel();
		txtPanel = new JPanel();
		
		JPanel namePanel = new JPanel();
		JPanel emailPanel = new JPanel();
		
		name = new JTextField(15);
		email = new JTextField(15);
		
		lblName = new JLabel("Name: ");
		lblEmail = new JLabel("Email: ");
		icon = loadIcon(sIcon);
		lblIcon = new JLabel(icon);

		name.setText(sName);
		email.setText(sEmail);
		
		/* 1x2 grid holding icon and textfields */
		contactPanel.setLayout(new GridLayout(1,2));
		
		// 2x1 grid, currently name and email, could be adapted for more txtfields
		txtPanel.setLayout(new GridLayout(2,1));
		
		namePanel.setLayout(new FlowLayout());
		emailPanel.setLayout(new FlowLayout());		

		lblName.setAlignmentX(JTextField.RIGHT_ALIGNMENT);
		lblEmail.setAlignmentX(JTextField.RIGHT_ALIGNMENT);
		
		// Added first so the icon takes the left cell of the 1x2 grid; txtPanel, added last, takes
		// the right cell.
		contactPanel.add(lblIcon);
		
		namePanel.add(lblName);
		namePanel.add(name);
		txtPanel.add(namePanel);
		
		emailPanel.add(lblEmail);
		emailPanel.add(email);	
		txtPanel.add(emailPanel);
		
		contactPanel.add(txtPanel);
	}
	
	/**
	 * Reads the field's live text, so edits made in the card change what is returned.
	 */
	public String getName() {
		return name.getText();
	}
}
