// Local stand-in for the app's API host: my profile and how profiles are shown (the
// RecommendFileEntity modules), profile items, avatar, multi-face photos and stories, dailies, Q&A,
// the psychology test, photo album and cos/getCosInfo.do.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static local.backend.Backend.ApiError;
import static local.backend.Backend.Req;
import static local.backend.Backend.nvl;
import static local.backend.Backend.o;

class ProfileApi {
    /** itemType -> {name, dictionary key or ""} as the app's profile popup numbers them; 7 nickname, 8 bio, 9 introduction. */
    static final Map<Integer, String[]> ITEMS = new LinkedHashMap<>();

    static {
        ITEMS.put(7, new String[]{"昵称", ""});
        ITEMS.put(2, new String[]{"生日", ""});
        ITEMS.put(4, new String[]{"身高", "height"});
        ITEMS.put(1, new String[]{"工作地", "province"});
        ITEMS.put(15, new String[]{"家乡", "province"});
        ITEMS.put(6, new String[]{"学历", "education"});
        ITEMS.put(19, new String[]{"学校", ""});
        ITEMS.put(20, new String[]{"职业", "occupation"});
        ITEMS.put(16, new String[]{"月收入", "salary"});
        ITEMS.put(23, new String[]{"婚姻状况", "marriage"});
        ITEMS.put(3, new String[]{"星座", "constellation"});
        ITEMS.put(17, new String[]{"交友目的", "socialPurpose"});
    }

    /** Daily label catalogue: group -> labels {code, name}. */
    static final String[][] DAILY_GROUPS = {{"生活", "101:周末的我", "102:工作中的我", "103:旅行中的我"},
            {"兴趣", "201:运动的我", "202:做饭的我", "203:看书的我"}};
    static final int DAILY_LIMIT = 6;

    static final String[][] QUESTIONS = {{"1", "理想的周末是怎样度过的？"}, {"2", "最近让你开心的一件小事？"},
            {"3", "你最看重另一半的哪一点？"}, {"4", "你的拿手菜是什么？"}, {"5", "一句话介绍你的家乡"}};

    /** Psych test: {id, content, type, chooseCount, options...}; type 1 options "a|b" map to poles. */
    static final String[][] PSY = {
            {"1", "聚会上你通常是？", "1", "1", "主动认识新朋友", "和熟悉的人待在一起"},
            {"2", "做决定时你更依赖？", "1", "1", "具体的事实", "直觉和可能性"},
            {"3", "朋友难过时你会？", "1", "1", "帮他分析问题", "先陪伴安慰他"},
            {"4", "出门旅行你习惯？", "1", "1", "提前做好攻略", "走到哪算哪"},
            {"5", "你欣赏的另一半（选三项）", "2", "3", "幽默", "稳重", "上进", "温柔", "有趣", "独立"},
            {"6", "给生活各部分打分（0-4）", "4", "4", "工作", "家庭", "朋友", "爱好"}};

    private final Backend b;
    private final Store s;

    ProfileApi(Backend b) {
        this.b = b;
        this.s = b.store;
    }

