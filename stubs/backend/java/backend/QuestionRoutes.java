/*
 * Registers handlers that turn a chapter or paper id into its array of question ids and build
 * question lists from the bank. A submission is graded by walking every question id of the set, so
 * a question left unanswered is stored with is_right 0. Each user's submission is looked up by
 * user, kind and ref, and a resubmission overwrites it; the same record decides whether list shows
 * answers and had_do. The report routes first check the task and its teacher in taskPart. They
 * then expand the part into units, one paper or a course's practice sets. Finally they combine
 * each student's latest answers across those units into completion and right percentages.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static backend.StubServer.str;

/**
 * Backend stand-in routes of module_questiontest, module_analysis and module_count: a practice
 * set's (chapter) or a paper's questions, submitting answers (graded against the bank and kept per
 * user, so the next opening is a review with had_do = 1), the analysis of a chapter or paper,
 * wrong-question reports (纠错), and a task's statistics for one of its courses or papers.
 * Own state keys: question_answers (one submission per user and chapter or paper: user_id, kind
 * "chapter"/"paper", ref_id, answers[{ques_id, user_answer, is_right}], start_time, end_time,
 * use_time in seconds), question_reports (id, user_id, question_id, type, content, create_time).
 * Read: questions (the bank), course_practice (sets[] = chapters: id, question_ids[]), papers
 * (question_ids[]), tasks (class_ids[], course_ids[], paper_ids[]), classes (student_ids[]), users,
 * and course_plays (user_id, course_id, create_time) when the course area keeps any.
 * Grading: choice answers are right when they hold the same letters as right_answer ("C,A" = "A,C");
 * written answers when equal to right_answer apart from case and spaces. is_right: 0 not answered,
 * 1 right, 2 wrong.
 */
final class QuestionRoutes {
    private QuestionRoutes() { }

