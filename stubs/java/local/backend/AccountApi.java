// Local stand-in for the app's API host: account and session (SMS code, login, register, renewal,
// logout), app config, IM address, home-tab status and popups, settings switches, dictionaries.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static local.backend.Backend.ApiError;
import static local.backend.Backend.Req;
import static local.backend.Backend.o;

class AccountApi {
    static final long CODE_LIFE_MS = 10 * 60_000L;
    static final int MAX_WRONG_CODES = 5;

    private final Backend b;
    private final Store s;

    AccountApi(Backend b) {
        this.b = b;
        this.s = b.store;
    }

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    void register() {
        b.on("sms/getCode", this::smsCode);
        b.on("user/login", this::login);
        b.on("user/register", this::registerUser);
        b.on("user/renewal", r -> {
            b.issueToken(r, r.user());
            return o();
        });
        b.on("user/logout.do", r -> {
            r.user();
            s.tokens.get(r.cookies.get("token")).revoked = true;
            r.setCookie("token", "", 0);
            return o();
        });
        b.on("user/randomNickname", r -> o("msg", randomNickname()));
        b.on("system/getAppConfig", r -> {
            Store.User u = r.user();
            return o("userId", u.id, "tokenExpiredDay", s.tokenExpiredDay, "interceptList", u.interceptList,
                    "ashStatus", 0, "switches", s.appSwitches, "psychExamPopWindowSwipeCount", 10,
                    "showTaskTag", true, "logRate", 0);
        });
        b.on("system/getConfig", r -> o("festivalThemeVisions", new JsonArray(), "skipLabelPage", false));
        b.on("system/getSwitches.do", r -> o());
        b.on("system/getStaticResources", r -> staticResources());
        b.on("system/pushBind", r -> {
            r.user().pushCid = r.str("getuiCid", "");
            return o();
        });
        b.on("system/appRecord.do", r -> {
            s.keep("system/appRecord.do", r.str("type", ""));
            return o();
        });
        b.on("systemConfig/getAndroidOaidCertificate", r -> o("certificateLink", "", "version", r.num("version", 0)));
        b.on("advertising/feedbackurl/saveNearHuaweiMallCallback.do", r -> {
            s.keep("huaweiCallback", r.str("callback", ""));
            return o();
        });
        b.on("system/getDictionary.do", r -> o("version", Dict.VERSION, "dictionary", Dict.dictionary()));
        b.on("system/getFuzzyDictionary", r -> o("version", Dict.FUZZY_VERSION,
                "collegeNames", Dict.COLLEGES, "occupationNames", Dict.occupationNames()));
        b.on("system/getInterceptData", r -> {
            r.user();
            int code = r.num("code", 0);
            return o("downloadUrl", b.baseUrl() + "app/near-" + s.appVersion + ".apk",
                    "copyWriting", code == 1 ? "发现新版本 " + s.appVersion + "，请更新后继续使用" : "当前账号处于测试拦截状态");
        });
        b.on("system/userSwitch/getStatuses", r -> {
            Store.User u = r.user();
            JsonObject st = new JsonObject();
            for (String t : r.str("types", "").split(",")) {
                try {
                    int type = Integer.parseInt(t.trim());
                    st.addProperty(String.valueOf(type), u.switches.getOrDefault(type, 0));
                } catch (NumberFormatException ignore) {
                }
            }
            return o("statuses", st);
        });
        b.on("system/userSwitch/toggle", r -> {
            r.user().switches.put(r.num("type", 0), r.num("status", 0));
            return o();
        });
        b.on("logoff/checkBeforeIntoLogoffPage.do", r -> {
            Store.User u = r.user();
            return u.vip() ? o("canLogoff", false, "tip", "会员服务未到期，暂不能注销账号")
                    : o("canLogoff", true, "tip", "");
        });
        b.on("im/getAvailableServer.do", r -> {
            r.user();
            if (b.imHost == null) throw new ApiError("-001", "IM 服务暂不可用");
            List<String> ips = new ArrayList<>();
            ips.add(b.imHost);
            return o("ipList", ips, "port", b.imPort, "secritKey", b.imSecretKey, "serverName", "local-im");
        });
        b.on("combine/request.do", r -> o());
        b.on("statusInfo/getFootTabStatusInfo.do", r -> tabStatus(r.user()));
        b.on("third/profile/messageLeftCount", r -> {
            Store.User u = r.user();
            return o("leftLeaveMessageCount", SocialApi.leftLeaveMessages(s, u), "likedCount", likedToday(u));
        });
        b.on("loginWindow/getWindowData/1.do", r -> o("latestVersion", s.appVersion,
                "downloadURL", b.baseUrl() + "app/near-" + s.appVersion + ".apk", "document", "修复已知问题，提升稳定性"));
        b.onPrefix("app/", r -> ("app/near-" + s.appVersion + ".apk").equals(r.path)
                ? new Backend.Raw(200, "application/vnd.android.package-archive", s.appPackage)
                : new Backend.Raw(404, "text/plain", new byte[0]));
        b.on("loginWindow/getWindowFlag", r -> {
            r.user();
            return o("windowList", new JsonArray());
        });
        b.on("loginWindow/getPullUpWindow", r -> o("showWindow", !r.user().vip()));
        b.on("setting/getFuncSettings", r -> {
            Store.User u = r.user();
            List<Object> list = new ArrayList<>();
            // itemType 1 = interaction with users of other platforms: the right that agree/cancelRightsUpgrade switch
            list.add(o("itemName", "跨平台互动", "subItemName", "开启后可以和其他平台的用户互动", "itemType", 1,
                    "switchOn", u.rights.getOrDefault(1, false)));
            return o("list", list);
        });
        b.on("setting/agreeRightsUpgrade", r -> {
            r.user().rights.put(1, true);
            return o();
        });
        b.on("setting/cancelRightsUpgrade", r -> {
            r.user().rights.put(1, false);
            return o();
        });
        b.on("task/isShowTaskTag", r -> {
            r.user();
            return o("showTaskTag", true);
        });
    }

