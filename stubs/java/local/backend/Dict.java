// Local stand-in for the app's API host: the data dictionary (system/getDictionary.do) and fuzzy word
// lists (system/getFuzzyDictionary) in the shapes DataDictionaryHelper / DictionaryUtil /
// RegisterOwnLabelsFragment parse ({key:int, value:str}, provinces with "city"/"district",
// occupations with "secondOccupation", register labels grouped by gender), plus key -> text lookup.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static local.backend.Backend.o;

class Dict {
    static final String VERSION = "9";
    static final int FUZZY_VERSION = 2;
    static final List<String> COLLEGES = List.of("北京大学", "清华大学", "复旦大学", "浙江大学", "南京大学",
            "武汉大学", "中山大学", "四川大学", "厦门大学", "同济大学");

    private static JsonObject cached;

    static synchronized JsonObject dictionary() {
        if (cached != null) return cached;
        JsonObject d = new JsonObject();
        d.add("province", provinces());
        d.add("occupation", occupations());
        d.add("education", list(1, "高中及以下", "大专", "本科", "硕士", "博士"));
        d.add("marriage", list(1, "未婚", "离异", "丧偶"));
        d.add("salary", list(1, "5千以下", "5千-1万", "1万-2万", "2万-5万", "5万以上"));
        d.add("socialPurpose", list(1, "认真恋爱", "交个朋友", "以结婚为目的", "随缘"));
        d.add("constellation", list(1, "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
                "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"));
        JsonArray heights = new JsonArray();
        for (int h = 140; h <= 210; h++) heights.add(item(h, h + "cm"));
        d.add("height", heights);
        d.add("userRegisterLabel", registerLabels(new String[]{"运动", "美食", "旅行"}));
        d.add("objectRegisterLabel", registerLabels(new String[]{"运动", "美食", "旅行"}));
        cached = d;
        return d;
    }

    /** Text for a stored key of a dictionary (searching nested levels), or the value itself. */
    static String text(String dictKey, String value) {
        if (value == null || dictKey == null) return value;
        JsonElement arr = dictionary().get(dictKey);
        String t = arr == null ? null : find(arr.getAsJsonArray(), value.trim());
        return t == null ? value : t;
    }

    private static String find(JsonArray arr, String key) {
        for (JsonElement e : arr) {
            JsonObject x = e.getAsJsonObject();
            if (x.has("key") && x.get("key").getAsString().equals(key) && x.get("value").isJsonPrimitive()) {
                return x.get("value").getAsString();
            }
            for (String sub : new String[]{"city", "district", "secondOccupation"}) {
                if (x.has(sub)) {
                    String t = find(x.getAsJsonArray(sub), key);
                    if (t != null) return t;
                }
            }
        }
        return null;
    }

    static List<String> occupationNames() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : dictionary().getAsJsonArray("occupation")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("secondOccupation")) {
                out.add(s.getAsJsonObject().get("value").getAsString());
            }
        }
        return out;
    }

    private static JsonObject item(int key, String value) {
        return o("key", key, "value", value);
    }

    private static JsonArray list(int firstKey, String... values) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < values.length; i++) a.add(item(firstKey + i, values[i]));
        return a;
    }

    private static JsonArray provinces() {
        String[][] data = {
                {"北京", "东城区", "西城区", "朝阳区", "海淀区"},
                {"上海", "黄浦区", "徐汇区", "浦东新区", "静安区"},
                {"广东", "广州", "深圳", "珠海", "佛山"},
                {"浙江", "杭州", "宁波", "温州", "绍兴"},
                {"四川", "成都", "绵阳", "乐山", "宜宾"}};
        JsonArray a = new JsonArray();
        for (int p = 0; p < data.length; p++) {
            int pk = 10100000 + p * 100000;
            JsonObject prov = item(pk, data[p][0]);
            JsonArray cities = new JsonArray();
            for (int c = 1; c < data[p].length; c++) {
                int ck = pk + c * 100;
                JsonObject city = item(ck, data[p][c]);
                JsonArray districts = new JsonArray();
                for (int d = 1; d <= 2; d++) districts.add(item(ck + d, data[p][c] + (d == 1 ? "城区" : "新区")));
                city.add("district", districts);
                cities.add(city);
            }
            prov.add("city", cities);
            a.add(prov);
        }
        return a;
    }

    private static JsonArray occupations() {
        String[][] data = {
                {"互联网", "程序员", "产品经理", "设计师", "运营"},
                {"教育", "教师", "培训师", "研究员"},
                {"医疗", "医生", "护士", "药剂师"},
                {"金融", "银行职员", "分析师", "会计"},
                {"其他", "自由职业", "公务员", "学生"}};
        JsonArray a = new JsonArray();
        for (int i = 0; i < data.length; i++) {
            int k = (i + 1) * 100;
            JsonObject first = item(k, data[i][0]);
            JsonArray seconds = new JsonArray();
            for (int j = 1; j < data[i].length; j++) seconds.add(item(k + j, data[i][j]));
            first.add("secondOccupation", seconds);
            a.add(first);
        }
        return a;
    }

    private static JsonArray registerLabels(String[] groups) {
        JsonArray a = new JsonArray();
        String[][] labels = {{"跑步", "健身", "篮球"}, {"火锅", "咖啡", "烘焙"}, {"自驾", "露营", "看展"}};
        for (int gender = 0; gender <= 1; gender++) {
            JsonArray value = new JsonArray();
            for (int g = 0; g < groups.length; g++) {
                JsonArray ls = new JsonArray();
                for (int l = 0; l < labels[g].length; l++) ls.add(o("id", (g + 1) * 10 + l, "content", labels[g][l]));
                value.add(o("desc", groups[g], "icon", "", "type", g + 1, "label", ls));
            }
            a.add(o("key", gender, "value", value));
        }
        return a;
    }
}
