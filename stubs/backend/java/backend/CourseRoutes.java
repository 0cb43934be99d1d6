/*
 * Registers handlers on the StubServer that read and change its shared JSON arrays in place. Each
 * handler looks records up by string fields through find and where, copies the wanted fields into
 * fresh objects with info, and wraps them with r.ok or r.paged. A handler ends a request early by
 * throwing what r.fail returns. Purchases, favourites and comments append records to bought,
 * collect_courses and course_comments. Ownership flags and the catalogue's live filter are worked
 * out again on each call from those arrays and the current time.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static backend.StubServer.str;

/**
 * Backend stand-in routes of module_course and module_choose: the catalogue (micro, live and
 * package courses with filters and paging), the filter lists (stages, grades, subjects, knowledge
 * points), a course's page (info, outline, intro, teacher, comments, practice), playing a lesson,
 * buying with beans (学豆), favourites and share info.
 * Own state keys: course_stages, course_knowledge, course_chapters (lessons: kind video or live; a
 * live lesson is live, upcoming or replayed by its times against now; a package's outline is its
 * courses' chapters), course_practice, course_comments. Shared with BasicRoutes and TaskRoutes:
 * users (balance left_xuedou), courses, grades, subjects, bought, collect_courses, follows.
 * Course/nianjiList and Course/xuekeList replace BasicRoutes' ones: without a filter field they
 * answer every grade / subject as before; with xueduan_id / xueke_id (the popups send the grade id
 * there) only those of that stage.
 */
final class CourseRoutes {
    private CourseRoutes() { }

    private static final String NO_TIME = "0000-00-00 00:00:00";

    static void register(StubServer s) {
        // ---- filter lists ----
        s.route("Client", "Course", "xueduanList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject st : all(s, "course_stages")) a.add(idName(st));
            return r.ok(BasicRoutes.obj("xueduan_list", a));
        });
        s.route("Client", "Course", "nianjiList", r -> {
            JsonObject st = s.find("course_stages", "id", r.p("xueduan_id"));
            return r.ok(BasicRoutes.obj("nianji_list", r.p("xueduan_id").isEmpty() ? s.arr("grades") : pick(s, "grades", st, "nianji_ids")));
        });
        s.route("Client", "Course", "xuekeList", r -> {
            JsonObject st = stageOf(s, r.p("xueke_id"));
            return r.ok(BasicRoutes.obj("xueke_list", r.p("xueke_id").isEmpty() ? s.arr("subjects") : pick(s, "subjects", st, "xueke_ids")));
        });
        s.route("Client", "Course", "knowledgeList", r -> {
            JsonObject st = s.find("course_stages", "id", r.p("xueduan_id"));
            JsonArray a = new JsonArray();
            for (JsonObject k : all(s, "course_knowledge"))
                if (st != null && has(st, "nianji_ids", str(k, "nianji_id")) && str(k, "nianji_id").equals(r.p("nianji_id"))
                        && str(k, "xueke_id").equals(r.p("xueke_id"))) a.add(idName(k));
            return r.ok(BasicRoutes.obj("knowledge_point_list", a));
        });

        // ---- catalogue ----
        s.route("Client", "Course", "liveList", r -> {
            String type = r.p("course_type"), name = r.p("course_name"), free = r.p("is_free");
            JsonObject st = s.find("course_stages", "id", r.p("xueduan_id"));
            JsonObject kp = s.find("course_knowledge", "id", r.p("knowledge_point_id"));
            List<JsonObject> list = courses(s, c -> (type.isEmpty() || type.equals(str(c, "type")))
                    && (!"1".equals(type) || r.p("list_type").isEmpty() || r.p("list_type").equals(liveState(s, c)))
                    && str(c, "name").contains(name)
                    && (r.p("xueduan_id").isEmpty() || st != null && has(st, "nianji_ids", str(c, "nianji_id")))
                    && (r.p("nianji_id").isEmpty() || r.p("nianji_id").equals(str(c, "nianji_id")))
                    && (r.p("xueke_id").isEmpty() || r.p("xueke_id").equals(str(c, "xueke_id")))
                    && (r.p("knowledge_point_id").isEmpty() || kp != null && has(kp, "course_ids", str(c, "id")))
                    && (!"1".equals(free) && !"0".equals(free) || free.equals("1") == "1".equals(str(c, "is_free"))));
            list.sort(Comparator.comparing((JsonObject c) -> str(c, "create_time")).reversed());
            JsonArray rows = new JsonArray();
            for (JsonObject c : list) rows.add(row(c));
            return r.ok(BasicRoutes.obj("course_list", r.paged(rows)));
        });
        s.route("Client", "Course", "packageCourseList", r -> {
            JsonObject p = course(s, r.p("package_id"));
            if (p == null || !"3".equals(str(p, "type"))) throw r.fail(501, "套餐不存在");
            JsonObject d = flags(s, r, p);
            JsonArray rows = new JsonArray();
            for (JsonElement id : p.getAsJsonArray("course_ids")) {
                JsonObject c = course(s, id.getAsString());
                if (c != null) rows.add(row(c));
            }
            d.add("course_list", rows);
            return r.ok(d);
        });

