/*
 * 应用后台的替身，供本地运行和测试使用（A stand-in for the app's backend, for local runs and tests）。
 * 只监听 127.0.0.1，数据都在内存里，启动时从 stub-seed.json 读入种族和题库。
 */
package com.yh.elementstar.stubserver;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * 应用后台的替身（本地运行和测试用）。所有接口都是表单 POST，返回 {"code":1,"msg":...,"data":...}，
 * 拒绝时 code 为 0，msg 为中文原因。头像通过 GET /face/&lt;userId&gt;.png 取回。
 * <p>
 * 测试里的用法：{@code StubServer server = StubServer.start(18080); ... server.stop();}
 * 单独运行：{@code mvn -B -q test-compile exec:java -Dexec.mainClass=com.yh.elementstar.stubserver.StubServer -Dexec.classpathScope=test}
 */
public class StubServer {

    public static final int DEFAULT_PORT = 18080;

    /** 能量规则：每 100 步换 1 点能量（不足 100 步的部分不计） */
    public static final int STEPS_PER_POWER = 100;
    /** 信仰值规则：每答对一题加 10 点 */
    public static final int XP_PER_RIGHT_ANSWER = 10;

    /** 好友关系状态 */
    public static final int RELATION_NONE = 0;
    public static final int RELATION_PENDING = 7;
    public static final int RELATION_FRIEND = 8;
    public static final int RELATION_REFUSED = 9;

    /** 实名认证状态：待审核 */
    public static final int AUDIT_PENDING = 10;

    private static final String SEED = "/stub-seed.json";
    private static final String QR_HEAD = "data:image/png;base64,";

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer http;
    private final int port;

    private final List<Race> races;
    private final List<Question> questions;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Apply> applies = new ArrayList<>();
    private int nextUserId = 1;
    private int nextApplyId = 1;

