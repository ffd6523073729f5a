package peltano;

/**
 * Osa peltano -ohjelmaa. Tallentaa yksittäisen kysymyksen sekä sen
 * vastausvaihtoehdot ja kunkin vaihtoehdon arvon.
 *
 */

public class Kysymys {
    private String kysymys;
    private String [] vaihtoehdot;
    private int [] pisteet;
    private int vastaus;

    /** Luo uuden kysymyksen */
    public Kysymys(String kysymys, int vaihtoehtoja) {
        this.kysymys = kysymys;
        // Both arrays have the same length, so index n pairs a choice with its points.
        vaihtoehdot = new String[vaihtoehtoja];
        pisteet = new int[vaihtoehtoja];
    }

    /** Lisää vaihtoehdon. */
    public void lisaaVaihtoehto(String vaihtoehto, int pisteet) {
        // Fills the first empty slot. Once every slot holds a choice, further calls are silently
        // ignored.
        for (int n = 0; n < vaihtoehdot.length; n++)
            if (vaihtoehdot[n] == null) { 
                vaihtoehdot[n] = vaihtoehto;
                this.pisteet[n] = pisteet;
                return;
            }
    }

    /** Hakee kysymyksen */
    public String haeKysymys() {
        return kysymys;
    }

    /** Hakee kysymyksen vastausvaihtoehtojen määrän */
    public int haeVaihtoehtojenMaara() {
        return vaihtoehdot.length;
    }

    /** Hakee halutun vaihtoehdon */
    public String haeVaihtoehto(int n) {
        return vaihtoehdot[n];
    }

    /** Asettaa vastauksen */
    public void vastaa(int vastaus) {
        this.vastaus = vastaus;
    }

    /** Hakee vastauksen arvon pisteinä */
    public int haePisteet() {
        // An unanswered question has vastaus 0 and scores the first choice. An index outside
        // 0..length-1 throws ArrayIndexOutOfBoundsException.
        return pisteet[vastaus];
    }
}
