/*
 * Runs a four-option quiz as an AWT applet: init reads the question file location from a page
 * parameter, builds the components, then loads every question from that file and shows the first.
 * Each press of the answer button records the selected option's index on the shown Kysymys and
 * moves to the next question. After the last question, the points of all chosen options are summed
 * into the heading, and the options and button are disabled. The Vector of questions and the index
 * of the shown question are the state shared by these steps.
 */
package peltano;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

public class PeltaNo extends Applet {
    boolean isStandalone = false;
    String kysymysURL;
    Panel panelValinnat = new Panel();
    Checkbox vast1 = new Checkbox();
    Checkbox vast2 = new Checkbox();
    Checkbox vast3 = new Checkbox();
    Checkbox vast4 = new Checkbox();
    GridLayout gridLayout1 = new GridLayout();
    CheckboxGroup ryhma1 = new CheckboxGroup();
    Label labelKysymys = new Label();
    BorderLayout borderLayout1 = new BorderLayout();
    Button buttonVastaa = new Button();
    Panel panelNapit = new Panel();
    public static final int VAIHTOEHTO_MAARA = 4;
    /** Jokaisella kysymyksellä 4 vastausvaihtoehtoa. */
    Checkbox [] vaihtoehdot = { vast1, vast2, vast3, vast4 }; // Braniaalgorytmeillä yksittäisen elementin äärettömän yksinkertainen hakua nopeuttava arkistointimekanismi ;^)
    /**
     * Holds Kysymys objects in file order; naytettyKysymys is the index into it of the question on
     * screen.
     */
    Vector kysymykset = new Vector();
    int naytettyKysymys;

    public String getParameter(String key, String def) {
        // When isStandalone is set, the value comes from a system property, otherwise from the
        // applet parameter, and def is used whenever neither exists.
        return isStandalone ? System.getProperty(key, def) : (getParameter(key) != null ? getParameter(key) : def);
    }

