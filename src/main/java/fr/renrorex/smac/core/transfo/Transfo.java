package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Cycle;
import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;
import fr.renrorex.smac.gui.GUIApplet;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

/**
 * Classe abstraite contenant les methodes et attributs minimaux necessaires a
 * faire une transformation,
 * 
 * @see ITransfo
 */
public abstract class Transfo implements ITransfo {

    /**
     * Constructeur par defaut
     */
    public Transfo ()
    {
    }

    /**
     * Constructeur de Transfo Cree une transformation a partir d'une image
     * 
     * @param img chaine de caracteres associee a l'image d'origine
     */
    public Transfo (String img)
    {
        // Cycle.total is static and shared by every transformation, so each new one restarts it at
        // 0.
        Cycle.total = 0;
        setImgBase (img);
        // matrice is sized only after setImgBase, because cadrage may have changed width and
        // height.
        setTaille (getHeight (), getWidth ());
        l = new ArrayList<> ();
        // calcul_matrice is overridable and runs here, before any subclass field initializer or
        // constructor body. Overrides may rely only on Transfo's own state.
        calcul_matrice ();

    }

    /**
     * Constructeur de transfo
     * 
     * @param img
     */
    public Transfo (URL img)
    {
        Cycle.total = 0;
        setImgBase (img);
        setTaille (getHeight (), getWidth ());
        l = new ArrayList<> ();

        calcul_matrice ();
    }

    /**
     * Constructeur de transfo
     * 
     * @param img
     */
    public Transfo (BufferedImage img)
    {
        Cycle.total = 0;
        setImgBase (img);
        setTaille (getHeight (), getWidth ());
        l = new ArrayList<> ();

        calcul_matrice ();
    }

    // Fonctions de transfo

    /**
     * Fonction renvoyant un booleen indiquant sur l'image d'origine peut etre
     * transformee suivant la fonction particuliere de transfo
     * 
     * @return true si l'operation peut etre faite, false sinon
     */
    public boolean estPossible ()
    {
        return true;
    }

    /**
     * Fonction qui modifie si besoin l'image d'origine pour pouvoir faire la
     * transformation
     */
    public void cadrage ()
    {
    }

    /**
     * Methode qui calcule les cycles
     */
    public void calcul_matrice ()
    {
        // Every unmarked pixel starts a new cycle, followed through next until it closes.
        // faireCycle marks each pixel it visits, so no pixel starts a second cycle.
        Runtime r = Runtime.getRuntime ();
        for (int i = 0; i < matrice.length; i++) {
            for (int j = 0; j < matrice[0].length; j++) {
                matrice[i][j] = false;
            }
        }
        Cycle c = null;
        int cpt = 0;
        for (int i = 0; i < getHeight (); i++) {
            for (int j = 0; j < getWidth (); j++) {
                if (!matrice[i][j]) {
                    c = new Cycle ();
                    faireCycle (new Point (j, i), c, cpt++);
                    // Below 1/50 of the heap free, counting what the heap can still grow by, the
                    // images are dropped and the method stops. The cycle list is left partial and
                    // total unchanged.
                    if (memoireInsuffisante ()) {
                        System.out.println ("plus assez");
                        free ();
                        return;
                    }

                    addCycle (c);

                }
            }

            // A collection is requested every 50 rows.
            if (i % 50 == 0) {
                r.gc ();
            }
        }
        // Folding Util.ppcm over the cycle lengths, starting from 1, gives the step count after
        // which every cycle is back in place: lengths 2, 3 and 4 give 12.
        long tmp = 1;
        for (Cycle cy : getCycles ()) {
            tmp = Util.ppcm (cy.getLongueur (), tmp);
        }
        // A non-positive result is no usable period, so message 51 is shown and the total is
        // pinned to Long.MAX_VALUE.
        if (tmp <= 0) {
            JOptionPane.showMessageDialog (GUIApplet.panel,
                    GUIApplet.dico.get (51));
            tmp = Long.MAX_VALUE;
        }
        setTotal (tmp);
    }

