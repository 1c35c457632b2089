/*
 * Holds a mutable pixel position plus the ARGB colour it carries. Equality, hashing and text use
 * the position only, so points at one place with different colours are equal in sets and maps.
 */
package fr.renrorex.smac.core;

/**
 * Un pixel de l'image : sa position (x, y) et la couleur ARGB qu'il porte
 * pendant un deplacement le long d'un cycle.
 */
public class Point {

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	/**
	 * Copie de la position et de la couleur
	 */
	public Point clone() {
		Point p = new Point(x, y);
		p.setColor(color);
		return p;
	}

	/**
	 * Deux points sont egaux s'ils ont la meme position, quelle que soit leur couleur
	 */
	public boolean equals(Object o) {
		if (!(o instanceof Point))
			return false;
		Point p = (Point) o;
		return x == p.x && y == p.y;
	}

	public int hashCode() {
		// Equal positions give equal hashes, while different ones may collide: (1,0) and (0,31)
		// both give 31.
		return 31 * x + y;
	}

	public String toString() {
		return x + "," + y;
	}

	private int x;
	private int y;
	private int color;
}
