// Local stand-in for the app's API host and the side hosts the app names, served from the same
// server: telemetry sinks that keep what they are sent (log/logToReport.do, log/getClientConfigs, which also
// answers the auto-track configs published since the client's config version,
// monitor/batchCollect.do, admin/checkIfToUploadLog.do, monitor/upload.do, hb.html, tc.html with the
// time header msec, api/uploadFile), the H5 URL config m/near/configs/common.json and the H5 pages it
// names (h5/<key>), the file store taking the COS stand-in's uploads (cos/<bucket>/<path>), emoji
// images, and the live API (live/api/...).
package local.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static local.backend.Backend.Raw;
import static local.backend.Backend.o;

class SideHosts {
    static final String BUCKET = "near-local";
    static final String[] H5_KEYS = {"feedback", "info_table", "intro_sdk_android", "points_incentive", "privacy_agreement",
            "recognition_agreement", "report", "rose_coin", "user_agreement", "video_caller", "video_callee",
            "video_call_notice_api", "invite_register", "chat_earning", "filling_info", "near_chat", "deregister"};

    /** Smallest valid PNG (1x1, opaque grey). */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    private final Backend b;
    private final Store s;

    SideHosts(Backend b) {
        this.b = b;
        this.s = b.store;
    }

    private Object keep(Backend.Req r, String sink) {
        String what = r.params.isEmpty() ? new String(r.body, StandardCharsets.UTF_8) : r.params.toString();
        s.keep(sink, what);
        return o();
    }

    void register() {
        b.on("log/logToReport.do", r -> keep(r, "log/logToReport.do"));
        b.on("log/logTransferDc.do", r -> keep(r, "log/logTransferDc.do"));
        b.on("log/getClientConfigs", r -> {
            s.keep("log/getClientConfigs", r.params.toString());
            // The config version is the number of published configs + 1: a client at version v gets those after it.
            int from = Math.min(Math.max(0, r.num("appConfigVersion", 0) - 1), s.trackConfigs.size());
            return o("appConfigVersion", s.trackConfigs.size() + 1, "noticeExecuteVersion", r.params.containsKey("noticeExecuteVersion")
                    ? r.num("noticeExecuteVersion", 0) : null, "configs", new java.util.ArrayList<>(s.trackConfigs.subList(from, s.trackConfigs.size())));
        });
        b.on("monitor/batchCollect.do", r -> keep(r, "monitor/batchCollect.do"));
        b.on("admin/checkIfToUploadLog.do", r -> o("content", ""));
        b.on("monitor/upload.do", r -> {
            StringBuilder sb = new StringBuilder(r.params.toString());
            r.files.forEach((k, v) -> sb.append(" ").append(k).append(":").append(v.length).append("B"));
            s.keep("monitor/upload.do", sb.toString());
            return o();
        });
        b.on("api/uploadFile", r -> {
            s.keep("api/uploadFile", r.params.toString() + " files=" + r.files.keySet());
            return o();
        });
        b.on("hb.html", r -> {
            s.keep("hb.html", r.params.isEmpty() ? new String(r.body, StandardCharsets.UTF_8) : r.params.toString());
            return new Raw(200, "text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
        });
        b.on("tc.html", r -> {
            long now = System.currentTimeMillis();
            Raw raw = new Raw(200, "text/plain; charset=utf-8", new byte[0]);
            raw.headers.put("msec", (now / 1000) + "." + String.format("%03d", now % 1000));
            return raw;
        });
        b.on("m/near/configs/common.json", r -> {
            JsonObject keys = new JsonObject();
            for (String k : H5_KEYS) keys.addProperty(k, b.baseUrl() + "h5/" + k);
            return Raw.json(o("domains", java.util.List.of("127.0.0.1"), "url_key", keys));
        });
        b.onPrefix("h5/", r -> {
            String key = r.path.substring(3);
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + key + "</title></head>"
                    + "<body><h1>" + key + "</h1><p>本地服务页面</p></body></html>";
            return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        b.onPrefix("static/emoji/", r -> new Raw(200, "image/png", PNG));
        b.onPrefix("cos/", this::cosFile);
        // Live API: no one holds video cards (no billing here) and no mic time is recorded; users
        // resolve to their own ids.
        b.on("live/api/prop-inventory/has-video-card", r -> Raw.json(o("hasCard", false)));
        b.on("live/api/users/resolve-by-external-id", r -> {
            long id = r.lng("externalUserId", -1);
            return Raw.json(s.users.containsKey(id) ? o("code", 0, "data", o("userId", id))
                    : o("code", 404, "message", "user not found", "data", null));
        });
        b.onPrefix("live/api/mic/users/", r -> Raw.json(o("code", 0, "data", new java.util.ArrayList<>())));
    }

    /** PUT/POST stores the bytes (raw body or first multipart file); GET/HEAD serves them back. */
    private Object cosFile(Backend.Req r) throws Exception {
        String key = r.path.substring("cos/".length());
        if (key.isEmpty() || key.contains("..")) return new Raw(400, "text/plain", new byte[0]);
        if ("PUT".equals(r.method) || "POST".equals(r.method)) {
            byte[] data = r.files.isEmpty() ? r.body : r.files.values().iterator().next();
            s.files.put(key, data);
            String etag = hex(MessageDigest.getInstance("MD5").digest(data));
            Raw raw = Raw.json(o("accessUrl", b.baseUrl() + "cos/" + key, "eTag", etag));
            raw.headers.put("ETag", "\"" + etag + "\"");
            return raw;
        }
        byte[] data = s.files.get(key);
        if (data == null) return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        String lower = key.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif"
                : lower.endsWith(".webp") ? "image/webp" : lower.endsWith(".mp4") ? "video/mp4"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        return new Raw(200, type, data);
    }

    static String hex(byte[] d) {
        StringBuilder sb = new StringBuilder();
        for (byte x : d) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