    /**
     * Methode d'avance au n-ieme etat de la transformation.
     * 
     * @param etape nombre d'etapes dont on avance
     */
    public void avance(int etape) {
        // Moves every pixel etape places forward along its cycle, in place in trans. Needs a
        // non-zero total, else the modulo throws ArithmeticException.
        int ind = 0, ind_next = 0;
        int lg = 0;
        List<Cycle> lc = getCycles();
        etape = (int) (etape % getTotal());
        for (Cycle c : lc) {

            lg = c.getLongueur();
            Point cur = null, next = null;
            ind = 0;
            ind_next = 0;
            boolean tab[] = new boolean[lg];
            for (int i = 0; i < lg; i++)
                tab[i] = false;
            // cur carries the colour to write next; each target's colour is read from trans just
            // before that pixel is overwritten.
            cur = c.getPoint(ind);
            cur.setColor(trans.getRGB(cur.getX(), cur.getY()));
            for (int i = 0; i < lg; i++) {
                ind_next = (ind + etape) % lg;
                // tab marks indices already written. When etape shares a factor with lg the jumps
                // close early (lg 6, etape 2: 0, 2, 4, 0). ind then steps forward to an index
                // whose target is still free, and that pixel's colour is loaded afresh.
                if (tab[ind_next]) {
                    while (tab[ind_next]) {
                        ind++;
                        ind %= lg;
                        ind_next = (ind + etape) % lg;
                    }
                    cur = c.getPoint(ind);
                    cur.setColor(trans.getRGB(cur.getX(), cur.getY()));
                }
                tab[ind_next] = true;
                next = c.getPoint(ind_next);
                next.setColor(trans.getRGB(next.getX(), next.getY()));
                trans.setRGB(next.getX(), next.getY(), cur.getColor());
                cur = next.clone();
                ind = ind_next;
            }
        }
        // The step counter is kept in [0, total).
        this.etape += etape;
        this.etape = (int) (this.etape % total);
    }

    /**
     * Methode de recul au n-ieme etat de la transformation.
     * 
     * @param pas nombre d'etapes dont on recule
     */
    public void recule(int pas) {
        // Moves pixels back along each cycle: the sign of pas is ignored, and zero does nothing.
        if (pas != 0) {
            if (pas > 0)
                pas = -pas;

            int ind = 0, ind_next = 0;
            int lg = 0;

            List<Cycle> lc = getCycles();
            // A single total is added to bring a count beyond one period back toward range.
            if (Math.abs(pas) > getTotal()) {
                pas = (int) (pas + getTotal());
            }
            for (Cycle c : lc) {

                lg = c.getLongueur();
                Point cur = null, next = null;
                // Mirrors avance, starting from the last index and wrapping ind_next up from below
                // zero by adding lg.
                ind = lg - 1;
                ind_next = 0;
                boolean tab[] = new boolean[lg];
                for (int i = 0; i < lg; i++)
                    tab[i] = false;
                cur = c.getPoint(ind);
                cur.setColor(trans.getRGB(cur.getX(), cur.getY()));
                for (int i = 0; i < lg; i++) {
                    ind_next = ind + pas;
                    while (ind_next < 0)
                        ind_next += lg;
                    ind_next %= lg;
                    // As in avance, a target already written means the current orbit has closed,
                    // so ind steps back to a fresh start.
                    if (tab[ind_next]) {

                        while (tab[ind_next]) {

                            ind--;
                            while (ind < 0)
                                ind += lg;
                            ind_next = ind + pas;
                            while (ind_next < 0)
                                ind_next += lg;
                        }
                        cur = c.getPoint(ind);
                        cur.setColor(trans.getRGB(cur.getX(), cur.getY()));
                    }
                    tab[ind_next] = true;
                    next = c.getPoint(ind_next);
                    next.setColor(trans.getRGB(next.getX(), next.getY()));
                    trans.setRGB(next.getX(), next.getY(), cur.getColor());
                    cur = next.clone();
                    ind = ind_next;
                }
            }
            // The counter is wrapped non-negative by adding total once.
            etape += pas;
            if (etape < 0)
                etape = (int) (etape + total);
        }
    }

    /**
     * Methode permettant d'aller a un certain stade de la transformation
     * 
     * @param e etape d'arrivee
     */
    public void allerA (int e)
    {
        // Goes to step e by moving forward or back by the difference from the current step.
        // Positive e is taken modulo total. Negative e counts back from total, so with total 12, e
        // = -3 means step 9. e = 0 returns to step 0.
        if (e > 0) {
            e = (int) (e % total);
            if (etape < e) {
                e -= etape;
                avance (e);
            } else if (etape > e) {
                e = etape - e;
                recule (e);
            }

        } else if (e < 0) {
            while (e < 0)
                e += total;
            if (etape < e) {
                e -= etape;
                avance (e);
            } else if (etape > e) {
                e = etape - e;
                recule (e);
            }
        } else {
            recule (etape);
        }

    }

