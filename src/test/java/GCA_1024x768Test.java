/*
 * Launches a recording subclass of the sketch once, with zero display and blank durations, and
 * waits up to a minute for nine frames before any test runs. Each critique the sketch passes to
 * text() is logged with its frame number. The tests check the window size, font and size, and the
 * eight string arrays against the resource files. They also check each critique against a pattern
 * built from those files, that critiques fall on even frames, and that temporisation waits at
 * least its argument.
 */
import org.junit.BeforeClass;
import org.junit.Test;
import processing.core.PApplet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GCA_1024x768Test {

    // Records each critique that draw() hands to text(), with the frame it came in.
    static class Recording extends GCA_1024x768 {
        /**
         * Parallel to frames: entry i of each list belongs to the same text() call, and both are
         * guarded by the critiques lock.
         */
        final List<String> critiques = new ArrayList<>();
        final List<Integer> frames = new ArrayList<>();

        @Override
        public void text(String str, float x1, float y1, float x2, float y2) {
            // The sketch's animation thread appends here while test threads read, so both lists
            // change under one lock.
            synchronized (critiques) {
                critiques.add(str);
                frames.add(frameCount);
            }
            super.text(str, x1, y1, x2, y2);
        }
    }

    static final String[] COLLECTIONS = {"intro", "relatif", "copule", "conclusion", "sujet", "complement", "verbe", "cod"};
    static Recording sketch;

    @BeforeClass
    public static void start() throws InterruptedException {
        sketch = new Recording();
        sketch.duree_affichage = 0;
        sketch.duree_vierge = 0;
        PApplet.runSketch(new String[] {"GCA_1024x768"}, sketch);
        long end = System.currentTimeMillis() + 60000;
        // Nine frames should yield critiques at frames 2, 4, 6 and 8, enough for the tests that
        // need at least three.
        while (sketch.frameCount < 9 && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
    }

    static String[] lines(String collection) {
        return PApplet.loadStrings(GCA_1024x768Test.class.getResourceAsStream("/data/" + collection + ".txt"));
    }

    static String oneOf(String collection) {
        // Lines "a" and "b" become "(?:\Qa\E|\Qb\E)", which matches exactly one line taken
        // literally.
        return Arrays.stream(lines(collection)).map(Pattern::quote).collect(Collectors.joining("|", "(?:", ")"));
    }

    @Test
    public void startOpensTheWindowWithItsFontAndCollections() throws Exception {
        assertEquals(1024, sketch.width);
        assertEquals(768, sketch.height);
        assertEquals("DejaVuSerifCondensed-Bold", sketch.g.textFont.getPostScriptName());
        assertEquals(38, sketch.g.textSize, 0);
        for (String collection : COLLECTIONS) {
            assertArrayEquals(collection, lines(collection), (String[]) GCA_1024x768.class.getDeclaredField(collection).get(sketch));
        }
    }

    @Test
    public void critiquesAreComposedAsDrawComposesThem() {
        String phrase = oneOf("sujet") + oneOf("complement") + oneOf("verbe") + oneOf("cod");
        // The space before each semicolon is the non-breaking U+00A0, not a plain space.
        Pattern critique = Pattern.compile(oneOf("intro") + phrase + "\\. " + oneOf("relatif") + phrase + "\u00a0; "
                + oneOf("copule") + phrase + "\\. " + oneOf("conclusion") + phrase + "\\.");
        List<String> critiques;
        synchronized (sketch.critiques) {
            critiques = new ArrayList<>(sketch.critiques);
        }
        assertTrue(critiques.size() >= 3);
        for (String text : critiques) {
            assertTrue(text, critique.matcher(text).matches());
        }
        // Two or more distinct critiques show that the sentences vary from frame to frame.
        assertTrue(new HashSet<>(critiques).size() > 1);
    }

    @Test
    public void critiqueAndBlankPageAlternateAndEachWaitHoldsItsDuration() {
        synchronized (sketch.critiques) {
            assertTrue(sketch.frames.size() >= 3);
            for (int i = 0; i < sketch.frames.size(); i++) {
                // Critique i comes on frame 2(i+1), so index 0 is frame 2 and odd frames carry the
                // blank page.
                assertEquals(2 * (i + 1), (int) sketch.frames.get(i));
            }
        }
        int start = sketch.millis();
        sketch.temporisation(300);
        assertTrue(sketch.millis() - start >= 300);
    }
}
