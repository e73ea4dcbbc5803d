// Stand-in for the app's API server (not available here): the endpoints of AccountApi, RecordApi and
// WelcomeApi with real in-memory state, on the JDK's own HTTP server. Test-side code, not part of the app.
// Run: java stubs/server/com/zalleto/recorder/server/ApiServer.java [port [dataFile [uploadDir]]]
package com.zalleto.recorder.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers {"code", "msg", "parameter"} (code 0 = success) by request path, also for the absolute
 * targets a proxy client sends. Every API request must carry sn, time and sign = md5(time + sn);
 * a wrong sign gets code 40004. Passwords arrive DES-encrypted and are decrypted to compare.
 */
public class ApiServer {

    public static final String DEFAULT_DATA = "stubs/server/com/zalleto/recorder/server/data.txt";

    private static final String API = "/p/smart/api/";
    private static final String AUTHORITY = API + "consumer/consumerAuthority/";
    private static final String EXP = API + "consumer/consumerexp/";
    private static final String RECORD = API + "recorder/recordergather/";
    private static final String STORY = API + "appstory/appstoryContent/";
    private static final long CODE_INTERVAL = 50 * 1000L;   // 短于应用的 60 秒重发倒计时
    // 上传文件名：recorderCatalogId_recorderDictateId_batchCode.wav
    private static final Pattern FILE_NAME = Pattern.compile("([^_/\\\\]+)_([^_/\\\\]+)_([A-Za-z0-9-]+)\\.wav");
    // 启动页图片：9x16 的纯色 PNG
    private static final String SPLASH_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAkAAAAQCAIAAABLKsIUAAAAFUlEQVR4XmMQTT2ACzFgCo3KDTI5ADaWsKFkyiBQAAAAAElFTkSuQmCC";
    private static final Pattern PAGE = Pattern.compile("/(agreement|welcome)/(zh_cn|en_us)\\.(html|png)");

    private static ApiServer sServer;