    /**
     * Methode qui fait revenir la transformation a l'etape 0 (l'image de retour
     * a alors la meme forme que l'image d'origine)
     */
    public void reset ()
    {

        // trans is moved back along its cycles, so it stays its own image at its own size and
        // base is left as it was.
        recule (etape);
        etape = 0;

    }

    // Methode et variables

    /**
     * Methode qui calcule le cycle du point p.
     * 
     * @param p Point de depart
     * @param c cycle lie au point de depart
     * @param ind indice du cycle
     */
    public void faireCycle (Point p, Cycle c, int ind)
    {
        // Follows next from p, storing and marking points in visit order until the walk is back at
        // p. next must map the image onto itself one to one, else the loop never ends or leaves
        // the matrix.
        Point cur = p;
        Point next = null;
        do {
            next = next (cur);
            // matrice is indexed [row][column], hence y before x.
            matrice[cur.getY ()][cur.getX ()] = true;
            c.addPoint (cur);
            cur = next.clone ();
        } while (!cur.equals (p));
    }

    /**
     * Indique s'il reste moins de 1/50 du tas, en comptant ce dont il peut
     * encore grandir
     */
    protected static boolean memoireInsuffisante ()
    {
        Runtime r = Runtime.getRuntime ();
        return r.maxMemory () - r.totalMemory () + r.freeMemory () < r.maxMemory () / 50;
    }

    /**
     * Methode permettant de liberer l'espace memoire de la transformation
     */
    public void free ()
    {
        // Drops both images; the low-memory checks call this just before giving up.
        base = null;
        trans = null;
        System.gc ();
    }

    /**
     * Methode permettant d'initialiser la chaine associee a la transformation
     * 
     * @param s chaine de caracteres associees a la transformation
     */

    public void setString (String s)
    {
        this.s = s;
    }

    /**
     * Methode qui retourne la chaine associee a la transformation pour
     * affichage (notamment nom de la transformation)
     * 
     * @return chaine de caracteres associee a la transformation
     */

    public String toString ()
    {
        return s;
    }

    // GETTERS ET SETTERS

    /**
     * Methode permettant d'obtenir la hauteur de l'image
     * 
     * @return hauteur de l'image en pixels
     */

    public int getHeight ()
    {
        return height;
    }

    /**
     * Methode permettant de changer la hauteur de l'image
     * 
     * @param height hauteur de l'image desiree
     */

    public void setHeight (int height)
    {
        this.height = height;
    }

    /**
     * Methode permettant d'obtenir la largeur de l'image
     * 
     * @return largeur de l'image en pixels
     */

    public int getWidth ()
    {
        return width;
    }

    /**
     * Methode permettant de changer la largeur de l'image
     * 
     * @param width largeur de l'image desiree
     */

    public void setWidth (int width)
    {
        this.width = width;
    }

    /**
     * @return the base
     */
    public BufferedImage getImgBase ()
    {
        return base;
    }

    /**
     * @param img chemin de l'image d'origine
     */
    public void setImgBase (String img)
    {
        // estPossible is checked on base's size. If it passes, trans is read again from the same
        // file as a separate image; otherwise cadrage builds trans from base. Width and height end
        // up those of trans.
        try {
            base = ImageIO.read (new File (img));
            setHeight (base.getHeight ());
            setWidth (base.getWidth ());
            if (!estPossible ())
                cadrage ();
            else
                setImgTrans (img);
        } catch (IOException e) {
            // On a read failure only the stack trace is printed; the fields keep their previous
            // values.
            e.printStackTrace ();
        }
    }

    /**
     * @param img URL de l'image d'origine
     */
    public void setImgBase (URL img)
    {
        try {
            base = ImageIO.read (img);
            setHeight (base.getHeight ());
            setWidth (base.getWidth ());
            if (!estPossible ())
                cadrage ();
            else
                setImgTrans (img);
        } catch (IOException e) {
            e.printStackTrace ();
        }
    }

