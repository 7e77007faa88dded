/*
 * Runs a Processing sketch that shows randomly assembled French art-critique paragraphs,
 * alternating with blank pages. setup draws a title screen and loads eight line lists from text
 * files. Each draw call builds a paragraph by picking one random line from each list and joining
 * them. The bascule flag flips on every call, so calls alternate between drawing the paragraph and
 * clearing the page, each followed by a blocking wait in temporisation.
 */
import processing.core.PApplet;

public class GCA_1024x768 extends PApplet {

    int hori = 1024;
    int verti = 768;
    /**
     * Text size passed to textFont along with the loaded font.
     */
    int corps = 38;
    /**
     * Busy-wait lengths in milliseconds; draw decides which phase each one covers.
     */
    int duree_affichage = 22000;
    int duree_vierge = 8000;

    // declaration des collections de textes
    String[] intro;
    String[] relatif;
    String[] copule;
    String[] conclusion;
    String[] sujet;
    String[] complement;
    String[] verbe;
    String[] cod;
    /**
     * Phase flag read and flipped by draw; it starts false, so the first call takes the else
     * branch.
     */
    boolean bascule = false;

    public void setup() {
        frameRate(2);
        noCursor();
        fill(40);
        background(0);
        textAlign(CENTER, CENTER);
        smooth();
        size(hori, verti);
        textFont(loadFont("DejaVuSerifCondensed-Bold-38.vlw"), corps);
        text("Paul Martin\n\nGénérateur de Critique d'Art", hori / 2, verti / 2);

        textAlign(LEFT, CENTER);
        // Later text is drawn in black on the white pages; the grey fill and centred alignment
        // above apply only to the title.
        fill(0);

        // importation des donnees
        intro = loadStrings("intro.txt");
        relatif = loadStrings("relatif.txt");
        copule = loadStrings("copule.txt");
        conclusion = loadStrings("conclusion.txt");
        sujet = loadStrings("sujet.txt");
        complement = loadStrings("complement.txt");
        verbe = loadStrings("verbe.txt");
        cod = loadStrings("cod.txt");
    }

    public void draw() {
        background(255);
        // random(0, n) returns a float in [0, n) and parseInt truncates it, so each index lies in
        // 0..n-1; for example, n = 5 and 4.7 gives 4. Each file must hold at least one line, since
        // n = 0 yields index 0 on an empty array.
        int introIndex = parseInt(random(0.0f, intro.length));
        int relatifIndex = parseInt(random(0.0f, relatif.length));
        int copuleIndex = parseInt(random(0.0f, copule.length));
        int conclusionIndex = parseInt(random(0.0f, conclusion.length));
        int sujetIndex = parseInt(random(0.0f, sujet.length));
        int complementIndex = parseInt(random(0.0f, complement.length));
        int verbeIndex = parseInt(random(0.0f, verbe.length));
        int codIndex = parseInt(random(0.0f, cod.length));
        // The four parts are joined with no separator, so any spacing must come from the file
        // lines themselves.
        String phrase1 = sujet[sujetIndex] + complement[complementIndex] + verbe[verbeIndex] + cod[codIndex];
        int sujetIndex2 = parseInt(random(0.0f, sujet.length));
        int complementIndex2 = parseInt(random(0.0f, complement.length));
        int verbeIndex2 = parseInt(random(0.0f, verbe.length));
        int codIndex2 = parseInt(random(0.0f, cod.length));
        String phrase2 = sujet[sujetIndex2] + complement[complementIndex2] + verbe[verbeIndex2] + cod[codIndex2];
        int sujetIndex3 = parseInt(random(0.0f, sujet.length));
        int complementIndex3 = parseInt(random(0.0f, complement.length));
        int verbeIndex3 = parseInt(random(0.0f, verbe.length));
        int codIndex3 = parseInt(random(0.0f, cod.length));
        String phrase3 = sujet[sujetIndex3] + complement[complementIndex3] + verbe[verbeIndex3] + cod[codIndex3];
        int sujetIndex4 = parseInt(random(0.0f, sujet.length));
        int complementIndex4 = parseInt(random(0.0f, complement.length));
        int verbeIndex4 = parseInt(random(0.0f, verbe.length));
        int codIndex4 = parseInt(random(0.0f, cod.length));
        String phrase4 = sujet[sujetIndex4] + complement[complementIndex4] + verbe[verbeIndex4] + cod[codIndex4];
        // Builds intro + phrase1, relatif + phrase2, copule + phrase3, then conclusion + phrase4.
        // The non-breaking space before the semicolon follows French typography and keeps the
        // semicolon from wrapping onto its own line.
        String critique = intro[introIndex] + phrase1 + ". " + relatif[relatifIndex] + phrase2 + "\u00a0; " + copule[copuleIndex] + phrase3 + ". " + conclusion[conclusionIndex] + phrase4 + ".";

        // The screen only updates once draw() returns, so text drawn here stays visible through
        // the next call's duree_affichage wait. The blank page stays up through the duree_vierge wait.
        if (bascule) {
            // Wraps the paragraph inside a 959 by 763 box starting at x = 30, vertically centred
            // by the LEFT, CENTER alignment set in setup.
            text(critique, 30, 0, hori - 65, verti - 5);
            temporisation(duree_vierge);
            bascule = false;
        } else {
            background(255);
            temporisation(duree_affichage);
            bascule = true;
        }

    }

    public void temporisation(int duration) {
        int start = millis();
        // Spins until millis() reaches start + duration; for example, start 1000 and duration 8000
        // ends at 9000. The loop holds the drawing thread, so no frame is drawn while it waits.
        while (millis() - duration < start) {
            // attente active
        }
    }

    static public void main(String[] args) {
        String[] appName = {"GCA_1024x768"};
        if (args != null) {
            // Puts the sketch class name after any command-line arguments before launching it.
            PApplet.main(concat(args, appName));
        } else {
            PApplet.main(appName);
        }
    }
}