    void register() {
        b.on("profile/getRealTimeProfile", r -> basicProfile(r.user()));
        b.on("profile/getMyPageInfo", r -> myPage(r.user()));
        b.on("profile/clickRedPoint", r -> {
            r.user().redPointsClicked.add(r.num("itemType", 0));
            return o();
        });
        b.on("profile/getProfile.do", r -> fileEntity(b, r.user(), r.user()));
        b.on("profile/getBasicProfile.do", r -> {
            Store.User u = r.user();
            return o("itemList", personalItems(u, true), "fillInGuideQueue", missingItems(u), "userId", u.id);
        });
        b.on("profile/updateProfileItem.do", this::updateItem);
        b.on("profile/getBioOrIntroductionInfo", r -> {
            Store.User u = r.user();
            int type = r.num("itemType", 8);
            return o("userId", u.id, "hasTip", false, "content", nvl(u.items.get(type)), "hasBak", false,
                    "contentBak", null, "tipInfo", null, "itemType", type);
        });
        b.on("photo/uploadAvatar.do", r -> {
            Store.User u = r.user();
            String name = r.str("photoName", "");
            if (name.isEmpty()) throw new ApiError("-002", "缺少头像文件");
            u.avatar = name;
            u.avatarWidth = r.num("width", 0);
            u.avatarHeight = r.num("height", 0);
            return o("msg", "头像已更新");
        });
        b.on("photo/saveMultiFacePhoto", this::savePhotos);
        b.on("photo/saveStoryPhoto.do", this::savePhotos);
        b.on("photo/deleteMultiFacePhoto", r -> {
            Store.User u = r.user();
            int pos = r.num("position", -1);
            if (!u.photos.removeIf(p -> p.position == pos)) throw new ApiError("-002", "照片不存在");
            return o();
        });
        b.on("photo/saveStory.do", r -> {
            Store.User u = r.user();
            long id = r.lng("photoId", -1);
            for (Store.Photo p : u.photos) {
                if (p.id == id) {
                    p.story = r.str("story", "");
                    return o();
                }
            }
            throw new ApiError("-002", "照片不存在");
        });
        b.on("photo/getPhotoList.do", r -> {
            Store.User me = r.user();
            Store.User u = r.params.containsKey("objectID") ? s.users.get(r.lng("objectID", 0)) : me;
            if (u == null) throw new ApiError("-002", "用户不存在");
            List<Object> media = new ArrayList<>();
            if (!u.avatar.isEmpty()) media.add(o("photoURL", b.fileUrl(u, u.avatar), "videoURL", null, "photoID", 0, "verified", true, "photoType", 0));
            for (Store.Photo p : u.photos) {
                media.add(o("photoURL", b.fileUrl(u, p.name), "videoURL", null, "photoID", p.id, "verified", true, "photoType", 1));
            }
            return Backend.page(media, r.num("page", 1), r.num("pageSize", 20), 1);
        });
        b.on("cos/getCosInfo.do", r -> {
            Store.User u = r.user();
            List<String> names = new ArrayList<>();
            for (String suffix : r.str("suffixs", "jpg").split(",")) {
                String sfx = suffix.trim().isEmpty() ? "jpg" : suffix.trim().replaceFirst("^\\.", "");
                names.add("t" + r.num("type", 1) + "_" + s.id() + "_" + Long.toHexString(s.random.nextInt() & 0xffffL) + "." + sfx);
            }
            long now = System.currentTimeMillis() / 1000;
            return o("names", names, "directory", "u" + u.id + "/", "domain", b.baseUrl() + "cos/" + SideHosts.BUCKET + "/",
                    "bucket", SideHosts.BUCKET, "region", "local", "secretId", "local-" + u.id,
                    "secretKey", "local", "sessionToken", "local", "startTime", now, "expiredTime", now + 1800);
        });
        // dailies
        b.on("daily/getLabels.do", r -> dailyLabels(r.user()));
        b.on("daily/getUserDailyForEdit.do", r -> {
            Store.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (JsonObject d : u.dailies.values()) list.add(dailyForEdit(u, d));
            return o("dailies", list);
        });
        b.on("daily/save.do", r -> {
            Store.User u = r.user();
            JsonElement body = r.json();
            JsonArray dailies = body.isJsonObject() && body.getAsJsonObject().has("dailies")
                    ? body.getAsJsonObject().getAsJsonArray("dailies") : new JsonArray();
            if (dailies.size() > DAILY_LIMIT) throw new ApiError("-002", "最多选择" + DAILY_LIMIT + "个标签");
            u.dailies.clear();
            for (JsonElement e : dailies) {
                JsonObject d = e.getAsJsonObject();
                int code = d.get("labelCode").getAsInt();
                JsonArray images = new JsonArray();
                if (d.has("images") && d.get("images").isJsonArray()) {
                    for (JsonElement ie : d.getAsJsonArray("images")) {
                        JsonObject im = ie.getAsJsonObject();
                        String name = str(im, "imgName");
                        if (name.isEmpty()) continue;
                        long id = im.has("imgId") && im.get("imgId").getAsLong() > 0 ? im.get("imgId").getAsLong() : s.id();
                        images.add(o("imgId", id, "imgName", name, "width", num(im, "width"), "height", num(im, "height")));
                    }
                }
                u.dailies.put(code, o("labelCode", code, "labelName", labelName(code), "text", str(d, "text"),
                        "userLabelTip", str(d, "userLabelTip"), "images", images));
            }
            return o();
        });
        b.on("daily/delete.do", r -> {
            Store.User u = r.user();
            int code = r.num("labelCode", 0);
            if (u.dailies.remove(code) == null) throw new ApiError("-002", "该标签未发布");
            return o("userLabel", userLabel(code, false));
        });
        b.on("daily/saveForRegister.do", r -> {
            Store.User u = r.user();
            int pos = u.photos.size();
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject im = e.getAsJsonObject();
                Store.Photo p = new Store.Photo();
                p.id = s.id();
                p.name = str(im, "imgName");
                p.position = pos++;
                p.width = num(im, "width");
                p.height = num(im, "height");
                if (!p.name.isEmpty()) u.photos.add(p);
            }
            return o();
        });
        // Q&A
        b.on("user/qa/getMyQaHomePageInfo.do", r -> {
            Store.User u = r.user();
            List<Object> questions = new ArrayList<>(), answers = new ArrayList<>();
            for (String[] q : QUESTIONS) {
                int id = Integer.parseInt(q[0]);
                if (u.qaAnswers.containsKey(id)) {
                    answers.add(o("id", id, "questionContent", q[1], "questionId", id,
                            "answerContent", u.qaAnswers.get(id), "auditStatus", 1));
                } else {
                    questions.add(o("id", id, "content", q[1], "type", 1, "number", id));
                }
            }
            return o("questions", questions, "answers", answers, "selectedAnswerTab", !answers.isEmpty());
        });
        b.on("user/qa/answer.do", r -> {
            Store.User u = r.user();
            int id = r.num("questionId", 0);
            if (question(id) == null) throw new ApiError("-002", "问题不存在");
            String answer = r.str("answerContent", "").trim();
            if (answer.isEmpty()) u.qaAnswers.remove(id);
            else u.qaAnswers.put(id, answer);
            return o();
        });
        // psychology test
        b.on("user/qa/list-question", r -> {
            r.user();
            List<Object> list = new ArrayList<>();
            for (String[] q : PSY) {
                List<Object> opts = new ArrayList<>();
                for (int i = 4; i < q.length; i++) opts.add(o("optionId", Integer.parseInt(q[0]) * 10 + i - 3, "optionContent", q[i], "score", 0));
                list.add(o("id", Integer.parseInt(q[0]), "content", q[1], "type", Integer.parseInt(q[2]),
                        "chooseCount", Integer.parseInt(q[3]), "curCount", 0, "optionList", opts,
                        "extra", q[2].equals("4") ? o("eachStepScore", 1) : o()));
            }
            return Backend.page(list, r.num("page", 0), r.num("pageSize", 100), 0);
        });
        b.on("user/qa/answer-v2.do", r -> {
            Store.User u = r.user();
            JsonElement body = r.json();
            JsonArray answers = body.isJsonObject() && body.getAsJsonObject().has("answerList")
                    ? body.getAsJsonObject().getAsJsonArray("answerList") : null;
            java.util.Set<Integer> ids = new java.util.TreeSet<>(), expected = new java.util.TreeSet<>();
            for (String[] q : PSY) expected.add(Integer.parseInt(q[0]));
            if (answers != null) {
                for (JsonElement a : answers) if (a.isJsonObject() && a.getAsJsonObject().has("id")) ids.add(a.getAsJsonObject().get("id").getAsInt());
            }
            if (!ids.equals(expected)) throw new ApiError("-11502101", "题目有更新，请重新作答");
            u.psychAnswers = answers;
            u.psychHistory = true;
            return o();
        });
        b.on("user/qa/psych/get-result", r -> {
            Store.User u = r.user();
            if (u.psychAnswers == null) throw new ApiError("-002", "还没有测试结果");
            return psychResult(u, u);
        });
        b.on("user/qa/psych/delete", r -> {
            r.user().psychAnswers = null;
            return o();
        });
    }

    // ---------------------------------------------------------------- rendering

    JsonObject basicProfile(Store.User u) {
        return o("userId", u.id, "nickname", u.nickname(), "nickName", u.nickname(), "gender", u.gender,
                "age", u.age(), "birthday", u.birthday, "avatar", b.fileUrl(u, u.avatar), "hasAvatar", !u.avatar.isEmpty(),
                "avatarStatus", u.avatar.isEmpty() ? 0 : 1, "vip", u.vip(), "likeVip", u.likeVip(),
                "hadPaidVip", u.hadPaidVip, "hasPsychExamResult", u.psychAnswers != null,
                "hasPsychExamResultHistory", u.psychHistory, "hasCertified", u.certified);
    }

    private JsonObject myPage(Store.User u) {
        int likesMe = SocialApi.likersOf(s, u).size();
        int newLikes = Math.max(0, likesMe - u.seenLikesMe), newVisitors = Math.max(0, u.visitors.size() - u.seenVisitors);
        String[][] entries = {{"1", "编辑资料", "完善资料，遇见更多人", "8"}, {"2", "会员中心", u.vip() ? "会员有效中" : "开通会员享专属特权", "3"},
                {"3", "玫瑰币", "余额 " + u.coins, "21"}, {"4", "实名认证", u.certified ? "已认证" : "未认证", "5"},
                {"5", "我的问答", u.qaAnswers.size() + "个回答", "11"}, {"6", "设置", "", "10"}};
        List<Object> more = new ArrayList<>();
        for (String[] e : entries) {
            int type = Integer.parseInt(e[0]);
            more.add(o("itemType", type, "itemName", e[1], "itemDesc", e[2], "itemDescColor", "#999999",
                    "directType", Integer.parseInt(e[3]), "iconURL", "", "h5LinkURL", "",
                    "tipType", u.redPointsClicked.contains(type) ? 0 : 1));
        }
        return o("userId", u.id, "avatarStatus", u.avatar.isEmpty() ? 0 : 1, "avatar", b.fileUrl(u, u.avatar),
                "nickName", u.nickname(), "visitorCountStr", String.valueOf(u.visitors.size()),
                "likePassiveAddCountStr", newLikes > 0 ? "+" + newLikes : "",
                "visitorAddCountStr", newVisitors > 0 ? "+" + newVisitors : "",
                "likeActiveCountStr", String.valueOf(u.likes.size() + u.superLikes.size()),
                "likePassiveCountStr", String.valueOf(likesMe), "verified", u.certified,
                "hasAvatar", !u.avatar.isEmpty(), "flagList", flags(u), "moreIndexList", more);
    }

    static List<Object> flags(Store.User u) {
        List<Object> f = new ArrayList<>();
        if (u.vip()) f.add(o("type", 1, "imageUrl", ""));
        if (u.certified) f.add(o("type", 2, "imageUrl", ""));
        return f;
    }

    static String itemValue(Store.User u, int type) {
        return type == 2 ? u.birthday : u.items.get(type);
    }

    static List<Object> personalItems(Store.User u, boolean withDirect) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, String[]> e : ITEMS.entrySet()) {
            String v = itemValue(u, e.getKey());
            String text = v == null || v.isEmpty() ? "" : e.getValue()[1].isEmpty() ? v : Dict.text(e.getValue()[1], v);
            JsonObject it = o("itemType", e.getKey(), "itemName", e.getValue()[0], "itemValue", nvl(v), "itemValueStr", text);
            if (withDirect) it.addProperty("directType", 0);
            list.add(it);
        }
        return list;
    }

    static List<Integer> missingItems(Store.User u) {
        List<Integer> missing = new ArrayList<>();
        for (Integer t : ITEMS.keySet()) {
            String v = itemValue(u, t);
            if (v == null || v.isEmpty()) missing.add(t);
        }
        return missing;
    }

    static double fillInScore(Store.User u) {
        int filled = ITEMS.size() - missingItems(u).size();
        double score = 60.0 * filled / ITEMS.size();
        if (!u.avatar.isEmpty()) score += 10;
        if (!nvl(u.items.get(8)).isEmpty()) score += 10;
        if (!u.photos.isEmpty()) score += 10;
        if (!u.dailies.isEmpty()) score += 5;
        if (!u.qaAnswers.isEmpty()) score += 5;
        return Math.round(score);
    }

    /** RecommendFileEntity of target as seen by viewer (own profile when viewer == target). */
    static JsonObject fileEntity(Backend b, Store.User viewer, Store.User t) {
        Store s = b.store;
        boolean self = viewer.id == t.id;
        JsonObject user = o("userId", t.id, "nickName", t.nickname(), "hasAvatar", !t.avatar.isEmpty(),
                "avatar", b.fileUrl(t, t.avatar), "gender", t.gender, "onlineStatus", 0, "flags", flags(t),
                "profileNewFlags", new JsonArray(), "guideProfileFlags", false, "avatarStatus", t.avatar.isEmpty() ? 0 : 1,
                "verified", t.certified, "exception", false, "exceptionDesc", null, "exceptionType", null,
                "nextBtnTxt", null);
        JsonObject distance = SocialApi.distance(viewer, t);
        List<Object> photos = new ArrayList<>();
        for (Store.Photo p : t.photos) {
            photos.add(o("id", p.id, "url", b.fileUrl(t, p.name), "auditStatus", 1, "story", p.story,
                    "height", p.height, "width", p.width, "labelName", labelName(p.labelCode), "labelCode", p.labelCode,
                    "position", p.position, "labelImg", ""));
        }
        List<Object> photoLabels = new ArrayList<>();
        for (String[] g : DAILY_GROUPS) {
            for (int i = 1; i < g.length; i++) {
                String[] cn = g[i].split(":");
                photoLabels.add(o("code", Integer.parseInt(cn[0]), "name", cn[1], "labelImg", ""));
            }
        }
        List<Object> dailies = new ArrayList<>();
        for (JsonObject d : t.dailies.values()) {
            List<Object> imgs = new ArrayList<>();
            for (JsonElement ie : d.getAsJsonArray("images")) {
                JsonObject im = ie.getAsJsonObject();
                imgs.add(o("id", im.get("imgId"), "imgName", im.get("imgName"), "url", b.fileUrl(t, im.get("imgName").getAsString()),
                        "auditStatus", 1, "height", im.get("height"), "width", im.get("width")));
            }
            dailies.add(o("labelName", d.get("labelName"), "text", d.get("text"), "photos", imgs, "userLabelTip", d.get("userLabelTip")));
        }
        List<Object> qas = new ArrayList<>();
        for (Map.Entry<Integer, String> a : t.qaAnswers.entrySet()) {
            String[] q = question(a.getKey());
            qas.add(o("id", String.valueOf(a.getKey()), "questionId", String.valueOf(a.getKey()),
                    "questionContent", q == null ? "" : q[1], "auditStatus", "1", "answerContent", a.getValue()));
        }
        List<Integer> buttons = new ArrayList<>();
        if (!self) {
            if (s.matched(viewer.id, t.id) || viewer.unlocked.contains(t.id)) buttons.add(3);
            else if (s.likes(viewer.id, t.id)) buttons.add(2);
            else {
                buttons.add(1);
                buttons.add(2);
            }
        }
        String bio = nvl(t.items.get(8));
        JsonObject e = o(
                "basicModule", o("user", user, "distance", distance,
                        "fillInAvatarTips", self && t.avatar.isEmpty() ? "上传头像，获得更多关注" : null,
                        "showLikeBtx", !self && !s.likes(viewer.id, t.id), "module", o("moduleTitle", "基本信息")),
                "bioModule", o("bio", bio, "audit", 1, "fillInBioTips", self && bio.isEmpty() ? "写一段简介，让别人更了解你\n去填写" : null,
                        "module", o("moduleTitle", "关于我")),
                "photoModule", o("photos", photos, "fillInPhotoTips", self && photos.isEmpty() ? "上传多面照片" : null,
                        "photoLabels", photoLabels, "module", o("moduleTitle", "多面的我")),
                "dailyModule", o("commonLabelDesc", null, "dailies", dailies, "auditTips", null,
                        "fillInDailyTips", self && dailies.isEmpty() ? "记录你的日常\n去添加" : null, "module", o("moduleTitle", "我的日常")),
                "qaModule", o("totalQaDesc", o("format", "共{0}个回答", "args", List.of(String.valueOf(qas.size()))),
                        "commonQaDesc", null, "qas", qas, "auditTips", null,
                        "fillInQaTips", self && qas.isEmpty() ? "回答问题，展示真实的你\n去回答" : null),
                "placeModule", o("workPlace", nvl(Dict.text("province", t.items.get(1))), "distance", distance,
                        "ipCity", nvl(Dict.text("province", t.items.get(1))), "module", o("moduleTitle", "位置")),
                "buttonModule", o("buttonShow", buttons),
                "psychExamModule", t.psychAnswers == null ? null : b.profileApi.psychResult(viewer, t),
                "fillInScore", fillInScore(t),
                "personalInfoModule", o("itemList", personalItems(t, false), "fillInGuideQueue", self ? missingItems(t) : new ArrayList<>()));
        return e;
    }

    JsonObject psychResult(Store.User viewer, Store.User u) {
        int[] firstPole = new int[5];
        List<String> ideal = new ArrayList<>();
        List<Object> life = new ArrayList<>();
        for (JsonElement e : u.psychAnswers.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            int qid = a.get("id").getAsInt();
            JsonArray opts = a.has("optionList") && a.get("optionList").isJsonArray() ? a.getAsJsonArray("optionList") : new JsonArray();
            String[] q = psy(qid);
            if (q == null) continue;
            for (JsonElement oe : opts) {
                JsonObject op = oe.getAsJsonObject();
                if (!op.has("optionId")) continue;
                int idx = op.get("optionId").getAsInt() - qid * 10 + 3;
                if (idx < 4 || idx >= q.length) continue;
                if (q[2].equals("1") && idx == 4 && qid <= 4) firstPole[qid]++;
                if (q[2].equals("2")) ideal.add(q[idx]);
                if (q[2].equals("4")) life.add(o("itemName", q[idx], "itemRatio", op.has("score") ? op.get("score").getAsInt() : 0));
            }
        }
        int lifeTotal = 0;
        for (Object l : life) lifeTotal += ((JsonObject) l).get("itemRatio").getAsInt();
        for (Object l : life) {
            JsonObject lo = (JsonObject) l;
            lo.addProperty("itemRatio", lifeTotal == 0 ? 0 : Math.round(100f * lo.get("itemRatio").getAsInt() / lifeTotal));
        }
        String type = (firstPole[1] > 0 ? "E" : "I") + (firstPole[2] > 0 ? "S" : "N") + (firstPole[3] > 0 ? "T" : "F") + (firstPole[4] > 0 ? "J" : "P");
        boolean match = viewer.id != u.id && viewer.psychAnswers != null
                && psychType(viewer).charAt(0) != type.charAt(0);
        return o("characterImg", "", "characterName", type, "characterDesc", "性格类型 " + type,
                "characterTraits", String.join("、", traits(type)), "characterMatch", match,
                "extravertIntrovertRatio", firstPole[1] > 0 ? "0-70" : "30-100", "extravertIntrovertType", firstPole[1] > 0 ? 0 : 1,
                "sensingIntuitionRatio", firstPole[2] > 0 ? "0-70" : "30-100", "sensingIntuitionType", firstPole[2] > 0 ? 0 : 1,
                "thinkingFeelingRatio", firstPole[3] > 0 ? "0-70" : "30-100", "thinkingFeelingType", firstPole[3] > 0 ? 0 : 1,
                "judgingPerceivingRatio", firstPole[4] > 0 ? "0-70" : "30-100", "judgingPerceivingType", firstPole[4] > 0 ? 0 : 1,
                "characterCopywriting", "你的性格类型是 " + type, "lifeDistributionRatioList", life,
                "lifeDistributionCopywriting", "你的生活重心分布", "lifeDistributionMatch", false,
                "idealTypeDesc", "你欣赏的另一半", "idealTypeLabel", ideal, "idealTypeCopywriting", "理想型",
                "idealTypeMatch", false, "attachmentPatternsImg", "", "attachmentPatternsCopywriting", "依恋模式",
                "attachmentPatternsTraits", "", "emotionalNeedsImg", "", "emotionalNeedsCopywriting", "情感需求",
                "emotionalNeedsTraits", "", "emotionalNeedsMatch", false);
    }

    private String psychType(Store.User u) {
        return psychResult(u, u).get("characterName").getAsString();
    }

    private static List<String> traits(String type) {
        List<String> t = new ArrayList<>();
        t.add(type.charAt(0) == 'E' ? "外向" : "内敛");
        t.add(type.charAt(1) == 'S' ? "务实" : "富有想象");
        t.add(type.charAt(2) == 'T' ? "理性" : "感性");
        t.add(type.charAt(3) == 'J' ? "有计划" : "随性");
        return t;
    }

    // ---------------------------------------------------------------- updates

    private Object updateItem(Req r) {
        Store.User u = r.user();
        int type = r.num("itemType", -1);
        String value = r.str("value", "").trim();
        if (type == 7) {
            if (value.isEmpty()) throw new ApiError("-002", "昵称不能为空");
            if (value.length() > 12) throw new ApiError("-002", "昵称最多12个字");
        }
        if (type == 2) {
            u.birthday = value;
        } else if (ITEMS.containsKey(type) || type == 8 || type == 9) {
            if (value.isEmpty()) u.items.remove(type);
            else u.items.put(type, value);
        } else {
            throw new ApiError("-002", "不支持的资料项");
        }
        return o();
    }

    private Object savePhotos(Req r) {
        Store.User u = r.user();
        JsonElement list;
        try {
            list = com.google.gson.JsonParser.parseString(r.str("photos", "[]"));
        } catch (Exception e) {
            throw new ApiError("-002", "照片数据有误");
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject x = e.getAsJsonObject();
            int pos = num(x, "position");
            u.photos.removeIf(p -> p.position == pos);
            Store.Photo p = new Store.Photo();
            p.id = s.id();
            p.name = str(x, "photoName");
            p.labelCode = num(x, "labelCode");
            p.position = pos;
            p.width = num(x, "width");
            p.height = num(x, "height");
            u.photos.add(p);
        }
        u.photos.sort((a, c) -> Integer.compare(a.position, c.position));
        return o();
    }

    private JsonObject dailyLabels(Store.User u) {
        List<Object> labels = new ArrayList<>();
        for (String[] g : DAILY_GROUPS) {
            List<Object> subs = new ArrayList<>();
            for (int i = 1; i < g.length; i++) {
                int code = Integer.parseInt(g[i].split(":")[0]);
                subs.add(userLabel(code, u.dailies.containsKey(code)));
            }
            labels.add(o("labelCode", Integer.parseInt(g[1].split(":")[0]) / 100, "labelName", g[0], "subs", subs));
        }
        List<Object> mine = new ArrayList<>();
        for (Integer code : u.dailies.keySet()) mine.add(userLabel(code, true));
        return o("desc", "选择标签，记录你的日常", "labels", labels, "limit", DAILY_LIMIT, "userLabels", mine);
    }

    private JsonObject dailyForEdit(Store.User u, JsonObject d) {
        List<Object> imgs = new ArrayList<>();
        for (JsonElement ie : d.getAsJsonArray("images")) {
            JsonObject im = ie.getAsJsonObject();
            imgs.add(o("auditStatus", 1, "height", im.get("height"), "imgId", im.get("imgId"), "imgName", im.get("imgName"),
                    "imgUrl", b.fileUrl(u, im.get("imgName").getAsString()), "width", im.get("width"),
                    "uploadSuccess", true, "isEmptyImageLocalData", false));
        }
        int code = d.get("labelCode").getAsInt();
        return o("images", imgs, "labelCode", code, "labelName", d.get("labelName"), "text", d.get("text"),
                "textAudit", null, "textAuditStatus", 1, "updated", false, "_hasSavedToServer", true,
                "labelTips", labelTips(code), "userLabelTip", d.get("userLabelTip"), "maxPictureCount", 3);
    }

    static JsonObject userLabel(int code, boolean selected) {
        return o("labelCode", code, "labelName", labelName(code), "_isSelected", selected,
                "labelTips", labelTips(code), "maxPictureCount", 3);
    }

    static String labelName(int code) {
        for (String[] g : DAILY_GROUPS) {
            for (int i = 1; i < g.length; i++) {
                String[] cn = g[i].split(":");
                if (Integer.parseInt(cn[0]) == code) return cn[1];
            }
        }
        return "";
    }

    static List<String> labelTips(int code) {
        String name = labelName(code);
        return List.of(name + "是什么样子", "分享一个" + name + "的瞬间");
    }

    static String[] question(int id) {
        for (String[] q : QUESTIONS) if (Integer.parseInt(q[0]) == id) return q;
        return null;
    }

    static String[] psy(int id) {
        for (String[] q : PSY) if (Integer.parseInt(q[0]) == id) return q;
        return null;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }

    static int num(JsonObject o, String k) {
        try {
            return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsInt() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
