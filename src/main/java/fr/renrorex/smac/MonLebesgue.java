package fr.renrorex.smac;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/*****************************************************************************************************
 * 
 * img retient les cases déjà atteintes par le tracé.
 *
 ****************************************************************************************************/

public class MonLebesgue extends JPanel {

  private int ta = 10, x = 50, y = 50, dx = 0, dy = 0;
  private int tx = 0, ty = 0;
  private boolean img[][];


  private static final long serialVersionUID = 1L;

  public MonLebesgue() {
    // Cells are indexed [ty][tx], so the path must stay within 100 by 100.
    img = new boolean[100][100];
    img[0][0] = true;
  }

  /** trace un segment de (nx, ny) cases et marque la case d'arrivée dans img */
  public void trace(Graphics g, int nx, int ny) {
    dx = x + nx * ta;
    dy = y + ny * ta;
    tx += nx;
    ty += ny;
    img[ty][tx] = true;
    g.drawLine(x, y, dx, dy);
    x = dx;
    y = dy;
  }

  public void z(Graphics g) {
    trace(g, 1, 0);
    trace(g, -1, 1);
    trace(g, 1, 0);
  }

  /**
   * Row 0 and column 0 always count as occupied, so the scans in monte and gauche stop there
   * instead of indexing -1.
   */
  private boolean estVide(int x, int y) { 
    if (x == 0 || y == 0) {
      return false;
    }
    return !img[y][x];
  }

  /** remonte dans la colonne suivante jusqu'à la première case libre du haut */
  public void monte(Graphics g) {
    int bi, i;

    bi = ty;
    i = ty;
    while (estVide(tx + 1, i)) i--;
    // When the scan reaches the edge, row 0 itself is the target. Otherwise step back to the free
    // cell below the occupied one.
    if (i != 0)
      i++;
    // Example: from (tx, ty) = (1, 3), the scan stops at filled cell (2, 1), so i becomes 2 and
    // the pen lands on (2, 2).
    trace(g, +1, i - bi);
  }

  /** repart à gauche sur la ligne suivante jusqu'à la première case libre */
  public void gauche(Graphics g) {
    int bi, i;

    bi = tx;
    i = tx;
    while (estVide(i, ty + 1)) i--;
    if (i != 0)
      i++;
    trace(g, i - bi, 1);
  }

  /**
   * Level 5 covers 64 by 64 cells with 4^6 - 1 = 4095 segments. Colours stay set on g, so a
   * block's first part keeps the previous colour.
   */
  public void forme(Graphics g, int n) {
    if (n == 0) {
      z(g);
    }
    else {
      forme(g, n - 1);
      monte(g);
      g.setColor(Color.RED);
      forme(g, n - 1);
      gauche(g);
      g.setColor(Color.GREEN);
      forme(g, n - 1);
      monte(g);
      g.setColor(Color.BLUE);
      forme(g, n - 1);
    }
  }

  @Override
  public void paintComponent(Graphics g) {
    ta = 10;
    x = 50;
    y = 50;
    tx = 0;
    ty = 0;
    dx = 0;
    dy = 0;
    // Fresh grid on each repaint, or marks from the last paint would stop the scans early.
    img = new boolean[100][100];
    img[0][0] = true;
    forme(g, 5);
  }

  public static void main(String[] args) {

    JFrame f = new JFrame();
    MonLebesgue m = new MonLebesgue();

    f.add(m);
    f.setSize(640, 480);
    f.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    f.setVisible(true);
  }
}