    public StubServer(int port) throws IOException {
        Seed seed = loadSeed();
        races = seed.races;
        questions = seed.questions;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // 端口 0 时由系统分配
        this.port = http.getAddress().getPort();
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                StubServer.this.handle(exchange);
            }
        });
    }

    /** 在 127.0.0.1:port 启动 */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return port;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("[stub-server] listening on http://127.0.0.1:" + port + "/");
    }

    /*************************************** 测试用的方法 ***************************************/

    /** 最近一次发给该手机号的验证码，没有时为 null（短信网关的替身） */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** 直接建一个用户，返回用户id */
    public synchronized int addUser(String mobile, String password, String nickName, int raceId) {
        User user = new User();
        user.id = nextUserId++;
        user.mobile = mobile;
        user.password = password;
        user.nickName = nickName;
        user.raceId = raceId;
        users.put(user.id, user);
        return user.id;
    }

    /** 直接设置用户最后的位置 */
    public synchronized void setLocation(int userId, double longitude, double latitude, String address) {
        User user = users.get(userId);
        user.longitude = longitude;
        user.latitude = latitude;
        user.address = address;
    }

    /** 直接建一条待通过的好友申请（userId 申请加 beUserId），返回申请id */
    public synchronized int addFriendApply(int userId, int beUserId) {
        Apply apply = new Apply();
        apply.id = nextApplyId++;
        apply.userId = userId;
        apply.beUserId = beUserId;
        apply.status = RELATION_PENDING;
        applies.add(apply);
        return apply.id;
    }

    /** 两人之间的关系：0 无，7 待通过，8 好友 */
    public synchronized int relation(int userId, int targetUserId) {
        int relation = RELATION_NONE;
        for (Apply apply : applies) {
            boolean between = (apply.userId == userId && apply.beUserId == targetUserId)
                    || (apply.userId == targetUserId && apply.beUserId == userId);
            if (between && apply.status == RELATION_FRIEND) {
                return RELATION_FRIEND;
            }
            if (between && apply.status == RELATION_PENDING) {
                relation = RELATION_PENDING;
            }
        }
        return relation;
    }

    public synchronized int power(int userId) {
        return users.get(userId).power;
    }

    public synchronized double acnc(int userId) {
        return users.get(userId).amt;
    }

    public synchronized int likes(int userId) {
        return users.get(userId).likeNum;
    }

    /** 实名认证状态，未提交时为 0 */
    public synchronized int auditStatus(int userId) {
        return users.get(userId).auditStatus;
    }

    /** 与 getUserInfo.do 的 data 相同的用户信息 */
    public synchronized Map<String, Object> userInfo(int userId) {
        return info(users.get(userId));
    }

    /** 直接设置用户的信仰值 */
    public synchronized void setXp(int userId, int xp) {
        users.get(userId).xp = xp;
    }

    /** 题库只留前 count 道题；留 0 道则挖矿不再出题 */
    public synchronized void keepQuestions(int count) {
        questions.subList(count, questions.size()).clear();
    }

    /*************************************** HTTP ***************************************/

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/face/")) {
                serveFace(exchange, path);
                return;
            }
            Map<String, Object> answer;
            try {
                Map<String, String> form = readForm(exchange);
                synchronized (this) {
                    answer = answer(path.substring(1), form);
                }
            } catch (Refusal r) {
                answer = fail(r.getMessage());
            }
            if (answer == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveFace(HttpExchange exchange, String path) throws IOException {
        byte[] face = null;
        try {
            int userId = Integer.parseInt(path.substring("/face/".length()).replace(".png", ""));
            synchronized (this) {
                User user = users.get(userId);
                face = user == null ? null : user.face;
            }
        } catch (NumberFormatException ignored) {
        }
        if (face == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            boolean png = face.length > 1 && (face[0] & 0xFF) == 0x89 && face[1] == 'P';
            send(exchange, 200, png ? "image/png" : "image/jpeg", face);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        String body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(decode(key), decode(value));
        }
        return form;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            throw new Refusal("参数格式不正确");
        }
    }

    /*************************************** 接口 ***************************************/

    /** 按路径作答，未知路径返回 null；拒绝时抛出 Refusal */
    private Map<String, Object> answer(String path, Map<String, String> form) {
        switch (path) {
            case "api/register/sendCode.do":
                return sendCode(form);
            case "api/register/verifyCode.do":
                return verifyCode(form);
            case "api/register/userRegister.do":
                return register(form);
            case "api/register/userLogin.do":
                return login(form);
            case "api/user/resetPassword.do":
                return resetPassword(form);
            case "api/race/getRace.do":
                return getRace();
            case "api/user/getUserInfo.do":
                return ok("ok", info(user(form, "userId")));
            case "api/user/perfectUserInfo.do":
                return perfectUserInfo(form);
            case "api/user/getUserAutonymInfo.do":
                return getAutonymInfo(form);
            case "api/user/userAutonym.do":
                return userAutonym(form);
            case "api/user/userPowerRecharge.do":
                return powerRecharge(form);
            case "api/mining/mining.do":
                return mining(form);
            case "api/mining/answer.do":
                return answerQuestion(form);
            case "api/mining/gatherAcnc.do":
                return gatherAcnc(form);
            case "api/mining/getMiningHistory.do":
                return miningHistory(form);
            case "api/user/updateUserLastLocation.do":
                return updateLocation(form);
            case "api/user/getNearbyUser.do":
                return nearbyUsers(form);
            case "api/user/addFriend.do":
                return addFriend(form);
            case "api/user/selecFriendRelation.do":
                return ok("ok", relation(user(form, "userId").id, user(form, "targetUserId").id));
            case "api/user/getFriendApply.do":
                return friendApplies(form);
            case "api/user/disposeFriendApply.do":
                return disposeApply(form);
            case "api/user/getMyFriends.do":
                return myFriends(form);
            case "api/user/giveFriendLike.do":
                return giveLike(form);
            default:
                return null;
        }
    }

    private Map<String, Object> sendCode(Map<String, String> form) {
        String mobile = mobile(form);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        // 短信网关的替身：验证码写到日志里
        System.out.println("[stub-server] 短信验证码 " + mobile + ": " + code);
        return ok("验证码已发送", null);
    }

    private Map<String, Object> verifyCode(Map<String, String> form) {
        String mobile = mobile(form);
        if (!required(form, "code").equals(codes.get(mobile))) {
            Map<String, Object> answer = fail("验证码错误");
            answer.put("data", false);
            return answer;
        }
        return ok("ok", true);
    }

    private Map<String, Object> register(Map<String, String> form) {
        String mobile = mobile(form);
        String code = required(form, "code");
        int raceId = integer(form, "userRaceId");
        String nickName = required(form, "nickName");
        String password = required(form, "password");
        checkCode(mobile, code);
        if (userByMobile(mobile) != null) {
            throw new Refusal("该手机号已注册");
        }
        if (race(raceId) == null) {
            throw new Refusal("种族不存在");
        }
        addUser(mobile, password, nickName, raceId);
        codes.remove(mobile);
        return ok("注册成功", null);
    }

    private Map<String, Object> login(Map<String, String> form) {
        String mobile = mobile(form);
        String password = required(form, "password");
        User user = userByMobile(mobile);
        if (user == null) {
            throw new Refusal("该手机号未注册");
        }
        if (!user.password.equals(password)) {
            throw new Refusal("密码错误");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", user.id);
        return ok("登录成功", data);
    }

    private Map<String, Object> resetPassword(Map<String, String> form) {
        String mobile = mobile(form);
        String password = required(form, "newPassword");
        String code = required(form, "code");
        User user = userByMobile(mobile);
        if (user == null) {
            throw new Refusal("该手机号未注册");
        }
        checkCode(mobile, code);
        user.password = password;
        codes.remove(mobile);
        return ok("密码已重置", null);
    }

    private Map<String, Object> getRace() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Race race : races) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", race.id);
            item.put("raceName", race.name);
            list.add(item);
        }
        return ok("ok", list);
    }

    private Map<String, Object> perfectUserInfo(Map<String, String> form) {
        User user = user(form, "userId");
        String faceImage = form.get("faceImage");
        if (faceImage != null && !faceImage.isEmpty()) {
            // 可能带有 data:image/...;base64, 头
            String base64 = faceImage.startsWith("data:") ? faceImage.substring(faceImage.indexOf(',') + 1) : faceImage;
            try {
                user.face = Base64.getMimeDecoder().decode(base64);
            } catch (IllegalArgumentException e) {
                throw new Refusal("头像图片格式不正确");
            }
            user.faceVersion++;
        }
        String value = form.get("nickName");
        if (value != null && !value.isEmpty()) {
            user.nickName = value;
        }
        value = form.get("realName");
        if (value != null && !value.isEmpty()) {
            user.realName = value;
        }
        value = form.get("identity");
        if (value != null && !value.isEmpty()) {
            user.identity = value;
        }
        value = form.get("motorcycleType");
        if (value != null && !value.isEmpty()) {
            user.motorcycleType = value;
        }
        value = form.get("plateNumber");
        if (value != null && !value.isEmpty()) {
            user.plateNumber = value;
        }
        return ok("修改成功", null);
    }

    private Map<String, Object> getAutonymInfo(Map<String, String> form) {
        User user = user(form, "userId");
        if (user.auditStatus == 0) {
            return ok("ok", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("auditStatus", user.auditStatus);
        return ok("ok", data);
    }

    private Map<String, Object> userAutonym(Map<String, String> form) {
        User user = user(form, "userId");
        user.identityPhotoFront = required(form, "identityPhotoFront");
        user.identityPhotoReverse = required(form, "identityPhotoReverse");
        user.identityPhotoFace = required(form, "identityPhotoFace");
        // 这里没有审核，一直是待审核
        user.auditStatus = AUDIT_PENDING;
        return ok("提交成功", null);
    }

    private Map<String, Object> powerRecharge(Map<String, String> form) {
        User user = user(form, "userId");
        int number = integer(form, "number");
        user.power += number / STEPS_PER_POWER;
        return ok("充能成功", null);
    }

    private Map<String, Object> mining(Map<String, String> form) {
        user(form, "userId");
        List<Question> bank = new ArrayList<>(questions);
        Collections.shuffle(bank, random);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Question question : bank.subList(0, Math.min(2, bank.size()))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("questionAnswerId", question.id);
            item.put("questionTitle", question.title);
            item.put("questionContent", question.question);
            item.put("answerContent", question.answers);
            list.add(item);
        }
        return ok("ok", list);
    }

    private Map<String, Object> answerQuestion(Map<String, String> form) {
        User user = user(form, "userId");
        int answerId = integer(form, "answerId");
        int option = integer(form, "option");
        Question question = null;
        for (Question q : questions) {
            if (q.id == answerId) {
                question = q;
            }
        }
        if (question == null) {
            throw new Refusal("题目不存在");
        }
        if (question.right != option) {
            throw new Refusal("回答错误");
        }
        user.xp += XP_PER_RIGHT_ANSWER;
        return ok("回答正确", new LinkedHashMap<String, Object>());
    }

    private Map<String, Object> gatherAcnc(Map<String, String> form) {
        User user = user(form, "userId");
        double amt = decimal(form, "amt");
        user.amt += amt;
        Record record = new Record();
        record.amt = amt;
        record.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        user.records.add(0, record);
        return ok("ok", null);
    }

    private Map<String, Object> miningHistory(Map<String, String> form) {
        User user = user(form, "userId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Record record : user.records) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("amt", record.amt);
            item.put("createTime", record.createTime);
            list.add(item);
        }
        return ok("ok", list);
    }

    private Map<String, Object> updateLocation(Map<String, String> form) {
        User user = user(form, "userId");
        user.longitude = decimal(form, "longitude");
        user.latitude = decimal(form, "latitude");
        // 只有 GPS 定位、没有逆地理结果时地址为空
        user.address = form.get("address");
        return ok("ok", null);
    }

    private Map<String, Object> nearbyUsers(Map<String, String> form) {
        final User me = user(form, "userId");
        final double longitude = decimal(form, "longitude");
        final double latitude = decimal(form, "latitude");
        int raceId = integer(form, "raceId");
        if (race(raceId) == null) {
            throw new Refusal("种族不存在");
        }
        List<User> found = new ArrayList<>();
        for (User user : users.values()) {
            if (user != me && user.raceId == raceId && user.longitude != null) {
                found.add(user);
            }
        }
        Collections.sort(found, new Comparator<User>() {
            @Override
            public int compare(User a, User b) {
                return Double.compare(distance(a, longitude, latitude), distance(b, longitude, latitude));
            }
        });
        List<Map<String, Object>> list = new ArrayList<>();
        for (User user : found) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("userId", user.id);
            item.put("nickName", user.nickName);
            item.put("faceImageUrl", faceUrl(user));
            item.put("peopleSum", found.size());
            list.add(item);
        }
        return ok("ok", list);
    }

    private Map<String, Object> addFriend(Map<String, String> form) {
        User user = user(form, "userId");
        User beUser = user(form, "beUserId");
        if (user == beUser) {
            throw new Refusal("不能添加自己为好友");
        }
        int relation = relation(user.id, beUser.id);
        if (relation == RELATION_FRIEND) {
            throw new Refusal("你们已经是好友了");
        }
        if (relation == RELATION_PENDING) {
            throw new Refusal("好友申请已发送，请等待对方通过");
        }
        addFriendApply(user.id, beUser.id);
        return ok("好友申请已发送", null);
    }

    private Map<String, Object> friendApplies(Map<String, String> form) {
        User user = user(form, "userId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Apply apply : applies) {
            if (apply.beUserId == user.id && apply.status == RELATION_PENDING) {
                User from = users.get(apply.userId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", apply.id);
                item.put("userId", from.id);
                item.put("nickName", from.nickName);
                item.put("faceImageUrl", faceUrl(from));
                list.add(item);
            }
        }
        return ok("ok", list);
    }

    private Map<String, Object> disposeApply(Map<String, String> form) {
        int id = integer(form, "id");
        int option = integer(form, "option");
        Apply found = null;
        for (Apply apply : applies) {
            if (apply.id == id) {
                found = apply;
            }
        }
        if (found == null) {
            throw new Refusal("好友申请不存在");
        }
        if (found.status != RELATION_PENDING) {
            throw new Refusal("该好友申请已处理");
        }
        // 8 同意（双方成为好友），9 拒绝
        if (option != RELATION_FRIEND && option != RELATION_REFUSED) {
            throw new Refusal("参数错误：option");
        }
        found.status = option;
        return ok("ok", null);
    }

    private Map<String, Object> myFriends(Map<String, String> form) {
        User user = user(form, "userId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Apply apply : applies) {
            if (apply.status == RELATION_FRIEND && (apply.userId == user.id || apply.beUserId == user.id)) {
                User friend = users.get(apply.userId == user.id ? apply.beUserId : apply.userId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", friend.id);
                item.put("nickName", friend.nickName);
                item.put("faceImageUrl", faceUrl(friend));
                item.put("power", friend.power);
                item.put("likeNum", friend.likeNum);
                list.add(item);
            }
        }
        return ok("ok", list);
    }

    private Map<String, Object> giveLike(Map<String, String> form) {
        user(form, "userId");
        User beUser = user(form, "beUserId");
        beUser.likeNum++;
        return ok("点赞成功", null);
    }

    /*************************************** 工具 ***************************************/

    private static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 1);
        answer.put("msg", msg);
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    private static Map<String, Object> fail(String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("msg", msg);
        return answer;
    }

    private Map<String, Object> info(User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("nickName", user.nickName);
        info.put("faceImageUrl", faceUrl(user));
        info.put("realName", user.realName);
        info.put("identity", user.identity);
        info.put("motorcycleType", user.motorcycleType);
        info.put("plateNumber", user.plateNumber);
        info.put("mobile", user.mobile);
        info.put("amt", user.amt);
        info.put("power", user.power);
        info.put("xp", user.xp);
        info.put("honorTitle", user.honorTitle);
        info.put("qrCode", qrCode(user.id));
        return info;
    }

    /** 没有头像时为 null；v 参数在换头像后变化，免得客户端用旧的缓存 */
    private String faceUrl(User user) {
        if (user.face == null) {
            return null;
        }
        return "http://127.0.0.1:" + port + "/face/" + user.id + ".png?v=" + user.faceVersion;
    }

    /** 内容为用户id的二维码 PNG，带 data:image/png;base64, 头 */
    private static String qrCode(int userId) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(String.valueOf(userId), BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return QR_HEAD + Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 按经纬度的近似平面距离，只用来排序 */
    private static double distance(User user, double longitude, double latitude) {
        double dx = (user.longitude - longitude) * Math.cos(Math.toRadians((user.latitude + latitude) / 2));
        double dy = user.latitude - latitude;
        return Math.sqrt(dx * dx + dy * dy);
    }

    private void checkCode(String mobile, String code) {
        if (!code.equals(codes.get(mobile))) {
            throw new Refusal("验证码错误");
        }
    }

    private User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    private Race race(int id) {
        for (Race race : races) {
            if (race.id == id) {
                return race;
            }
        }
        return null;
    }

    private User user(Map<String, String> form, String name) {
        User user = users.get(integer(form, name));
        if (user == null) {
            throw new Refusal("用户不存在");
        }
        return user;
    }

    private static String mobile(Map<String, String> form) {
        String mobile = required(form, "mobile");
        if (!mobile.matches("\\d{11}")) {
            throw new Refusal("手机号格式不正确");
        }
        return mobile;
    }

    private static String required(Map<String, String> form, String name) {
        String value = form.get(name);
        if (value == null || value.isEmpty()) {
            throw new Refusal("缺少参数：" + name);
        }
        return value;
    }

    private static int integer(Map<String, String> form, String name) {
        try {
            return Integer.parseInt(required(form, name));
        } catch (NumberFormatException e) {
            throw new Refusal("参数格式不正确：" + name);
        }
    }

    private static double decimal(Map<String, String> form, String name) {
        try {
            return Double.parseDouble(required(form, name));
        } catch (NumberFormatException e) {
            throw new Refusal("参数格式不正确：" + name);
        }
    }

    private static Seed loadSeed() throws IOException {
        try (Reader reader = new InputStreamReader(StubServer.class.getResourceAsStream(SEED), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Seed.class);
        }
    }

    /** 拒绝请求，message 为返回给客户端的 msg */
    private static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    private static class Seed {
        List<Race> races;
        List<Question> questions;
    }

    private static class Race {
        int id;
        String name;
    }

    private static class Question {
        int id;
        String title;
        String question;
        String answers;//2-4个答案，以空格分隔
        int right;//正确选项 1-4
    }

    private static class User {
        int id;
        String mobile;
        String password;
        String nickName;
        int raceId;
        byte[] face;
        int faceVersion;
        String realName;
        String identity;
        String motorcycleType;
        String plateNumber;
        String honorTitle = "新星居民";
        double amt;
        int power;
        int xp;
        int likeNum;
        Double longitude;
        Double latitude;
        String address;
        int auditStatus;
        String identityPhotoFront;
        String identityPhotoReverse;
        String identityPhotoFace;
        List<Record> records = new ArrayList<>();
    }

    private static class Record {
        double amt;
        String createTime;
    }

    private static class Apply {
        int id;
        int userId;//申请人
        int beUserId;//被申请人
        int status;//7 待通过，8 已同意，9 已拒绝
    }
}
