/*
 * Stand-in for the cloud's FaceCartoonPic service (an AI service that no served package offers).
 * It refuses a request without the FaceCartoonPic action or a TC3-HMAC-SHA256 Authorization,
 * decodes the base64 Image, and answers with a picture computed from it: its colours posterised
 * to four levels a channel, as PNG in base64. An image it can't decode gets an Error.
 * Start by hand with: java ... stubs.CartoonServer PORT (it listens on 127.0.0.1).
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class CartoonServer {
    private final HttpServer server;

    public CartoonServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        JsonObject response = new JsonObject();
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (!"FaceCartoonPic".equals(exchange.getRequestHeaders().getFirst("X-TC-Action"))) {
            error(response, "InvalidAction", "未知的接口");
        } else if (authorization == null || !authorization.startsWith("TC3-HMAC-SHA256 Credential=")) {
            error(response, "AuthFailure.SignatureFailure", "请求未签名");
        } else {
            JsonObject body = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            BufferedImage image = decode(body);
            if (image == null) {
                error(response, "FailedOperation.ImageDecodeFailed", "图片解码失败");
            } else {
                response.addProperty("ResultImage", Base64.getEncoder().encodeToString(posterise(image)));
            }
        }
        response.addProperty("RequestId", UUID.randomUUID().toString());
        JsonObject reply = new JsonObject();
        reply.add("Response", response);
        UserServer.send(exchange, reply);
    }

    private static void error(JsonObject response, String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("Code", code);
        error.addProperty("Message", message);
        response.add("Error", error);
    }

    private static BufferedImage decode(JsonObject body) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(body.get("Image").getAsString());
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (RuntimeException | IOException e) {
            return null;
        }
    }

    private static byte[] posterise(BufferedImage image) throws IOException {
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                int r = level(rgb >> 16), g = level(rgb >> 8), b = level(rgb);
                out.setRGB(x, y, (r << 16) | (g << 8) | b);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(out, "png", bytes);
        return bytes.toByteArray();
    }

    /** One channel brought down to four levels: 0, 85, 170, 255. */
    private static int level(int channel) {
        return (channel & 0xff) / 64 * 85;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("cartoon server on 127.0.0.1:" + new CartoonServer(Integer.parseInt(args[0])).port());
    }
}
