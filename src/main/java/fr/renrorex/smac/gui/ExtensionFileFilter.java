/*
 * Accepts directories, and files whose lower-cased name ends with a stored extension; with no
 * extension added, only directories pass.
 */
package fr.renrorex.smac.gui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileFilter;

/**
 * Filtre de fichiers par extension (donnee sans le point, sans tenir compte de
 * la casse) ; les repertoires passent toujours.
 */
public class ExtensionFileFilter extends FileFilter {

	public void addExtension(String extension) {
		// Stored with the dot and lower-cased, so adding "PNG" accepts "a.png" and "a.PNG" but not
		// "apng".
		extensions.add("." + extension.toLowerCase());
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public boolean accept(File f) {
		if (f.isDirectory())
			return true;
		String name = f.getName().toLowerCase();
		for (String e : extensions)
			if (name.endsWith(e))
				return true;
		return false;
	}

	@Override
	public String getDescription() {
		return description;
	}

	private final List<String> extensions = new ArrayList<String>();
	private String description = "";
}