        // ---- one course ----
        s.route("Client", "Course", "miniCourseInfo", r -> {
            JsonObject c = need(s, r);
            JsonObject d = flags(s, r, c);
            d.add("course_info", info(c, "id", "name", "price", "is_free", "image_url", "teacher_name"));
            return r.ok(d);
        });
        s.route("Client", "Course", "courseDetail", r -> r.ok(BasicRoutes.obj("course_info",
                info(need(s, r), "id", "name", "view_num", "is_free", "price", "image_url", "detail", "teacher_id"))));
        s.route("Client", "Teacher", "getTeacherDetail", r -> {
            JsonObject t = s.find("users", "id", r.p("teacher_id"));
            if (t == null || !"2".equals(str(t, "type"))) throw r.fail(501, "老师不存在");
            JsonObject ti = info(t, "id", "name", "small_img");
            ti.addProperty("middle_img", str(t, "small_img"));
            ti.addProperty("big_img", str(t, "small_img"));
            ti.addProperty("fans_num", String.valueOf(s.where("follows", "teacher_id", str(t, "id")).size()));
            ti.addProperty("total_course", String.valueOf(courses(s, c -> str(t, "id").equals(str(c, "teacher_id"))).size()));
            ti.add("centify_info", info(t, "id", "level_name", "teacher_detail"));
            JsonObject d = BasicRoutes.obj("teacher_info", ti);
            d.addProperty("had_attention", r.user != null && mine(s, "follows", r.user, "teacher_id", str(t, "id")) != null ? 1 : 0);
            return r.ok(d);
        });
        s.route("Client", "Course", "chaperList", r -> {
            JsonObject c = need(s, r);
            JsonObject d = flags(s, r, c);
            d.addProperty("start_time", str(c, "start_time").isEmpty() ? NO_TIME : str(c, "start_time"));
            JsonArray chapters = new JsonArray();
            List<JsonObject> chs = s.where("course_chapters", "course_id", str(c, "id"));
            if (c.has("course_ids")) for (JsonElement id : c.getAsJsonArray("course_ids")) chs.addAll(s.where("course_chapters", "course_id", id.getAsString()));
            for (JsonObject ch : chs) {
                JsonObject o = info(ch, "order_name", "name");
                JsonArray child = new JsonArray();
                for (JsonElement e : ch.getAsJsonArray("lessons")) {
                    JsonObject l = e.getAsJsonObject();
                    JsonObject lo = info(l, "id", "name", "is_free", "file_name", "file_url");
                    lo.addProperty("sub_type", subType(l));
                    lo.addProperty("start_time", str(l, "start_time").isEmpty() ? NO_TIME : str(l, "start_time"));
                    child.add(lo);
                }
                o.add("child", child);
                chapters.add(o);
            }
            d.add("chapter_list", chapters);
            return r.ok(d);
        });
        s.route("Client", "Course", "play", r -> {
            JsonObject u = r.login();
            JsonObject l = null, c = null;
            for (JsonObject ch : all(s, "course_chapters"))
                for (JsonElement e : ch.getAsJsonArray("lessons"))
                    if (str(e.getAsJsonObject(), "id").equals(r.p("chapter_id"))) { l = e.getAsJsonObject(); c = course(s, str(ch, "course_id")); }
            if (l == null || c == null) throw r.fail(501, "课节不存在");
            if (!"1".equals(str(l, "is_free")) && !"2".equals(str(u, "type")) && !bought(s, str(u, "id"), str(c, "id")))
                throw r.fail(501, "请先购买课程");
            JsonObject t = new JsonObject();
            String sub = subType(l);
            if ("weike".equals(sub)) {
                t.addProperty("video_id", Long.parseLong(str(l, "video_id")));
                t.addProperty("token", token(s));
                t.addProperty("chapter_id", str(l, "id"));
            } else if ("huifang".equals(sub)) {
                t.addProperty("room_id", "2000" + str(l, "id"));
                t.addProperty("token", token(s));
            } else {
                t.addProperty("code", token(s).substring(0, 6));
                t.addProperty("user_name", str(u, "nick_name").isEmpty() ? str(u, "name") : str(u, "nick_name"));
                t.addProperty("user_avatar", str(u, "small_img").isEmpty() ? s.url() + "img/avatar.png" : str(u, "small_img"));
            }
            return r.ok(BasicRoutes.obj("tokenData", t));
        });
        s.route("Client", "Course", "khxt", r -> {
            JsonObject c = need(s, r);
            JsonArray chapters = new JsonArray();
            for (JsonObject p : s.where("course_practice", "course_id", str(c, "id"))) {
                JsonObject o = info(p, "order_name", "name");
                JsonArray child = new JsonArray();
                for (JsonElement e : p.getAsJsonArray("sets")) {
                    JsonObject set = info(e.getAsJsonObject(), "id", "is_free", "order_name", "name");
                    set.addProperty("question_count", String.valueOf(e.getAsJsonObject().getAsJsonArray("question_ids").size()));
                    child.add(set);
                }
                o.add("child", child);
                chapters.add(o);
            }
            return r.ok(BasicRoutes.obj("chapter_list", chapters));
        });
        s.route("Client", "Ucenter", "getShareCourseInfo", r -> {
            JsonObject c = need(s, r);
            JsonObject o = new JsonObject();
            o.addProperty("title", str(c, "name"));
            o.addProperty("desc", str(c, "detail").replaceAll("<[^>]*>", ""));
            o.addProperty("img_url", str(c, "image_url"));
            o.addProperty("link_url", s.url() + "page/course/" + str(c, "id"));
            return r.ok(BasicRoutes.obj("share_info", o));
        });