    private final HttpServer mHttp;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final File mUploadDir;
    private final Random mRandom = new Random();
    private String mPackageName;
    private final Map<String, Account> mAccounts = new LinkedHashMap<>();   // account -> account
    private final Map<String, String> mSessions = new HashMap<>();          // sn -> account
    private final Map<String, String> mCodes = new HashMap<>();             // "register:"/"reset:" + account -> code
    private final Map<String, Long> mCodeTimes = new HashMap<>();           // same key -> time sent
    private final Map<String, String> mLastCodes = new HashMap<>();         // account -> last code sent
    private String mLastRequest;                                            // http://Host/path?query of the last API call
    // recorderCatalogId -> ProductBean; recorderCatalogId -> recorderDictateId -> DictateBean
    private final Map<String, Map<String, Object>> mCatalogs = new LinkedHashMap<>();
    private final Map<String, Map<String, Map<String, Object>>> mDictates = new HashMap<>();
    private final Map<String, Batch> mBatches = new LinkedHashMap<>();      // batchCode -> batch

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : DEFAULT_DATA, args.length > 2 ? args[2] : null);
        System.out.println("[ApiServer] listening on 127.0.0.1:" + port + ", uploads in " + uploadDir()
                + "\n[ApiServer] point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port);
    }

    /** Starts a fresh server (new state) on 127.0.0.1; port 0 picks a free port. Returns the port. */
    public static int start(int port) throws IOException {
        return start(port, DEFAULT_DATA, null);
    }

    /** dataFile: the catalog/dictation data; uploadDir: null for a new temp folder. */
    public static synchronized int start(int port, String dataFile, String uploadDir) throws IOException {
        stop();
        sServer = new ApiServer(port, dataFile, uploadDir);
        return sServer.mHttp.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.mHttp.stop(0);
            sServer.mExecutor.shutdownNow();
            sServer = null;
        }
    }

    /** The last auth code sent (printed) for the account, register or reset; null if none. */
    public static String lastCode(String account) {
        synchronized (sServer) {
            return sServer.mLastCodes.get(account);
        }
    }

    /** The last API request as it came in: http://Host/path?query; null if none. */
    public static String lastRequest() {
        synchronized (sServer) {
            return sServer.mLastRequest;
        }
    }

    /** Uploaded files are kept as uploadDir/recorderCatalogId/batchCode/fileName. */
    public static File uploadDir() {
        return sServer.mUploadDir;
    }

    private ApiServer(int port, String dataFile, String uploadDir) throws IOException {
        load(dataFile);
        mUploadDir = uploadDir != null ? new File(uploadDir)
                : Files.createTempDirectory("api-server-uploads").toFile();
        mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mHttp.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        mHttp.setExecutor(mExecutor);
        mHttp.start();
    }

    /** Data file lines: app, account, catalog, dictate (see data.txt). */
    private void load(String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\s+", 6);
            switch (f[0]) {
                case "app":
                    mPackageName = f[1];
                    break;
                case "account":
                    Account account = new Account(f[1], f[2]);
                    if (f.length > 5) {
                        account.sex = Integer.parseInt(f[3]);
                        account.age = Integer.parseInt(f[4]);
                        account.monicker = f[5];
                    }
                    mAccounts.put(account.name, account);
                    break;
                case "catalog":
                    f = line.split("\\s+", 5);
                    mCatalogs.put(f[1], map("recorderCatalogId", f[1], "code", f[2], "name", f[4], "language", f[3]));
                    mDictates.put(f[1], new LinkedHashMap<String, Map<String, Object>>());
                    break;
                case "dictate":
                    mDictates.get(f[1]).put(f[3], map("id", Integer.parseInt(f[2]), "code", f[4],
                            "name", f[5], "recorderDictateId", f[3], "recorderCatalogId", f[1]));
                    break;
                default:
                    throw new IOException("bad data line: " + line);
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API)) {
                byte[] body = readAll(ex.getRequestBody());
                String host = ex.getRequestHeaders().getFirst("Host");
                String json;
                synchronized (this) {
                    mLastRequest = "http://" + host + path + "?" + ex.getRequestURI().getRawQuery();
                    json = api(path.replaceAll("/+$", ""), query(ex.getRequestURI().getRawQuery()),
                            "http://" + host, ex.getRequestHeaders().getFirst("Content-Type"), body);
                }
                System.out.println("[ApiServer] " + ex.getRequestMethod() + " " + path + " -> " + json);
                if (json == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Matcher page = PAGE.matcher(path);
            if (!page.matches() || (page.group(1).equals("agreement") && page.group(3).equals("png"))) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (page.group(3).equals("png")) {
                send(ex, 200, "image/png", Base64.getDecoder().decode(SPLASH_PNG));
            } else {
                send(ex, 200, "text/html;charset=utf-8", page(page.group(1), page.group(2)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One API call; null for an unknown path. */
    private String api(String path, Map<String, String> q, String base, String contentType, byte[] body) throws IOException {
        String sn = q.containsKey("sn") ? q.get("sn") : "";
        if (q.get("time") == null || q.get("sign") == null || !md5(q.get("time") + sn).equals(q.get("sign"))) {
            return fail(40004, "bad sign");
        }
        switch (path) {
            case AUTHORITY + "getLogin":
                return login(q);
            case AUTHORITY + "getRegCode":
                return sendCode(q, true);
            case AUTHORITY + "getVarCode":
                return checkCode(q, true);
            case AUTHORITY + "getResetCode":
                return sendCode(q, false);
            case AUTHORITY + "getVarResetCode":
                return checkCode(q, false);
            case STORY + "getAppstoryIndexShowByCode":
                return appPage(q, base, "welcome");
            case STORY + "getAppstoryServicePlatformProtocolByCode":
                return appPage(q, base, "agreement");
            default:
                break;
        }
        if (!path.startsWith(EXP) && !path.startsWith(RECORD)) {
            return null;
        }
        // 以下接口需要登录
        Account me = mAccounts.get(mSessions.get(sn));
        if (me == null) {
            return fail(40003, "session invalid");
        }
        switch (path) {
            case EXP + "getConsumerExpBySn":
                return me.monicker.isEmpty() ? fail(40007, "account info not set") : ok(me.bean(sn));
            case EXP + "addConsumerExp":
                return modifyInfo(me, sn, q);
            case RECORD + "getRecorderCatalog":
                return catalogs(me);
            case RECORD + "addBindRecorderCatalogToConsumer":
                return bind(me, q.get("code"), true);
            case RECORD + "delBindRecorderCatalogByCode":
                return bind(me, q.get("code"), false);
            case RECORD + "getRecorderDictateByRecorderCatalogId":
                return dictates(me, q.get("recorderCatalogId"));
            case RECORD + "addRecorderMaterial":
                return upload(me, contentType, body);
            case RECORD + "getBatchCodeByRecorderCatalogId":
                return batches(me, q.get("recorderCatalogId"));
            case RECORD + "getNoExistRecorderDictateByBatchCode":
                return batchDictates(me, q.get("batchCode"), false);
            case RECORD + "getExistRecorderDictateByBatchCode":
                return batchDictates(me, q.get("batchCode"), true);
            default:
                return null;
        }
    }

    private String login(Map<String, String> q) {
        String name = q.get("accounts");
        String password = des(q.get("password"));
        if (isEmpty(name) || isEmpty(password)) {
            return fail(40004, "bad parameter");
        }
        Account account = mAccounts.get(name);
        if (account == null) {
            return fail(40016, "unknown account");
        }
        if (!account.password.equals(password)) {
            return fail(40017, "wrong password");
        }
        String sn = UUID.randomUUID().toString().replace("-", "");
        mSessions.put(sn, name);
        return ok(account.bean(sn));
    }

    /** 发送验证码（打印出来，代替邮件/短信） */
    private String sendCode(Map<String, String> q, boolean register) {
        String name = q.get("accounts");
        if (!isAccount(name)) {
            return fail(40004, "bad account");
        }
        if (mAccounts.containsKey(name) == register) {
            return register ? fail(40008, "account already registered") : fail(40007, "unknown account");
        }
        String key = (register ? "register:" : "reset:") + name;
        long now = System.currentTimeMillis();
        if (mCodeTimes.containsKey(key) && now - mCodeTimes.get(key) < CODE_INTERVAL) {
            return fail(40009, "code asked too often");
        }
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCodes.put(key, code);
        mCodeTimes.put(key, now);
        mLastCodes.put(name, code);
        System.out.println("[ApiServer] " + (register ? "register" : "reset") + " code for " + name + ": " + code);
        return ok(map("accounts", name));
    }

    /** 注册 / 重置密码 */
    private String checkCode(Map<String, String> q, boolean register) {
        String name = q.get("accounts");
        String password = des(q.get("password"));
        if (!isAccount(name) || isEmpty(q.get("code")) || isEmpty(password)) {
            return fail(40004, "bad parameter");
        }
        if (mAccounts.containsKey(name) == register) {
            return register ? fail(40008, "account already registered") : fail(40007, "unknown account");
        }
        String key = (register ? "register:" : "reset:") + name;
        if (!mCodes.containsKey(key)) {
            return fail(40011, "no code asked");
        }
        if (!mCodes.get(key).equals(q.get("code"))) {
            return fail(40012, "wrong code");
        }
        mCodes.remove(key);
        if (register) {
            mAccounts.put(name, new Account(name, password));
        } else {
            mAccounts.get(name).password = password;
        }
        return ok(map("accounts", name));
    }

    private String modifyInfo(Account me, String sn, Map<String, String> q) {
        String monicker = q.get("monicker");
        Integer sex = toInt(q.get("sex"));
        Integer age = toInt(q.get("age"));
        if (isEmpty(monicker) || sex == null || (sex != 0 && sex != 1) || age == null || age < 0) {
            return fail(40004, "bad parameter");
        }
        for (Account other : mAccounts.values()) {
            if (other != me && monicker.equals(other.monicker)) {
                return fail(40020, "nickname taken");
            }
        }
        me.monicker = monicker;
        me.sex = sex;
        me.age = age;
        return ok(me.bean(sn));
    }

    /** 启动页 / 协议：code 为包名，language 为 zh_cn 或 en_us */
    private String appPage(Map<String, String> q, String base, String kind) {
        String lang = q.get("language");
        if (isEmpty(q.get("code")) || !("zh_cn".equals(lang) || "en_us".equals(lang))) {
            return fail(40004, "bad parameter");
        }
        if (!q.get("code").equals(mPackageName)) {
            return fail(40007, "no data");
        }
        if (kind.equals("agreement")) {
            return ok(map("url", base + "/agreement/" + lang + ".html"));
        }
        return ok(map("url", base + "/welcome/" + lang + ".png", "link", base + "/welcome/" + lang + ".html"));
    }

    private String catalogs(Account me) {
        List<Object> list = new ArrayList<>();
        for (String id : me.catalogs) {
            list.add(mCatalogs.get(id));
        }
        return list.isEmpty() ? fail(40007, "no catalog bound") : ok(map("list", list));
    }

    /** 绑定 / 解绑录音目录（按 code） */
    private String bind(Account me, String code, boolean add) {
        if (isEmpty(code)) {
            return fail(40004, "bad parameter");
        }
        String id = null;
        for (Map<String, Object> catalog : mCatalogs.values()) {
            if (code.equals(catalog.get("code"))) {
                id = (String) catalog.get("recorderCatalogId");
            }
        }
        if (id == null || (!add && !me.catalogs.remove(id))) {
            return fail(40007, "no such catalog");
        }
        if (add && !me.catalogs.add(id)) {
            return fail(40008, "catalog already bound");
        }
        return ok(map());
    }

    private String dictates(Account me, String catalogId) {
        if (isEmpty(catalogId) || !mCatalogs.containsKey(catalogId)) {
            return fail(40004, "bad recorderCatalogId");
        }
        if (!me.catalogs.contains(catalogId) || mDictates.get(catalogId).isEmpty()) {
            return fail(40007, "no data");
        }
        return ok(map("list", new ArrayList<Object>(mDictates.get(catalogId).values())));
    }

    /** multipart 的 "fileUp"，文件名为 recorderCatalogId_recorderDictateId_batchCode.wav */
    private String upload(Account me, String contentType, byte[] body) throws IOException {
        Part part = filePart(contentType, body);
        Matcher name = FILE_NAME.matcher(part == null ? "" : part.fileName);
        if (!name.matches() || part.data.length == 0) {
            return fail(40004, "bad file");
        }
        String catalogId = name.group(1);
        if (!me.catalogs.contains(catalogId) || !mDictates.get(catalogId).containsKey(name.group(2))) {
            return fail(40004, "bad file name");
        }
        Batch batch = mBatches.get(name.group(3));
        if (batch == null) {
            batch = new Batch(name.group(3), catalogId, me.name, System.currentTimeMillis());
            mBatches.put(batch.code, batch);
        } else if (!batch.catalogId.equals(catalogId) || !batch.account.equals(me.name)) {
            return fail(40004, "batch belongs elsewhere");
        }
        File file = new File(mUploadDir, catalogId + "/" + batch.code + "/" + part.fileName);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), part.data);
        batch.uploaded.add(name.group(2));
        return ok(map("name", part.fileName));
    }

    private String batches(Account me, String catalogId) {
        if (isEmpty(catalogId) || !mCatalogs.containsKey(catalogId)) {
            return fail(40004, "bad recorderCatalogId");
        }
        List<Object> list = new ArrayList<>();
        for (Batch b : mBatches.values()) {
            if (b.catalogId.equals(catalogId) && b.account.equals(me.name)) {
                list.add(map("batchCode", b.code, "time", b.time));
            }
        }
        return list.isEmpty() ? fail(40007, "no batch") : ok(map("list", list));
    }

    /** 批次中已上传 / 未上传的指令 */
    private String batchDictates(Account me, String batchCode, boolean uploaded) {
        Batch batch = isEmpty(batchCode) ? null : mBatches.get(batchCode);
        if (batch == null || !batch.account.equals(me.name)) {
            return fail(40004, "unknown batch");
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> d : mDictates.get(batch.catalogId).entrySet()) {
            if (batch.uploaded.contains(d.getKey()) == uploaded) {
                list.add(d.getValue());
            }
        }
        return list.isEmpty() ? fail(40007, "no data") : ok(map("list", list));
    }

    // ---------------------------------------------------------------- 页面

    private static String page(String kind, String lang) {
        boolean zh = lang.equals("zh_cn");
        String title = kind.equals("agreement") ? (zh ? "用户协议" : "User agreement") : (zh ? "欢迎" : "Welcome");
        String text = kind.equals("agreement")
                ? (zh ? "这是测试服务器提供的协议占位页面。" : "This is the test server's placeholder agreement page.")
                : (zh ? "这是测试服务器提供的启动页链接。" : "This is the test server's splash link page.");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }

    // ---------------------------------------------------------------- 工具

    private static String ok(Object parameter) {
        return json(map("code", 0, "msg", "success", "parameter", parameter));
    }

    private static String fail(int code, String msg) {
        return json(map("code", code, "msg", msg, "parameter", null));
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static String json(Object o) {
        if (o == null || o instanceof Number || o instanceof Boolean) {
            return String.valueOf(o);
        }
        StringBuilder sb = new StringBuilder();
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                sb.append(sb.length() == 0 ? "{" : ",").append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            return sb.length() == 0 ? "{}" : sb.append('}').toString();
        }
        if (o instanceof List) {
            for (Object item : (List<?>) o) {
                sb.append(sb.length() == 0 ? "[" : ",").append(json(item));
            }
            return sb.length() == 0 ? "[]" : sb.append(']').toString();
        }
        sb.append('"');
        for (char c : o.toString().toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                q.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return q;
    }

    /** DES/ECB/PKCS5Padding，密钥 "recorder"，Base64；解不开时为 null */
    private static String des(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("recorder".getBytes(StandardCharsets.US_ASCII), "DES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The multipart part named "fileUp", or null. */
    private static Part filePart(String contentType, byte[] body) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) {
            return null;
        }
        // ISO-8859-1 keeps every byte as one char, so the content comes back unchanged
        String text = "\r\n" + new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "\r\n--" + boundary.group(1);
        for (int start = text.indexOf(delimiter); start >= 0; ) {
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = headersEnd < 0 ? -1 : text.indexOf(delimiter, headersEnd);
            if (next < 0) {
                return null;
            }
            String headers = new String(text.substring(start, headersEnd).getBytes(StandardCharsets.ISO_8859_1),
                    StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find() && name.group(1).equals("fileUp") && file.find()) {
                return new Part(file.group(1), text.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            }
            start = next;
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** 邮箱或手机号 */
    private static boolean isAccount(String s) {
        return s != null && (s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || s.matches("\\+?[0-9]{5,15}"));
    }

    private static Integer toInt(String s) {
        try {
            return Integer.valueOf(s.trim());
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- 状态

    private static class Account {
        String name;
        String password;
        String monicker = "";
        int sex = -1;
        int age = -1;
        String avatarUrl = "";
        Set<String> catalogs = new LinkedHashSet<>();   // 已绑定的 recorderCatalogId

        Account(String name, String password) {
            this.name = name;
            this.password = password;
        }

        Map<String, Object> bean(String sn) {
            return map("sn", sn, "accounts", name, "monicker", monicker, "sex", sex, "age", age, "avatarUrl", avatarUrl);
        }
    }

    private static class Batch {
        String code;
        String catalogId;
        String account;
        long time;   // 首次上传时间
        Set<String> uploaded = new LinkedHashSet<>();   // recorderDictateIds

        Batch(String code, String catalogId, String account, long time) {
            this.code = code;
            this.catalogId = catalogId;
            this.account = account;
            this.time = time;
        }
    }

    private static class Part {
        String fileName;
        byte[] data;

        Part(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }
}
