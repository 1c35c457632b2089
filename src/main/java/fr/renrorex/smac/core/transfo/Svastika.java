package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;

/**
 * La classe Svastika permet de permuter les pixels de l'image de la maniere
 * d'un Svastika
 * 
 */
public class Svastika extends Transfo implements ITransfo {

    /**
     * Constructeur de Svastika
     * 
     * @param img nom de l'image d'origine sous forme de String
     */
    public Svastika (String img)
    {
        super (img);
    }

    /**
     * Constructeur de Svastika
     * 
     * @param img nom de l'image d'origine sous forme d'URL
     */
    public Svastika (URL img)
    {
        super (img);
    }

    /**
     * Constructeur de Svastika
     * 
     * @param buf nom de l'image d'origine sous forme de buffered Image
     */
    public Svastika (BufferedImage buf)
    {
        super (buf);
    }

    /**
     * Splits pixels by the parity of x and y into four half-size quadrants. Even/even lands in the
     * top-left unchanged; the other three are turned or mirrored inside their own quadrant.
     */
    public Point next (Point p)
    {
        int col = p.getX (), lig = p.getY ();
        int l = (getWidth () / 2);
        int h = (getHeight () / 2);
        if (p.getX () % 2 == 0 && p.getY () % 2 == 0) {
            col = p.getX () / 2;
            lig = p.getY () / 2;
        } else if (p.getX () % 2 == 1 && p.getY () % 2 == 0) {
            col = l + (p.getX () - 1) / 2;
            lig = p.getY () / 2;
            int milCol = (3 * l) / 2;
            int milLig = h / 2;
            int colR = col - milCol;
            int ligR = milLig - lig;
            int c = ligR;
            int li = -colR;
            col = milCol + c;
            // With an even half size the centre lies between pixels, and the result comes out one
            // column too far without this.
            if ((getWidth () / 2) % 2 == 0) {
                col--;
            }
            lig = milLig - li;
        } else if (p.getX () % 2 == 0 && p.getY () % 2 == 1) {
            col = p.getX () / 2;
            lig = h + (p.getY () - 1) / 2;
            int milCol = (l / 2);
            int milLig = (3 * h) / 2;
            int colR = col - milCol;
            int ligR = milLig - lig;
            int c = -ligR;
            int li = colR;
            col = milCol + c;
            lig = milLig - li;
            if ((getHeight () / 2) % 2 == 0) {
                lig--;
            }
        } else {
            col = l + (p.getX () - 1) / 2;
            lig = h + (p.getY () - 1) / 2;
            int milieu = (3 * h) / 2;
            col += 2 * (milieu - col);
            if ((getWidth () / 2) % 2 == 0) {
                col--;
            }
            milieu = (3 * l) / 2;
            lig += 2 * (milieu - lig);
            if ((getHeight () / 2) % 2 == 0) {
                lig--;
            }
        }
        return new Point (col, lig);
    }

    @Override
    public boolean estPossible ()
    {
        return (getHeight () % 2 == 0 && getWidth () == getHeight ());
    }

    /*
     * Methode permettant de recadrer l'image de depart dans le cas ou elle ne
     * correspond pas aux parametre de Svastika
     */
    @Override
    public void cadrage ()
    {
        // Both sides are rounded down to even and the smaller is kept for a square, so 101x80
        // becomes 80x80.
        int x = getWidth ();
        int y = getHeight ();
        x -= x % 2;
        y -= y % 2;
        x = (x > y) ? y : x;
        System.out.println ("taille avant " + getWidth () + " / " + getHeight ());
        setImgTrans (Util.scale (getImgBase (), x, x));
        System.out.println ("taille apres " + getWidth () + " / " + getHeight ());
    }

}
