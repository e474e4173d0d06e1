// Local stand-in for the app's API host: recommend cards, other users' profiles, likes and super-likes
// (a mutual like is a match), visitors, block/report limits, distance, chat-earning switch, and the
// message side: relation list, mutual-like list, chat info, the open-chat gate and unlocking.
package local.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static local.backend.Backend.ApiError;
import static local.backend.Backend.Req;
import static local.backend.Backend.nvl;
import static local.backend.Backend.o;

class SocialApi {
    static final int FREE_LIKES_PER_DAY = 20;
    static final int FREE_LEAVE_MESSAGES = 3;
    static final int VIP_LEAVE_MESSAGES = 10;
    static final int SUPER_LIKE_COINS = 30;
    static final int BLACKS_PER_DAY = 20;

    private final Backend b;
    private final Store s;

    SocialApi(Backend b) {
        this.b = b;
        this.s = b.store;
    }

    static long dayStart() {
        return java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Users who liked or super-liked u (and are not blocked either way). */
    static List<Store.User> likersOf(Store s, Store.User u) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User x : s.users.values()) {
            if (x.id != u.id && s.likes(x.id, u.id) && !s.blocked(x.id, u.id)) out.add(x);
        }
        return out;
    }

    static boolean canChat(Store s, long from, long to) {
        Store.User f = s.users.get(from), t = s.users.get(to);
        if (f == null || t == null || s.blocked(from, to)) return false;
        return s.matched(from, to) || f.unlocked.contains(to) || t.unlocked.contains(from) || f.vip()
                || f.superLikes.containsKey(to) || t.superLikes.containsKey(from);
    }

    static int leftLeaveMessages(Store s, Store.User u) {
        int used = 0;
        long day = dayStart();
        for (Store.ChatLine l : s.chat) {
            if (l.from == u.id && l.at >= day && !s.matched(l.from, l.to) && !u.unlocked.contains(l.to)) used++;
        }
        return Math.max(0, (u.vip() ? VIP_LEAVE_MESSAGES : FREE_LEAVE_MESSAGES) - used);
    }

    static JsonObject distance(Store.User viewer, Store.User t) {
        boolean vh = !Double.isNaN(viewer.lat), th = !Double.isNaN(t.lat);
        String text = null;
        if (vh && th && viewer.id != t.id) {
            double km = haversineKm(viewer.lat, viewer.lon, t.lat, t.lon);
            text = km < 1 ? "距离你{0}m" : "距离你{0}km";
            return o("objectUserHasLocation", true, "userHasLocation", true, "distanceDesc",
                    o("format", text, "args", List.of(km < 1 ? String.valueOf(Math.round(km * 1000)) : String.format("%.1f", km))));
        }
        // a viewer without a location gets the prompt that the row (its tap asks for the location) shows
        return o("objectUserHasLocation", th, "userHasLocation", vh, "distanceDesc",
                vh ? null : o("format", "开启定位，查看你们的距离", "args", List.of()));
    }

    static double haversineKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Store.User other(Req r, String key) {
        Store.User t = s.users.get(r.lng(key, -1));
        if (t == null) throw new ApiError("-002", "用户不存在");
        return t;
    }

    private static String advantage(Store.User u) {
        List<String> parts = new ArrayList<>();
        if (u.age() > 0) parts.add(u.age() + "岁");
        String city = Dict.text("province", u.items.get(1));
        if (city != null && !city.isEmpty()) parts.add(city);
        String job = Dict.text("occupation", u.items.get(20));
        if (job != null && !job.isEmpty()) parts.add(job);
        return String.join(" · ", parts);
    }

    private int likesToday(Store.User u) {
        int n = 0;
        long day = dayStart();
        for (long at : u.likes.values()) if (at >= day) n++;
        return n;
    }

    void register() {
        // ---------------------------------------------------------------- recommend
        b.on("recommend/getRecommendUserIds.do", r -> {
            Store.User me = r.user();
            List<Store.User> cands = new ArrayList<>();
            for (Store.User x : s.users.values()) {
                if (x.id == me.id || s.blocked(me.id, x.id) || s.likes(me.id, x.id)) continue;
                cands.add(x);
            }
            cands.sort(Comparator.comparingInt((Store.User x) -> x.gender == me.gender ? 1 : 0)
                    .thenComparing(x -> -ProfileApi.fillInScore(x)));
            List<Long> ids = new ArrayList<>();
            for (Store.User x : cands) ids.add(x.id);
            return o("lastRecommendTimestamp", System.currentTimeMillis(), "userIds", ids, "routeInfo", "local",
                    "canRecommendShortage", ids.isEmpty());
        });
        b.on("recommend/getRecommendDrawCardLimit.do", r -> {
            Store.User me = r.user();
            if (me.vip() || likesToday(me) < FREE_LIKES_PER_DAY) return o();
            return o("iconUrl", "", "desc", "今日喜欢次数已用完", "tips", "开通会员，无限次喜欢",
                    "matchTips", null, "buttonContent", "开通会员", "directType", 3, "params", null, "tagUrl", null,
                    "type", 1, "taskCardVoList", new ArrayList<>());
        });
        b.on("recommend/getRecommendTopGuideTip", r -> {
            Store.User me = r.user();
            if (me.avatar.isEmpty()) {
                return o("guide", 1, "directType", 8, "buttonContent", "去上传", "tips", "上传头像，获得更多推荐", "subTips", "有头像的人更受欢迎");
            }
            if (ProfileApi.missingItems(me).size() > ProfileApi.ITEMS.size() / 2) {
                return o("guide", 2, "directType", 8, "buttonContent", "去完善", "tips", "完善资料，遇见更合适的人", "subTips", null);
            }
            return o();
        });
        b.on("recommend/getNewAnimationCondition", r -> o("unLockKeyUsed", r.user().unlocked.size() > 0));
        b.on("third/profile/getDetail.do", r -> profileOf(r));
        b.on("third/profile/preview.do", r -> profileOf(r));
        b.on("third/profile/messagePopupInfo", r -> {
            Store.User me = r.user();
            return o("singleChat", canChat(s, me.id, other(r, "objectId").id));
        });
        b.on("distance/getDistance.do", r -> {
            Store.User me = r.user();
            Store.User t = other(r, "objectId");
            double lat = r.dbl("latitude", Double.NaN), lon = r.dbl("longitude", Double.NaN);
            if (!Double.isNaN(lat) && !Double.isNaN(lon) && !(lat == 0 && lon == 0)) {
                me.lat = lat;
                me.lon = lon;
                me.address = r.str("address", "");
            }
            JsonObject d = distance(me, t);
            String msg = "";
            if (d.get("userHasLocation").getAsBoolean() && d.get("distanceDesc").isJsonObject()) {
                msg = d.getAsJsonObject("distanceDesc").get("format").getAsString()
                        .replace("{0}", d.getAsJsonObject("distanceDesc").getAsJsonArray("args").get(0).getAsString());
            }
            return o("msg", msg);
        });
        b.on("visitor/saveOrUpdate.do", r -> {
            Store.User me = r.user();
            Store.User t = other(r, "visitedId");
            if (t.id != me.id && !s.blocked(me.id, t.id)) {
                Store.Visit v = t.visitors.remove(me.id);
                if (v == null) {
                    v = new Store.Visit();
                    v.visitorId = me.id;
                }
                v.count++;
                v.lastAt = System.currentTimeMillis();
                t.visitors.put(me.id, v); // most recent last
            }
            return o();
        });
        b.on("report/getLimit.do", r -> {
            Store.User me = r.user();
            int today = 0;
            for (JsonObject x : me.blackRecords) if (x.get("at").getAsLong() >= dayStart()) today++;
            return o("blackLimit", today >= BLACKS_PER_DAY, "reportLimit", false);
        });
        b.on("black/pull", r -> {
            Store.User me = r.user();
            Store.User t = other(r, "blackedId");
            if (t.id == me.id) throw new ApiError("-002", "不能屏蔽自己");
            int today = 0;
            for (JsonObject x : me.blackRecords) if (x.get("at").getAsLong() >= dayStart()) today++;
            if (today >= BLACKS_PER_DAY) throw new ApiError("-002", "今日屏蔽次数已达上限");
            me.blacked.add(t.id);
            me.blackRecords.add(o("blackedId", t.id, "detailInfo", r.str("detailInfo", ""), "source", r.num("source", 0),
                    "at", System.currentTimeMillis()));
            return o("msg", "已屏蔽");
        });
        b.on("user/chatEarning/toggle", r -> {
            Store.User me = r.user();
            me.chatEarning = r.num("status", 0);
            return o("status", me.chatEarning);
        });
        b.on("user/chatEarning/getStatus", r -> {
            Store.User me = r.user();
            Store.User t = r.params.containsKey("userId") ? s.users.get(r.lng("userId", me.id)) : me;
            return o("status", t == null ? 0 : t.chatEarning);
        });
        // ---------------------------------------------------------------- likes
        b.on("like/send.do", r -> {
            Store.User me = r.user();
            Store.User t = other(r, "likedId");
            if (t.id == me.id) throw new ApiError("-002", "不能喜欢自己");
            if (s.blocked(me.id, t.id)) throw new ApiError("-002", "暂时无法操作");
            if (!me.likes.containsKey(t.id)) {
                if (!me.vip() && likesToday(me) >= FREE_LIKES_PER_DAY) {
                    throw new ApiError("-11508001", "今日喜欢次数已用完，开通会员无限喜欢");
                }
                me.likes.put(t.id, System.currentTimeMillis());
            }
            return o("loveBellPopUp", false, "h5LinkUrl", null, "loveBell", null);
        });
        b.on("like/getMatchInfo", r -> {
            Store.User me = r.user();
            Store.User t = other(r, "objectId");
            boolean m = s.matched(me.id, t.id);
            return o("match", m, "copywriting", m ? "你和" + t.nickname() + "互相喜欢了" : null);
        });
        b.on("like/queryList.do", r -> {
            Store.User me = r.user();
            int type = r.num("type", 1);
            List<Object> list = new ArrayList<>();
            if (type == 1) {
                Set<Long> mine = new LinkedHashSet<>(me.likes.keySet());
                mine.addAll(me.superLikes.keySet());
                List<Long> order = new ArrayList<>(mine);
                java.util.Collections.reverse(order);
                for (long id : order) {
                    Store.User t = s.users.get(id);
                    if (t == null || s.blocked(me.id, id)) continue;
                    boolean m = s.matched(me.id, id);
                    list.add(likeItem(t, m ? 3 : me.superLikes.containsKey(id) ? 0 : 2, m, false));
                }
            } else {
                List<Store.User> likers = likersOf(s, me);
                java.util.Collections.reverse(likers);
                for (Store.User t : likers) {
                    boolean m = s.matched(me.id, t.id);
                    JsonObject it = likeItem(t, m ? 3 : 1, m, !me.likeVip());
                    it.addProperty("superLikePassive", t.superLikes.containsKey(me.id));
                    list.add(it);
                }
            }
            JsonObject pg = Backend.page(list, r.num("page", 1), r.num("pageSize", 20), 1);
            pg.addProperty("count", list.size());
            pg.add("bannerUrl", null);
            pg.add("limitList", null);
            pg.add("emptyPageVo", list.isEmpty() ? o("icon", "", "desc", type == 1 ? "还没有喜欢的人，去推荐页看看吧" : "还没有人喜欢你，完善资料试试",
                    "title", "暂无数据", "buttonContent", "去看看", "directType", type == 1 ? 6 : 8, "param", null) : null);
            pg.addProperty("serviceEndDate", me.likeVip() ? endDate(Math.max(me.vipUntil, me.likeVipUntil)) : "");
            return pg;
        });
        b.on("like/resetPassiveAddCount", r -> {
            Store.User me = r.user();
            me.seenLikesMe = likersOf(s, me).size();
            return o();
        });
        b.on("visitor/queryList.do", r -> {
            Store.User me = r.user();
            List<Store.Visit> visits = new ArrayList<>(me.visitors.values());
            visits.sort((x, y) -> Long.compare(y.lastAt, x.lastAt));
            List<Object> list = new ArrayList<>();
            for (Store.Visit v : visits) {
                Store.User t = s.users.get(v.visitorId);
                if (t == null || s.blocked(me.id, t.id)) continue;
                list.add(o("userId", t.id, "avatar", b.fileUrl(t, t.avatar), "nickname", t.nickname(),
                        "advantageInfo", advantage(t), "aboutMe", nvl(t.items.get(8)), "visitCount", v.count,
                        "liked", s.likes(me.id, t.id)));
            }
            JsonObject pg = Backend.page(list, r.num("page", 1), r.num("pageSize", 20), 1);
            pg.addProperty("count", list.size());
            pg.addProperty("serviceEndDate", me.likeVip() ? endDate(Math.max(me.vipUntil, me.likeVipUntil)) : "");
            pg.addProperty("likeVip", me.likeVip());
            return pg;
        });
        b.on("visitor/resetIVisitorAddCount", r -> {
            Store.User me = r.user();
            me.seenVisitors = me.visitors.size();
            return o();
        });
        // ---------------------------------------------------------------- super-likes
        b.on("superLike/send.do", r -> {
            Store.User me = r.user();
            Store.User t = other(r, "likedId");
            checkSuperLike(me, t);
            return o();
        });
        b.on("superLike/sendMessage", r -> {
            Store.User me = r.user();
            Store.User t = other(r, "objectId");
            if (me.coins < SUPER_LIKE_COINS && t.id != me.id && !s.blocked(me.id, t.id) && !me.superLikes.containsKey(t.id)) {
                // not sent: the client offers a coin top-up of "amount" (the cost) before sending
                return o("amount", SUPER_LIKE_COINS, "avatar", b.fileUrl(t, t.avatar),
                        "describe", "向" + t.nickname() + "发送超级喜欢需要" + SUPER_LIKE_COINS + "玫瑰币");
            }
            checkSuperLike(me, t);
            me.coins -= SUPER_LIKE_COINS;
            PayApi.coinLog(s, me, "超级喜欢 " + t.nickname(), -SUPER_LIKE_COINS);
            me.superLikes.put(t.id, r.str("content", ""));
            b.recordChat(me.id, t.id, r.str("content", ""), 8);
            // amount 0: sent, nothing more to pay
            return o("amount", 0, "avatar", b.fileUrl(t, t.avatar), "describe", "已向" + t.nickname() + "发送超级喜欢");
        });
        b.on("superLike/queryList", r -> {
            Store.User me = r.user();
            List<Object> list = new ArrayList<>();
            for (Store.User t : s.users.values()) {
                if (t.superLikes.containsKey(me.id) && !me.superLikesAnswered.contains(t.id) && !s.blocked(me.id, t.id)) {
                    list.add(o("userId", t.id, "avatar", b.fileUrl(t, t.avatar), "nickname", t.nickname(),
                            "introduce", t.superLikes.get(me.id), "vip", t.vip()));
                }
            }
            return Backend.page(list, r.num("page", 1), r.num("pageSize", 20), 1);
        });
        b.on("superLike/accept", r -> {
            Store.User me = r.user();
            Store.User t = other(r, "likedId");
            if (!t.superLikes.containsKey(me.id)) throw new ApiError("-002", "对方没有向你发送超级喜欢");
            me.superLikesAnswered.add(t.id);
            me.likes.putIfAbsent(t.id, System.currentTimeMillis());
            return o();
        });
        b.on("superLike/reject", r -> {
            Store.User me = r.user();
            Store.User t = other(r, "likedId");
            if (!t.superLikes.containsKey(me.id)) throw new ApiError("-002", "对方没有向你发送超级喜欢");
            me.superLikesAnswered.add(t.id);
            return o();
        });
        // ---------------------------------------------------------------- messages
        b.on("message/relation/getRelationList.do", r -> relationList(r));
        b.on("message/relation/getPageInfo.do", r -> {
            Store.User me = r.user();
            List<Object> mutual = new ArrayList<>();
            for (Store.User t : s.users.values()) {
                if (t.id != me.id && s.matched(me.id, t.id) && !s.blocked(me.id, t.id) && lastLine(me.id, t.id) == null) {
                    mutual.add(o("avatar", b.fileUrl(t, t.avatar), "objectId", t.id,
                            "clickStatus", me.likeEachOtherClicked.contains(t.id) ? 1 : 0, "singleChat", true));
                }
            }
            int superLikes = 0;
            for (Store.User t : s.users.values()) {
                if (t.superLikes.containsKey(me.id) && !me.superLikesAnswered.contains(t.id)) superLikes++;
            }
            return o("replyMessageCount", unread(me), "unlockKeyCount", me.unlockKeys, "superLikeCount", superLikes,
                    "likeEachOtherList", mutual, "topRightEntryType", superLikes > 0 ? 1 : 0, "h5LinkUrl", null, "loveBell", null);
        });
        b.on("message/likeEachOther/click.do", r -> {
            Store.User me = r.user();
            me.likeEachOtherClicked.add(other(r, "objectId").id);
            return o();
        });
        b.on("message/likeEachOther/popWindow.do", r -> {
            Store.User me = r.user();
            int n = 0;
            for (Store.User t : s.users.values()) {
                if (t.id != me.id && s.matched(me.id, t.id) && !me.likeEachOtherClicked.contains(t.id)) n++;
            }
            return o("likeEachOtherCount", n);
        });
        b.on("message/likeEachOther/getInfo.do", r -> {
            Store.User me = r.user();
            Store.User t = other(r, "objectId");
            if (!s.matched(me.id, t.id)) throw new ApiError("-002", "你们还没有互相喜欢");
            return o("advantageStr", advantage(t), "content", "你们互相喜欢了，打个招呼吧", "objectAvatar", b.fileUrl(t, t.avatar),
                    "objectId", t.id, "objectNickname", t.nickname(), "userAvatar", b.fileUrl(me, me.avatar), "userId", me.id);
        });
        b.on("message/relation/checkChatPage.do", r -> {
            Store.User me = r.user();
            Store.User t = other(r, "objectId");
            if (s.blocked(me.id, t.id)) throw new ApiError("-002", "对方暂时无法接收消息");
            return unlockEntity(me, t, gateType(me, t));
        });
        b.on("message/relation/unlockMessage.do", r -> {
            Store.User me = r.user();
            Store.User t = other(r, "objectId");
            if (s.blocked(me.id, t.id)) throw new ApiError("-002", "对方暂时无法接收消息");
            if (gateType(me, t) != 0) {
                if (me.unlockKeys <= 0) throw new ApiError("-11510001", "解锁钥匙不足，开通会员可直接聊天");
                me.unlockKeys--;
                me.unlocked.add(t.id);
            }
            return unlockEntity(me, t, 0);
        });
        b.on("message/chat/getChatInfo.do", r -> {
            Store.User me = r.user();
            Store.User t = other(r, "objectId");
            boolean replied = false;
            for (Store.ChatLine l : s.chat) if (l.from == t.id && l.to == me.id) replied = true;
            String intro = nvl(t.items.get(9));
            boolean open = canChat(s, me.id, t.id);
            // the chat page is open: the app counts its messages read (ChatPresenter.start clears the list's count)
            if (open) b.markRead(me.id, t.id);
            return o("nickname", me.nickname(), "objectAvatar", b.fileUrl(t, t.avatar), "objectId", t.id,
                    "objectNickname", t.nickname(), "avatar", b.fileUrl(me, me.avatar), "replyMessage", replied,
                    "likeSendShow", !s.likes(me.id, t.id), "singleChat", open,
                    "likeMatch", s.matched(me.id, t.id), "vip", me.vip(), "introduction", intro,
                    "hasIntroduction", !intro.isEmpty(), "role", 1);
        });
        b.on("message/chat/emojiList", r -> {
            List<Object> list = new ArrayList<>();
            String[] names = {"微笑", "大笑", "害羞", "比心", "点赞", "拥抱"};
            for (int i = 0; i < names.length; i++) {
                list.add(o("name", names[i], "emojiUrl", b.baseUrl() + "static/emoji/" + (i + 1) + ".png", "id", i + 1));
            }
            return o("emojiList", list, "version", 1);
        });
        b.on("message/template/pushTest", r -> {
            Store.User me = r.user();
            Store.User t = other(r, "objectId");
            b.recordChat(me.id, t.id, r.str("content", ""), 10);
            s.keep("message/template/pushTest", t.id + ":" + r.num("directType", 0) + ":" + r.str("content", ""));
            return o();
        });
    }

    private void checkSuperLike(Store.User me, Store.User t) {
        if (t.id == me.id) throw new ApiError("-002", "不能超级喜欢自己");
        if (s.blocked(me.id, t.id)) throw new ApiError("-002", "暂时无法操作");
        if (me.superLikes.containsKey(t.id)) throw new ApiError("-002", "已经向TA发送过超级喜欢");
        if (me.coins < SUPER_LIKE_COINS) throw new ApiError("-11509002", "玫瑰币不足，请先充值");
    }

    private Object profileOf(Req r) {
        Store.User me = r.user();
        Store.User t = other(r, "objectId");
        JsonObject e = ProfileApi.fileEntity(b, me, t);
        if (s.blocked(me.id, t.id)) {
            JsonObject user = e.getAsJsonObject("basicModule").getAsJsonObject("user");
            user.addProperty("exception", true);
            user.addProperty("exceptionType", 1);
            user.add("exceptionDesc", o("format", "对方暂时无法查看", "args", null));
        }
        return e;
    }

    private JsonObject likeItem(Store.User t, int button, boolean match, boolean blur) {
        return o("advantageInfo", advantage(t), "avatar", b.fileUrl(t, t.avatar), "nickname", t.nickname(), "userId", t.id, "age", t.age(),
                "constellation", null, "cityCode", null, "newTagPhoto", null, "buttonShow", button, "onlineStatus", 0,
                "flagList", ProfileApi.flags(t), "likeMatch", match, "superLikePassive", false, "blurTag", blur);
    }

    private static String endDate(long ms) {
        return java.time.Instant.ofEpochMilli(ms).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString();
    }

    private Store.ChatLine lastLine(long a, long c) {
        Store.ChatLine last = null;
        for (Store.ChatLine l : s.chat) {
            if ((l.from == a && l.to == c) || (l.from == c && l.to == a)) last = l;
        }
        return last;
    }

    /** The list's text for a message: its rows' type for an image, emoji or video call (as the app's session list), else the text. */
    private static String showContent(Store.ChatLine l) {
        switch (l.mailType) {
            case 4:
            case 7:
                return "[图片]";
            case 5:
                return "[表情]";
            case 12:
                return "[视频通话]";
            default:
                return l.content;
        }
    }

    private int unread(Store.User me) {
        int n = 0;
        for (Store.ChatLine l : s.chat) if (l.to == me.id && !l.read && !s.blocked(l.from, me.id)) n++;
        return n;
    }

    /** 0 open; 2/1 love-key dialog (has key / none); 3/4 the other wrote first (has key / none). */
    private int gateType(Store.User me, Store.User t) {
        if (canChat(s, me.id, t.id)) return 0;
        boolean theyWrote = lastLine(t.id, me.id) != null;
        if (theyWrote) return me.unlockKeys > 0 ? 3 : 4;
        // 2: a key can open it (UnLockKeyDialog's use-key button), 1: no key left (member center).
        return me.unlockKeys > 0 ? 2 : 1;
    }

    private JsonObject unlockEntity(Store.User me, Store.User t, int type) {
        Store.ChatLine theirs = null;
        int replyCount = 0;
        for (Store.ChatLine l : s.chat) {
            if (l.from == t.id && l.to == me.id) {
                theirs = l;
                replyCount++;
            }
        }
        return o("objectId", t.id, "avatar", b.fileUrl(t, t.avatar), "nickname", t.nickname(), "advantageStr", advantage(t),
                "messageContent", theirs == null ? null : theirs.content, "messageType", theirs == null ? null : theirs.mailType,
                "ps", type == 0 ? null : "剩余解锁钥匙 " + me.unlockKeys + " 把", "replyMessageCount", replyCount,
                "type", type, "content", type == 0 ? null : "使用解锁钥匙即可与TA聊天");
    }

    private JsonObject relationList(Req r) {
        Store.User me = r.user();
        Set<Long> others = new LinkedHashSet<>();
        for (Store.ChatLine l : s.chat) {
            if (l.from == me.id) others.add(l.to);
            if (l.to == me.id) others.add(l.from);
        }
        for (Store.User t : s.users.values()) {
            if (t.id != me.id && (me.unlocked.contains(t.id) || t.unlocked.contains(me.id))) others.add(t.id);
        }
        List<JsonObject> items = new ArrayList<>();
        for (long id : others) {
            Store.User t = s.users.get(id);
            if (t == null || s.blocked(me.id, id)) continue;
            Store.ChatLine last = lastLine(me.id, id);
            int unreadFrom = 0;
            for (Store.ChatLine l : s.chat) if (l.from == id && l.to == me.id && !l.read) unreadFrom++;
            boolean open = canChat(s, me.id, id);
            items.add(o("showContentType", last == null ? 0 : last.mailType, "showContent", last == null ? "" : showContent(last),
                    "avatar", b.fileUrl(t, t.avatar), "objectId", id, "extra", o("likePassiveCount", likersOf(s, me).size()),
                    "role", 1, "messageType", last == null ? 0 : last.mailType, "lockStatus", open ? 0 : 1,
                    "unreadCount", unreadFrom, "messageId", last == null ? 0 : last.id, "nickname", t.nickname(),
                    "onlineStatus", 0, "itemType", 0, "sendTime", last == null ? 0 : last.at, "singleChat", open));
        }
        items.sort((x, y) -> Long.compare(y.get("messageId").getAsLong(), x.get("messageId").getAsLong()));
        long lastId = r.lng("lastMessageId", 0);
        int limit = r.num("limit", 20);
        int from = 0;
        if (lastId > 0) {
            while (from < items.size() && items.get(from).get("messageId").getAsLong() >= lastId) from++;
        }
        List<Object> pageItems = new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(items.size(), from + limit)));
        long nextId = pageItems.isEmpty() ? 0 : ((JsonObject) pageItems.get(pageItems.size() - 1)).get("messageId").getAsLong();
        return o("hasNext", from + limit < items.size(), "pageCurrentStatus", 0, "messageId", nextId,
                "avatarStatus", me.avatar.isEmpty() ? 0 : 1, "emptyContent", items.isEmpty() ? "还没有消息，去推荐页认识新朋友吧" : null,
                "fillInScore", ProfileApi.fillInScore(me), "list", pageItems);
    }
}
