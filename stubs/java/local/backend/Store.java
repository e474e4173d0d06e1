// Local stand-in for the app's API host: the in-memory state behind every route (users, sessions,
// SMS codes, likes, orders, uploaded files, telemetry). Guarded by synchronizing on the Store.
package local.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

class Store {

    static class SmsCode {
        String code;
        long sentAt;
        int wrongTries;
    }

    static class Token {
        long userId;
        long issuedAt;
        String device;
        boolean revoked;
    }

    static class Photo {
        long id;
        String name;
        int labelCode;
        int position;
        String story = "";
        int width;
        int height;
    }

    static class Visit {
        long visitorId;
        long lastAt;
        int count;
    }

    static class CoinRecord {
        int id;
        String title;
        String createTime;
        int amount;
    }

    static class ChatLine {
        long from;
        long to;
        String content;
        int mailType;
        long at;
        long id;
        boolean read;
    }

    static class Order {
        String id;
        long userId;
        long productId;
        int payType;
        long objectId;
        int source;
        boolean paid;
        long createdAt;
    }

    static class User {
        long id;
        String phone;
        int gender; // 0 male, 1 female
        String birthday = "";
        long createdAt = System.currentTimeMillis();
        String device = "";
        String avatar = ""; // uploaded file name ("" = none)
        int avatarWidth;
        int avatarHeight;
        /** Profile items by the app's itemType (7 nickname, 8 bio, 9 introduction, ...). */
        final Map<Integer, String> items = new TreeMap<>();
        String userLabels = "";
        String objectLabels = "";
        final List<Photo> photos = new ArrayList<>();
        /** Daily entries by labelCode, each {labelCode,labelName,text,userLabelTip,images:[{imgName,width,height,imgId}]}. */
        final Map<Integer, JsonObject> dailies = new LinkedHashMap<>();
        final Map<Integer, String> qaAnswers = new LinkedHashMap<>();
        final Map<Integer, Integer> qaAudit = new HashMap<>();
        JsonElement psychAnswers;
        boolean psychHistory;
        long vipUntil;
        long likeVipUntil;
        boolean hadPaidVip;
        int coins;
        final List<CoinRecord> coinLog = new ArrayList<>();
        int unlockKeys = 1;
        int replyCount; // task rewards of type 2 (回复次数)
        final Map<Long, Long> likes = new LinkedHashMap<>(); // target -> when
        final Map<Long, String> superLikes = new LinkedHashMap<>(); // target -> message
        final Set<Long> superLikesAnswered = new LinkedHashSet<>(); // senders I accepted/rejected
        final Map<Long, Visit> visitors = new LinkedHashMap<>(); // who visited me
        int seenLikesMe;
        int seenVisitors;
        final Set<Long> blacked = new LinkedHashSet<>();
        final List<JsonObject> blackRecords = new ArrayList<>();
        final Set<Long> unlocked = new LinkedHashSet<>();
        final Set<Long> likeEachOtherClicked = new LinkedHashSet<>();
        final Set<Integer> redPointsClicked = new LinkedHashSet<>();
        final Map<Integer, Integer> switches = new TreeMap<>();
        final Map<Integer, Boolean> rights = new TreeMap<>();
        final Set<Long> tasksClaimed = new LinkedHashSet<>();
        final Map<Integer, JsonObject> research = new LinkedHashMap<>(); // labelCode -> post
        boolean researchJoined;
        int chatEarning;
        double lat = Double.NaN;
        double lon = Double.NaN;
        String address = "";
        String pushCid = "";
        final List<Integer> interceptList = new ArrayList<>();
        // certification
        long certId;
        String realName;
        String idCardNo;
        boolean certified;
        final List<String> certFiles = new ArrayList<>();

        String nickname() {
            String n = items.get(7);
            return n == null || n.isEmpty() ? "用户" + id : n;
        }

        boolean vip() {
            return vipUntil > System.currentTimeMillis();
        }

        boolean likeVip() {
            return vip() || likeVipUntil > System.currentTimeMillis();
        }

        int age() {
            try {
                java.time.LocalDate b = java.time.LocalDate.parse(birthday);
                return java.time.Period.between(b, java.time.LocalDate.now()).getYears();
            } catch (Exception e) {
                return 0;
            }
        }
    }

    final SecureRandom random = new SecureRandom();
    int tokenExpiredDay = 14;
    long nextUserId = 10001;
    long nextId = 1;

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, User> byPhone = new HashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    final Map<String, String> sidPhones = new HashMap<>();
    final Map<String, String> devicePhones = new HashMap<>();
    final Map<String, Long> verifiedPhones = new HashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>(); // "<bucket>/<cosPath>" -> bytes
    String appVersion = "1.0.0"; // latest release offered by the update checks, served as app/near-<version>.apk
    byte[] appPackage = new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}; // empty zip
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<ChatLine> chat = new ArrayList<>();
    final List<JsonObject> trackConfigs = new ArrayList<>(); // auto-track configs in publishing order (version = count + 1)
    final Map<String, List<String>> sinks = new HashMap<>();
    final Map<String, Boolean> appSwitches = new TreeMap<>(); // system/getAppConfig's switches (e.g. researchShow)
    List<String> leaveWords = List.of("你好，很高兴认识你", "看了你的资料，觉得我们很合拍", "周末一起去看展吗？"); // system/getStaticResources' sample words

    long id() {
        return nextId++;
    }

    User newUser(String phone) {
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        users.put(u.id, u);
        if (phone != null) byPhone.put(phone, u);
        return u;
    }

    void keep(String sink, String what) {
        sinks.computeIfAbsent(sink, k -> new ArrayList<>()).add(what);
    }

    boolean likes(long a, long b) {
        User u = users.get(a);
        return u != null && (u.likes.containsKey(b) || u.superLikes.containsKey(b));
    }

    boolean matched(long a, long b) {
        return likes(a, b) && likes(b, a);
    }

    boolean blocked(long a, long b) {
        User ua = users.get(a), ub = users.get(b);
        return (ua != null && ua.blacked.contains(b)) || (ub != null && ub.blacked.contains(a));
    }
}
