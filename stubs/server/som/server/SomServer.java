// Stands in for the app's backend (not part of the app): a small HTTP server on 127.0.0.1 that
// answers the /api/... endpoints of network/request in the shapes of network/answer, working on
// SomState. The public operator methods do what an operator does on the real backend.
package som.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valnolia.som.CampaignEntity;
import com.valnolia.som.UserEntity.ModerationStatus;
import com.valnolia.som.UserEntity.StickerStatus;
import com.valnolia.som.network.SomServerErrorType;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import som.server.SomState.Campaign;
import som.server.SomState.User;

import static com.valnolia.som.network.SomServerErrorType.*;

public class SomServer {
    /** Endpoints answered without user_id and access_token. */
    private static final List<String> OPEN = Arrays.asList("user_register", "resend", "user_login",
            "reset_password", "confirm_reset_password");
    /** Share of a driver's confirmed points credited to the driver who referred him. */
    private static final double REFERRAL_SHARE = 0.1;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SomState state;
    private HttpServer http;

    public SomServer() throws IOException {
        state = new SomState(SomState.SEED_FILE);
    }

    public static void main(String[] args) throws Exception {
        SomServer server = new SomServer();
        server.start();
        System.out.println(server.getBaseUrl());
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        System.out.println("[som-server] listening on " + getBaseUrl());
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---------- what an operator does on the real backend ----------

    public synchronized void acceptDriver(String phone, int carClass) {
        User u = state.byPhone(phone);
        u.moderation = ModerationStatus.ACCEPT;
        u.carClass = carClass;
        u.editPending = false;
    }

    public synchronized void rejectDriver(String phone) {
        state.byPhone(phone).moderation = ModerationStatus.REJECTED;
    }

    /** Sets the appointment to put the sticker on (or, after the campaign, to take it off). */
    public synchronized void setStickerTimePlace(String phone, String timePlace) {
        User u = state.byPhone(phone);
        u.timePlace = timePlace;
        boolean off = u.sticker.ordinal() >= StickerStatus.USER_STICKER_OFF_HIMSELF.ordinal();
        u.sticker = off ? StickerStatus.WAIT_STICKER_OFF : StickerStatus.WAIT_STICKER_ON;
    }

    public synchronized void confirmStickerOn(String phone) {
        User u = state.byPhone(phone);
        u.sticker = StickerStatus.STICKER_CONFIRMED;
        u.timePlace = null;
    }

    /** The sticker is off: the campaign's points are confirmed and it goes to the history. */
    public synchronized void confirmStickerOff(String phone) {
        User u = state.byPhone(phone);
        u.history.add(new double[]{u.campaignId, u.km, u.points});
        u.ownPoints += u.points;
        User referrer = u.referal == null ? null : state.byPhone(u.referal);
        if (referrer != null) {
            referrer.affPoints += u.points * REFERRAL_SHARE;
        }
        u.campaignId = null;
        u.sticker = StickerStatus.NULL;
        u.timePlace = null;
        u.km = u.points = 0;
    }

    /** Start and end in seconds since the epoch. */
    public synchronized void setCampaignDates(long campaignId, long start, long end) {
        state.campaigns.get(campaignId).start = start;
        state.campaigns.get(campaignId).end = end;
    }

    public synchronized void setFreeSlots(long campaignId, int freeSlots) {
        state.campaigns.get(campaignId).freeSlots = freeSlots;
    }

    public synchronized void setConfirmedPoints(String phone, double own, double referral) {
        state.byPhone(phone).ownPoints = own;
        state.byPhone(phone).affPoints = referral;
    }

    /** Ends the driver's session: his next request is answered ACCESS_TOKEN_NOT_VALID. */
    public synchronized void revokeToken(String phone) {
        state.byPhone(phone).token = null;
    }

    /** The last code or password the SMS gateway sent to this phone (any format). */
    public synchronized String lastSms(String phone) {
        return state.sms.get(SomState.digits(phone));
    }

    /** The driver as the server holds him, or null. */
    public synchronized User user(String phone) {
        return state.byPhone(phone);
    }

    // ---------- HTTP ----------

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.startsWith("/img/")) {
                byte[] image;
                synchronized (this) {
                    image = state.images.get(path.substring(1));
                }
                send(exchange, image == null ? 404 : 200, image != null && image[0] == (byte) 0x89
                        ? "image/png" : "image/jpeg", image == null ? new byte[0] : image);
                return;
            }
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
            if (type != null && type.startsWith("multipart/") && boundary.find()) {
                parseMultipart(body, boundary.group(1), params, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Map<String, Object> answer = null;
            if (path.startsWith("/api/")) {
                synchronized (this) {
                    answer = answer(path.substring("/api/".length()), params, files);
                }
            }
            String json = gson.toJson(answer);
            System.out.println("[som-server] " + path + " " + params.keySet() + files.keySet() + " -> " + json);
            send(exchange, answer == null ? 404 : 200, "application/json; charset=utf-8",
                    json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The answer to one endpoint, or null for an unknown endpoint or campaign. */
    private Map<String, Object> answer(String endpoint, Map<String, String> p, Map<String, byte[]> files) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("error", NONE.getCode());
        a.put("msg", "ok");
        User u = state.users.get(number(p.get("user_id")));
        if (!OPEN.contains(endpoint) && (u == null || u.token == null || !u.token.equals(p.get("access_token")))) {
            return error(ACCESS_TOKEN_NOT_VALID);
        }
        Campaign c = state.campaigns.get(number(p.get("campaign_id")));
        switch (endpoint) {
            case "user_register":
                if ("1".equals(p.get("register_step"))) {
                    User old = state.byPhone(p.get("phone"));
                    String referal = p.get("referal") == null || p.get("referal").isEmpty() ? null : p.get("referal");
                    User referrer = state.byPhone(referal);
                    if (old != null && old.step >= 2) {
                        return error(NUMBER_IS_ALREADY_IN_DATABASE);
                    }
                    if (referal != null && (referrer == null || referrer == old || referrer.step < 3)) {
                        return error(WRONG_REFERRAL);
                    }
                    u = old != null ? old : state.addUser(p.get("phone"));
                    u.name = p.get("name");
                    u.pass = p.get("pass");
                    u.referal = referal == null ? null : referrer.phone;
                    u.step = 1;
                    u.smsCode = state.sendSms(u.phone, "Your registration code:", 4);
                    a.put("user_id", u.id);
                } else if (u == null) {
                    return error(PHONE_NOT_FOUND_ON_SERVER);
                } else if ("2".equals(p.get("register_step"))) {
                    if (u.smsCode == null || !u.smsCode.equals(p.get("sms_code"))) {
                        return error(SMS_CODE_WRONG);
                    }
                    u.step = Math.max(u.step, 2);
                } else {
                    if (u.step < 2) {
                        return error(FINIS_REGISTRATION_FIRS);
                    }
                    if (!savePhotos(u, files, "", "car_img_1", "car_img_2", "car_img_3")) {
                        return error(ERROR_SAVING_FILE_ON_SERVER);
                    }
                    editCar(u, p);
                    u.step = 3;
                    u.moderation = ModerationStatus.NOT_YET;
                }
                return a;
            case "resend":
                if (u == null) {
                    return error(PHONE_NOT_FOUND_ON_SERVER);
                }
                u.smsCode = state.sendSms(u.phone, "Your registration code:", 4);
                return a;
            case "user_login":
                u = state.byPhone(p.get("phone"));
                if (u == null || !u.pass.equals(p.get("pass"))) {
                    return error(WRONG_USER_PHONE_OR_PASSWORD);
                }
                if (u.step < 3) {
                    return error(FINIS_REGISTRATION_FIRS);
                }
                u.token = UUID.randomUUID().toString();
                a.put("user_id", u.id);
                a.put("moderation_status", u.moderation.ordinal());
                a.put("campaign_id", u.campaignId);
                a.put("sticker_status", u.sticker.ordinal());
                a.put("time_place", u.timePlace);
                a.put("car_class", u.moderation == ModerationStatus.ACCEPT ? u.carClass : null);
                a.put("access_token", u.token);
                return a;
            case "reset_password":
                u = state.byPhone(p.get("phone"));
                if (u == null || u.step < 3) {
                    return error(PHONE_NOT_FOUND_ON_SERVER);
                }
                u.smsPassword = state.sendSms(u.phone, "Your SMS password:", 6);
                return a;
            case "confirm_reset_password":
                u = state.byPhone(p.get("phone"));
                if (u == null || u.step < 3) {
                    return error(PHONE_NOT_FOUND_ON_SERVER);
                }
                if (u.smsPassword == null || !u.smsPassword.equals(p.get("sms_password"))) {
                    return error(WRONG_SMS_PASSWORD);
                }
                // An empty new password keeps the one the SMS gave (the app sends it as is).
                String newPass = p.get("new_password");
                u.pass = newPass == null || newPass.isEmpty() ? u.smsPassword : newPass;
                u.smsPassword = null;
                return a;
            case "tarifications":
                for (Map.Entry<String, JsonElement> section : state.tariffs.entrySet()) {
                    a.put(section.getKey(), section.getValue());
                }
                return a;
            case "campaigns_list":
                List<Object> list = new ArrayList<>();
                for (Campaign each : state.campaigns.values()) {
                    if (each.status() != CampaignEntity.Status.FINISHED) {
                        list.add(campaign(each));
                    }
                }
                a.put("campaign_list", list);
                return a;
            case "campaign":
                if (c == null) {
                    return null;
                }
                a.put("campaign_info", campaign(c));
                return a;
            case "current_stats":
                a.put("km", u.km);
                a.put("points", u.points);
                return a;
            case "sticker_status":
                a.put("sticker_status", u.sticker.ordinal());
                a.put("time_place", u.timePlace);
                Campaign current = u.campaignId == null ? null : state.campaigns.get(u.campaignId);
                a.put("campaign_status", current == null ? null : current.status().ordinal());
                return a;
            case "moder_status":
                a.put("moderation_status", u.moderation.ordinal());
                a.put("car_class", u.moderation == ModerationStatus.ACCEPT ? u.carClass : null);
                return a;
            case "user_set_token":
                u.pushToken = p.get("push_token");
                return a;
            case "user_drop_token":
                u.pushToken = null;
                return a;
            case "server_time":
                a.put("server_time", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date()));
                return a;
            case "sync2":
                for (JsonElement element : JsonParser.parseString(p.get("request")).getAsJsonArray()) {
                    JsonObject step = element.getAsJsonObject();
                    // A step sent again (its answer was lost) is counted once.
                    if (!step.has("sync_id") || u.syncIds.add(step.get("sync_id").getAsString())) {
                        u.km += step.has("km") ? step.get("km").getAsDouble() : 0;
                        u.points += step.has("p") ? step.get("p").getAsDouble() : 0;
                    }
                }
                return a;
            case "campaign_apply":
                if (c == null) {
                    return null;
                }
                if (u.moderation != ModerationStatus.ACCEPT) {
                    return error(u.editPending ? YOU_WAIT_CONFIRM_EDIT_PROFILE : FINIS_REGISTRATION_FIRS);
                }
                if (u.campaignId != null && u.campaignId != c.id) {
                    return error(ALREADY_IN_ANOTHER_CAMPAIGN);
                }
                if (c.status() == CampaignEntity.Status.FINISHED) {
                    return error(CAMPAIGN_HAS_ALREADY_STARTED);
                }
                if (u.campaignId == null) {
                    if (c.freeSlots <= 0) {
                        return error(NO_FREE_SLOTS_IN_CAPMAIGN);
                    }
                    c.freeSlots--;
                    u.campaignId = c.id;
                    u.sticker = StickerStatus.WAIT_CALL_STICKER_ON;
                    u.km = u.points = 0;
                    u.syncIds.clear();
                }
                a.put("campaign_id", c.id);
                return a;
            case "campaign_exit":
                if (c == null) {
                    return null;
                }
                if (u.campaignId != null && u.campaignId == c.id) {
                    if (u.sticker.ordinal() >= StickerStatus.STICKER_CONFIRMED.ordinal()
                            && c.status() != CampaignEntity.Status.NOT_STARTED) {
                        return error(CAMPAIGN_HAS_ALREADY_STARTED);
                    }
                    c.freeSlots++;
                    u.campaignId = null;
                    u.sticker = StickerStatus.NULL;
                    u.timePlace = null;
                }
                a.put("campaign_id", c.id);
                return a;
            case "choose_unstick":
                u.sticker = "2".equals(p.get("unstick")) ? StickerStatus.WAIT_CALL_STICKER_OFF
                        : StickerStatus.USER_STICKER_OFF_HIMSELF;
                u.timePlace = null;
                return a;
            case "upload_unstick":
                if (!savePhotos(u, files, "unstick_", "car_img_1", "car_img_2", "car_img_3", "speedometer")) {
                    return error(ERROR_SAVING_FILE_ON_SERVER);
                }
                u.sticker = StickerStatus.WAIT_CONFIRM_STICKER_OFF;
                return a;
            case "user_camp_history":
                List<Object> archive = new ArrayList<>();
                for (double[] past : u.history) {
                    Campaign done = state.campaigns.get((long) past[0]);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", String.valueOf(done.id));
                    item.put("name", done.name);
                    item.put("descr", done.descr);
                    item.put("img_url", getBaseUrl() + done.logo);
                    item.put("distance", String.format("%.1f", past[1]));
                    item.put("points", String.format("%.1f", past[2]));
                    item.put("date_start", done.start);
                    item.put("date_end", done.end);
                    archive.add(item);
                }
                a.put("archive_list", archive);
                return a;
            case "user_info":
                a.put("name", u.name);
                a.put("phone", u.phone);
                a.put("car_number", u.carNumber);
                a.put("car_model", u.carModel);
                a.put("car_color", u.carColor);
                a.put("car_year", u.carYear);
                for (String photo : new String[]{"car_img_1", "car_img_2", "car_img_3"}) {
                    a.put(photo, u.photos.containsKey(photo) ? getBaseUrl() + u.photos.get(photo) : null);
                }
                a.put("referal", u.referal);
                return a;
            case "user_edit":
                if (u.editPending) {
                    return error(YOU_WAIT_CONFIRM_EDIT_PROFILE);
                }
                savePhotos(u, files, "", files.keySet().toArray(new String[0]));
                editCar(u, p);
                if (p.containsKey("name")) {
                    u.name = p.get("name");
                }
                if (p.containsKey("new_pass")) {
                    boolean right = u.pass.equals(p.get("pass"));
                    u.pass = right ? p.get("new_pass") : u.pass;
                    a.put("wrong_pass", right ? 0 : 1);
                }
                u.moderation = ModerationStatus.NOT_YET;
                u.editPending = true;
                return a;
            case "confirmed_points":
                a.put("own_points", u.ownPoints);
                a.put("aff_points", u.affPoints);
                return a;
            case "cash_out":
                if (!u.phone.equals(SomState.digits(p.get("phone"))) || !u.pass.equals(p.get("pass"))) {
                    return error(WRONG_USER_PHONE_OR_PASSWORD);
                }
                if (u.ownPoints + u.affPoints <= 0) {
                    return error(YOU_DONT_HAVE_CONFIRMED_POINTS);
                }
                System.out.println("[som-server] cash out of " + (u.ownPoints + u.affPoints) + " points to wallet "
                        + p.get("wallet"));
                u.ownPoints = u.affPoints = 0;
                return a;
            default:
                return null;
        }
    }

    private static Map<String, Object> error(SomServerErrorType type) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("error", type.getCode());
        a.put("msg", type.name().toLowerCase().replace('_', ' '));
        return a;
    }

