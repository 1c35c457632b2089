/*
 * Adds a single button that lets the user pick an image file and load it into the application. On
 * click, a file dialog opens; if a file is approved and decodes, the image goes to the shared
 * parameter panel. The file's path and that panel's current transformation are then stored in the
 * model. A failed read shows an error dialog instead.
 */
package fr.renrorex.smac.gui.toolbar;

import fr.renrorex.smac.core.Model;
import fr.renrorex.smac.gui.GUIApplet;
import fr.renrorex.smac.gui.GUIFileChooser;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class GUIOpenBar_SA extends JPanel{

    private JLabel label;
    private JFileChooser chooser;

    private JButton openBarButton;
    /**
     * Model that receives the chosen image path; the click listener reaches it through getModel().
     */
    private Model m;

    public GUIOpenBar_SA(Model m) {
        super();
        this.setLayout(new BorderLayout());
        this.setBackground(GUIApplet.c);
        this.m = m;

        // The icon comes from the toolbar's shared button factory.
        this.openBarButton = GUIAbstractToolBar.makeNavigationButton("ouvrir.png", "", "");
        this.openBarButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                BufferedImage img;

                label = new JLabel();
                add(label);

                // create open file box
                chooser = new GUIFileChooser();
                // dialog cancelled: nothing to load, even with a file highlighted
                if (chooser.showOpenDialog(getParent()) != JFileChooser.APPROVE_OPTION
                        || chooser.getSelectedFile() == null) {
                    return;
                }
                img = null;

                try {
                    // ImageIO.read returns null rather than throwing when no installed reader
                    // accepts the file; that is a failed read too.
                    img = ImageIO.read(new File(chooser.getSelectedFile().getPath()));
                    if (img == null)
                        throw new IOException("no reader for " + chooser.getSelectedFile());
                    // Reached only with a decoded image, so on any failure neither the panel nor
                    // the model changes.
                    GUIApplet.panel.getParamPanel().setImage(img);

                    getModel().setImgBase(chooser.getSelectedFile().getPath(), GUIApplet.panel.getParamPanel().getTransfo());
                }
                catch(IOException e1) {
                    // Covers both an I/O error and a file with no matching reader.
                    JOptionPane.showMessageDialog(getParent(), "Impossible");
                }
            }
        });
        // Places the button at the panel's left edge.
        super.add(openBarButton, BorderLayout.WEST);
    }


    public Model getModel() {
        return this.m;
    }
}