        // ---- buying, favourites, comments ----
        s.route("Client", "Order", "buyCourse", r -> {
            JsonObject u = r.login();
            JsonObject c = need(s, r);
            if (bought(s, str(u, "id"), str(c, "id"))) throw r.fail(501, "您已购买该课程");
            BigDecimal price = "1".equals(str(c, "is_free")) ? BigDecimal.ZERO : new BigDecimal(str(c, "price"));
            BigDecimal left = new BigDecimal(str(u, "left_xuedou").isEmpty() ? "0" : str(u, "left_xuedou"));
            JsonObject d = new JsonObject();
            if (price.compareTo(left) > 0) {
                // Short of beans: a failed envelope (the screen shows msg) whose data says how many to recharge.
                d.addProperty("status", 4);
                d.addProperty("need_recharge_price", price.subtract(left).setScale(0, java.math.RoundingMode.CEILING).intValue());
                d.addProperty("msg", "学豆不足，请充值");
                JsonObject o = new JsonObject();
                o.addProperty("status", 501);
                o.addProperty("msg", "您的学豆不足，请充值");
                o.add("data", d);
                return o;
            }
            u.addProperty("left_xuedou", plain(left.subtract(price)));
            JsonObject b = new JsonObject();
            b.addProperty("user_id", str(u, "id"));
            b.addProperty("course_id", str(c, "id"));
            b.addProperty("price", plain(price));
            b.addProperty("is_tk", 0);
            b.addProperty("create_time", StubServer.now());
            s.arr("bought").add(b);
            d.addProperty("status", 1);
            d.addProperty("need_recharge_price", 0);
            d.addProperty("msg", "购买成功");
            return r.ok(d, "购买成功");
        });
        s.route("Client", "Collect", "addCourse", r -> {
            JsonObject u = r.login();
            JsonObject c = need(s, r);
            if (mine(s, "collect_courses", u, "course_id", str(c, "id")) != null) throw r.fail(501, "已收藏该课程");
            JsonObject f = new JsonObject();
            f.addProperty("user_id", str(u, "id"));
            f.addProperty("course_id", str(c, "id"));
            f.addProperty("create_time", StubServer.now());
            s.arr("collect_courses").add(f);
            return r.ok(JsonNull.INSTANCE, "收藏成功");
        });
        s.route("Client", "Comment", "courseComment", r -> {
            JsonObject u = r.login();
            JsonObject c = need(s, r);
            if (r.p("content").isEmpty()) throw r.fail(501, "评论内容不能为空");
            if (!r.p("star_num").matches("[1-5]")) throw r.fail(501, "请选择评分");
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(s.nextId()));
            o.addProperty("course_id", str(c, "id"));
            o.addProperty("user_id", str(u, "id"));
            o.addProperty("content", r.p("content"));
            o.addProperty("star_num", r.p("star_num"));
            o.addProperty("create_time", StubServer.now());
            s.arr("course_comments").add(o);
            return r.ok(JsonNull.INSTANCE, "评论成功");
        });
        s.route("Client", "Comment", "courseCommentList", r -> {
            JsonObject c = need(s, r);
            List<JsonObject> list = s.where("course_comments", "course_id", str(c, "id"));
            list.sort(Comparator.comparing((JsonObject o) -> str(o, "create_time")).reversed());
            JsonArray rows = new JsonArray();
            for (JsonObject o : list) {
                JsonObject row = info(o, "id", "content", "star_num", "create_time");
                JsonObject who = s.find("users", "id", str(o, "user_id"));
                JsonObject ui = new JsonObject();
                ui.addProperty("name", str(who, "nick_name").isEmpty() ? str(who, "name") : str(who, "nick_name"));
                ui.addProperty("avatar", str(who, "small_img"));
                row.add("user_info", ui);
                rows.add(row);
            }
            return r.ok(BasicRoutes.obj("comment_list", r.paged(rows)));
        });
        // Handout files that are not pictures: a one-page PDF naming the lesson.
        s.page("/handouts/", r -> new StubServer.Raw(200, "application/pdf",
                ("%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj 2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj "
                        + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]>>endobj\ntrailer<</Root 1 0 R>>\n%% "
                        + r.path + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8)));
    }

    // ---- helpers ----

    private static List<JsonObject> courses(StubServer s, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all(s, "courses")) if (keep.test(c)) out.add(c);
        return out;
    }

    private static JsonObject course(StubServer s, String id) {
        return s.find("courses", "id", id);
    }

    private static JsonObject need(StubServer s, StubServer.Req r) {
        JsonObject c = course(s, r.p("course_id"));
        if (c == null) throw r.fail(501, "课程不存在");
        return c;
    }

    /** had_buy / had_collect of the caller (0 when nobody is logged in). */
    private static JsonObject flags(StubServer s, StubServer.Req r, JsonObject c) {
        JsonObject d = new JsonObject();
        d.addProperty("had_buy", r.user != null && bought(s, str(r.user, "id"), str(c, "id")) ? 1 : 0);
        d.addProperty("had_collect", r.user != null && mine(s, "collect_courses", r.user, "course_id", str(c, "id")) != null ? 1 : 0);
        return d;
    }

    /** Bought (and not refunded) directly, or as part of a bought package. */
    private static boolean bought(StubServer s, String uid, String courseId) {
        for (JsonObject b : s.where("bought", "user_id", uid)) {
            if (BasicRoutes.num(str(b, "is_tk")) != 0) continue;
            JsonObject p = course(s, str(b, "course_id"));
            if (str(b, "course_id").equals(courseId) || p != null && p.has("course_ids") && has(p, "course_ids", courseId)) return true;
        }
        return false;
    }

    private static JsonObject mine(StubServer s, String key, JsonObject u, String field, String value) {
        for (JsonObject o : s.where(key, "user_id", str(u, "id"))) if (value.equals(str(o, field))) return o;
        return null;
    }

    /** weike for a recorded lesson; zhibo, yugao or huifang for a live one by its times. */
    private static String subType(JsonObject lesson) {
        if (!"live".equals(str(lesson, "kind"))) return "weike";
        String now = StubServer.now();
        return now.compareTo(str(lesson, "start_time")) < 0 ? "yugao" : now.compareTo(str(lesson, "end_time")) > 0 ? "huifang" : "zhibo";
    }

    /** A live course is live while one of its lessons is, upcoming while one is to come, else replayed. */
    private static String liveState(StubServer s, JsonObject c) {
        List<String> states = new ArrayList<>();
        for (JsonObject ch : s.where("course_chapters", "course_id", str(c, "id")))
            for (JsonElement e : ch.getAsJsonArray("lessons")) states.add(subType(e.getAsJsonObject()));
        if (states.isEmpty()) return StubServer.now().compareTo(str(c, "start_time")) < 0 ? "yugao" : "huifang";
        return states.contains("zhibo") ? "zhibo" : states.contains("yugao") ? "yugao" : "huifang";
    }

    private static JsonObject stageOf(StubServer s, String gradeId) {
        for (JsonObject st : all(s, "course_stages")) if (has(st, "nianji_ids", gradeId)) return st;
        return null;
    }

    /** The items of key whose ids the stage lists under field (none for no stage). */
    private static JsonArray pick(StubServer s, String key, JsonObject stage, String field) {
        JsonArray a = new JsonArray();
        if (stage != null) for (JsonObject o : all(s, key)) if (has(stage, field, str(o, "id"))) a.add(idName(o));
        return a;
    }

    private static JsonObject row(JsonObject c) {
        return info(c, "id", "name", "image_url", "view_num", "teacher_name", "is_free", "price");
    }

    private static JsonObject idName(JsonObject o) {
        return info(o, "id", "name");
    }

    private static JsonObject info(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, str(from, k));
        return o;
    }

    private static boolean has(JsonObject o, String arrayKey, String value) {
        for (JsonElement e : o.getAsJsonArray(arrayKey)) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static List<JsonObject> all(StubServer s, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.arr(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static String token(StubServer s) {
        return Long.toHexString(s.random.nextLong() | Long.MIN_VALUE);
    }

    private static String plain(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }
}
