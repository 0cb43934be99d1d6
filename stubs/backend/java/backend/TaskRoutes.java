package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static backend.StubServer.str;

/**
 * Backend stand-in routes of module_task: a teacher's tasks for classes (create, update, delete,
 * publish, list), a student's tasks by class, the courses and papers attached to a task, the
 * question bank a paper picks from, the task discussion and its image upload.
 * State keys: tasks, papers (question bank papers: id, name, question_ids, teacher_id),
 * task_comments; read: users, classes, courses, questions.
 * A task: id, teacher_id, name, detail, is_free, class_ids[], create_time (the task time the
 * teacher picked; the screens show and edit it under this name), status "0" draft / "1" published,
 * course_ids[], paper_ids[], viewed_by[] (students who opened it).
 */
final class TaskRoutes {
    private TaskRoutes() { }

    private static final String TIME = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}(:\\d{2})?";

    static void register(StubServer s) {
        // ---- tasks ----
        s.route("Client", "Task", "taskList", r -> {
            JsonObject u = r.login();
            String uid = str(u, "id");
            JsonArray all = new JsonArray();
            boolean student = "1".equals(str(u, "type"));
            for (JsonObject t : newest(s, "tasks")) {
                if (student) {
                    JsonObject c = firstClass(s, t, "student_ids", uid);
                    if (c != null && "1".equals(str(t, "status"))) all.add(studentRow(s, t, c, uid));
                } else if (uid.equals(str(t, "teacher_id")) || firstClass(s, t, "teacher_ids", uid) != null) {
                    all.add(teacherRow(s, t));
                }
            }
            return r.ok(listData(r, "task_list", all));
        });
        s.route("Client", "Task", "createTask", r -> saveTask(s, r, null));
        s.route("Client", "Task", "updateTask", r -> saveTask(s, r, ownTask(s, r)));
        s.route("Client", "Task", "delTask", r -> {
            JsonObject t = ownTask(s, r);
            s.arr("tasks").remove(t);
            removeWhere(s.arr("task_comments"), "task_id", str(t, "id"));
            return r.ok(null, "删除成功");
        });
        s.route("Client", "Task", "publishTask", r -> {
            JsonObject t = ownTask(s, r);
            if ("1".equals(str(t, "status"))) throw r.fail(501, "任务已发布");
            t.addProperty("status", "1");
            return r.ok(null, "发布成功");
        });
        s.route("Client", "Task", "taskInfo", r -> {
            JsonObject t = readableTask(s, r);
            JsonObject info = teacherRow(s, t);
            JsonArray classes = new JsonArray();
            for (JsonElement id : t.getAsJsonArray("class_ids")) {
                JsonObject c = s.find("classes", "id", id.getAsString());
                if (c != null) classes.add(idName(c));
            }
            info.add("class_list", classes);
            return r.ok(BasicRoutes.obj("task_info", info));
        });

        // ---- courses of a task ----
        s.route("Client", "Task", "courseList", r -> {
            JsonObject t = readableTask(s, r);
            JsonArray all = new JsonArray();
            for (JsonElement id : t.getAsJsonArray("course_ids")) {
                JsonObject c = s.find("courses", "id", id.getAsString());
                if (c != null) all.add(courseRow(c, true));
            }
            return r.ok(listData(r, "course_list", all));
        });
        s.route("Client", "Task", "addCourse", r -> {
            JsonObject t = ownTask(s, r);
            List<String> ids = ids(r.p("course_ids"));
            if (ids.isEmpty()) throw r.fail(501, "请选择课程");
            for (String id : ids) if (s.find("courses", "id", id) == null) throw r.fail(501, "课程不存在");
            for (String id : ids) if (!contains(t.getAsJsonArray("course_ids"), id)) t.getAsJsonArray("course_ids").add(id);
            return r.ok(null, "添加成功");
        });
        // One screen sends course_id, another course_ids.
        s.route("Client", "Task", "removeCourse", r -> {
            JsonObject t = ownTask(s, r);
            List<String> ids = ids(r.p("course_ids").isEmpty() ? r.p("course_id") : r.p("course_ids"));
            int removed = 0;
            for (String id : ids) removed += removeValue(t.getAsJsonArray("course_ids"), id) ? 1 : 0;
            if (removed == 0) throw r.fail(501, "该课程不在任务中");
            return r.ok(null, "删除成功");
        });

        // ---- a student's view of a task: its courses, then its papers ----
        s.route("Client", "Task", "coursePaperList", r -> {
            JsonObject t = readableTask(s, r);
            String uid = r.uid();
            if (!uid.equals(str(t, "teacher_id")) && !contains(viewed(t), uid)) viewed(t).add(uid);
            JsonArray all = new JsonArray();
            for (JsonElement id : t.getAsJsonArray("course_ids")) {
                JsonObject c = s.find("courses", "id", id.getAsString());
                if (c == null) continue;
                JsonObject o = courseRow(c, false);
                o.addProperty("is_course", "1");
                o.addProperty("teacher_name", str(c, "teacher_name"));
                o.addProperty("view_num", str(c, "view_num"));
                all.add(o);
            }
            for (JsonElement id : t.getAsJsonArray("paper_ids")) {
                JsonObject p = s.find("papers", "id", id.getAsString());
                if (p == null) continue;
                JsonObject o = idName(p);
                o.addProperty("is_course", "0");
                o.addProperty("total_question", String.valueOf(p.getAsJsonArray("question_ids").size()));
                all.add(o);
            }
            return r.ok(listData(r, "course_paper_list", all));
        });

        // ---- papers of a task ----
        s.route("Client", "Paper", "taskPaperList", r -> {
            JsonObject t = readableTask(s, r);
            JsonArray all = new JsonArray();
            for (JsonElement id : t.getAsJsonArray("paper_ids")) {
                JsonObject p = s.find("papers", "id", id.getAsString());
                if (p == null) continue;
                JsonObject o = idName(p);
                o.addProperty("total_question", String.valueOf(p.getAsJsonArray("question_ids").size()));
                all.add(o);
            }
            return r.ok(listData(r, "paper_list", all));
        });
        s.route("Client", "Paper", "addTaskPaper", r -> {
            JsonObject t = ownTask(s, r);
            if (r.p("name").isEmpty()) throw r.fail(501, "试卷名称不能为空！");
            JsonObject p = new JsonObject();
            p.addProperty("id", String.valueOf(s.nextId()));
            p.addProperty("name", r.params.get("name"));
            p.addProperty("teacher_id", r.uid());
            p.add("question_ids", new JsonArray());
            p.addProperty("create_time", StubServer.now());
            s.arr("papers").add(p);
            t.getAsJsonArray("paper_ids").add(str(p, "id"));
            return r.ok(BasicRoutes.obj("paper_id", StubServer.s(str(p, "id"))), "增添成功");
        });
        s.route("Client", "Paper", "delTaskPaper", r -> {
            JsonObject t = ownTask(s, r);
            if (!removeValue(t.getAsJsonArray("paper_ids"), r.p("paper_id"))) throw r.fail(501, "该试卷不在任务中");
            return r.ok(null, "删除成功");
        });
        // The app posts both "add" and "remove" here with the same fields, so each question id
        // toggles: one not in the paper is added, one in it is taken out.
        s.route("Client", "Paper", "addQuestion", r -> {
            JsonObject p = ownPaper(s, r);
            List<String> ids = ids(r.p("question_ids"));
            if (ids.isEmpty()) throw r.fail(501, "请选择试题");
            for (String id : ids) if (s.find("questions", "id", id) == null) throw r.fail(501, "试题不存在");
            boolean added = false;
            for (String id : ids) {
                if (!removeValue(p.getAsJsonArray("question_ids"), id)) {
                    p.getAsJsonArray("question_ids").add(id);
                    added = true;
                }
            }
            return r.ok(null, added ? "添加成功" : "移除成功");
        });

        // ---- the question bank a paper picks from ----
        s.route("Client", "Question", "questionList", r -> {
            r.login();
            JsonArray all = new JsonArray();
            for (JsonElement e : s.arr("questions")) {
                JsonObject q = e.getAsJsonObject();
                if (match(q, r, "xueduan_id") && match(q, r, "xueke_id") && match(q, r, "nianji_id") && match(q, r, "knowledge_point_id"))
                    all.add(question(q));
            }
            JsonObject d = listData(r, "question_list", all);
            d.add("knowledge_point_list", new JsonArray());
            return r.ok(d);
        });

        // ---- discussion ----
        s.route("Client", "Comment", "taskCommentList", r -> {
            JsonObject t = readableTask(s, r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : s.where("task_comments", "task_id", str(t, "id"))) list.add(c);
            list.sort((a, b) -> Integer.compare(BasicRoutes.num(str(b, "id")), BasicRoutes.num(str(a, "id"))));
            JsonArray all = new JsonArray();
            for (JsonObject c : list) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(c, "id"));
                o.addProperty("content", str(c, "content"));
                o.addProperty("create_time", str(c, "create_time"));
                JsonObject u = s.find("users", "id", str(c, "user_id"));
                JsonObject ui = new JsonObject();
                ui.addProperty("id", str(u, "id"));
                ui.addProperty("name", str(u, "name"));
                ui.addProperty("avatar", str(u, "small_img"));
                o.add("user_info", ui);
                o.add("files", c.get("files").deepCopy());
                all.add(o);
            }
            return r.ok(listData(r, "comment_list", all));
        });
        s.route("Client", "Comment", "taskComment", r -> {
            JsonObject t = readableTask(s, r);
            String content = r.p("content");
            JsonArray files = new JsonArray();
            if (!r.p("files").isEmpty()) {
                JsonArray in;
                try {
                    in = new JsonParser().parse(r.p("files")).getAsJsonArray();
                } catch (RuntimeException e) {
                    throw r.fail(501, "图片信息有误");
                }
                for (JsonElement e : in) {
                    JsonObject f = e.getAsJsonObject();
                    String url = str(f, "file_url");
                    if (!url.startsWith(s.url() + "files/")) throw r.fail(501, "图片未上传");
                    JsonObject o = new JsonObject();
                    o.addProperty("file_type", 1);
                    o.addProperty("file_url", url);
                    o.addProperty("file_name", str(f, "file_name"));
                    files.add(o);
                }
            }
            if (content.isEmpty() && files.size() == 0) throw r.fail(501, "评论信息不能为空！");
            if (!content.isEmpty() && files.size() > 0) throw r.fail(501, "文字和图片只能上传一种");
            if (files.size() > 3) throw r.fail(501, "最多上传3张图片");
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(s.nextId()));
            c.addProperty("task_id", str(t, "id"));
            c.addProperty("user_id", r.uid());
            c.addProperty("content", content);
            c.add("files", files);
            c.addProperty("create_time", StubServer.now());
            s.arr("task_comments").add(c);
            return r.ok(null, "发表成功");
        });
        s.route("Client", "Upload", "uploadImg", r -> {
            r.login();
            String v = r.p("img_base64");
            int comma = v.indexOf(',');
            if (!v.startsWith("data:image/") || comma < 0) throw r.fail(501, "图片格式错误");
            String type = v.substring(5, v.indexOf(';') > 0 ? v.indexOf(';') : comma);
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(v.substring(comma + 1).getBytes(StandardCharsets.US_ASCII));
            } catch (IllegalArgumentException e) {
                throw r.fail(501, "图片格式错误");
            }
            if (bytes.length == 0) throw r.fail(501, "图片格式错误");
            String url = s.store(new StubServer.Part("img." + type.substring(type.indexOf('/') + 1), type, bytes));
            JsonObject info = new JsonObject();
            info.addProperty("img_url", url);
            info.addProperty("view_img_url", url);
            return r.ok(BasicRoutes.obj("img_info", info), "上传成功");
        });
    }

    /** createTask (t == null) or updateTask: checks the form, then writes it into the task. */
    private static JsonObject saveTask(StubServer s, StubServer.Req r, JsonObject t) {
        JsonObject u = r.login();
        if (!"2".equals(str(u, "type"))) throw r.fail(501, "只有老师可以布置任务");
        if (r.p("name").isEmpty()) throw r.fail(501, "标题不能为空！");
        if (r.p("detail").isEmpty()) throw r.fail(501, "要求不能为空！");
        if (!r.p("is_free").equals("0") && !r.p("is_free").equals("1")) throw r.fail(501, "是否赠送不能为空！");
        if (!r.p("task_time").matches(TIME)) throw r.fail(501, "请选择任务时间！");
        List<String> classIds = ids(r.p("class_ids"));
        if (classIds.isEmpty()) throw r.fail(501, "请选择班级！");
        for (String id : classIds) {
            JsonObject c = s.find("classes", "id", id);
            if (c == null || !contains(c.getAsJsonArray("teacher_ids"), str(u, "id"))) throw r.fail(501, "不是你的班级");
        }
        boolean create = t == null;
        if (create) {
            t = new JsonObject();
            t.addProperty("id", String.valueOf(s.nextId()));
            t.addProperty("teacher_id", str(u, "id"));
            t.addProperty("status", "0");
            t.add("course_ids", new JsonArray());
            t.add("paper_ids", new JsonArray());
            t.add("viewed_by", new JsonArray());
        }
        t.addProperty("name", r.p("name"));
        t.addProperty("detail", r.p("detail"));
        t.addProperty("is_free", r.p("is_free"));
        t.addProperty("create_time", r.p("task_time"));
        JsonArray classes = new JsonArray();
        for (String id : classIds) classes.add(id);
        t.add("class_ids", classes);
        if (create) s.arr("tasks").add(t);
        return r.ok(BasicRoutes.obj("task_id", StubServer.s(str(t, "id"))), create ? "创建成功" : "修改成功");
    }

    /**
     * The H5 site's exam page (#/exam) for user, in its plainest form: the papers of the published
     * tasks of the user's classes, each handed in (a paper submission in question_answers) or not.
     */
    static StubServer.Raw examPage(StubServer s, JsonObject u) {
        String uid = str(u, "id");
        StringBuilder b = new StringBuilder("<html><body><h3>考试</h3><ul>");
        for (JsonObject t : newest(s, "tasks")) {
            if (!"1".equals(str(t, "status")) || firstClass(s, t, "student_ids", uid) == null) continue;
            for (JsonElement id : t.getAsJsonArray("paper_ids")) {
                JsonObject p = s.find("papers", "id", id.getAsString());
                if (p == null) continue;
                boolean done = QuestionRoutes.submission(s, uid, "paper", str(p, "id")) != null;
                b.append("<li>").append(html(str(p, "name"))).append("（").append(html(str(t, "name"))).append("，共")
                        .append(p.getAsJsonArray("question_ids").size()).append("题）：").append(done ? "已交卷" : "未交卷").append("</li>");
            }
        }
        return StubServer.Raw.html(b.append("</ul></body></html>").toString());
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The task of task_id, which the logged-in teacher set. */
    private static JsonObject ownTask(StubServer s, StubServer.Req r) {
        String uid = r.uid();
        JsonObject t = s.find("tasks", "id", r.p("task_id"));
        if (t == null) throw r.fail(501, "任务不存在");
        if (!uid.equals(str(t, "teacher_id"))) throw r.fail(501, "不是你的任务");
        return t;
    }

    /** The task of task_id, for its teacher, a teacher of its classes, or (once published) a student of them. */
    private static JsonObject readableTask(StubServer s, StubServer.Req r) {
        String uid = r.uid();
        JsonObject t = s.find("tasks", "id", r.p("task_id"));
        if (t == null) throw r.fail(501, "任务不存在");
        if (uid.equals(str(t, "teacher_id")) || firstClass(s, t, "teacher_ids", uid) != null) return t;
        if ("1".equals(str(t, "status")) && firstClass(s, t, "student_ids", uid) != null) return t;
        throw r.fail(501, "你不在该任务的班级中");
    }

    /** The paper of paper_id, attached to a task of the logged-in teacher. */
    private static JsonObject ownPaper(StubServer s, StubServer.Req r) {
        String uid = r.uid();
        JsonObject p = s.find("papers", "id", r.p("paper_id"));
        if (p == null) throw r.fail(501, "试卷不存在");
        if (!uid.equals(str(p, "teacher_id"))) throw r.fail(501, "不是你的试卷");
        return p;
    }

    /** The first of the task's classes that has uid under key (teacher_ids / student_ids), or null. */
    private static JsonObject firstClass(StubServer s, JsonObject t, String key, String uid) {
        for (JsonElement id : t.getAsJsonArray("class_ids")) {
            JsonObject c = s.find("classes", "id", id.getAsString());
            if (c != null && contains(c.getAsJsonArray(key), uid)) return c;
        }
        return null;
    }

    private static JsonObject teacherRow(StubServer s, JsonObject t) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "teacher_id", "name", "detail", "is_free", "status", "create_time"})
            o.addProperty(k, str(t, k));
        o.addProperty("work_time", str(t, "create_time"));
        List<String> names = new ArrayList<>();
        for (JsonElement id : t.getAsJsonArray("class_ids")) {
            JsonObject c = s.find("classes", "id", id.getAsString());
            if (c != null) names.add(str(c, "name"));
        }
        o.addProperty("class_list", String.join(",", names));
        o.addProperty("course_count", String.valueOf(t.getAsJsonArray("course_ids").size()));
        o.addProperty("paper_count", String.valueOf(t.getAsJsonArray("paper_ids").size()));
        o.addProperty("count", String.valueOf(s.where("task_comments", "task_id", str(t, "id")).size()));
        o.add("user_info", teacherInfo(s, t));
        return o;
    }

    private static JsonObject studentRow(StubServer s, JsonObject t, JsonObject c, String uid) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "detail", "create_time"}) o.addProperty(k, str(t, k));
        o.addProperty("count", String.valueOf(s.where("task_comments", "task_id", str(t, "id")).size()));
        o.addProperty("had_view", contains(viewed(t), uid) ? "1" : "0");
        o.add("class_info", idName(c));
        o.add("teacher_info", teacherInfo(s, t));
        return o;
    }

    private static JsonObject teacherInfo(StubServer s, JsonObject t) {
        JsonObject u = s.find("users", "id", str(t, "teacher_id"));
        JsonObject o = new JsonObject();
        o.addProperty("name", str(u, "name"));
        o.addProperty("middle_img", str(u, "small_img"));
        return o;
    }

    private static JsonObject courseRow(JsonObject c, boolean isAdd) {
        JsonObject o = idName(c);
        for (String k : new String[]{"image_url", "is_free", "price"}) o.addProperty(k, str(c, k));
        o.addProperty("isAdd", isAdd);
        return o;
    }

    private static JsonObject question(JsonObject q) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "ques_model", "ques_stem_text", "right_answer", "hard_level", "analysis"})
            o.addProperty(k, str(q, k));
        o.addProperty("answer", "");
        o.add("answer_item_list", q.has("answer_item_list") ? q.get("answer_item_list").deepCopy() : new JsonArray());
        o.addProperty("isAdd", false);
        return o;
    }

    private static boolean match(JsonObject q, StubServer.Req r, String field) {
        return r.p(field).isEmpty() || !q.has(field) || r.p(field).equals(str(q, field));
    }

    private static JsonObject idName(JsonObject o) {
        JsonObject a = new JsonObject();
        a.addProperty("id", str(o, "id"));
        a.addProperty("name", str(o, "name"));
        return a;
    }

    private static JsonArray viewed(JsonObject t) {
        if (!t.has("viewed_by")) t.add("viewed_by", new JsonArray());
        return t.getAsJsonArray("viewed_by");
    }

    private static List<JsonObject> newest(StubServer s, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.arr(key)) list.add(e.getAsJsonObject());
        list.sort((a, b) -> Integer.compare(BasicRoutes.num(str(b, "id")), BasicRoutes.num(str(a, "id"))));
        return list;
    }

    /** {key: the requested page of all, total_count}. */
    private static JsonObject listData(StubServer.Req r, String key, JsonArray all) {
        JsonObject d = new JsonObject();
        d.add(key, r.paged(all));
        d.addProperty("total_count", String.valueOf(all.size()));
        return d;
    }

    /** "3,7," -> [3, 7], without blanks or repeats. */
    private static List<String> ids(String csv) {
        Set<String> out = new LinkedHashSet<>();
        for (String p : csv.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return new ArrayList<>(out);
    }

    private static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    private static boolean removeValue(JsonArray a, String v) {
        for (int k = 0; k < a.size(); k++) if (a.get(k).getAsString().equals(v)) { a.remove(k); return true; }
        return false;
    }

    private static void removeWhere(JsonArray a, String field, String v) {
        for (int k = a.size() - 1; k >= 0; k--) if (v.equals(str(a.get(k).getAsJsonObject(), field))) a.remove(k);
    }
}
