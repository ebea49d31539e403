/*
 * Back-end stand-in (not the real server), feeds and shared rows: version control, knowledge,
 * announcements, and the sample files of stubs/data (coin_list.json, news.json,
 * dogecoin_twitter.json) with "{base}" replaced by the server's base URL, each news item's page
 * and a plain one-colour PNG for every image path.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

class Feeds {

    static final Path DATA = Paths.get(System.getProperty("earndoge.data", "stubs/data"));
    /** The doge price of coin_list.json, which the withdrawal rules use as the app does. */
    final double dogePrice;

    Feeds(BackendServer s) throws IOException {
        String coins = read(s, "coin_list.json"), news = read(s, "news.json"), tweets = read(s, "dogecoin_twitter.json");
        double price = 0;
        for (JsonElement coin : JsonParser.parseString(coins).getAsJsonArray()) {
            price = coin.getAsJsonObject().get("symbol").getAsString().equals("doge") ? coin.getAsJsonObject().get("current_price").getAsDouble() : price;
        }
        dogePrice = price;
        s.routes.put("coin_list.json", f -> coins);
        s.routes.put("news.json", f -> news);
        s.routes.put("dogecoin_twitter.json", f -> tweets);
        s.routes.put("news/*", f -> {
            for (JsonElement item : JsonParser.parseString(news).getAsJsonObject().getAsJsonArray("data")) {
                JsonObject o = item.getAsJsonObject();
                if (f.get("*").equals(o.get("id").getAsString() + ".html")) {
                    return "<html><body><h1>" + o.get("title").getAsString() + "</h1><p>" + o.get("description").getAsString()
                            + "</p><p>" + o.get("source").getAsString() + ", " + o.get("published_at").getAsString() + "</p></body></html>";
                }
            }
            return null;
        });
        s.routes.put("img/*", f -> {
            BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 48 * 48; i++) {
                image.setRGB(i % 48, i / 48, 0x404040 | f.get("*").hashCode() & 0xBFBFBF);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        });
        s.routes.put("version_control.php", f -> s.st.version);
        s.routes.put("knowledge.php", f -> s.st.knowledge);
        s.routes.put("announcements.php", f -> BackendServer.newestFirst(s.gson.toJsonTree(s.st.announcements).getAsJsonArray()));
    }

    private static String read(BackendServer s, String name) throws IOException {
        return Files.readString(DATA.resolve(name)).replace("{base}", s.baseUrl());
    }
}
