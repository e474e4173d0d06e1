// Local stand-in for the app's API host: products, pay types, orders (billing is not rebuilt: an order, an
// auto-renew signing one too, stays unpaid unless a test calls Backend.markOrderPaid), coin history,
// real-name certification, tasks and rewards, and the research posts.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static local.backend.Backend.ApiError;
import static local.backend.Backend.Req;
import static local.backend.Backend.o;

class PayApi {
    /** productId, productType (1 VIP, 3 like-VIP, 4 coins), name, price, amount (days or coins). */
    static final Object[][] PRODUCTS = {
            {1001L, 1, "连续包月会员", "30", 30}, {1003L, 1, "3个月会员", "68", 90}, {1012L, 1, "12个月会员", "198", 365},
            {3001L, 3, "1个月喜欢会员", "18", 30}, {3003L, 3, "3个月喜欢会员", "45", 90},
            {4060L, 4, "60玫瑰币", "6", 60}, {4300L, 4, "300玫瑰币", "30", 300}, {4980L, 4, "980玫瑰币", "98", 980}};

    /** The auto-renewing VIP product: paid with Alipay (payType 13), its order is a signing link (alipays://...). */
    static final long AUTO_RENEW_VIP = 1001L;

    /** id, name, reward type (1 unlock key, 2 coins), reward count, router type of the "go" button. */
    static final Object[][] TASKS = {{1L, "上传头像", 1, 1, 8}, {2L, "完善个人资料", 2, 20, 8},
            {3L, "完成心理测试", 1, 1, 0}, {4L, "发布一条日常", 2, 10, 9}};

    static final String[][] RESEARCH_LABELS = {{"301", "理想的约会"}, {"302", "最近单曲循环的歌"}, {"303", "今天的小确幸"}};

    private final Backend b;
    private final Store s;

    PayApi(Backend b) {
        this.b = b;
        this.s = b.store;
    }

    static Object[] product(long id) {
        for (Object[] p : PRODUCTS) if ((Long) p[0] == id) return p;
        return null;
    }

    static void coinLog(Store s, Store.User u, String title, int amount) {
        Store.CoinRecord c = new Store.CoinRecord();
        c.id = (int) s.id();
        c.title = title;
        c.amount = amount;
        c.createTime = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        u.coinLog.add(c);
    }

    /** Pays an order and grants its product; false for unknown or already paid orders. */
    static boolean settle(Store s, String orderId) {
        Store.Order o = s.orders.get(orderId);
        if (o == null || o.paid) return false;
        Store.User u = s.users.get(o.userId);
        Object[] p = product(o.productId);
        o.paid = true;
        long day = 86_400_000L, now = System.currentTimeMillis();
        int type = (Integer) p[1], amount = (Integer) p[4];
        if (type == 1) {
            u.vipUntil = Math.max(u.vipUntil, now) + amount * day;
            u.hadPaidVip = true;
        } else if (type == 3) {
            u.likeVipUntil = Math.max(u.likeVipUntil, now) + amount * day;
        } else if (type == 4) {
            u.coins += amount;
            coinLog(s, u, "充值 " + p[2], amount);
        }
        return true;
    }

    static List<JsonObject> tasks(Store s, Store.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (Object[] t : TASKS) {
            long id = (Long) t[0];
            boolean done = id == 1 ? !u.avatar.isEmpty()
                    : id == 2 ? ProfileApi.missingItems(u).size() <= 3
                    : id == 3 ? u.psychHistory : !u.dailies.isEmpty();
            int status = u.tasksClaimed.contains(id) ? 2 : done ? 1 : 0;
            int rewardType = (Integer) t[2], num = (Integer) t[3];
            out.add(o("id", id, "href", t[4], "taskPicture", "", "name", t[1], "jumpUrl", t[4], "type", rewardType == 1 ? 1 : 2,
                    "rewardType", rewardType, "rewardNum", num, "rewardStr", (rewardType == 1 ? "解锁钥匙x" : "回复次数x") + num,
                    "taskStatus", status, "redNotify", status == 1 ? "可领取" : null,
                    "speedIndexStart", done ? 1 : 0, "speedIndexEnd", 1, "speedStr", (done ? 1 : 0) + "/1"));
        }
        return out;
    }

