/*
 * Draws a recursively built space-filling curve of depth 5 on an 800 by 800 Swing window. trace
 * draws from the shared pen x, y and moves it; carre draws a three-segment U in one of five
 * orientations; forme recurses, placing four sub-shapes linked by three unit segments, each
 * orientation naming the orientations of its parts, until depth 0 calls carre.
 */
package fr.renrorex.smac;

import java.awt.Graphics;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class Moore extends JPanel {

  private int ta = 10, x = 50, y = 50, dx = 0, dy = 0;

  private static final long serialVersionUID = 1L;

  /** trace un segment de (nx, ny) cases depuis la position courante, qui devient l'extrémité */
  public void trace(Graphics g, int nx, int ny) {
    dx = x + nx * ta;
    dy = y + ny * ta;
    g.drawLine(x, y, dx, dy);
    x = dx;
    y = dy;
  }

  /** forme élémentaire en u, orientée selon i */

  public void carre(Graphics g, int i) {
    switch (i) {
      // Orientations 1 and 5 both start upward, 1 then turning right and 5 turning left; an i
      // outside 1 to 5 draws nothing.
      case 1  : trace(g, 0, -1); trace(g, 1, 0); trace(g, 0, 1); break;
      case 2: trace(g, -1, 0); trace(g, 0, -1); trace(g, 1, 0); break;
      case 3: trace(g, 1, 0); trace(g, 0, 1); trace(g, -1, 0); break;
      case 4: trace(g, 0, 1); trace(g, 1, 0); trace(g, 0, -1); break;
      case 5: trace(g, 0, -1); trace(g, -1, 0); trace(g, 0, 1); break;
    }
  }

  public void forme(Graphics g, int i, int n) {
    if (n == 0) {
      carre(g, i);
    }
    else {
      switch (i) {
        // The top orientation links its parts with an up, a right and a down step; its
        // orientation-2 parts each move the pen upward overall, so the first half climbs and the
        // second half descends.
        case 1:
          forme(g, 2, n - 1);
          trace(g, 0, -1);
          forme(g, 2, n - 1);
          trace(g, 1, 0);
          forme(g, 3, n - 1);
          trace(g, 0, 1);
          forme(g, 3, n - 1);
          break;
        case 2:
          forme(g, 5, n - 1);
          trace(g, -1, 0);
          forme(g, 2, n - 1);
          trace(g, 0, -1);
          forme(g, 2, n - 1);
          trace(g, 1, 0);
          forme(g, 4, n - 1);
          break;
        case 3:
          forme(g, 4, n - 1);
          trace(g, 1, 0);
          forme(g, 3, n - 1);
          trace(g, 0, 1);
          forme(g, 3, n - 1);
          trace(g, -1, 0);
          forme(g, 5, n - 1);
          break;
        case 4:
          forme(g, 3, n - 1);
          trace(g, 0, 1);
          forme(g, 4, n - 1);
          trace(g, 1, 0);
          forme(g, 4, n - 1);
          trace(g, 0, -1);
          forme(g, 2, n - 1);
          break;
        case 5:
          forme(g, 2, n - 1);
          trace(g, 0, -1);
          forme(g, 5, n - 1);
          trace(g, -1, 0);
          forme(g, 5, n - 1);
          trace(g, 0, 1);
          forme(g, 3, n - 1);
          break;
      }
    }
  }

  @Override
  public void paintComponent(Graphics g) {
    // Starting near the bottom of the window leaves room above for the climbing first half; depth
    // 5 draws 4^6 - 1 = 4095 segments of 10 pixels.
    x = 375;
    y = 750;
    forme(g, 1, 5);
  }

  public static void main(String[] args) {
    int size = 16;

    int i = 0;
    while (size > 2) {
      size /= 2;
      i++;
    }
    // Prints 3, the number of halvings from 16 down to 2.
    System.out.println(i);            

    JFrame f = new JFrame();
    Moore m = new Moore();

    f.add(m);
    f.setSize(800, 800);
    f.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    f.setVisible(true);
  }
}