    private Object smsCode(Req r) {
        String phone = digits(r.str("phone"));
        if (phone.length() != 11 || phone.charAt(0) != '1') throw new ApiError("-11507003", "请输入正确的手机号");
        Store.SmsCode c = s.smsCodes.get(phone);
        long now = System.currentTimeMillis();
        if (c == null || now - c.sentAt > 60_000L) {
            c = new Store.SmsCode();
            c.code = String.format("%04d", s.random.nextInt(10000));
            c.sentAt = now;
            s.smsCodes.put(phone, c);
        }
        String sid = r.cookies.get("sid");
        if (sid == null || sid.isEmpty()) {
            sid = Long.toHexString(s.random.nextLong());
            r.setCookie("sid", sid, 86_400L);
        }
        s.sidPhones.put(sid, phone);
        if (!r.device().isEmpty()) s.devicePhones.put(r.device(), phone);
        // No text message is sent here, unlike the real SMS step this route stands for: the code
        // only goes to standard output, and Backend.lastSmsCode reads it back from the store. The
        // client is still told it was sent. A code stays the same for 60 seconds after it was
        // made, so asking again within that time prints the same code.
        System.out.println("[backend] SMS code for " + phone + ": " + c.code);
        return o("msg", "验证码已发送");
    }

    private Object login(Req r) {
        int type = r.num("type", 0);
        String token = r.str("token", "").trim();
        String phone;
        if (type == 0) {
            phone = phoneOfRequest(r, token);
            Store.SmsCode c = phone == null ? null : s.smsCodes.get(phone);
            if (c == null) throw new ApiError("-11507004", "请先获取验证码");
            if (System.currentTimeMillis() - c.sentAt > CODE_LIFE_MS) {
                s.smsCodes.remove(phone);
                throw new ApiError("-11507005", "验证码已过期，请重新获取");
            }
            if (!c.code.equals(token)) {
                if (++c.wrongTries >= MAX_WRONG_CODES) {
                    s.smsCodes.remove(phone);
                    throw new ApiError("-11515002", "验证码错误次数过多，请重新获取");
                }
                throw new ApiError("-11507004", "验证码错误，请重新输入");
            }
            s.smsCodes.remove(phone);
        } else {
            // One-key login: the carrier stand-in's token carries the phone number.
            phone = digits(token);
            if (phone.length() != 11) throw new ApiError("-11507004", "一键登录失败，请使用验证码登录");
        }
        Store.User u = s.byPhone.get(phone);
        if (u == null) {
            s.verifiedPhones.put(phone, System.currentTimeMillis());
            throw new ApiError("-11507001", "该手机号尚未注册");
        }
        u.device = r.device();
        // No cookie: the client saves data.token itself, only once the user agrees (MessageCodeActivity, GuideActivity).
        return o("token", b.newToken(r, u));
    }

    private String phoneOfRequest(Req r, String code) {
        String sid = r.cookies.get("sid");
        if (sid != null && s.sidPhones.containsKey(sid)) return s.sidPhones.get(sid);
        if (!r.device().isEmpty() && s.devicePhones.containsKey(r.device())) return s.devicePhones.get(r.device());
        String found = null;
        for (Map.Entry<String, Store.SmsCode> e : s.smsCodes.entrySet()) {
            if (e.getValue().code.equals(code)) {
                if (found != null) return null;
                found = e.getKey();
            }
        }
        return found;
    }