    void register() {
        b.on("payment/productList.do", r -> {
            Store.User u = r.user();
            int type = r.num("productType", 1);
            List<Object> products = new ArrayList<>();
            boolean first = true;
            for (Object[] p : PRODUCTS) {
                if ((Integer) p[1] != type) continue;
                int amount = (Integer) p[4];
                double price = Double.parseDouble((String) p[3]);
                products.add(o("amount", amount, "price", p[3], "priceOfDay", type == 4 ? null : String.format("%.1f", price / amount),
                        "unit", type == 4 ? "币" : "天", "name", p[2], "productId", p[0], "defaultSelect", first,
                        "description", p[2], "totalDiscount", null));
                first = false;
            }
            long until = type == 3 ? Math.max(u.vipUntil, u.likeVipUntil) : u.vipUntil;
            long left = until - System.currentTimeMillis();
            return o("balance", u.coins, "banners", new JsonArray(),
                    "privileges", List.of(o("iconUrl", "", "name", "无限喜欢"), o("iconUrl", "", "name", "查看谁喜欢我"),
                            o("iconUrl", "", "name", "直接聊天")),
                    "products", products, "wechatProducts", products, "singleChatProduct", null,
                    "remainingDays", left > 0 ? (int) (left / 86_400_000L) + 1 : 0,
                    "serviceEndDate", left > 0 ? java.time.Instant.ofEpochMilli(until).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString() : "",
                    "totalDiscount", null);
        });
        b.on("payment/getPayTypes.do", r -> o("hasNext", false, "list", List.of(
                o("payType", 7, "title", "微信支付", "desc", "", "defaultSelected", 1),
                o("payType", 13, "title", "支付宝", "desc", "", "defaultSelected", 0))));
        b.on("payment/createOrder.do", r -> {
            Store.User u = r.user();
            Object[] p = product(r.lng("productId", -1));
            if (p == null) throw new ApiError("-11503001", "商品不存在");
            int payType = r.num("payTypeId", 7);
            if (payType != 7 && payType != 13) throw new ApiError("-11503002", "不支持的支付方式");
            Store.Order order = new Store.Order();
            order.id = "LO" + System.currentTimeMillis() + s.id();
            order.userId = u.id;
            order.productId = (Long) p[0];
            order.payType = payType;
            order.objectId = r.lng("objectId", 0);
            order.source = r.num("source", 0);
            order.createdAt = System.currentTimeMillis();
            s.orders.put(order.id, order);
            System.out.println("[backend] order " + order.id + " created for user " + u.id + " (" + p[2] + "), unpaid");
            if (payType == 13 && order.productId == AUTO_RENEW_VIP) {
                return o("orderId", order.id, "orderInfo", "alipays://platformapi/startapp?appId=local-sign&orderId=" + order.id,
                        "sign", null, "signData", null);
            }
            if (payType == 13) {
                return o("orderId", order.id, "orderInfo", "local_order_id=" + order.id + "&total_amount=" + p[3], "sign", null, "signData", null);
            }
            return o("orderId", order.id, "appid", "local-wechat", "partnerid", "local", "prepayid", "prepay-" + order.id,
                    "packageValue", "Sign=WXPay", "noncestr", Long.toHexString(s.random.nextLong()),
                    "timestamp", String.valueOf(order.createdAt / 1000), "sign", "local", "hasPayIn24Hours", false, "windowContent", null);
        });
        b.on("payment/getPaymentStatus.do", r -> {
            Store.User u = r.user();
            Store.Order order = s.orders.get(r.str("orderId", ""));
            if (order == null || order.userId != u.id) throw new ApiError("-11503003", "订单不存在");
            return o("isPaymentSuccess", order.paid, "productName", product(order.productId)[2]);
        });
        b.on("coin/find", r -> {
            Store.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (int i = u.coinLog.size() - 1; i >= 0; i--) {
                Store.CoinRecord c = u.coinLog.get(i);
                list.add(o("id", c.id, "title", c.title, "createTime", c.createTime, "amount", (c.amount > 0 ? "+" : "") + c.amount));
            }
            return Backend.page(list, r.num("page", 1), r.num("pageSize", 20), 1);
        });
        // ---------------------------------------------------------------- certification
        b.on("certification/config.do", r -> {
            r.user();
            return o("bannerUrl", "", "btnText", "开始认证", "liveNessConfig",
                    o("title", "请按提示完成动作", "sequence", List.of(1, 3, 4), "level", 2, "thresholdScore", 0.8));
        });
        b.on("certification/submit.do", r -> {
            Store.User u = r.user();
            String name = r.str("realName", "").trim(), id = r.str("idCardNo", "").trim().toUpperCase();
            if (u.certified) throw new ApiError("-11511014", "你已完成实名认证");
            if (name.length() < 2 || name.length() > 20) throw new ApiError("-11511002", "请填写真实姓名");
            if (!validIdCard(id)) throw new ApiError("-11511003", "身份证号码有误，请检查");
            u.certId = s.id();
            u.realName = name;
            u.idCardNo = id;
            return o("id", u.certId);
        });
        b.on("certification/submitNotify", r -> {
            Store.User u = r.user();
            if (u.certId == 0 || r.lng("id", -1) != u.certId) throw new ApiError("-11511001", "认证信息已失效，请重新提交");
            u.certFiles.clear();
            for (String k : r.params.keySet()) u.certFiles.add(k + "=" + r.params.get(k));
            u.certified = true;
            return o("msg", "认证成功");
        });
        b.on("certification/artificial/checkLiveNess", r -> o("needCheckLiveNess", !r.user().certified));
        b.on("certification/detail", r -> {
            Store.User u = r.user();
            return o("iconUrl", "", "desc", u.certified ? "已完成实名认证" : "完成实名认证，提升可信度",
                    "markRealName", u.certified ? mask(u.realName, 1, 0) : null,
                    "markIdCardNo", u.certified ? mask(u.idCardNo, 3, 4) : null, "certificated", u.certified);
        });
        // ---------------------------------------------------------------- tasks
        b.on("task/getTaskDetailList", r -> o("taskList", tasks(s, r.user())));
        b.on("task/receiveAward", r -> {
            Store.User u = r.user();
            long id = r.lng("taskId", -1);
            for (JsonObject t : tasks(s, u)) {
                if (t.get("id").getAsLong() != id) continue;
                if (t.get("taskStatus").getAsInt() != 1) throw new ApiError("-002", t.get("taskStatus").getAsInt() == 2 ? "奖励已领取" : "任务尚未完成");
                u.tasksClaimed.add(id);
                int num = t.get("rewardNum").getAsInt();
                if (t.get("rewardType").getAsInt() == 1) u.unlockKeys += num;
                else u.replyCount += num; // type 2: reply count (AssignmentDialog)
                JsonObject done = null;
                for (JsonObject x : tasks(s, u)) if (x.get("id").getAsLong() == id) done = x;
                return o("result", true, "task", done);
            }
            throw new ApiError("-002", "任务不存在");
        });
        // ---------------------------------------------------------------- research
        b.on("daily/research/join-status", r -> {
            Store.User u = r.user();
            return o("join", u.researchJoined || !u.research.isEmpty());
        });
        b.on("daily/research/getResearchLabels", r -> {
            r.user();
            List<Object> labels = new ArrayList<>();
            for (String[] l : RESEARCH_LABELS) labels.add(researchLabel(Integer.parseInt(l[0])));
            return o("researchLabels", labels);
        });
        b.on("daily/research/checkResearchLabel", r -> {
            Store.User u = r.user();
            int code = r.num("labelCode", 0);
            if (researchName(code) == null) throw new ApiError("-002", "话题不存在");
            if (u.research.containsKey(code)) throw new ApiError("-11508002", "你已发布过这个话题，继续将覆盖之前的内容");
            return o();
        });
        b.on("daily/research/save", r -> {
            Store.User u = r.user();
            JsonElement body = r.json();
            if (!body.isJsonObject()) throw new ApiError("-002", "内容为空");
            JsonObject in = body.getAsJsonObject();
            int code = ProfileApi.num(in, "labelCode");
            if (researchName(code) == null) throw new ApiError("-002", "话题不存在");
            String text = ProfileApi.str(in, "text");
            JsonArray images = new JsonArray();
            if (in.has("images") && in.get("images").isJsonArray()) {
                for (JsonElement e : in.getAsJsonArray("images")) {
                    JsonObject im = e.getAsJsonObject();
                    images.add(o("imgId", s.id(), "imgName", ProfileApi.str(im, "imgName"),
                            "width", ProfileApi.num(im, "width"), "height", ProfileApi.num(im, "height")));
                }
            }
            if (text.isEmpty() && images.size() == 0) throw new ApiError("-002", "内容为空");
            u.research.put(code, o("labelCode", code, "text", text, "userLabelTip", ProfileApi.str(in, "userLabelTip"),
                    "images", images, "at", System.currentTimeMillis()));
            u.researchJoined = true;
            return researchEntity(u, u.research.get(code));
        });
        b.on("daily/research/listUserResearch", r -> {
            r.user();
            List<Object[]> posts = new ArrayList<>();
            for (Store.User x : s.users.values()) for (JsonObject p : x.research.values()) posts.add(new Object[]{x, p});
            posts.sort((p, q) -> Long.compare(((JsonObject) q[1]).get("at").getAsLong(), ((JsonObject) p[1]).get("at").getAsLong()));
            List<Object> list = new ArrayList<>();
            for (Object[] p : posts) list.add(researchEntity((Store.User) p[0], (JsonObject) p[1]));
            JsonObject pg = Backend.page(list, r.num("page", 1), r.num("pageSize", 20), 1);
            pg.addProperty("count", list.size());
            return pg;
        });
        b.on("daily/research/pushFastInfo", r -> {
            Store.User u = r.user();
            int code = suggestedLabel(u);
            List<Object> nodes = new ArrayList<>();
            for (Store.User x : s.users.values()) {
                JsonObject p = x.research.get(code);
                if (p != null && x.id != u.id) nodes.add(o("avatar", b.fileUrl(x, x.avatar), "text", p.get("text")));
            }
            JsonObject l = researchLabel(code);
            return o("labelTip", l.getAsJsonArray("labelTips").get(0), "labelCode", code, "labelName", l.get("labelName"),
                    "labelImg", "", "labelTips", l.get("labelTips"), "dailyNodeList", nodes, "exist", u.research.containsKey(code));
        });
        b.on("daily/research/pushFastInfoAll", r -> {
            Store.User u = r.user();
            int code = r.params.containsKey("labelCode") ? r.num("labelCode", 0) : suggestedLabel(u);
            JsonObject l = researchLabel(code);
            if (l == null) throw new ApiError("-002", "话题不存在");
            String tip = r.str("labelTip", l.getAsJsonArray("labelTips").get(0).getAsString());
            if (r.params.containsKey("labelCode")) { // the two-argument form publishes; without, the share data only
                u.research.put(code, o("labelCode", code, "text", tip, "userLabelTip", tip, "images", new JsonArray(),
                        "at", System.currentTimeMillis()));
                u.researchJoined = true;
            }
            int share = 0;
            for (Store.User x : s.users.values()) if (x.research.containsKey(code)) share++;
            return o("labelCode", code, "labelImg", "", "labelName", l.get("labelName"), "labelTip", tip,
                    "labelTips", l.get("labelTips"), "pushFastImg", "", "shareNum", share);
        });
    }

