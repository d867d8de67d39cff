// Stands in for the app's backend (not part of the app): the in-memory state of the server
// replacement — drivers, campaigns, tariffs and images — seeded from stubs/server/seed.json.
package som.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valnolia.som.CampaignEntity;
import com.valnolia.som.UserEntity.ModerationStatus;
import com.valnolia.som.UserEntity.StickerStatus;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class SomState {
    public static final String SEED_FILE = "stubs/server/seed.json";
    private static final long DAY = 24 * 60 * 60;

    /** A driver account; the fields are public so that tests can read what the server holds. */
    public static class User {
        public long id;
        public String phone, pass, name, referal, carModel, carNumber, carYear, carColor;
        /** Registration step done (1 form, 2 SMS code, 3 car details); a driver can log in after 3. */
        public int step;
        public String smsCode, smsPassword, token, pushToken, timePlace;
        public ModerationStatus moderation = ModerationStatus.NOT_YET;
        public boolean editPending;
        public Integer carClass;
        public Long campaignId;
        public StickerStatus sticker = StickerStatus.NULL;
        /** Kilometres and points sent by sync2 in the current campaign. */
        public double km, points;
        public double ownPoints, affPoints;
        public final Set<String> syncIds = new HashSet<>();
        /** Photo part name (car_img_1...) to image path served under the base URL. */
        public final Map<String, String> photos = new HashMap<>();
        /** Finished campaigns: campaign id, km, points. */
        public final List<double[]> history = new ArrayList<>();
    }

    public static class Campaign {
        public long id;
        public String name, descr, logo, sticker;
        public int slots, freeSlots;
        /** Seconds since the epoch, as the app reads them. */
        public long start, end;
        public double greenPoints, yellowPoints, redPoints;
        public final Map<String, List<Map<String, Double>>> zones = new LinkedHashMap<>();

        public CampaignEntity.Status status() {
            long now = System.currentTimeMillis() / 1000;
            return now < start ? CampaignEntity.Status.NOT_STARTED
                    : now < end ? CampaignEntity.Status.STARTED : CampaignEntity.Status.FINISHED;
        }
    }

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Campaign> campaigns = new LinkedHashMap<>();
    /** Image path (e.g. "img/logo/1.png") to its bytes. */
    final Map<String, byte[]> images = new HashMap<>();
    /** Phone to the last code or password the SMS gateway sent there. */
    final Map<String, String> sms = new HashMap<>();
    final JsonObject tariffs;
    private final Random random = new Random();
    private long nextUserId = 1;

    SomState(String seedFile) throws IOException {
        JsonObject seed;
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(seedFile), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        tariffs = seed.getAsJsonObject("tarifications");
        long today = System.currentTimeMillis() / 1000;
        for (JsonElement element : seed.getAsJsonArray("campaigns")) {
            JsonObject o = element.getAsJsonObject();
            Campaign c = new Campaign();
            c.id = o.get("id").getAsLong();
            c.name = o.get("name").getAsString();
            c.descr = o.get("descr").getAsString();
            c.slots = o.get("slots").getAsInt();
            c.freeSlots = o.get("free_slots").getAsInt();
            c.start = today + o.get("start_days").getAsLong() * DAY;
            c.end = today + o.get("end_days").getAsLong() * DAY;
            c.greenPoints = o.get("green_points").getAsDouble();
            c.yellowPoints = o.get("yellow_points").getAsDouble();
            c.redPoints = o.get("red_points").getAsDouble();
            for (String zone : new String[]{"green", "yellow", "red"}) {
                List<Map<String, Double>> points = new ArrayList<>();
                for (JsonElement vertex : o.getAsJsonArray(zone)) {
                    JsonArray latLng = vertex.getAsJsonArray();
                    Map<String, Double> point = new LinkedHashMap<>();
                    point.put("lat", latLng.get(0).getAsDouble());
                    point.put("lng", latLng.get(1).getAsDouble());
                    points.add(point);
                }
                c.zones.put(zone, points);
            }
            images.put(c.logo = "img/logo/" + c.id + ".png", png(o.get("logo_color").getAsString()));
            images.put(c.sticker = "img/sticker/" + c.id + ".png", png(o.get("sticker_color").getAsString()));
            campaigns.put(c.id, c);
        }
        for (JsonElement element : seed.getAsJsonArray("drivers")) {
            JsonObject o = element.getAsJsonObject();
            User u = addUser(o.get("phone").getAsString());
            u.pass = o.get("pass").getAsString();
            u.name = o.get("name").getAsString();
            u.carModel = o.get("car_model").getAsString();
            u.carNumber = o.get("car_number").getAsString();
            u.carYear = o.get("car_year").getAsString();
            u.carColor = o.get("car_color").getAsString();
            u.carClass = o.get("car_class").getAsInt();
            u.moderation = ModerationStatus.ACCEPT;
            u.step = 3;
            u.ownPoints = o.get("own_points").getAsDouble();
            u.affPoints = o.get("aff_points").getAsDouble();
            for (int i = 1; i <= 3; i++) {
                String path = "img/user/" + u.id + "/car_img_" + i;
                images.put(path, png(o.get("photo_color").getAsString()));
                u.photos.put("car_img_" + i, path);
            }
            for (JsonElement past : o.getAsJsonArray("history")) {
                JsonObject h = past.getAsJsonObject();
                u.history.add(new double[]{h.get("campaign_id").getAsLong(), h.get("km").getAsDouble(),
                        h.get("points").getAsDouble()});
            }
        }
    }

    User addUser(String phone) {
        User u = new User();
        u.id = nextUserId++;
        u.phone = digits(phone);
        users.put(u.id, u);
        return u;
    }

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(digits(phone))) {
                return u;
            }
        }
        return null;
    }

    /** The SMS gateway: the text goes to the log, the code is kept for lastSms(). */
    String sendSms(String phone, String text, int digits) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(random.nextInt(10));
        }
        sms.put(digits(phone), code.toString());
        System.out.println("[som-server] SMS to " + phone + ": " + text + " " + code);
        return code.toString();
    }

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    /** A 32x32 PNG of one colour ("#RRGGBB"). */
    static byte[] png(String color) throws IOException {
        int rgb = Integer.parseInt(color.substring(1), 16);
        int size = 32;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            raw.writeTo(out);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        out.writeInt(data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
