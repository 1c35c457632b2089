package fr.renrorex.smac.gui;

import fr.renrorex.smac.core.Model;
import fr.renrorex.smac.gui.toolbar.GUIAbstractToolBar;
import fr.renrorex.smac.gui.toolbar.GUICycleBar_SA;
import fr.renrorex.smac.gui.toolbar.GUIInfoBar_SA;
import fr.renrorex.smac.gui.toolbar.GUINextBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Panel with four tabs (parameters, transformation, cycles, crypto) that observes the Model and
 * refreshes them when the model sends "all", "base", "transfo" or "Cryptage".
 */
public class GUIPanel extends JPanel implements Observer
{
  private JTabbedPane tabbedPane;
  private Model model;
  /** Variable relative a l'image originale */
  private GUIParamPanel paramPanel;
  /** La barre d'outils pour gerer les cycles */
  private GUIAbstractToolBar cycleBar;
  /** La barre d'outils pour les transformations suivantes */
  private GUIAbstractToolBar transfoToolBar;
  private GUIAbstractToolBar infoBar;
  /** Variable relative a l'image transformee */
  private JPanel transfoPanel;
  private JScrollPane js2;
      private GUIImage image2;
      private JPanel cyclePanel;
      private JScrollPane js3;
      private GUIImage image3;
  private GUICryptoPanel crypt;

  public GUIPanel(int CST, Model obs)
  {
    super(new BorderLayout());
    super.setSize(GUIApplet.WIDTH,GUIApplet.HEIGHT);
    if(CST == GUIApplet.STAND_ALONE) super.setBackground(GUIApplet.c);
    else super.setBackground(Color.WHITE);
        model = obs;
        // Registering before the notifyObservers("all") call below lets this panel receive the
        // initial refresh through update().
        model.addObserver(this);
        image3 = new GUIImage(new Dimension(GUIApplet.WIDTH-30,GUIApplet.HEIGHT-30));
        cycleBar = new GUICycleBar_SA(CST,image3,model);
        transfoToolBar = new GUINextBar(model);
        infoBar = new GUIInfoBar_SA(CST,model);
        paramPanel = new GUIParamPanel(CST,model);
        transfoPanel = new JPanel();
        transfoPanel.setLayout(new BorderLayout());
        transfoPanel.add(transfoToolBar,BorderLayout.PAGE_START);
        transfoPanel.add(infoBar,BorderLayout.PAGE_END);
        // getWidth() and getHeight() already return GUIApplet.WIDTH and HEIGHT here because
        // setSize was called above.
        image2 = new GUIImage(new Dimension(getWidth(),getHeight()));
        js2 = new JScrollPane(image2);
        js2.setPreferredSize(new Dimension(getWidth(),getHeight()));
        transfoPanel.add(js2, BorderLayout.CENTER);
        cyclePanel = new JPanel();
        cyclePanel.setLayout(new BorderLayout());
        cyclePanel.add(cycleBar,BorderLayout.PAGE_START);
        js3 = new JScrollPane(image3);
        // The BorderLayout center stretches the scroll pane anyway; the small preferred size keeps
        // this tab from enlarging the tabbed pane's preferred size.
        js3.setPreferredSize(new Dimension(10,10));
        cyclePanel.add(js3, BorderLayout.CENTER);

        tabbedPane = new JTabbedPane();
        tabbedPane.setBackground(GUIApplet.c);
        crypt = new GUICryptoPanel(model);
        // Tab order is parameters, transformation, cycles, crypto, so their indices are 0 to 3.
        tabbedPane.addTab(GUIApplet.dico.get(18), paramPanel);
        tabbedPane.addTab(GUIApplet.dico.get(19), transfoPanel);
        tabbedPane.addTab(GUIApplet.dico.get(20), cyclePanel);
        tabbedPane.addTab(GUIApplet.dico.get(60), crypt);

    super.add(tabbedPane, BorderLayout.CENTER);
    JPanel copy = new JPanel();
    JLabel label = new JLabel("Copyright (c) 2007 Example Team - http://www.team.example");
    copy.add(label);
    super.add(copy, BorderLayout.SOUTH);
        // Je specifie a TOUS les observers de ce model, dont moi meme,
        // de prendre en compte les donnees generees par le model
        model.notifyObservers("all");
    paramPanel.repaint();
    tabbedPane.repaint();
        getParamPanel().setImage(model.getImgBase());
    super.repaint();
  }

  @Override
  public void update(Observable source, Object message)
  {
    // The argument must be a non-null String and the source a Model, or the casts and compareTo
    // throw. Unknown strings are ignored.
    String s = (String)message;
    Model m = (Model)source;
    if (s.compareTo("all") == 0 || s.compareTo("base") == 0)
    {
      paramPanel.setTransfo(""+model.getTransfo().toString());
      paramPanel.setLabel (model.getImgBase());
            crypt.getImage().setImage(m.getImgCrypt());

      // Sizing image3 to the base image lets js3 scroll over the whole picture.
      image3.setPreferredSize(new Dimension(m.getImgBase().getWidth(),m.getImgBase().getHeight()));
      // The cycles must be set before setComboBox so the combo box is rebuilt from the new list.
      cycleBar.setCycles(model.getTransfo().getCycles());
      ((GUICycleBar_SA)cycleBar).setComboBox(); // force le comboBox a se MAJ

      image2.setImage(m.getImgTrans());
      ((GUICycleBar_SA)cycleBar).setNbCycle(""+m.getTransfo().getCycles().size());
      ((GUIInfoBar_SA)infoBar).setEtapeCourante(model.getTransfo().getEtape());
      ((GUIInfoBar_SA)infoBar).setEtapeMax(model.getTransfo().getTotal());
      ((GUIInfoBar_SA)infoBar).setWidth(model.getImgTrans().getWidth());
      ((GUIInfoBar_SA)infoBar).setHeight(model.getImgTrans().getHeight());
    }
    else if (s.compareTo("transfo") == 0)
    {
      // Only the image and the current step change here; the step maximum and the dimensions shown
      // keep their previous values.
      image2.setImage(m.getImgTrans());
      ((GUIInfoBar_SA)infoBar).setEtapeCourante(model.getTransfo().getEtape());
      image2.repaint();
    }
        else if (s.compareTo("Cryptage") == 0)
        {
            crypt.getImage().setImage(m.getImgCrypt());
        }
  }

  /**
   * Retourne la référence au JTabbedPane
   * @return le JTabbedPane:tabbedPane
   * */
  public JTabbedPane getTabbedPane()
  {
    return tabbedPane;
  }

  /**
   * Retourne la référence a la prochaine barre d'infos
   * @return la prochaine barre d'infos:transfoToolBar
   */
  public GUINextBar getNextBar()
  {
    // These casts hold because the constructor assigns exactly these concrete types.
    return (GUINextBar)transfoToolBar;
  }
  /**
   * Retourne la référence a la barre d'infos
   * @return la barre d'infos:infoBar
   */
  public GUIInfoBar_SA getInfoBar_SA()
  {
    return (GUIInfoBar_SA)infoBar;
  }
  /**
   * Retourne la référence a la barre des cycles
   * @return la barre des cycles:cycleBar
   */
   public GUICycleBar_SA getCycleBar_SA()
  {
    return (GUICycleBar_SA)cycleBar;
  }
  /**
   * Retourne la référence au panel contenant les informations sur la transformation
   * @return GUIParamPanel:paramPanel
   */
  public GUIParamPanel getParamPanel()
  {
    return paramPanel;
  }
}