    private static String researchName(int code) {
        for (String[] l : RESEARCH_LABELS) if (Integer.parseInt(l[0]) == code) return l[1];
        return null;
    }

    private static JsonObject researchLabel(int code) {
        String name = researchName(code);
        if (name == null) return null;
        return o("labelCode", code, "labelName", name, "labelImg", "",
                "labelTips", List.of("说说你的" + name, "关于" + name + "，我想说"));
    }

    private static int suggestedLabel(Store.User u) {
        for (String[] l : RESEARCH_LABELS) if (!u.research.containsKey(Integer.parseInt(l[0]))) return Integer.parseInt(l[0]);
        return Integer.parseInt(RESEARCH_LABELS[0][0]);
    }

    private JsonObject researchEntity(Store.User u, JsonObject p) {
        int code = p.get("labelCode").getAsInt();
        List<Object> imgs = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("images")) {
            JsonObject im = e.getAsJsonObject();
            imgs.add(o("auditStatus", 1, "height", im.get("height"), "width", im.get("width"), "imgId", im.get("imgId"),
                    "imgName", im.get("imgName"), "imgUrl", b.fileUrl(u, im.get("imgName").getAsString())));
        }
        return o("labelCode", code, "labelName", researchName(code), "labelImg", "", "userLabelTip", p.get("userLabelTip"),
                "userId", u.id, "nickname", u.nickname(), "avatar", b.fileUrl(u, u.avatar), "text", p.get("text"),
                "userFlags", ProfileApi.flags(u), "images", imgs, "itemBgRes", 0);
    }

    static String mask(String s, int keepStart, int keepEnd) {
        if (s == null) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) sb.append(i < keepStart || i >= s.length() - keepEnd ? s.charAt(i) : '*');
        return sb.toString();
    }

    /** 18-character resident ID: digits, a real birth date, and the ISO 7064 MOD 11-2 check character. */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dX]")) return false;
        try {
            java.time.LocalDate.parse(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
        } catch (Exception e) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}