    //Initialize the applet
    public void init() {
        // Lue lataussivun parametreista URL, josta kysymykset ladataan.
        try {
            kysymysURL = getParameter("KYSYMYS_URL", "kysym.txt");
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        try {
            // Components must be built before lataaKysymykset, because showing the first question
            // writes into the label and checkboxes.
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        lataaKysymykset();
    }
    //Component initialization
    private void jbInit() throws Exception {
        vast1.setCheckboxGroup(ryhma1);
        vast1.setLabel("Vaihtoehto 1");
        vast2.setCheckboxGroup(ryhma1);
        vast2.setLabel("Vaihtoehto 2");
        vast3.setCheckboxGroup(ryhma1);
        vast3.setLabel("Vaihtoehto 3");
        vast4.setCheckboxGroup(ryhma1);
        vast4.setLabel("Vaihtoehto 4");
        panelValinnat.setLayout(gridLayout1);
        // One row per option, so the four checkboxes stack vertically.
        gridLayout1.setRows(VAIHTOEHTO_MAARA);
        labelKysymys.setFont(new Font("Dialog", Font.BOLD, 16));
        labelKysymys.setText("Kysymys");
        this.setLayout(borderLayout1);
        buttonVastaa.setLabel("Vastaa");
        // The anonymous listener only forwards the click to buttonVastaa_actionPerformed.
        buttonVastaa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonVastaa_actionPerformed(e);
            }
        });
        this.add(labelKysymys, BorderLayout.NORTH);
        this.add(panelNapit, BorderLayout.SOUTH);
        panelNapit.add(buttonVastaa, null);
        this.add(panelValinnat, BorderLayout.CENTER);
        panelValinnat.add(vast1, null);
        panelValinnat.add(vast2, null);
        panelValinnat.add(vast3, null);
        panelValinnat.add(vast4, null);
    }
    //Get Applet information
    public String getAppletInfo() {
        return "Nerd-O-Meter v0.01, copyright 2001 Matti Esimerkki";
    }
    //Get parameter info
    public String[][] getParameterInfo() {
        String[][] pinfo =
        {
            {"KYSYMYS_URL", "String", "URL, josta kysymykset ladataan, suhteessa lataussivun URLiin."},
        };
        return pinfo;
    }

    /**
     * Lataa kysymykset määritetystä URLista. Formaatti on seuraava:
     * 1. rivi: kysymys
     * 2. rivi: vastausvaihtoehto 1
     * 3. rivi: vastausvaihtoehdon 1 arvo
     * ... ja niin edelleen kysymyksen loppuun ...
     * Jos kysymyksen jälkeen löytyy seuraavan kysymyksen tiedot, ne tulevat
     * myös ymmärretyksi.
     */
    private void lataaKysymykset() {
        try {
            // The name is resolved against the page's URL, so the default "kysym.txt" is read from
            // the page's own directory.
            URL urli = new URL(getDocumentBase(), kysymysURL);
            BufferedReader reader = new BufferedReader(new InputStreamReader(urli.openStream()));
            String rivi;
            // Each record is nine lines: the question, then a text line and an integer points line
            // for each of the four options; a file of 18 lines gives two questions.
            while((rivi = reader.readLine()) != null) {
                Kysymys k = new Kysymys(rivi, VAIHTOEHTO_MAARA);
                for (int n = 0; n < VAIHTOEHTO_MAARA; n++) {
                    rivi = reader.readLine();
                    int pistearvo = Integer.parseInt(reader.readLine());
                    k.lisaaVaihtoehto(rivi, pistearvo);
                }
                kysymykset.addElement(k);
            }
            reader.close();
            // Only after the whole file is read is the first question, index 0, shown.
            naytaKysymys(0);
        }
        catch(IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Näyttää kysytyn kysymyksen, sekä merkitsee luetteloon minkä kysymyksen
     * vastaus on käsittelemättä.
     */
    private void naytaKysymys(int kys) {
        Kysymys k = (Kysymys)kysymykset.elementAt(kys);        
        // The heading numbers questions from 1, so index 2 of 10 appears as "3/10: " followed by
        // the question text.
        labelKysymys.setText((kys + 1) + "/" + kysymykset.size() + ": " + k.haeKysymys());
        for (int n = 0; n < VAIHTOEHTO_MAARA; n++)
            vaihtoehdot[n].setLabel(k.haeVaihtoehto(n));
        naytettyKysymys = kys;
        // Clearing the group's selection keeps the previous question's choice from being submitted
        // as this question's answer.
        ryhma1.setSelectedCheckbox(null);
    }
    
    private void vastaa(int vastaus) {
        // The answer always goes to the question currently on screen.
        Kysymys k = (Kysymys)kysymykset.elementAt(naytettyKysymys);
        k.vastaa(vastaus);
    }

    /**
     * Näyttää seuraavan kysymyksen. Palauttaa false, jos näytetty kysymys
     * oli viimeinen.
     */
    private boolean naytaSeuraava() {
        // Returns false at index size() - 1, so the caller shows the result instead of moving past
        // the end.
        if(naytettyKysymys == kysymykset.size() - 1) { return false; }
        naytaKysymys(naytettyKysymys + 1);
        return true;
    }

    /** Laskee ja näyttää tuloksen. */
    private void naytaTulos() {
        // Each question contributes the points of its chosen option; chosen options worth 2, 0 and
        // 3 give "Sait 5 pistettä!".
        int pisteet = 0;
        for (int n = 0; n < kysymykset.size(); n++)
            pisteet += ((Kysymys)kysymykset.elementAt(n)).haePisteet();
        labelKysymys.setText("Sait " + pisteet + " pistettä!");
        for (int n = 0; n < VAIHTOEHTO_MAARA; n++)
            vaihtoehdot[n].setEnabled(false);
    }

    void buttonVastaa_actionPerformed(ActionEvent e) {
        // The selected checkbox is matched by identity against the array, so its position becomes
        // the answer index; with nothing selected the loop finds no match and the click does
        // nothing.
        for (int n = 0; n < VAIHTOEHTO_MAARA; n++)
            if (ryhma1.getSelectedCheckbox() == vaihtoehdot[n]) {
                vastaa(n);
                if (!naytaSeuraava()) {
                    naytaTulos();
                    // Disabling the button after the result stops further answers from being
                    // recorded.
                    buttonVastaa.setEnabled(false);
                }
                return;
            }
    }
}