    /**
     * @param buf image d'origine
     */
    public void setImgBase (BufferedImage buf)
    {
        // Unlike the path and URL versions, when no cadrage is needed trans is the very object
        // passed in, so moves draw into the caller's image and base alike.
        base = buf;
        setHeight (base.getHeight ());
        setWidth (base.getWidth ());
        if (!estPossible ())
            cadrage ();
        else
            setImgTrans (buf);
    }

    /**
     * @return the trans
     */
    public BufferedImage getImgTrans ()
    {
        return trans;
    }

    /**
     * @param img chemin de l'image transformee
     */
    private void setImgTrans (String img)
    {
        try {
            trans = ImageIO.read (new File (img));
        } catch (IOException e) {
            e.printStackTrace ();
            // trans stays null, which tells the caller that the transformation has no image.
            return;
        }
        setHeight (trans.getHeight ());
        setWidth (trans.getWidth ());
    }

    /**
     * @param img URL de l'image transformee
     */
    private void setImgTrans (URL img)
    {
        try {
            trans = ImageIO.read (img);
        } catch (IOException e) {
            e.printStackTrace ();
            return;
        }
        setHeight (trans.getHeight ());
        setWidth (trans.getWidth ());
    }

    /**
     * @param buf image transformee
     */
    protected void setImgTrans (BufferedImage buf)
    {
        trans = buf;
        setHeight (trans.getHeight ());
        setWidth (trans.getWidth ());
    }

    /**
     * Methode permettant de changer la taille d'une BooleanArray
     * 
     * @param i hauteur de l'image
     * @param j largeur de l'image
     */
    public void setTaille (int i, int j)
    {

        // Indexed [row][column]: i is the height, j the width.
        matrice = new boolean[i][j];
    }

    /**
     * Methode qui marque un pixel comme deja place dans un cycle
     * 
     * @param x ligne du point
     * @param y colonne du point
     * @param cycle cycle associe a ce point
     * @param pos position du point dans le cycle
     */
    public void setVal (int x, int y, int cycle, int pos)
    {

        // Only the mark is kept; cycle and pos are not stored. Here x is the row and y the column.
        matrice[x][y] = true;
    }

    /**
     * Methode qui indique si un point est dans l'image
     * 
     * @param i ordonnee du point
     * @param j absisse du point
     * @return true si le point existe, false sinon
     */
    public boolean isValid (int i, int j)
    {
        // i is the row, checked against height; j is the column, checked against width.
        return ((i >= 0) && (j >= 0) && (i < this.height) && (j < this.width));
    }

    /**
     * Methode permettant d'obtenir le total de la transformation
     * 
     * @return total de la transformation
     */
    public long getTotal ()
    {
        return total;
    }

    /**
     * Methode permettant de changer le total
     * 
     * @param tot total de la transformation
     */
    public void setTotal (long tot)
    {
        total = tot;
    }

    /**
     * Methode retournant la liste des cycles de la transformation
     */
    public List<Cycle> getCycles ()
    {
        return l;
    }

    /**
     * obtient le i-eme cycle de la transformation
     */
    public Cycle getCycle (int i)
    {
        return l.get (i);
    }

    /**
     * Methode permettant d'ajouter un cycle a la liste de celle de la
     * transformation
     * 
     * @param c nouveau cycle
     */
    public void addCycle (Cycle c)
    {
        l.add (c);
    }

    // Fin Getters et setters
    public int getEtape ()
    {

        return etape;
    }

    public void setEtape (int etape)
    {
        this.etape = etape;
    }

    // Attributs
    /**
     * Largeur de l'image de la transformation
     */
    private int width = 0;
    /**
     * Hauteur de l'image de la transformation
     */
    private int height = 0;
    /**
     * Indique l'endroit actuel ou se trouve la transformation
     */
    protected int etape = 0;
    /**
     * Total de la transformation
     */
    private long total = 0;
    /**
     * Chaine de caracteres permettant d'identifier la methode de
     * transformation.
     */
    private String s = "Transformation par defaut";
    /**
     * Tableau a double entree indiquant pour chaque point de l'image s'il
     * appartient deja a un cycle
     */
    private boolean matrice[][] = null;
    /**
     * Liste contenant tous les cycles de la transformation
     */
    protected List<Cycle> l = null;
    /**
     * image d'origine de la transformation
     */
    private BufferedImage base = null;
    /**
     * image point d'arrivee de la transformation
     */
    private BufferedImage trans = null;
}