    private Object registerUser(Req r) {
        String phone = digits(r.str("phone"));
        if (phone.isEmpty()) {
            String sid = r.cookies.get("sid");
            phone = sid == null ? "" : s.sidPhones.getOrDefault(sid, "");
        }
        Long verified = s.verifiedPhones.get(phone);
        if (verified == null || System.currentTimeMillis() - verified > 30 * 60_000L) {
            throw new ApiError("-11507006", "请先验证手机号");
        }
        if (s.byPhone.containsKey(phone)) throw new ApiError("-11507007", "该手机号已注册，请直接登录");
        Store.User u = s.newUser(phone);
        s.verifiedPhones.remove(phone);
        u.gender = r.num("gender", 0);
        u.birthday = r.str("birthday", "");
        String[][] fields = {{"nickname", "7"}, {"bio", "8"}, {"bodyHeight", "4"}, {"education", "6"},
                {"marriage", "23"}, {"college", "19"}, {"occupation", "20"}, {"salary", "16"},
                {"cityCode", "1"}, {"hometown", "15"}, {"socialPurpose", "17"}};
        for (String[] f : fields) {
            String v = r.str(f[0]);
            if (v != null && !v.isEmpty()) u.items.put(Integer.parseInt(f[1]), v);
        }
        u.userLabels = r.str("userLabels", "");
        u.objectLabels = r.str("objectLabels", "");
        byte[] avatar = r.files.get("avatarData");
        if (avatar != null && avatar.length > 0) {
            String name = "avatar_" + s.id() + ext(r.str("avatarData.filename", "a.jpg"));
            s.files.put(SideHosts.BUCKET + "/u" + u.id + "/" + name, avatar);
            u.avatar = name;
            u.avatarWidth = r.num("width", 0);
            u.avatarHeight = r.num("height", 0);
        }
        u.device = r.device();
        b.issueToken(r, u);
        System.out.println("[backend] registered user " + u.id + " (" + phone + ")");
        return o();
    }

    static String ext(String filename) {
        int dot = filename.lastIndexOf('.');
        return dot < 0 ? ".jpg" : filename.substring(dot);
    }

    private String randomNickname() {
        String[] a = {"安静的", "爱笑的", "温柔的", "勇敢的", "自在的", "清澈的", "晴朗的", "慢热的"};
        String[] n = {"星河", "晚风", "橘子", "山川", "白鲸", "月光", "青柠", "云朵"};
        return a[s.random.nextInt(a.length)] + n[s.random.nextInt(n.length)];
    }

    private int likedToday(Store.User u) {
        long dayStart = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        int n = 0;
        for (long at : u.likes.values()) if (at >= dayStart) n++;
        return n;
    }

    JsonObject tabStatus(Store.User u) {
        int unreadMsg = 0;
        for (Store.ChatLine l : s.chat) if (l.to == u.id && !l.read && !s.blocked(l.from, u.id)) unreadMsg++;
        int likesMe = SocialApi.likersOf(s, u).size();
        int claimable = 0;
        for (JsonObject t : PayApi.tasks(s, u)) if (t.get("taskStatus").getAsInt() == 1) claimable++;
        return o("messageTabBubble", unreadMsg > 0 ? String.valueOf(unreadMsg) : null,
                "unreadMsgCount", unreadMsg, "taskReceiveCount", claimable,
                "unreadLikeCount", Math.max(0, likesMe - u.seenLikesMe),
                "unreadMineCount", Math.max(0, u.visitors.size() - u.seenVisitors));
    }

    private JsonObject staticResources() {
        String[][] reasons = {{"骚扰/广告", "false"}, {"虚假资料", "false"}, {"不友善言论", "false"}, {"其他", "true"}};
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < reasons.length; i++) {
            list.add(o("index", i, "desc", reasons[i][0], "needAdd", Boolean.parseBoolean(reasons[i][1]),
                    "tagList", List.of(o("tag", "照片"), o("tag", "聊天"), o("tag", "资料"))));
        }
        return o("blackReasonList", list, "leaveWordConfig", o(
                "leaveWords", s.leaveWords,
                "sampleUrlMale", "", "sampleUrlFemale", "",
                "notVipTitle", o("format", "今日还可留言{0}次", "args", List.of("3")),
                "notVipSubtitle", "开通会员可获得更多留言机会", "vipTitle", "会员每日可留言10次"));
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
