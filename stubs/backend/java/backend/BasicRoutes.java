/*
 * Answers the app's account, home, profile, favourites, class and wallet requests from JSON arrays
 * kept in the StubServer's state, so new users, favourites, orders and withdrawals persist only
 * for as long as that server runs. Handlers read parameters with r.p, throw r.fail with code 501
 * for most errors and 202 or 203 for teachers who are uncertified or under review at login, and
 * return r.ok. Payments are never taken: the pay routes only add a recharge with status "0", and
 * no route here sets it to paid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.StubServer.str;

/**
 * Backend stand-in routes of module_basic: account (login, third-party sign-in, SMS codes, register,
 * certification, passwords), home, "me" (profile, favourites, follows, classes, bought courses,
 * messages) and wallet (recharge orders, withdrawals, earnings). State keys: users, grades,
 * subjects, banners, sub_banners, fenyuan, courses, bought, collect_courses, questions,
 * collect_questions, follows, classes, news, news_read, recharges, withdrawals, opinions.
 */
final class BasicRoutes {
    private BasicRoutes() { }

    private static final String PHONE = "1\\d{10}";

    static void register(StubServer s) {
        // ---- account ----
        s.route("Client", "login", "login", r -> {
            if (!s.captchaOk(r.p("d"), r.p("img_code"))) throw r.fail(501, "验证码错误");
            JsonObject u = s.find("users", "phone", r.p("phone"));
            if (u == null || !str(u, "password").equals(r.params.get("password"))) throw r.fail(501, "账号或密码错误");
            if ("2".equals(str(u, "type")) && "none".equals(str(u, "certify"))) throw r.fail(202, "请先完成教师认证");
            if ("2".equals(str(u, "type")) && "review".equals(str(u, "certify"))) throw r.fail(203, "认证审核中");
            return r.ok(withToken(s, u), "登录成功");
        });
        s.route("Client", "Login", "oauths", r -> {
            String openid = r.p("openid"), field = "1".equals(r.p("type")) ? "openid_qq" : "openid_wx";
            if (openid.isEmpty() || !("1".equals(r.p("type")) || "2".equals(r.p("type")))) throw r.fail(501, "参数错误");
            JsonObject u = s.find("users", field, openid);
            if (u == null) {
                if (r.p("phone").isEmpty()) throw r.fail(501, "未绑定手机号");
                u = s.find("users", "phone", r.p("phone"));
                if (u == null) throw r.fail(501, "手机号未注册");
                if (!verified(s).has(r.p("phone"))) throw r.fail(501, "请先验证手机号");
                verified(s).remove(r.p("phone"));
                u.addProperty(field, openid);
            }
            return r.ok(withToken(s, u), "登录成功");
        });
        s.route("Client", "Register", "getSmsCode", r -> {
            String phone = r.p("phone"), type = r.p("type");
            if (!phone.matches(PHONE)) throw r.fail(501, "手机号码格式不正确");
            if (type.isEmpty()) throw r.fail(501, "参数错误");
            if ("register".equals(type) && s.find("users", "phone", phone) != null) throw r.fail(501, "该手机号已注册");
            s.sendSms(phone, type);
            return r.ok(JsonNull.INSTANCE, "验证码发送成功");
        });
        s.route("Client", "Login", "checkCode", r -> {
            String phone = r.p("phone");
            for (String type : new String[]{"oauthsLogin", "register", "backPwd"}) {
                if (s.useSms(phone, type, r.p("sms_code"))) {
                    verified(s).addProperty(phone, true);
                    return r.ok(JsonNull.INSTANCE, "验证成功");
                }
            }
            throw r.fail(501, "验证码错误");
        });
        s.route("Client", "Register", "regUser", r -> {
            String phone = r.p("phone"), type = r.p("type");
            if (!phone.matches(PHONE)) throw r.fail(501, "手机号码格式不正确");
            if (s.find("users", "phone", phone) != null) throw r.fail(501, "该手机号已注册");
            if (!s.captchaOk(r.p("d"), r.p("img_code"))) throw r.fail(501, "图形验证码错误");
            if (!s.checkSms(phone, "register", r.p("code"))) throw r.fail(501, "短信验证码错误");
            if (r.p("name").isEmpty()) throw r.fail(501, "请输入姓名");
            if (r.p("password").isEmpty()) throw r.fail(501, "请输入密码");
            if (!"1".equals(type) && !"2".equals(type)) throw r.fail(501, "参数错误");
            JsonObject grade = s.find("grades", "id", r.p("nianji_id"));
            if ("1".equals(type) && grade == null) throw r.fail(501, "请选择年级");
            s.useSms(phone, "register", r.p("code"));
            JsonObject u = new JsonObject();
            u.addProperty("id", String.valueOf(s.nextId()));
            u.addProperty("type", type);
            u.addProperty("phone", phone);
            u.addProperty("password", r.params.get("password"));
            u.addProperty("name", r.p("name"));
            u.addProperty("nick_name", r.p("name"));
            u.addProperty("sex", 1);
            u.addProperty("small_img", "");
            u.addProperty("nianji_id", grade == null ? "0" : str(grade, "id"));
            u.addProperty("nianji_name", grade == null ? "" : str(grade, "name"));
            u.addProperty("area_id", "0");
            u.addProperty("school_id", "0");
            u.addProperty("left_xuedou", "0");
            u.addProperty("invite_code", r.p("invite_code"));
            if ("2".equals(type)) u.addProperty("certify", "none");
            u.addProperty("create_time", StubServer.now());
            s.arr("users").add(u);
            return r.ok(withToken(s, u), "注册成功");
        });
        s.route("Client", "Register", "getAppNianJiList", r -> r.ok(obj("data", s.arr("grades"))));
        // Course/nianjiList and Course/xuekeList (certification pickers) are CourseRoutes' routes.
        s.route("Client", "Teacher", "teacherCeitify", r -> {
            JsonObject u = r.login();
            if (!"2".equals(str(u, "type"))) throw r.fail(501, "只有老师可以认证");
            if (s.find("subjects", "id", r.p("xueke_id")) == null) throw r.fail(501, "请选择科目");
            JsonObject grade = s.find("grades", "id", r.p("greade_id"));
            if (grade == null) throw r.fail(501, "请选择年级");
            u.addProperty("xueke_id", r.p("xueke_id"));
            u.addProperty("nianji_id", str(grade, "id"));
            u.addProperty("nianji_name", str(grade, "name"));
            u.addProperty("level_name", r.p("level_name"));
            u.addProperty("invite_teacher_code", r.p("invite_teacher_code"));
            u.addProperty("teacher_detail", r.p("teacher_detail"));
            u.addProperty("certify", "review");
            return r.ok(JsonNull.INSTANCE, "提交成功，请等待审核");
        });
        StubServer.Handler newPwd = r -> {
            JsonObject u = s.find("users", "phone", r.p("phone"));
            if (u == null) throw r.fail(501, "手机号未注册");
            String type = r.p("type").isEmpty() ? "backPwd" : r.p("type");
            if (!s.checkSms(r.p("phone"), type, r.p("sms_code"))) throw r.fail(501, "短信验证码错误");
            if (r.p("new_password1").isEmpty()) throw r.fail(501, "请输入新密码");
            if (!r.p("new_password1").equals(r.p("new_password2"))) throw r.fail(501, "两次输入密码不一致");
            s.useSms(r.p("phone"), type, r.p("sms_code"));
            u.addProperty("password", r.params.get("new_password1"));
            return r.ok(JsonNull.INSTANCE, "修改成功");
        };
        s.route("Client", "Ucenter", "backPwd", newPwd);
        s.route("Client", "Ucenter", "changePassword", newPwd);

        // ---- home ----
        s.route("Client", "Index", "indexList", r -> {
            JsonObject d = new JsonObject();
            d.add("banner_list", s.arr("banners"));
            d.add("sub_banner_list", s.arr("sub_banners"));
            List<JsonObject> live = courses(s, c -> "1".equals(str(c, "type")));
            live.sort(Comparator.comparing(c -> str(c, "start_time")));
            d.add("recent_live_list", rows(live, 4));
            List<JsonObject> hot = courses(s, c -> !"3".equals(str(c, "type")));
            hot.sort(Comparator.comparingInt((JsonObject c) -> num(str(c, "view_num"))).reversed());
            d.add("hot_live_list", rows(hot, 4));
            return r.ok(d);
        });
        s.route("Client", "Index", "getBoutiqueCourse", r -> {
            List<JsonObject> list = courses(s, c -> "1".equals(str(c, "is_boutique")));
            list.sort(Comparator.comparing((JsonObject c) -> str(c, "create_time")).reversed());
            return r.ok(listData(r, "course_list", rows(list, -1)));
        });
        s.route("Client", "Course", "getFenyuanCourseList", r -> {
            if (s.find("fenyuan", "id", r.p("fenyuan_id")) == null) throw r.fail(501, "分院不存在");
            return r.ok(listData(r, "course_list", rows(courses(s, c -> r.p("fenyuan_id").equals(str(c, "fenyuan_id"))), -1)));
        });
        s.route("Client", "index", "getAllBannerList", r -> r.ok(listData(r, "sub_banner_list", s.arr("sub_banners"))));
        s.route("Client", "Ucenter", "newsCount", r -> {
            String uid = r.uid();
            int seen = Math.max(num(r.p("max_news_id")), num(str(s.state.getAsJsonObject("news_read"), uid)));
            int n = 0;
            for (JsonObject m : news(s, uid)) if (num(str(m, "id")) > seen) n++;
            return r.ok(obj("news_count", StubServer.s(n)));
        });
        s.route("Client", "Ucenter", "newsList", r -> {
            String uid = r.uid();
            List<JsonObject> list = news(s, uid);
            if (r.page() == 1 && !list.isEmpty()) {
                if (!s.state.has("news_read")) s.state.add("news_read", new JsonObject());
                s.state.getAsJsonObject("news_read").addProperty(uid, str(list.get(0), "id"));
            }
            return r.ok(listData(r, "news_list", StubServer.jarr(list)));
        });

        // ---- me: profile ----
        s.route("Client", "Ucenter", "getUserInfo", r -> r.ok(obj("user_info", userInfo(s, r.login()))));
        s.route("Client", "Ucenter", "changeNickname", r -> {
            JsonObject u = r.login();
            if (r.p("nick_name").isEmpty()) throw r.fail(501, "昵称不能为空");
            u.addProperty("nick_name", r.p("nick_name"));
            return r.ok(JsonNull.INSTANCE, "修改成功");
        });
        s.route("Client", "Ucenter", "changeSex", r -> {
            JsonObject u = r.login();
            if (!"1".equals(r.p("sex")) && !"2".equals(r.p("sex"))) throw r.fail(501, "参数错误");
            u.addProperty("sex", num(r.p("sex")));
            return r.ok(JsonNull.INSTANCE, "修改成功");
        });
        s.route("Client", "Ucenter", "changeNianJi", r -> {
            JsonObject u = r.login();
            JsonObject grade = s.find("grades", "id", r.p("nianji_id"));
            if (grade == null) throw r.fail(501, "请选择年级");
            u.addProperty("nianji_id", str(grade, "id"));
            u.addProperty("nianji_name", str(grade, "name"));
            return r.ok(JsonNull.INSTANCE, "修改成功");
        });
        s.route("Client", "Ucenter", "uploadAvatarForWeb", r -> {
            JsonObject u = r.login();
            StubServer.Part p = r.files.get("avatar");
            if (p == null || p.bytes.length == 0) throw r.fail(501, "请选择图片");
            u.addProperty("small_img", s.store(p));
            return r.ok(obj("user_info", obj("small_img", u.get("small_img"))), "上传成功");
        });
        s.route("Client", "User", "changPhone", r -> {
            JsonObject u = r.login();
            String phone = r.p("phone");
            if (!phone.matches(PHONE)) throw r.fail(501, "手机号码格式不正确");
            if (s.find("users", "phone", phone) != null) throw r.fail(501, "该手机号已注册");
            if (!s.checkSms(str(u, "phone"), "backPwd", r.p("old_code"))) throw r.fail(501, "原手机验证码错误");
            if (!s.checkSms(phone, "backPwd", r.p("new_code"))) throw r.fail(501, "新手机验证码错误");
            s.useSms(str(u, "phone"), "backPwd", r.p("old_code"));
            s.useSms(phone, "backPwd", r.p("new_code"));
            u.addProperty("phone", phone);
            return r.ok(JsonNull.INSTANCE, "修改成功");
        });
        s.route("Client", "Ucenter", "sendOpinion", r -> {
            String uid = r.uid();
            if (r.p("content").isEmpty()) throw r.fail(501, "内容不能为空");
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(s.nextId()));
            o.addProperty("user_id", uid);
            o.addProperty("content", r.p("content"));
            o.addProperty("create_time", StubServer.now());
            s.arr("opinions").add(o);
            return r.ok(obj("id", o.get("id")), "反馈成功");
        });

