/*
 * Tests the PeltaNo quiz applet without a browser. Each test writes a question file into a
 * temporary folder and starts the applet with a stub that makes that folder its document base. It
 * then presses the answer button by calling the button's listener directly. The tests check what
 * init() shows, what happens after each answer, the final score with locked controls, and which
 * file is read when the parameter is missing or names no file.
 */
package peltano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Ajaa appletin kuten selain: lataussivun kansio, KYSYMYS_URL ja Vastaa-nappi. */
public class PeltaNoTest {
    /**
     * A new folder is made for each test, so files written by one test never affect what another
     * test loads.
     */
    @Rule
    public TemporaryFolder kansio = new TemporaryFolder();

    /** Kaksi kysymystä; vaihtoehdon n pisteet ovat n + 1 ja 10 * (n + 1). */
    static final String KAKSI_KYSYMYSTA =
        "Eka kysymys\nA1\n1\nA2\n2\nA3\n3\nA4\n4\n"
        + "Toka kysymys\nB1\n10\nB2\n20\nB3\n30\nB4\n40\n";

    /** Kirjoittaa kysymystiedoston lataussivun kansioon. */
    void kirjoita(String nimi, String sisalto) throws Exception {
        // The file is written as UTF-8, so the applet must read it in that encoding for labels
        // like "pistettä" to match.
        Files.write(new File(kansio.getRoot(), nimi).toPath(), sisalto.getBytes(StandardCharsets.UTF_8));
    }

    /** Luo appletin, antaa sille selaimen osan ja kutsuu init(). */
    PeltaNo kaynnista(final String kysymysURL) {
        PeltaNo applet = new PeltaNo();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() {
                // The folder itself is the document base, so a relative name such as
                // kysymykset.txt points to a file written by kirjoita.
                try { return kansio.getRoot().toURI().toURL(); }
                catch (MalformedURLException e) { throw new RuntimeException(e); }
            }
            public URL getCodeBase() { return getDocumentBase(); }
            // Every other parameter name gets null, and so does KYSYMYS_URL when kysymysURL is
            // null, which is how latauksenPolut simulates a page without the parameter.
            public String getParameter(String name) { return "KYSYMYS_URL".equals(name) ? kysymysURL : null; }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        applet.init();
        return applet;
    }

    /** Valitsee vaihtoehdon (tai ei mitään, kun n < 0) ja painaa Vastaa. */
    void vastaa(PeltaNo applet, int n) {
        // Passing null clears the group, so the press that follows is made with no answer chosen.
        applet.ryhma1.setSelectedCheckbox(n < 0 ? null : applet.vaihtoehdot[n]);
        // The button's first listener is called directly, because no window exists for a real
        // click; this assumes the applet registers its answer handler first.
        applet.buttonVastaa.getActionListeners()[0].actionPerformed(
            new ActionEvent(applet.buttonVastaa, ActionEvent.ACTION_PERFORMED, "Vastaa"));
    }

    @Test
    public void lataaJaNayttaaEnsimmaisenKysymyksen() throws Exception {
        kirjoita("kysymykset.txt", KAKSI_KYSYMYSTA);
        PeltaNo applet = kaynnista("kysymykset.txt");
        assertEquals("1/2: Eka kysymys", applet.labelKysymys.getText());
        String[] nimet = new String[PeltaNo.VAIHTOEHTO_MAARA];
        for (int n = 0; n < nimet.length; n++)
            nimet[n] = applet.vaihtoehdot[n].getLabel();
        assertEquals(Arrays.asList("A1", "A2", "A3", "A4"), Arrays.asList(nimet));
    }

    @Test
    public void vastausNayttaaSeuraavanIlmanValintaa() throws Exception {
        kirjoita("kysymykset.txt", KAKSI_KYSYMYSTA);
        PeltaNo applet = kaynnista("kysymykset.txt");
        vastaa(applet, 1);
        assertEquals("2/2: Toka kysymys", applet.labelKysymys.getText());
        assertEquals("B1", applet.vaihtoehdot[0].getLabel());
        // After moving on, no option stays checked, so the next question starts with no answer
        // chosen.
        assertNull(applet.ryhma1.getSelectedCheckbox());
        // Pressing Vastaa with nothing selected must leave the applet on the same question.
        vastaa(applet, -1);
        assertEquals("2/2: Toka kysymys", applet.labelKysymys.getText());
    }

    @Test
    public void viimeinenVastausNayttaaPisteetJaLukitsee() throws Exception {
        kirjoita("kysymykset.txt", KAKSI_KYSYMYSTA);
        PeltaNo applet = kaynnista("kysymykset.txt");
        // Option 2 on the first question scores 2 + 1 = 3, and option 3 on the second scores 10 *
        // 4 = 40, so the total is 43.
        vastaa(applet, 2);
        vastaa(applet, 3);
        assertEquals("Sait 43 pistettä!", applet.labelKysymys.getText());
        for (int n = 0; n < PeltaNo.VAIHTOEHTO_MAARA; n++)
            assertFalse(applet.vaihtoehdot[n].isEnabled());
        assertFalse(applet.buttonVastaa.isEnabled());
    }

    @Test
    public void latauksenPolut() throws Exception {
        // Ilman KYSYMYS_URL-parametria luetaan kysym.txt lataussivun vierestä.
        kirjoita("kysym.txt", KAKSI_KYSYMYSTA);
        // The label "Kysymys" expected below is the applet's text when no question was loaded.
        assertEquals("1/2: Eka kysymys", kaynnista(null).labelKysymys.getText());
        // Puuttuva tiedosto ei kaada init()-kutsua.
        assertEquals("Kysymys", kaynnista("puuttuu.txt").labelKysymys.getText());
    }
}