    static void register(StubServer s) {
        // ---- answering ----
        s.route("Client", "Question", "chapterQuestionList", r -> r.ok(list(s, r, "chapter", chapter(s, r, r.p("chapter_id")), false)));
        s.route("Client", "Question", "PaperQuestionList", r -> r.ok(list(s, r, "paper", paper(s, r, r.p("paper_id")), false)));
        s.route("Client", "Question", "submitChapterPaper", r -> {
            String uid = r.uid();
            boolean isChapter = !r.p("chapter_id").isEmpty();
            String kind = isChapter ? "chapter" : "paper", ref = isChapter ? r.p("chapter_id") : r.p("paper_id");
            JsonArray qids = isChapter ? chapter(s, r, ref) : paper(s, r, ref);
            JsonArray given;
            try {
                given = new JsonParser().parse(r.p("answer")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw r.fail(501, "答案格式错误");
            }
            for (JsonElement g : given)
                if (!g.isJsonObject() || !contains(qids, str(g.getAsJsonObject(), "ques_id")))
                    throw r.fail(501, "题目不属于该练习");
            JsonArray answers = new JsonArray();
            for (JsonElement id : qids) {
                String userAnswer = "";
                for (JsonElement g : given)
                    if (g.isJsonObject() && str(g.getAsJsonObject(), "ques_id").equals(id.getAsString()))
                        userAnswer = str(g.getAsJsonObject(), "user_answer");
                JsonObject a = new JsonObject();
                a.addProperty("ques_id", id.getAsString());
                a.addProperty("user_answer", userAnswer);
                a.addProperty("is_right", grade(s.find("questions", "id", id.getAsString()), userAnswer));
                answers.add(a);
            }
            long use = Math.max(0, r.i("report_time_long", 0));
            JsonObject sub = submission(s, uid, kind, ref);
            if (sub == null) {
                sub = new JsonObject();
                sub.addProperty("user_id", uid);
                sub.addProperty("kind", kind);
                sub.addProperty("ref_id", ref);
                s.arr("question_answers").add(sub);
            }
            String end = StubServer.now();
            sub.add("answers", answers);
            sub.addProperty("use_time", use);
            sub.addProperty("end_time", end);
            sub.addProperty("start_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new java.util.Date(System.currentTimeMillis() - use * 1000)));
            return r.ok(JsonNull.INSTANCE, "提交成功");
        });
        s.route("Client", "Question", "jiucuo", r -> {
            String uid = r.uid();
            if (s.find("questions", "id", r.p("question_id")) == null) throw r.fail(501, "题目不存在");
            if (r.p("content").isEmpty()) throw r.fail(501, "纠错内容不能为空");
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(s.nextId()));
            o.addProperty("user_id", uid);
            o.addProperty("question_id", r.p("question_id"));
            o.addProperty("type", r.p("type"));
            o.addProperty("content", r.p("content"));
            o.addProperty("create_time", StubServer.now());
            s.arr("question_reports").add(o);
            return r.ok(JsonNull.INSTANCE, "纠错提交成功");
        });

        // ---- analysis ----
        s.route("Client", "Question", "chapterParseList", r -> r.ok(list(s, r, "chapter", chapter(s, r, r.p("chapter_id")), true)));
        s.route("Client", "Question", "paperParseList", r -> r.ok(list(s, r, "paper", paper(s, r, r.p("paper_id")), true)));

        // ---- a task's statistics (its teacher only) ----
        s.route("Client", "Task", "courseReport", r -> r.ok(report(s, r, taskPart(s, r, "course_ids", r.p("course_id")))));
        s.route("Client", "Task", "paperReport", r -> r.ok(report(s, r, taskPart(s, r, "paper_ids", r.p("paper_id")))));
        s.route("Client", "Task", "studentCourseReport", r -> r.ok(studentReport(s, r, taskPart(s, r, "course_ids", r.p("course_id")), r.p("course_id"))));
        s.route("Client", "Task", "studentPaperReport", r -> r.ok(studentReport(s, r, taskPart(s, r, "paper_ids", r.p("paper_id")), null)));
    }

    /** The question ids of a practice set (chapter). */
    private static JsonArray chapter(StubServer s, StubServer.Req r, String id) {
        JsonArray ids = ids(s, "chapter", id);
        if (ids == null) throw r.fail(501, "练习不存在");
        return ids;
    }

    private static JsonArray paper(StubServer s, StubServer.Req r, String id) {
        JsonArray ids = ids(s, "paper", id);
        if (ids == null) throw r.fail(501, "试卷不存在");
        return ids;
    }

    /** The question ids of a chapter or paper, or null when there is none with that id. */
    private static JsonArray ids(StubServer s, String kind, String id) {
        if ("paper".equals(kind)) {
            JsonObject p = s.find("papers", "id", id);
            return p == null ? null : p.getAsJsonArray("question_ids");
        }
        for (JsonElement p : s.arr("course_practice"))
            for (JsonElement set : p.getAsJsonObject().getAsJsonArray("sets"))
                if (str(set.getAsJsonObject(), "id").equals(id)) return set.getAsJsonObject().getAsJsonArray("question_ids");
        return null;
    }

    static JsonObject submission(StubServer s, String uid, String kind, String ref) {
        for (JsonElement e : s.arr("question_answers")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "user_id").equals(uid) && str(o, "kind").equals(kind) && str(o, "ref_id").equals(ref)) return o;
        }
        return null;
    }

    private static JsonObject answer(JsonObject sub, String qid) {
        if (sub != null)
            for (JsonElement a : sub.getAsJsonArray("answers"))
                if (str(a.getAsJsonObject(), "ques_id").equals(qid)) return a.getAsJsonObject();
        return null;
    }

    /**
     * question_list and had_do for the logged-in user. Before a submission the right answers stay
     * hidden; once submitted, or for the analysis (parse), each question carries user_answer
     * ("" when not answered), right_answer and analysis.
     */
    private static JsonObject list(StubServer s, StubServer.Req r, String kind, JsonArray qids, boolean parse) {
        JsonObject sub = submission(s, r.uid(), kind, r.p(kind + "_id"));
        boolean review = parse || sub != null;
        JsonArray out = new JsonArray();
        for (JsonElement id : qids) {
            JsonObject q = s.find("questions", "id", id.getAsString());
            if (q == null) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "ques_model", "ques_stem_text", "hard_level"}) o.addProperty(k, str(q, k));
            JsonArray items = new JsonArray();
            for (JsonElement e : q.getAsJsonArray("answer_item_list")) {
                JsonObject it = e.getAsJsonObject().deepCopy();
                if (!review) it.remove("istrueAnswer");
                items.add(it);
            }
            o.add("answer_item_list", items);
            if (review) {
                JsonObject a = answer(sub, str(q, "id"));
                o.addProperty("user_answer", a == null ? "" : str(a, "user_answer"));
                o.addProperty("right_answer", str(q, "right_answer"));
                o.addProperty("analysis", str(q, "analysis"));
            }
            out.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("question_list", r.params.containsKey("page") ? r.paged(out) : out);
        d.addProperty("had_do", sub == null ? 0 : 1);
        return d;
    }

    static int grade(JsonObject q, String userAnswer) {
        if (userAnswer == null || userAnswer.trim().isEmpty()) return 0;
        String model = str(q, "ques_model");
        return norm(userAnswer, model).equals(norm(str(q, "right_answer"), model)) ? 1 : 2;
    }

    private static String norm(String answer, String model) {
        String a = answer.toUpperCase(Locale.ROOT);
        if ("2".equals(model)) return a.replaceAll("\\s+", "");
        char[] letters = a.replaceAll("[^A-Z]", "").toCharArray();
        Arrays.sort(letters);
        return new String(letters);
    }

    private static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    // ---- statistics ----

    /** One course or paper of a task, as [task, kind, ref_id]; only the task's teacher may look. */
    private static Object[] taskPart(StubServer s, StubServer.Req r, String key, String ref) {
        String uid = r.uid();
        JsonObject t = s.find("tasks", "id", r.p("task_id"));
        if (t == null) throw r.fail(501, "任务不存在");
        if (!str(t, "teacher_id").equals(uid)) throw r.fail(501, "只有布置任务的老师可以查看统计");
        if (!contains(t.getAsJsonArray(key), ref)) throw r.fail(501, key.equals("course_ids") ? "该课程不在任务中" : "该试卷不在任务中");
        return new Object[]{t, key.equals("course_ids") ? "course" : "paper", ref};
    }

    /** The students of the task's classes, each once, in class order. */
    private static List<JsonObject> students(StubServer s, JsonObject t) {
        List<JsonObject> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonElement cid : t.getAsJsonArray("class_ids")) {
            JsonObject c = s.find("classes", "id", cid.getAsString());
            if (c == null) continue;
            for (JsonElement id : c.getAsJsonArray("student_ids")) {
                JsonObject u = s.find("users", "id", id.getAsString());
                if (u != null && !seen.contains(id.getAsString())) {
                    seen.add(id.getAsString());
                    out.add(u);
                }
            }
        }
        return out;
    }

    /** [kind, ref_id] of each chapter or paper that makes up the part: a course's practice sets, or the paper. */
    private static List<String[]> units(StubServer s, Object[] part) {
        List<String[]> out = new ArrayList<>();
        if ("paper".equals(part[1])) {
            out.add(new String[]{"paper", (String) part[2]});
            return out;
        }
        for (JsonObject p : s.where("course_practice", "course_id", (String) part[2]))
            for (JsonElement set : p.getAsJsonArray("sets")) out.add(new String[]{"chapter", str(set.getAsJsonObject(), "id")});
        return out;
    }

    /** Each question id of the part once, though several of its units hold it. */
    private static List<String> questions(StubServer s, List<String[]> units) {
        List<String> out = new ArrayList<>();
        for (String[] u : units) {
            JsonArray ids = ids(s, u[0], u[1]);
            if (ids != null) for (JsonElement id : ids) if (!out.contains(id.getAsString())) out.add(id.getAsString());
        }
        return out;
    }

    /** A student's answer to a question of the part: from the latest of its units' submissions that holds one. */
    private static JsonObject answer(StubServer s, String uid, List<String[]> units, String qid) {
        JsonObject a = null;
        String at = "";
        for (String[] u : units) {
            JsonObject sub = submission(s, uid, u[0], u[1]), x = answer(sub, qid);
            if (x != null && str(sub, "end_time").compareTo(at) >= 0) { a = x; at = str(sub, "end_time"); }
        }
        return a;
    }

    /** A student has finished the part once every chapter or paper of it is submitted. */
    private static boolean finished(StubServer s, String uid, List<String[]> units) {
        if (units.isEmpty()) return false;
        for (String[] u : units) if (submission(s, uid, u[0], u[1]) == null) return false;
        return true;
    }

    private static JsonObject student(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(u, "id"));
        o.addProperty("name", str(u, "name"));
        o.addProperty("small_img", str(u, "small_img"));
        return o;
    }

    private static JsonObject report(StubServer s, StubServer.Req r, Object[] part) {
        List<JsonObject> students = students(s, (JsonObject) part[0]);
        List<String[]> units = units(s, part);
        JsonArray studentList = new JsonArray(), noFinish = new JsonArray();
        int done = 0;
        for (JsonObject u : students) {
            studentList.add(student(u));
            if (finished(s, str(u, "id"), units)) done++;
            else noFinish.add(str(u, "name"));
        }
        JsonArray percents = new JsonArray();
        for (String q : questions(s, units)) {
            int answered = 0, right = 0;
            for (JsonObject u : students) {
                JsonObject a = answer(s, str(u, "id"), units, q);
                if (a == null) continue;
                answered++;
                if (a.get("is_right").getAsInt() == 1) right++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", q);
            o.addProperty("right_percent", answered == 0 ? 0 : Math.round(right * 100f / answered));
            percents.add(o);
        }
        String percent = students.isEmpty() ? "0" : new java.math.BigDecimal(done * 100.0 / students.size())
                .setScale(1, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        JsonObject d = new JsonObject();
        d.addProperty("complete_percent", percent);
        d.addProperty("top_complete_word", "完成率" + percent + "%（" + done + "/" + students.size() + "人）");
        d.add("question_list_percent", percents);
        d.add("student_list", studentList);
        d.add("no_finish_name", noFinish);
        return d;
    }

    private static JsonObject studentReport(StubServer s, StubServer.Req r, Object[] part, String courseId) {
        JsonObject u = null;
        for (JsonObject st : students(s, (JsonObject) part[0])) if (str(st, "id").equals(r.p("student_id"))) u = st;
        if (u == null) throw r.fail(501, "该学生不在任务的班级中");
        String uid = str(u, "id");
        List<String[]> units = units(s, part);
        JsonArray list = new JsonArray();
        String start = "", end = "";
        long use = 0;
        for (String[] u2 : units) {
            JsonObject sub = submission(s, uid, u2[0], u2[1]);
            if (sub == null) continue;
            if (start.isEmpty() || str(sub, "start_time").compareTo(start) < 0) start = str(sub, "start_time");
            if (str(sub, "end_time").compareTo(end) > 0) end = str(sub, "end_time");
            use += sub.get("use_time").getAsLong();
        }
        for (String q : questions(s, units)) {
            JsonObject a = answer(s, uid, units, q);
            JsonObject o = new JsonObject();
            o.addProperty("is_right", a == null ? 0 : a.get("is_right").getAsInt());
            list.add(o);
        }
        String watch = courseId == null ? "无" : "未观看";
        for (JsonObject p : s.where("course_plays", "user_id", uid))
            if (str(p, "course_id").equals(courseId) && (watch.equals("未观看") || str(p, "create_time").compareTo(watch) > 0))
                watch = str(p, "create_time");
        JsonObject d = new JsonObject();
        d.addProperty("watch_video_time", watch);
        d.addProperty("start_do_question_time", start.isEmpty() ? "未开始" : start);
        d.addProperty("end_do_question_time", finished(s, uid, units) ? end : "未交卷");
        d.addProperty("do_use_time", String.valueOf(use));
        d.add("student_info", student(u));
        d.add("question_list", list);
        return d;
    }
}