        // ---- me: favourites, follows, courses, classes ----
        s.route("Client", "Collect", "courseList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : newest(s.where("collect_courses", "user_id", r.uid()))) {
                JsonObject c = s.find("courses", "id", str(f, "course_id"));
                if (c != null) list.add(row(c));
            }
            return r.ok(listData(r, "course_list", StubServer.jarr(list)));
        });
        s.route("Client", "Collect", "delCourse", r -> {
            if (!remove(s, "collect_courses", r.uid(), "course_id", r.p("course_id"))) throw r.fail(501, "未收藏该课程");
            return r.ok(JsonNull.INSTANCE, "取消成功");
        });
        s.route("Client", "Question", "collectQuestionList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : newest(s.where("collect_questions", "user_id", r.uid()))) {
                JsonObject q = s.find("questions", "id", str(f, "question_id"));
                if (q == null) continue;
                JsonObject o = q.deepCopy();
                o.addProperty("create_time", str(f, "create_time"));
                o.addProperty("is_coller", 1);
                list.add(o);
            }
            return r.ok(listData(r, "collect_info", StubServer.jarr(list)));
        });
        s.route("Client", "Question", "collectQuestion", r -> {
            String uid = r.uid(), qid = r.p("question_id");
            if (s.find("questions", "id", qid) == null) throw r.fail(501, "题目不存在");
            if ("0".equals(r.p("status"))) {
                if (!remove(s, "collect_questions", uid, "question_id", qid)) throw r.fail(501, "未收藏该题目");
                return r.ok(JsonNull.INSTANCE, "取消收藏成功");
            }
            if (!has(s, "collect_questions", uid, "question_id", qid)) {
                JsonObject f = new JsonObject();
                f.addProperty("user_id", uid);
                f.addProperty("question_id", qid);
                f.addProperty("create_time", StubServer.now());
                s.arr("collect_questions").add(f);
            }
            return r.ok(JsonNull.INSTANCE, "收藏成功");
        });
        s.route("Client", "Attention", "teacherList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : newest(s.where("follows", "user_id", r.uid()))) {
                JsonObject t = s.find("users", "id", str(f, "teacher_id"));
                if (t == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("teacher_id", str(t, "id"));
                o.addProperty("id", str(t, "id"));
                o.addProperty("name", str(t, "name"));
                o.addProperty("nick_name", str(t, "nick_name"));
                o.addProperty("small_img", str(t, "small_img"));
                JsonObject sub = s.find("subjects", "id", str(t, "xueke_id"));
                o.addProperty("xueke_name", str(sub, "name"));
                o.addProperty("level_name", str(t, "level_name"));
                o.addProperty("teacher_detail", str(t, "teacher_detail"));
                o.addProperty("course_num", String.valueOf(s.where("courses", "teacher_id", str(t, "id")).size()));
                list.add(o);
            }
            return r.ok(listData(r, "teacher_list", StubServer.jarr(list)));
        });
        s.route("Client", "Attention", "delTeacher", r -> {
            if (!remove(s, "follows", r.uid(), "teacher_id", r.p("teacher_id"))) throw r.fail(501, "未关注该老师");
            return r.ok(JsonNull.INSTANCE, "取消成功");
        });
        s.route("Client", "Course", "buyCourseList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : newest(s.where("bought", "user_id", r.uid()))) {
                JsonObject c = s.find("courses", "id", str(b, "course_id"));
                if (c != null && num(str(b, "is_tk")) == 0) list.add(row(c));
            }
            JsonObject d = listData(r, "course_list", StubServer.jarr(list));
            d.addProperty("total_count", list.size());
            return r.ok(d);
        });
        s.route("Client", "Live", "teacherLiveList", r -> {
            String uid = r.uid(), type = r.p("type");
            List<JsonObject> list = courses(s, c -> uid.equals(str(c, "teacher_id")) && type.equals(str(c, "type")));
            list.sort(Comparator.comparing((JsonObject c) -> str(c, "create_time")).reversed());
            return r.ok(listData(r, "course_list", rows(list, -1)));
        });
        s.route("Client", "Class", "myClass", r -> {
            String uid = r.uid();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.arr("classes")) {
                JsonObject c = e.getAsJsonObject();
                if (!member(c, "teacher_ids", uid) && !member(c, "student_ids", uid)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", str(c, "id"));
                o.addProperty("name", str(c, "name"));
                o.addProperty("teacher_num", String.valueOf(c.getAsJsonArray("teacher_ids").size()));
                o.addProperty("student_num", String.valueOf(c.getAsJsonArray("student_ids").size()));
                o.addProperty("create_time", str(c, "create_time"));
                list.add(o);
            }
            JsonObject d = listData(r, "list", StubServer.jarr(list));
            d.add("class_list", d.get("list")); // module_task's class picker reads class_list
            return r.ok(d);
        });
        s.route("Client", "Class", "classUserList", r -> {
            JsonObject c = myClass(s, r);
            JsonObject d = new JsonObject();
            d.add("teacher_list", people(s, c.getAsJsonArray("teacher_ids")));
            d.add("student_list", people(s, c.getAsJsonArray("student_ids")));
            return r.ok(d);
        });
        s.route("Client", "Class", "classDetail", r -> {
            JsonObject c = myClass(s, r);
            JsonObject d = listData(r, "student_list", people(s, c.getAsJsonArray("student_ids")));
            d.addProperty("student_num", String.valueOf(c.getAsJsonArray("student_ids").size()));
            return r.ok(d);
        });

        // ---- wallet ----
        s.route("Client", "Course", "recherge", r -> {
            JsonArray list = StubServer.jarr(newest(s.where("recharges", "user_id", r.uid())));
            JsonObject d = new JsonObject();
            d.addProperty("recherge_count", String.valueOf(list.size()));
            d.add("recherge_info", list);
            return r.ok(d);
        });
        s.route("Client", "pay", "appAliPay", r -> {
            JsonObject o = order(s, r, "alipay");
            // The sign value in the payment string, like the WeChat nonce and sign below, is
            // random hex and is not computed from the order fields.
            String info = "app_id=stand-in&biz_content={\"out_trade_no\":\"" + str(o, "third_order_id") + "\",\"total_amount\":\""
                    + str(o, "price") + "\",\"subject\":\"学豆充值\"}&method=alipay.trade.app.pay&sign=" + Long.toHexString(s.random.nextLong());
            return r.ok(obj("alipay_info", StubServer.s(info)));
        });
        s.route("Client", "pay", "appWxPay", r -> {
            JsonObject o = order(s, r, "wxpay");
            JsonObject w = new JsonObject();
            w.addProperty("appid", "wx-stand-in");
            w.addProperty("partnerid", "1000000001");
            w.addProperty("prepayid", str(o, "third_order_id"));
            w.addProperty("package", "Sign=WXPay");
            w.addProperty("noncestr", Long.toHexString(s.random.nextLong()));
            w.addProperty("timestamp", (int) (System.currentTimeMillis() / 1000));
            w.addProperty("sign", Long.toHexString(s.random.nextLong()).toUpperCase());
            return r.ok(obj("alipay_info", w));
        });
        s.route("Client", "pay", "PayMobile", r -> {
            JsonObject o = order(s, r, "yeepay");
            o.addProperty("userip", r.p("userip"));
            JsonObject d = new JsonObject();
            d.addProperty("orderid", str(o, "id"));
            d.addProperty("yborderid", str(o, "third_order_id"));
            d.addProperty("merchantaccount", "stand-in");
            d.addProperty("payurl", s.url() + "pay/" + str(o, "id"));
            d.addProperty("sign", Long.toHexString(s.random.nextLong()));
            d.addProperty("imghexstr", "");
            return r.ok(d);
        });
        // The page only reports the order's amount and status. Nothing here moves a recharge to
        // status "1" or credits left_xuedou, so an order created by the pay routes always shows as
        // unpaid.
        s.page("/pay/", r -> {
            JsonObject o = s.find("recharges", "id", r.path.substring(5));
            if (o == null) return new StubServer.Raw(404, "text/html; charset=utf-8", "<html><body>订单不存在</body></html>".getBytes("UTF-8"));
            boolean paid = "1".equals(str(o, "status"));
            return StubServer.Raw.html("<html><body><h3>订单 " + str(o, "id") + "</h3><p>金额：" + str(o, "price") + " 元</p><p>"
                    + (paid ? "支付成功" : "支付未完成：本服务不处理付款，订单未支付。") + "</p></body></html>");
        });
        s.route("Client", "Ucenter", "incomeAudit", r -> {
            JsonObject u = r.login();
            int amount = num(r.p("income_price"));
            if (r.p("band_address").isEmpty() || r.p("band_number").isEmpty() || r.p("true_name").isEmpty() || r.p("identity_card").isEmpty())
                throw r.fail(501, "请填写完整信息");
            if (amount <= 0 || !r.p("income_price").matches("\\d+")) throw r.fail(501, "请输入正确的提现学豆数");
            if (amount > num(str(u, "left_xuedou"))) throw r.fail(501, "学豆余额不足");
            u.addProperty("left_xuedou", String.valueOf(num(str(u, "left_xuedou")) - amount));
            JsonObject w = new JsonObject();
            w.addProperty("id", String.valueOf(s.nextId()));
            w.addProperty("user_id", str(u, "id"));
            w.addProperty("income_price", amount);
            for (String k : new String[]{"band_address", "band_number", "true_name", "identity_card"}) w.addProperty(k, r.p(k));
            w.addProperty("status", "0");
            w.addProperty("create_time", StubServer.now());
            s.arr("withdrawals").add(w);
            return r.ok(JsonNull.INSTANCE, "提现申请已提交");
        });
        s.route("Client", "Ucenter", "incomeList", r ->
                r.ok(listData(r, "income_list", StubServer.jarr(newest(s.where("withdrawals", "user_id", r.uid()))))));
        s.route("Client", "Course", "teacherCourseSalesList", r -> {
            String uid = r.uid();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : newest(all(s, "bought"))) {
                JsonObject c = s.find("courses", "id", str(b, "course_id"));
                if (c == null || !uid.equals(str(c, "teacher_id"))) continue;
                JsonObject o = row(c);
                o.addProperty("price", str(b, "price"));
                o.addProperty("create_time", str(b, "create_time"));
                o.addProperty("is_tk", num(str(b, "is_tk")));
                list.add(o);
            }
            return r.ok(listData(r, "course_list", StubServer.jarr(list)));
        });
    }

    // ---- helpers ----

    private static JsonObject order(StubServer s, StubServer.Req r, String way) {
        String uid = r.uid();
        String amount = r.p("amount");
        if (!amount.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(amount) <= 0) throw r.fail(501, "请输入正确的充值金额");
        JsonObject o = new JsonObject();
        String id = String.valueOf(s.nextId());
        o.addProperty("id", id);
        o.addProperty("user_id", uid);
        o.addProperty("price", amount);
        o.addProperty("xuedou_num", String.valueOf((int) Math.floor(Double.parseDouble(amount))));
        o.addProperty("status", "0");
        o.addProperty("third_order_id", way.toUpperCase() + System.currentTimeMillis() + id);
        o.addProperty("pay_way", way);
        o.addProperty("create_time", StubServer.now());
        s.arr("recharges").add(o);
        return o;
    }

    private static JsonObject withToken(StubServer s, JsonObject u) {
        JsonObject info = userInfo(s, u);
        info.addProperty("token", s.newToken(str(u, "id")));
        return obj("user_info", info);
    }

    static JsonObject userInfo(StubServer s, JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "type", "phone", "name", "nick_name", "small_img", "nianji_id", "nianji_name", "area_id", "school_id", "left_xuedou"})
            o.addProperty(k, str(u, k));
        o.addProperty("sex", num(str(u, "sex")));
        o.addProperty("sf", str(u, "type"));
        o.addProperty("ninaji_name", str(u, "nianji_name"));
        o.addProperty("money", str(u, "left_xuedou"));
        o.addProperty("attention_num", String.valueOf(s.where("follows", "user_id", str(u, "id")).size()));
        return o;
    }

    private static JsonObject row(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "type", "name", "teacher_id", "teacher_name", "price", "is_free", "image_url", "view_num", "learning_num", "start_time"})
            o.addProperty(k, str(c, k));
        return o;
    }

    private static JsonArray rows(List<JsonObject> list, int max) {
        JsonArray a = new JsonArray();
        for (JsonObject c : list) if (max < 0 || a.size() < max) a.add(row(c));
        return a;
    }

    private static List<JsonObject> courses(StubServer s, java.util.function.Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all(s, "courses")) if (keep.test(c)) out.add(c);
        return out;
    }

    private static List<JsonObject> all(StubServer s, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.arr(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<JsonObject> newest(List<JsonObject> list) {
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "create_time")).reversed());
        return list;
    }

    private static List<JsonObject> news(StubServer s, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : all(s, "news")) if ("0".equals(str(m, "user_id")) || uid.equals(str(m, "user_id"))) out.add(m);
        out.sort(Comparator.comparingInt((JsonObject m) -> num(str(m, "id"))).reversed());
        return out;
    }

    /** {key: the requested page of all, total_count}. */
    private static JsonObject listData(StubServer.Req r, String key, JsonArray all) {
        JsonObject d = new JsonObject();
        d.add(key, r.paged(all));
        d.addProperty("total_count", String.valueOf(all.size()));
        return d;
    }

    private static JsonObject myClass(StubServer s, StubServer.Req r) {
        String uid = r.uid();
        JsonObject c = s.find("classes", "id", r.p("class_id"));
        if (c == null) throw r.fail(501, "班级不存在");
        if (!member(c, "teacher_ids", uid) && !member(c, "student_ids", uid)) throw r.fail(501, "你不在该班级中");
        return c;
    }

    private static JsonArray people(StubServer s, JsonArray ids) {
        JsonArray a = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject u = s.find("users", "id", id.getAsString());
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(u, "id"));
            o.addProperty("name", str(u, "name"));
            o.addProperty("small_img", str(u, "small_img"));
            a.add(o);
        }
        return a;
    }

    private static boolean member(JsonObject c, String key, String uid) {
        for (JsonElement e : c.getAsJsonArray(key)) if (e.getAsString().equals(uid)) return true;
        return false;
    }

    private static boolean has(StubServer s, String key, String uid, String field, String value) {
        for (JsonObject o : s.where(key, "user_id", uid)) if (value.equals(str(o, field))) return true;
        return false;
    }

    private static boolean remove(StubServer s, String key, String uid, String field, String value) {
        JsonArray a = s.arr(key);
        for (int k = 0; k < a.size(); k++) {
            JsonObject o = a.get(k).getAsJsonObject();
            if (uid.equals(str(o, "user_id")) && value.equals(str(o, field))) { a.remove(k); return true; }
        }
        return false;
    }

    private static JsonObject verified(StubServer s) {
        if (!s.state.has("sms_verified")) s.state.add("sms_verified", new JsonObject());
        return s.state.getAsJsonObject("sms_verified");
    }

    static JsonObject obj(String k, JsonElement v) {
        JsonObject o = new JsonObject();
        o.add(k, v);
        return o;
    }

    static int num(String v) {
        try { return (int) Math.floor(Double.parseDouble(v.trim())); } catch (RuntimeException e) { return 0; }
    }
}
