/*
 * Part of the server stand-in: the face comparison service behind Config.FaceUrl, which cannot be had.
 * The request comes with the app key in the "appKey" header and a body encrypted (AES/ECB/PKCS5Padding,
 * key: MD5 of the app secret, Base64) as utils.AESDecode sends it; the body is
 * {type, content_1, content_2} with two Base64 images. The two images are compared by their pixels:
 * both scaled to 32x32 grey, the correlation of those pixels (0 when unrelated or opposite) gives the
 * confidence, 0 to 100, that they show the same face. Answers {errno, confidence}: errno 0 when
 * compared, 1001 when the key or secret is wrong, 1002 when an image cannot be read.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

class FaceService {
    private static final int SIDE = 32;

    static void register(StubServer server) {
        server.openRoute("face/compare", request -> {
            JsonObject answer = new JsonObject();
            String secret = null;
            for (JsonElement app : server.data.getAsJsonArray("faceApps")) {
                if (app.getAsJsonObject().get("appKey").getAsString().equals(request.header("appKey"))) {
                    secret = app.getAsJsonObject().get("appSecret").getAsString();
                }
            }
            JsonObject body;
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                byte[] key = MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8));
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
                byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(request.body));
                body = new JsonParser().parse(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (Exception e) {
                answer.addProperty("errno", 1001);
                answer.addProperty("msg", "应用认证失败");
                return answer;
            }
            double[] first = grey(body.get("content_1").getAsString());
            double[] second = grey(body.get("content_2").getAsString());
            if (first == null || second == null) {
                answer.addProperty("errno", 1002);
                answer.addProperty("msg", "图片无法读取");
                return answer;
            }
            answer.addProperty("errno", 0);
            answer.addProperty("confidence", Math.round(Math.max(0, correlation(first, second)) * 10000) / 100.0);
            return answer;
        });
    }

    /** the image's grey levels at 32x32, or null when it is not an image */
    private static double[] grey(String base64) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
            if (image == null) {
                return null;
            }
            BufferedImage small = new BufferedImage(SIDE, SIDE, BufferedImage.TYPE_BYTE_GRAY);
            Graphics2D g = small.createGraphics();
            g.drawImage(image, 0, 0, SIDE, SIDE, null);
            g.dispose();
            double[] levels = new double[SIDE * SIDE];
            for (int i = 0; i < levels.length; i++) {
                levels[i] = small.getRaster().getSample(i % SIDE, i / SIDE, 0);
            }
            return levels;
        } catch (Exception e) {
            return null;
        }
    }

    /** Pearson correlation; for flat images, how close their levels are */
    private static double correlation(double[] a, double[] b) {
        double meanA = 0, meanB = 0;
        for (int i = 0; i < a.length; i++) {
            meanA += a[i] / a.length;
            meanB += b[i] / b.length;
        }
        double ab = 0, aa = 0, bb = 0;
        for (int i = 0; i < a.length; i++) {
            ab += (a[i] - meanA) * (b[i] - meanB);
            aa += (a[i] - meanA) * (a[i] - meanA);
            bb += (b[i] - meanB) * (b[i] - meanB);
        }
        if (aa == 0 || bb == 0) {
            return aa == bb ? 1 - Math.abs(meanA - meanB) / 255 : 0;
        }
        return ab / Math.sqrt(aa * bb);
    }
}
