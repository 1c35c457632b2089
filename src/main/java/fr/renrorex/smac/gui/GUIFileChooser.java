/*
 * Sets up a file chooser with one filter each for JPEG, GIF, PNG and BMP, a combined filter for
 * all four, and the all-files option.
 */
package fr.renrorex.smac.gui;

import javax.swing.JFileChooser;

public class GUIFileChooser extends JFileChooser {
	public GUIFileChooser() {
		ExtensionFileFilter filter2 = new ExtensionFileFilter();
		filter2.addExtension("jpg");
		filter2.addExtension("jpeg");
		// Each setFileFilter call replaces the current filter, so the combined filter set last is
		// the one active when the dialog opens.
		this.setFileFilter(filter2);
		filter2.setDescription("*.JPG/JPEG");

		ExtensionFileFilter filter3 = new ExtensionFileFilter();
		filter3.addExtension("gif");
		this.setFileFilter(filter3);
		filter3.setDescription("*.GIF");

		ExtensionFileFilter filter4 = new ExtensionFileFilter();
		filter4.addExtension("png");
		this.setFileFilter(filter4);
		filter4.setDescription("*.PNG");

		ExtensionFileFilter filter5 = new ExtensionFileFilter();
		filter5.addExtension("bmp");
		this.setFileFilter(filter5);
		filter5.setDescription("*.BMP");

		ExtensionFileFilter filter = new ExtensionFileFilter();
		filter.addExtension("jpg");
		filter.addExtension("jpeg");
		filter.addExtension("gif");
		filter.addExtension("png");
		filter.addExtension("bmp");
		filter.setDescription("Tous Fichers Image");
		this.setFileFilter(filter);

		this.setAcceptAllFileFilterUsed(true);
	}
}
