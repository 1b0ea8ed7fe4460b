// Stand-in for a map tile server: answers /{z}/{x}/{y}(.png) with a 256x256 PNG of one solid colour per tile.
package loopback;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

public final class TileServer extends WebServer {
    public TileServer() throws IOException {
        super();
    }

    @Override
    protected byte[] answer(String path) {
        String[] parts = path.replace(".png", "").split("/");
        if (parts.length < 4) return null;
        try {
            int z = Integer.parseInt(parts[parts.length - 3]);
            int x = Integer.parseInt(parts[parts.length - 2]);
            int y = Integer.parseInt(parts[parts.length - 1]);
            BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            // No map is drawn, unlike a real tile server: every tile is one flat colour, one of
            // twelve hues picked by (z*31 + x*7 + y) % 12.
            g.setColor(Color.getHSBColor(((z * 31 + x * 7 + y) % 12) / 12f, 0.5f, 0.8f));
            g.fillRect(0, 0, 256, 256);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (NumberFormatException | IOException e) {
            return null;
        }
    }

    @Override
    protected String contentType(String path) {
        return "image/png";
    }
}
