/*
 * Paints a buffered image at the origin and draws over it in red, either a closed polygon or
 * one-pixel marks for a list of points. setImage resizes the panel to the image. getWritableImage
 * reruns the same painting into a new ARGB image to export what is shown. The overlay setters only
 * store their value and do not repaint, so the change shows at the next paint.
 */
package fr.renrorex.smac.gui;

import fr.renrorex.smac.core.Point;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * Panel qui affiche une image, a sa taille, et par dessus le cycle choisi :
 * un polygone ferme ou un point par pixel.
 */
public class GUIImage extends JPanel {

	public GUIImage(BufferedImage img) {
		setImage(img);
	}

	public GUIImage(Dimension d) {
		setPreferredSize(d);
	}

	/**
	 * Change l'image ; le panel prend sa taille pour que le JScrollPane la montre en entier
	 */
	public void setImage(BufferedImage img) {
		image = img;
		// A null image clears the drawing but keeps the previous preferred size.
		if (img != null)
			setPreferredSize(new Dimension(img.getWidth(), img.getHeight()));
		revalidate();
		repaint();
	}

	/**
	 * @param url chemin du fichier image
	 */
	public void setImage(String url) {
		try {
			// ImageIO.read gives null for a format it cannot read, which clears the image; an I/O
			// failure is only printed and leaves the current image in place.
			setImage(ImageIO.read(new File(url)));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public BufferedImage getImage() {
		return image;
	}

	public void setPolygon(Polygon p) {
		polygon = p;
	}

	public void setList(List<Point> l) {
		points = l;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null)
			g.drawImage(image, 0, 0, null);
		g.setColor(Color.RED);
		if (polygon != null)
			g.drawPolygon(polygon);
		if (points != null)
			for (Point p : points)
				g.fillRect(p.getX(), p.getY(), 1, 1);
	}

	/**
	 * @return une image de la taille donnee contenant ce que le panel dessine
	 */
	public BufferedImage getWritableImage(int width, int height) {
		BufferedImage buf = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = buf.createGraphics();
		// Only paintComponent runs, so the result holds the image and overlay but no border or
		// child components; width and height must be positive for BufferedImage.
		paintComponent(g);
		g.dispose();
		return buf;
	}

	private BufferedImage image;
	private Polygon polygon;
	private List<Point> points;
}
