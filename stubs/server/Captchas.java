package server;
// Backend stand-in (for the app's servers): the slide captchas it issues and checks.

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The slide captchas of the backend stand-in: a background with a gap at a random place and the piece that
 * fills it (PNG, Base64). The answer is the gap's left edge as a fraction of the background's width; each
 * captcha is checked once.
 */
public final class Captchas {

    public static final class Slide {
        public final String id;
        public final String background;
        public final String piece;

        Slide(String id, String background, String piece) {
            this.id = id;
            this.background = background;
            this.piece = piece;
        }
    }

    private static final int WIDTH = 300, HEIGHT = 150, PIECE = 50;
    /** How far a slide may miss the gap, as a fraction of the width. */
    private static final double TOLERANCE = 0.03;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Double> answers = new HashMap<>();
    private String last;

    public synchronized Slide issue() throws Exception {
        int x = PIECE + random.nextInt(WIDTH - 3 * PIECE);
        int y = random.nextInt(HEIGHT - PIECE);
        BufferedImage background = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = background.createGraphics();
        g.setColor(new Color(0xBFD6FF));
        g.fillRect(0, 0, WIDTH, HEIGHT);
        g.setColor(new Color(0x1F5FCC));
        g.fillRect(x, y, PIECE, PIECE);
        g.dispose();
        BufferedImage piece = new BufferedImage(PIECE, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        g = piece.createGraphics();
        g.setColor(new Color(0x3884FF));
        g.fillRect(0, y, PIECE, PIECE);
        g.dispose();
        String id = UUID.randomUUID().toString().replace("-", "");
        answers.put(id, x / (double) WIDTH);
        last = id;
        return new Slide(id, png(background), png(piece));
    }

    /** Where the gap of the last captcha issued lies (what its viewer sees), or null once it was checked. */
    public synchronized Double lastAnswer() {
        return answers.get(last);
    }

    /** True when the slide offset (a fraction of the width) meets the gap; the captcha is used up either way. */
    public synchronized boolean check(String id, double offset) {
        Double answer = answers.remove(id);
        return answer != null && Math.abs(answer - offset) <= TOLERANCE;
    }

    private static String png(BufferedImage image) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