    /** The campaign in the shape of CampaignInfo. */
    private Map<String, Object> campaign(Campaign c) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", c.id);
        info.put("name", c.name);
        info.put("slots", c.slots);
        info.put("free_slots", c.freeSlots);
        info.put("img_url", getBaseUrl() + c.logo);
        info.put("descr", c.descr);
        info.put("date_start", c.start);
        info.put("date_end", c.end);
        info.put("sticker_url", getBaseUrl() + c.sticker);
        info.putAll(c.zones);
        info.put("green_points", c.greenPoints);
        info.put("yellow_points", c.yellowPoints);
        info.put("red_points", c.redPoints);
        info.put("campaign_status", c.status().ordinal());
        return info;
    }

    private static void editCar(User u, Map<String, String> p) {
        u.carModel = p.getOrDefault("car_model", u.carModel);
        u.carNumber = p.getOrDefault("car_number", u.carNumber);
        u.carYear = p.getOrDefault("car_year", u.carYear);
        u.carColor = p.getOrDefault("car_color", u.carColor);
    }

    /** Keeps the named photo parts as images served under the base URL; false if one is missing. */
    private boolean savePhotos(User u, Map<String, byte[]> files, String prefix, String... names) {
        for (String name : names) {
            if (files.get(name) == null || files.get(name).length == 0) {
                return false;
            }
        }
        for (String name : names) {
            String path = "img/user/" + u.id + "/" + prefix + name + "/" + UUID.randomUUID();
            state.images.put(path, files.get(name));
            u.photos.put(prefix + name, path);
        }
        return true;
    }

    private static Long number(String value) {
        try {
            return Long.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** multipart/form-data as httpmime writes it: text parts to params, file parts to files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                       Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, blank, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                return;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + blank.length, next - 2);
            Matcher name = Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (headers.contains("filename=")) {
                    files.put(name.group(1), content);
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
