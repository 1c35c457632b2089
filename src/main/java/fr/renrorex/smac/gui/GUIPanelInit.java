/*
 * Shows one image in a scrolling view: each setImage overload passes the image to the inner
 * GUIImage, then repaints the scroll pane, the image and this panel so the new picture appears.
 */
package fr.renrorex.smac.gui;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class GUIPanelInit extends JPanel
{
  /**
   * Sized 800 by 600 before any image is set.
   */
  private GUIImage jp = new GUIImage(new Dimension(800,600));
  private JScrollPane js = new JScrollPane(jp);

  public GUIPanelInit()
  {
    super();
    super.add(js);
    js.repaint();
    jp.repaint();
    super.repaint();
  }
  /** Modifie l'image chargee et l'affiche a l'ecran
   *@param img a charger
   */
  public void setImage(BufferedImage img) { jp.setImage(img);
                                            js.repaint();jp.repaint();super.repaint();}
  public void setImage(String url) { jp.setImage(url);
                                     js.repaint();jp.repaint();super.repaint();}

  public BufferedImage getImage() {return jp.getImage();}
}
