package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Point;

import java.awt.image.BufferedImage;
import java.net.URL;

/**
 * La classe Twist permet de permutes les pixels de l'image de la maniere d'un
 * Twist
 * 
 */
public class Twist extends Transfo implements ITransfo {

    /**
     * Constructeur de Twist
     * 
     * @param img nom de l'image d'origine sous forme de String
     */
    public Twist (String img)
    {
        super (img);
    }

    /**
     * Constructeur de Twist
     * 
     * @param img nom de l'image d'origine sous forme d'URL
     */
    public Twist (URL img)
    {
        super (img);
    }

    /**
     * Constructeur de Twist
     * 
     * @param buf nom de l'image d'origine sous forme de buffered Image
     */
    public Twist (BufferedImage buf)
    {
        super (buf);
    }

    public Point next (Point p)
    {

        int x = 0, y = 0;

        // Pixels off the last row and last column move one step down-right. Those on either edge
        // wrap back onto row 0 or column 0, by a rule that depends on whether the image is wider
        // than tall. On 3x3, (2,1) goes to (1,0) and (2,2) to (0,0).
        if (p.getX () < getWidth () - 1 && p.getY () < getHeight () - 1) {
            x = p.getX () + 1;
            y = p.getY () + 1;
        } else if (getWidth () <= getHeight ()) {
            if (p.getX () == getWidth () - 1 && p.getX () > p.getY ()) {
                y = 0;
                x = getWidth () - 1 - p.getY ();
            } else if (p.getX () == getWidth () - 1 && p.getX () <= p.getY ()) {
                y = p.getY () - (getWidth () - 1);
                x = 0;
            } else if (p.getY () == getHeight () - 1) {
                y = getHeight () - 1 - p.getX ();
                x = 0;
            } else {
                // Every in-image point is caught above; only coordinates outside the image get
                // here, and they map to (0,0).
                System.out.println ("Pb 1 twist");
            }
        } else {
            if (p.getY () == getHeight () - 1 && p.getX () > p.getY ()) {
                y = 0;
                x = p.getX () - (getHeight () - 1);
            } else if (p.getY () == getHeight () - 1 && p.getX () <= p.getY ()) {
                y = getHeight () - 1 - p.getX ();
                x = 0;
            } else if (p.getX () == getWidth () - 1) {
                y = 0;
                x = getWidth () - 1 - p.getY ();
            } else {
                System.out.println ("Pb 2 Twist");
            }
        }
        return new Point (x, y);
    }
}
