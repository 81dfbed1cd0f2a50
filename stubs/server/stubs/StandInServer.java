package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import fi.iki.elonen.NanoHTTPD;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import javax.net.ssl.KeyManagerFactory;

/**
 * Stand-in for the shop's servers, which can't be had here: one HTTPS server on 127.0.0.1:443 that
 * answers every host name of stubs/hosts. Its state lives in memory, seeded from
 * stubs/server-data.json; every answer is computed from the request and that state, and signed
 * answers carry an RSA signature of their data made with the key pair the app's AppState holds.
 */
public final class StandInServer {
  private static StandInServer running;

  private final NanoHTTPD server;
  /** The pictures uploaded to the picture store, by path. */
  private final Map<String, byte[]> pictures = new HashMap<>();
  /** The folder the seed data, certificate and packages come from. */
  private final String dir;
  private final JsonObject state;
  private final Map<String, Function<Map<String, String>, JsonObject>> routes = new HashMap<>();
  /** Pages computed from the request: the payment gateway's; an answer "redirect:URL" is a 302 to URL. */
  private final Map<String, Function<Map<String, String>, String>> pageRoutes = new HashMap<>();
  private final Gson gson = new Gson();
  /** The names the user home gives the payment channels. */
  private static final Map<String, String> CHANNEL_NAMES = Map.of("HF", "汇付账户", "RB", "融宝账户", "YST", "云商通账户");
  /** Login tokens handed out, and the id of the user each belongs to. */
  private final Map<String, String> sessions = new HashMap<>();
  /** The SMS code last sent to each phone number for each action ("smslogin", "register", ...). */
  private final Map<String, String> smsCodes = new HashMap<>();
  private final java.util.Random random = new java.util.Random();
  /** One-time tokens of verified forgot-password requests, and the phone each is for. */
  private final Map<String, String> resetTokens = new HashMap<>();

  /** The back office adds copies of a product: the stock its buyers queue for. */
  public void restock(String productId, int copies) {
    synchronized (state) {
      JsonObject product = productById(productId);
      product.addProperty("stock", String.valueOf(product.get("stock").getAsInt() + copies));
    }
  }

  /** Whether the user waits in the product's queue. */
  public boolean queued(String productId, String userId) {
    synchronized (state) {
      JsonObject product = productById(productId);
      return product.has("queue") && product.getAsJsonArray("queue").contains(new com.google.gson.JsonPrimitive(userId));
    }
  }

  /** Starts the server once per JVM and returns it. */
  public static synchronized StandInServer start() throws Exception {
    if (running == null) {
      // The JVM's default HTTPS host-name check refuses every name; Android's, which the
      // object-storage SDK asks for, checks the certificate's names as OkHttp's does.
      javax.net.ssl.HttpsURLConnection.setDefaultHostnameVerifier(okhttp3.internal.tls.OkHostnameVerifier.INSTANCE);
      running = new StandInServer("stubs");
    }
    return running;
  }

  private StandInServer(String dir) throws Exception {
    this.dir = dir;
    state = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dir, "server-data.json")), StandardCharsets.UTF_8))
        .getAsJsonObject();
    KeyStore ks = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(dir + "/server.p12")) {
      ks.load(in, "changeit".toCharArray());
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(ks, "changeit".toCharArray());
    // NanoHTTPD takes the request line as it comes: some app URLs have a doubled slash
    // ("...example//api/..."), which the JDK's own HttpServer refuses with 400 before any handler.
    server = new NanoHTTPD("127.0.0.1", 443) {
      @Override
      public Response serve(IHTTPSession session) {
        return handle(session);
      }

      @Override
      protected boolean useGzipWhenAccepted(Response r) {
        return false;
      }
    };
    server.makeSecure(NanoHTTPD.makeSSLSocketFactory(ks, kmf), null);
    routes();
    server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
  }

  private void routes() {
    // Launch: the server's clock against the phone's; time_diff is the difference in seconds.
    routes.put("/api/v1/homepage/lockInTime", p -> {
      long phone = Long.parseLong(p.getOrDefault("time", "0"));
      long diff = System.currentTimeMillis() / 1000 - phone;
      JsonObject data = new JsonObject();
      data.addProperty("server_time", System.currentTimeMillis() / 1000);
      JsonObject answer = signed("1", "ok", data);
      answer.addProperty("time_diff", diff);
      return answer;
    });
    routes.put("/maintain.json", p -> state.getAsJsonObject("maintain").deepCopy());
    // App update check: the newest version the server offers, when it is newer than the app's.
    routes.put("/api/v1/version/update", p -> {
      JsonObject offered = state.getAsJsonObject("version");
      if (Integer.parseInt(p.getOrDefault("versionNumber", "0")) >= offered.get("versionNumber").getAsInt()) {
        return refused("10038", "已经是最新版本");
      }
      return signed("1", "ok", offered.deepCopy());
    });
    // Remote look of the bottom tabs; "isopen" 0 keeps the app's own.
    routes.put("/api/v1/homepage/info", p -> signed("1", "ok", state.getAsJsonObject("homeInfo").deepCopy()));
    // Home tab header: banners and featured courses.
    routes.put("/api/v1/homepage/data", p -> {
      JsonObject data = new JsonObject();
      data.add("bannerOutputList", state.getAsJsonArray("banners").deepCopy());
      data.add("courseListOutput", state.getAsJsonArray("courses").deepCopy());
      return signed("1", "ok", data);
    });
    // Academy tab: the course categories, then a category's courses a page at a time.
    routes.put("/api/v1/course/type/list", p -> signed("1", "ok", state.getAsJsonArray("courseTypes").deepCopy()));
    routes.put("/api/v1/course/list", p -> {
      com.google.gson.JsonArray matching = new com.google.gson.JsonArray();
      for (JsonElement course : state.getAsJsonArray("courseList")) {
        String type = p.getOrDefault("courseTypeId", "");
        if ((type.isEmpty() || type.equals(course.getAsJsonObject().get("courseTypeId").getAsString()))
            && !course.getAsJsonObject().get("id").getAsString().equals(p.get("notId"))) {
          matching.add(course);
        }
      }
      return page(matching, p);
    });
    // Search: the category's courses whose title holds the word, a page at a time.
    routes.put("/api/v1/course/search", p -> {
      com.google.gson.JsonArray matching = new com.google.gson.JsonArray();
      for (JsonElement e : state.getAsJsonArray("courseList")) {
        JsonObject course = e.getAsJsonObject();
        String type = p.getOrDefault("courseTypeId", "");
        if ((type.isEmpty() || type.equals(course.get("courseTypeId").getAsString()))
            && course.get("title").getAsString().contains(p.getOrDefault("content", ""))) {
          matching.add(course);
        }
      }
      return page(matching, p);
    });
    // The user's favourite products, searched by title, and cancelling one or a JSON array of them.
    routes.put("/api/v3/agency/collect/list", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
      for (JsonElement id : user.has("favourites") ? user.getAsJsonArray("favourites") : new com.google.gson.JsonArray()) {
        JsonObject product = productById(id.getAsString());
        if (product != null && product.get("title").getAsString().contains(p.getOrDefault("title", ""))) {
          JsonObject row = agencyRow(product);
          row.add("agencyProductNoDepositId", product.get("id"));
          rows.add(row);
        }
      }
      return page(rows, p);
    });
    routes.put("/api/v3/agency/collect/cancel", p -> {
      JsonObject user = sessionUser(p);
      if (user == null || !user.has("favourites")) {
        return refused("10101", "请先登录");
      }
      String ids = p.getOrDefault("agencyProductId", "");
      java.util.Set<String> cancelled = new java.util.HashSet<>();
      for (JsonElement id : ids.startsWith("[") ? JsonParser.parseString(ids).getAsJsonArray() : gson.toJsonTree(new String[] {ids}).getAsJsonArray()) {
        cancelled.add(id.getAsString());
      }
      com.google.gson.JsonArray kept = new com.google.gson.JsonArray();
      for (JsonElement id : user.getAsJsonArray("favourites")) {
        if (!cancelled.contains(id.getAsString())) {
          kept.add(id);
        }
      }
      user.add("favourites", kept);
      return signed("1", "已取消收藏", new JsonObject());
    });
    // A course's page (a listed or a featured one, or a chapter of the marketing course); each request
    // counts as a view.
    routes.put("/api/v1/course/detail", p -> {
      java.util.List<JsonElement> all = new java.util.ArrayList<>(state.getAsJsonArray("courseList").asList());
      all.addAll(state.getAsJsonArray("courses").asList());
      all.addAll(state.getAsJsonObject("promoteCourse").getAsJsonArray("chapters").asList());
      for (JsonElement e : all) {
        JsonObject course = e.getAsJsonObject();
        if (course.get("id").getAsString().equals(p.get("id"))) {
          course.addProperty("views", String.valueOf(course.get("views").getAsInt() + 1));
          return signed("1", "ok", course.deepCopy());
        }
      }
      return refused("10021", "课程不存在");
    });
    // Login: the key the app encrypts the password with, then the login itself.
    routes.put("/api/v3/user/getkey", p -> {
      JsonObject data = new JsonObject();
      data.addProperty("publicKey", state.getAsJsonObject("keys").get("publicKey").getAsString());
      return signed("1", "ok", data);
    });
    routes.put("/api/v1/user/loginByPass", p -> {
      JsonObject login = JsonParser.parseString(decrypt(p.getOrDefault("params", ""))).getAsJsonObject();
      JsonObject user = userByMobile(login.get("mobile").getAsString());
      if (user == null || !user.get("password").getAsString().equals(login.get("password").getAsString())) {
        return refused("10002", "账号或密码错误");
      }
      return loggedIn(user);
    });
    // SMS codes for the login, register and forgot-password screens.
    routes.put("/api/v1/user/sendSmsCode", p -> sendCode(p.getOrDefault("mobile", ""), p.getOrDefault("action", "")));
    // Login with an SMS code; a number not registered yet becomes a new user without a password.
    routes.put("/api/v1/user/loginBySmsCode", p -> {
      String mobile = p.getOrDefault("mobile", "");
      if (!codeMatches(mobile, "smslogin", p)) {
        return refused("10010", "验证码错误");
      }
      smsCodes.remove(mobile + "/smslogin");
      JsonObject user = userByMobile(mobile);
      if (user == null) {
        user = newUser(mobile, "", "");
      }
      return loggedIn(user);
    });
    // The payment service's agreement: the address of the page this server serves it on.
    routes.put("/api/v1/user/service/agreement/showYbPayUserServiceAgreement", p ->
        signed("1", "ok", new com.google.gson.JsonPrimitive("https://unified-auth.vendor.example/agreement/ybpay.html")));
    // Register: whether a referrer is required (1), then the new account, logged in at once.
    routes.put("/api/v1/user/referral/switch", p -> signed("1", "ok", state.get("referralRequired").deepCopy()));
    routes.put("/api/v1/user/register", p -> {
      String mobile = p.getOrDefault("phone", "");
      if (!codeMatches(mobile, "register", p)) {
        return refused("10010", "验证码错误");
      }
      if (userByMobile(mobile) != null) {
        return refused("10006", "该手机号已注册");
      }
      String recommender = p.getOrDefault("recommender", "");
      if (recommender.isEmpty() ? state.get("referralRequired").getAsInt() == 1 : userByMobile(recommender) == null) {
        return refused("10007", "推荐人不存在");
      }
      String password = p.getOrDefault("password", "");
      if (password.length() < 6 || password.length() > 20) {
        return refused("10005", "请输入6-20位的数字/字母/字符密码");
      }
      smsCodes.remove(mobile + "/register");
      return loggedIn(newUser(mobile, password, recommender));
    });
    // Forgot password: the SMS code gives a one-time access token, which then sets the new one.
    routes.put("/api/v1/user/pass/forgetVerify", p -> {
      String mobile = p.getOrDefault("mobile", "");
      if (!codeMatches(mobile, "forgetpwd", p)) {
        return refused("10010", "验证码错误");
      }
      if (userByMobile(mobile) == null) {
        return refused("10008", "该手机号未注册");
      }
      smsCodes.remove(mobile + "/forgetpwd");
      String access = java.util.UUID.randomUUID().toString();
      resetTokens.put(access, mobile);
      return signed("1", "ok", new com.google.gson.JsonPrimitive(access));
    });
    routes.put("/api/v1/user/pass/forgetSubmit", p -> {
      String mobile = resetTokens.get(p.getOrDefault("accessToken", ""));
      if (mobile == null || !mobile.equals(p.getOrDefault("mobile", ""))) {
        return refused("10009", "验证已失效，请重新获取验证码");
      }
      String password = p.getOrDefault("password", "");
      if (password.length() < 6 || !password.equals(p.getOrDefault("passwordAgain", ""))) {
        return refused("10005", "密码至少6位且两次输入一致");
      }
      resetTokens.remove(p.get("accessToken"));
      userByMobile(mobile).addProperty("password", password);
      userByMobile(mobile).addProperty("hasSetPwd", "1");
      return signed("1", "密码设置成功", new JsonObject());
    });
    // The logged-in user sets a password (after an SMS login that made the account).
    routes.put("/api/v1/user/password/set", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      String password = p.getOrDefault("password", "");
      if (password.length() < 6 || !password.equals(p.getOrDefault("passwordAgain", ""))) {
        return refused("10005", "密码至少6位且两次输入一致");
      }
      // Changing a password that is already set needs the old one.
      if (p.containsKey("oldPassword") && !p.get("oldPassword").equals(user.get("password").getAsString())) {
        return refused("10006", "原密码错误");
      }
      user.addProperty("password", password);
      user.addProperty("hasSetPwd", "1");
      return signed("1", "密码设置成功", new JsonObject());
    });
    // Switching to another account on the device: its saved token ("jwt") must still be a session.
    routes.put("/api/v1/user/account/switch", p -> {
      String jwt = p.getOrDefault("jwt", "");
      JsonObject user = userById(sessions.get(jwt));
      if (user == null) {
        return refused("10101", "登录已失效，请重新登录");
      }
      JsonObject answer = signed("1", "ok", new JsonObject());
      answer.addProperty("token", jwt);
      return answer;
    });
    // SMS codes for the logged-in user's own actions (e.g. "logoff"), sent to the given phone.
    routes.put("/api/v1/rb/sms/send", p -> sendCode(p.getOrDefault("phone", ""), p.getOrDefault("action", "")));
    // Closing an account: allowed only without pending orders or bound bank cards.
    routes.put("/api/v1/user/canLogoff", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      JsonObject data = new JsonObject();
      data.addProperty("safe", "1");
      data.addProperty("bank", user.has("bankCards") && user.getAsJsonArray("bankCards").size() > 0 ? "0" : "1");
      data.addProperty("trade", pendingOrders(user.get("id").getAsString()).size() > 0 ? "0" : "1");
      data.addProperty("other", "1");
      return signed("1", "ok", data);
    });
    // Sent without a session header: the app names its user by "user_id", the id in Base64.
    routes.put("/api/v1/user/logoff", p -> {
      JsonObject user = userNamedBy(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      String mobile = user.get("mobile").getAsString();
      if (!codeMatches(mobile, "logoff", p)) {
        return refused("10002", "验证码错误");
      }
      smsCodes.remove(mobile + "/logoff");
      state.getAsJsonArray("users").remove(user);
      sessions.values().removeIf(user.get("id").getAsString()::equals);
      return signed("1", "注销申请已提交", new JsonObject());
    });
    // The logged-in user's profile.
    routes.put("/api/v1/user/info", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      JsonObject data = user.deepCopy();
      data.remove("password");
      data.add("avatar", user.get("head"));
      return signed("1", "ok", data);
    });
    // The user's avatar: the address of a picture in the picture store.
    routes.put("/api/v1/user/updateProfile", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      String url = p.getOrDefault("url", "");
      synchronized (pictures) {
        if (!url.startsWith("https://res.shop.example/") || !pictures.containsKey(url.substring("https://res.shop.example".length()))) {
          return refused("10009", "图片不存在");
        }
      }
      user.addProperty("head", url);
      return signed("1", "修改成功", new JsonObject());
    });
    // The user's referrer (recommender: the referrer's phone), another registered user.
    routes.put("/api/v1/user/recommender/set", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      String recommender = p.getOrDefault("recommender", "");
      if (recommender.isEmpty()) {
        return refused("10008", "请输入推荐人手机号");
      }
      JsonObject referrer = userByMobile(recommender);
      if (referrer == null || referrer == user) {
        return refused("10007", "推荐人不存在");
      }
      user.addProperty("recommender", recommender);
      return signed("1", "设置成功", new JsonObject());
    });
    // Becoming a promoter: the real-name state it needs, then the promoter role once it has passed.
    routes.put("/api/v1/user/authinfo", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      JsonObject data = new JsonObject();
      data.add("authStatus", user.get("authStatus"));
      data.add("authType", user.get("authType"));
      return signed("1", "ok", data);
    });
    routes.put("/api/v1/homepage/submitBecome", p -> {
      JsonObject user = sessionUser(p);
      if (user == null || !"PASSED".equals(user.get("authStatus").getAsString())) {
        return refused("20101", "请先完成实名认证");
      }
      user.addProperty("isPromoteor", "1");
      return signed("1", "已成为推广员", new JsonObject());
    });
    // Whether an individual business's verification is done (isVerify) and its next step.
    routes.put("/api/v1/individual/auth/query/profile/auth", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      JsonObject data = new JsonObject();
      boolean passed = "PASSED".equals(user.get("authStatus").getAsString());
      data.addProperty("isVerify", passed ? "1" : "0");
      data.addProperty("next", passed ? "4" : "1");
      return signed("1", "ok", data);
    });
    // The user's real-name record: a person's name, ID number and validity, or a business's.
    routes.put("/api/v1/individual/auth/queryAuthInfo", p -> {
      JsonObject user = sessionUser(p);
      if (user == null || !user.has("realName")) {
        return refused("10030", "未实名认证");
      }
      JsonObject data = user.getAsJsonObject("realName").deepCopy();
      if (data.has("companyName")) {
        // the business's record as the individual-account form reads it
        JsonObject company = new JsonObject();
        company.add("name", data.get("name"));
        company.add("corporateIDCard", data.get("cardNum"));
        company.add("corporateIDCardStartTime", data.get("startTime"));
        company.add("corporateIDCardEndTime", data.get("endTime"));
        company.add("corporateIDCardAddress", data.get("companyAddress"));
        company.add("merchantName", data.get("companyName"));
        company.add("address", data.get("companyAddress"));
        company.add("businesslicenseno", data.get("unifiedCreditCode"));
        company.add("licenseBeginDate", data.get("beginTime"));
        company.addProperty("licenseEndDate", "长期");
        data.add("companyAuthInfo", company);
      } else {
        // a person's record as the update, progress and Huifu account screens read it, dates as y-m-d
        JsonObject person = new JsonObject();
        person.add("name", data.get("name"));
        person.addProperty("corporateIDCardTypeName", "居民身份证");
        person.add("corporateIDCard", data.get("cardNum"));
        person.add("corporateIDCardAddress", data.get("address"));
        person.addProperty("corporateIDCardStartTime", data.get("startTime").getAsString().replace('.', '-'));
        person.addProperty("corporateIDCardEndTime", data.get("endTime").getAsString().replace('.', '-'));
        person.add("idCardFront", data.get("idCardFront"));
        person.add("idCardReverseSide", data.get("idCardReverseSide"));
        data.add("personAuthInfo", person);
      }
      return signed("1", "ok", data);
    });
    // The business types the individual-business form offers.
    routes.put("/api/v1/individual/auth/tradeTypeList", p -> signed("1", "ok", state.getAsJsonArray("tradeTypes").deepCopy()));
    // Reads an uploaded licence picture: the fields it carries (as a QR code, which the app's
    // re-encoding of the picture keeps).
    routes.put("/api/v1/individual/auth/ocrBusinessLicense", p -> {
      JsonObject fields = pictureText(p.getOrDefault("imgUrl", ""));
      return fields == null ? refused("30101", "营业执照识别失败") : signed("1", "ok", fields);
    });
    // An individual business's application: FIRST the licence and the business, SECOND the legal
    // person's ID card, which completes the real-name record and sends it to audit.
    routes.put("/api/v1/individual/auth/submitCompanyAuthInfo", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      if ("FIRST".equals(p.get("step"))) {
        JsonObject input = JsonParser.parseString(p.get("submitIndividualAuthStepOneInput")).getAsJsonObject();
        JsonElement tradeType = tradeTypeName(input.get("tradeTypeId"));
        if (tradeType != null) {
          input.add("tradeType", tradeType);
        }
        user.add("companyApply", input);
        return signed("1", "ok", new JsonObject());
      }
      if (!user.has("companyApply")) {
        return refused("30102", "请先提交营业执照信息");
      }
      JsonObject company = user.getAsJsonObject("companyApply");
      JsonObject person = JsonParser.parseString(p.get("submitIndividualAuthStepTwoInput")).getAsJsonObject();
      JsonObject record = new JsonObject();
      record.add("name", person.get("name"));
      record.add("cardNum", person.get("cardNum"));
      record.add("startTime", person.get("startTime"));
      record.add("endTime", person.get("endTime"));
      record.add("companyName", company.get("companyName"));
      record.add("unifiedCreditCode", company.get("unifiedCreditCode"));
      record.add("beginTime", company.get("beginTime"));
      record.add("tradeType", company.get("tradeType"));
      record.add("companyAddress", company.get("companyAddress"));
      user.add("realName", record);
      user.addProperty("authType", "INDIVIDUAL");
      user.addProperty("authStatus", "AUDIT");
      return signed("1", "已提交审核", new JsonObject());
    });
    // An individual business updates its record: FIRST the licence and the business, SECOND the
    // legal person's ID card.
    routes.put("/api/v1/update/individual/company/info", p -> {
      JsonObject user = sessionUser(p);
      if (user == null || !user.has("realName")) {
        return refused("10030", "未实名认证");
      }
      JsonObject record = user.getAsJsonObject("realName");
      if ("FIRST".equals(p.get("step"))) {
        JsonObject input = JsonParser.parseString(p.get("submitUpdateIndividualAuthStepOneInput")).getAsJsonObject();
        record.add("companyName", input.get("companyName"));
        record.add("unifiedCreditCode", input.get("unifiedCreditCode"));
        record.add("beginTime", input.get("beginTime"));
        record.add("companyAddress", input.get("companyAddress"));
        JsonElement tradeType = tradeTypeName(input.get("tradeTypeId"));
        if (tradeType != null) {
          record.add("tradeType", tradeType);
        }
      } else {
        JsonObject person = JsonParser.parseString(p.get("submitUpdateIndividualAuthStepTwoInput")).getAsJsonObject();
        for (String key : new String[] {"name", "cardNum", "startTime", "endTime"}) {
          record.add(key, person.get(key));
        }
      }
      return signed("1", "ok", new JsonObject());
    });
    // A person's real-name record, from the ID card's two sides (cardNumWitnessUrl the portrait side,
    // cardNumBackUrl the emblem side): submitting it sends it to audit; the update changes it.
    routes.put("/api/v1/individual/auth/submitPersonAuthInfo", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      user.add("realName", personRecord(p, new JsonObject()));
      user.addProperty("authType", "PERSON");
      user.addProperty("authStatus", "AUDIT");
      return signed("1", "已提交审核", new JsonObject());
    });
    routes.put("/api/v1/update/individual/person/info", p -> {
      JsonObject user = sessionUser(p);
      if (user == null || !user.has("realName")) {
        return refused("10030", "未实名认证");
      }
      personRecord(p, user.getAsJsonObject("realName"));
      return signed("1", "ok", new JsonObject());
    });
    // The individual business's Huifu account: its opening step (1 confirm the business, 2 bind the
    // card, 4 opened), the card's bind application (reqSeq), then the opening with the SMS code.
    routes.put("/api/v1/hf/individual/account/queryStepStatus", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      JsonObject data = new JsonObject();
      data.addProperty("nextStep", fundAccountOpen(user) ? "4" : user.has("individualStep") ? user.get("individualStep").getAsString() : "1");
      return signed("1", "ok", data);
    });
    routes.put("/api/v1/hf/individual/account/openStepOne", p -> {
      JsonObject user = sessionUser(p);
      if (user == null || !"INDIVIDUAL".equals(user.get("authType").getAsString()) || !"PASSED".equals(user.get("authStatus").getAsString())) {
        return refused("20113", "请先完成个体工商户认证");
      }
      user.addProperty("individualStep", "2");
      return signed("1", "ok", new JsonObject());
    });
    // A person's Huifu account opens by the same steps: the ID card (its two uploaded sides), the
    // card's bind application, then the opening with the SMS code.
    routes.put("/api/v1/hf/person/account/queryStepStatus", routes.get("/api/v1/hf/individual/account/queryStepStatus"));
    routes.put("/api/v1/hf/person/account/openStepOne", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      if (p.getOrDefault("idCardFront", "").isEmpty() || p.getOrDefault("idCardBack", "").isEmpty()) {
        return refused("20115", "请上传身份证正反面照片");
      }
      user.addProperty("individualStep", "2");
      return signed("1", "ok", new JsonObject());
    });
    routes.put("/api/v1/hf/bank/bindApply", p -> {
      JsonObject user = sessionUser(p);
      String bankNo = p.getOrDefault("bankNo", "");
      if (user == null || !"2".equals(user.has("individualStep") ? user.get("individualStep").getAsString() : "")) {
        return refused("20113", "请先完成个体工商户认证");
      }
      JsonElement bank = bankOf(bankNo);
      if (bank == null) {
        return refused("10027", "无法识别的银行卡号");
      }
      JsonObject apply = new JsonObject();
      apply.addProperty("reqSeq", "RS" + System.currentTimeMillis());
      apply.addProperty("bankNo", bankNo);
      apply.add("bankName", bank);
      apply.addProperty("phone", p.getOrDefault("phone", user.get("mobile").getAsString()));
      user.add("individualBind", apply);
      JsonObject data = new JsonObject();
      data.add("reqSeq", apply.get("reqSeq"));
      return signed("1", "ok", data);
    });
    routes.put("/api/v1/hf/individual/account/openStepTow", p -> {
      JsonObject user = sessionUser(p);
      JsonObject apply = user == null ? null : user.getAsJsonObject("individualBind");
      if (apply == null || !apply.get("reqSeq").getAsString().equals(p.get("reqSeq"))) {
        return refused("20114", "绑卡申请已失效，请重新提交");
      }
      if ("1".equals(p.get("type")) && !codeMatches(user.get("mobile").getAsString(), "setPwd", p)) {
        return refused("10010", "验证码错误");
      }
      JsonObject hf = new JsonObject();
      hf.addProperty("balance", "0.00");
      hf.addProperty("hasOpen", "1");
      hf.add("mobilephone", apply.get("phone"));
      hf.addProperty("isClose", "0");
      hf.add("bankName", apply.get("bankName"));
      hf.addProperty("setPassword", "0");
      hf.addProperty("type", "1");
      if (!user.has("userWalletInfoOutput")) {
        user.add("userWalletInfoOutput", new JsonObject());
      }
      user.getAsJsonObject("userWalletInfoOutput").add("userWalletHfOutput", hf);
      user.addProperty("individualStep", "4");
      user.remove("individualBind");
      JsonObject data = new JsonObject();
      data.addProperty("status", "SUCCESS");
      return signed("1", "开户成功", data);
    });
    routes.put("/api/v1/hf/person/account/openStepTow", routes.get("/api/v1/hf/individual/account/openStepTow"));
    // The user's Huifu account: its type, holder, bank card, pay password and phone.
    routes.put("/api/v3/hf/bankhf/info", p -> {
      JsonObject user = sessionUser(p);
      JsonObject hf = walletOf(user, "HF");
      if (hf == null || !"1".equals(hf.get("hasOpen").getAsString())) {
        return refused("20105", "未开通汇付账户");
      }
      JsonObject data = new JsonObject();
      data.add("type", hf.get("type"));
      data.add("name", user.getAsJsonObject("realName").get("name"));
      data.add("idNo", user.getAsJsonObject("realName").get("cardNum"));
      // a business's account: the business of its real-name record
      data.add("companyName", user.getAsJsonObject("realName").get("companyName"));
      data.add("businesslicenseno", user.getAsJsonObject("realName").get("unifiedCreditCode"));
      data.add("companyAddress", user.getAsJsonObject("realName").get("companyAddress"));
      data.add("bankName", hf.get("bankName"));
      data.add("setPassword", hf.get("setPassword"));
      data.add("phone", hf.get("mobilephone"));
      return signed("1", "ok", data);
    });
    // The payment account's capital types, which its capital detail filters by.
    routes.put("/api/v1/user/payment/account", p -> {
      JsonObject data = new JsonObject();
      data.add("capitalTypes", state.getAsJsonArray("capitalTypes").deepCopy());
      return signed("1", "ok", data);
    });
    // The Huifu pay password: an SMS code to the account's phone, then the new password with it.
    routes.put("/api/v3/hf/password/sms", p -> sendCode(p.getOrDefault("phone", ""), p.getOrDefault("action", "")));
    routes.put("/api/v3/hf/password/change", p -> {
      JsonObject hf = walletOf(sessionUser(p), "HF");
      String phone = p.getOrDefault("phone", "");
      if (hf == null || !codeMatches(phone, p.getOrDefault("action", ""), p)) {
        return refused("10010", "验证码错误");
      }
      if (!p.getOrDefault("passWord", "").equals(p.get("twicePassWord"))) {
        return refused("10012", "两次输入密码不一致");
      }
      smsCodes.remove(phone + "/" + p.get("action"));
      hf.addProperty("payPassword", p.get("passWord"));
      hf.addProperty("setPassword", "1");
      return signed("1", "支付密码设置成功", new JsonObject());
    });
    // Binding a card to the Huifu account: the regions, the bank a card number belongs to, an SMS
    // code to the reserved phone (quick pay), the application (its reqSeq), then its confirmation,
    // which puts the card on the account in place of the old one.
    routes.put("/api/v1/hf/area/area/linkageQuery", p -> signed("1", "ok", state.getAsJsonArray("areas").deepCopy()));
    routes.put("/api/v1/bank/info", p -> {
      if (p.containsKey("type")) {
        // the card bound to the user's account of that channel
        JsonObject user = sessionUser(p);
        JsonObject account = "RB".equals(p.get("type")) ? rbAccount(user) : p.get("type").length() > 1 ? walletOf(user, p.get("type")) : null;
        if (account == null || !account.has("bankNo")) {
          return refused("20115", "未绑定银行卡");
        }
        JsonObject card = new JsonObject();
        card.addProperty("isRechargeDefault", "1");
        card.add("bank", account.get("bankName"));
        card.add("name", user.get("name"));
        card.add("bankNo", account.get("bankNo"));
        card.add("phone", account.get("mobilephone"));
        com.google.gson.JsonArray cards = new com.google.gson.JsonArray();
        cards.add(card);
        return signed("1", "ok", cards);
      }
      JsonElement bank = bankOf(p.getOrDefault("bankNo", ""));
      if (bank == null) {
        return refused("10027", "无法识别的银行卡号");
      }
      JsonObject data = new JsonObject();
      data.add("bank", bank);
      return signed("1", "ok", data);
    });
    // Opening the payment (RB) account: the supported banks, the card and the ID pictures (status
    // 2: the SMS check), the SMS check (status 3: the trade password), then the trade password
    // (status 1: opened).
    routes.put("/api/v1/bank/list", p -> {
      com.google.gson.JsonArray banks = new com.google.gson.JsonArray();
      for (Map.Entry<String, JsonElement> bin : state.getAsJsonObject("bankBins").entrySet()) {
        JsonObject bank = new JsonObject();
        bank.addProperty("id", bin.getKey());
        bank.add("bank_name", bin.getValue());
        banks.add(bank);
      }
      JsonObject data = new JsonObject();
      data.add("dataList", banks);
      return signed("1", "ok", data);
    });
    routes.put("/api/v1/rb/account/submit", p -> {
      JsonObject user = sessionUser(p);
      String card = p.getOrDefault("bankcard", "");
      if (user == null) {
        return refused("10101", "请先登录");
      }
      if (JsonParser.parseString(p.getOrDefault("images", "[]")).getAsJsonArray().size() < 2) {
        return refused("30201", "请先提交补充证件信息");
      }
      if (bankOf(card) == null) {
        return refused("10027", "无法识别的银行卡号");
      }
      JsonObject rb = new JsonObject();
      rb.addProperty("balance", "0.00");
      rb.addProperty("hasOpen", "0");
      rb.addProperty("isClose", "0");
      rb.addProperty("bind_paywd", "0");
      rb.addProperty("accountStatus", "2");
      rb.addProperty("mobilephone", p.getOrDefault("phone", ""));
      rb.addProperty("bankNo", card);
      rb.add("bankName", bankOf(card));
      rb.addProperty("idCardEndDate", p.getOrDefault("idCardEndDate", ""));
      if (!user.has("userWalletInfoOutput")) {
        user.add("userWalletInfoOutput", new JsonObject());
      }
      user.getAsJsonObject("userWalletInfoOutput").add("userWalletRbOutput", rb);
      JsonObject data = new JsonObject();
      data.addProperty("account_status", "2");
      return signed("1", "ok", data);
    });
    routes.put("/api/v1/rb/verifyCode/send", p -> sendCode(p.getOrDefault("mobile", ""), "rbOpen"));
    routes.put("/api/v1/rb/verifyCode/check", p -> {
      JsonObject rb = rbAccount(sessionUser(p));
      String code = rb == null ? null : smsCodes.get(rb.get("mobilephone").getAsString() + "/rbOpen");
      if (code == null || !code.equals(p.get("code"))) {
        return refused("10010", "验证码错误");
      }
      smsCodes.remove(rb.get("mobilephone").getAsString() + "/rbOpen");
      rb.addProperty("accountStatus", "3");
      JsonObject data = new JsonObject();
      data.addProperty("account_status", "3");
      return signed("1", "ok", data);
    });
    routes.put("/api/v1/rb/openPersonAccount/result", p -> {
      JsonObject rb = rbAccount(sessionUser(p));
      if (rb == null) {
        return refused("20106", "未开通融宝账户");
      }
      String status = rb.has("accountStatus") ? rb.get("accountStatus").getAsString() : "1";
      JsonObject data = new JsonObject();
      data.addProperty("account_status", status);
      data.addProperty("account_status_cn", Map.of("1", "已开通", "2", "待短信验证", "3", "待设置交易密码").getOrDefault(status, "审核不通过"));
      data.addProperty("rb_respmsg", "2".equals(status) ? "请完成短信验证" : "");
      JsonObject phone = new JsonObject();
      phone.add("mobilephone", rb.get("mobilephone"));
      data.add("data", phone);
      return signed("1", "ok", data);
    });
    routes.put("/api/v1/rb/send/verifyCode", p -> {
      JsonObject rb = rbAccount(sessionUser(p));
      return rb == null ? refused("20106", "未开通融宝账户") : sendCode(rb.get("mobilephone").getAsString(), "rbTradePwd");
    });
    routes.put("/api/v1/rb/set/tradingPassword", p -> {
      JsonObject rb = rbAccount(sessionUser(p));
      String code = rb == null ? null : smsCodes.get(rb.get("mobilephone").getAsString() + "/rbTradePwd");
      if (code == null || !code.equals(p.get("code"))) {
        return refused("10010", "验证码错误");
      }
      if (!p.getOrDefault("password", "").matches("\\d{6}") || !p.get("password").equals(p.get("confirmPassword"))) {
        return refused("10012", "交易密码须为6位数字且两次一致");
      }
      smsCodes.remove(rb.get("mobilephone").getAsString() + "/rbTradePwd");
      rb.addProperty("tradePassword", p.get("password"));
      rb.addProperty("bind_paywd", "1");
      rb.addProperty("hasOpen", "1");
      rb.addProperty("accountStatus", "1");
      return signed("1", "交易密码设置成功", new JsonObject());
    });
    // Changing the bound card starts with the account's pay password.
    routes.put("/api/v1/rb/password/verify", p -> {
      JsonObject hf = walletOf(sessionUser(p), "HF");
      if (hf == null || !hf.has("payPassword") || !hf.get("payPassword").getAsString().equals(p.get("paypwd"))) {
        return refused("10013", "支付密码错误");
      }
      return signed("1", "ok", new JsonObject());
    });
    // Changing the payment (RB) account's card: a code to the new card's phone, then the card with it.
    routes.put("/api/v3/rb/bankrb/bind/apply", p -> {
      String card = p.getOrDefault("bankAccount", "");
      if (rbAccount(sessionUser(p)) == null || bankOf(card) == null) {
        return refused("10027", "无法识别的银行卡号");
      }
      return sendCode(p.getOrDefault("mobilePhone", ""), "changeRbCard");
    });
    routes.put("/api/v3/rb/bankrb/bind/change", p -> {
      JsonObject rb = rbAccount(sessionUser(p));
      String phone = p.getOrDefault("mobilePhone", "");
      String code = smsCodes.get(phone + "/changeRbCard");
      if (rb == null || code == null || !code.equals(p.get("authCode"))) {
        return refused("10010", "验证码错误");
      }
      String card = p.getOrDefault("bankaccount", "");
      rb.addProperty("bankNo", card);
      rb.add("bankName", state.getAsJsonObject("bankBins").get(card.substring(0, 6)));
      rb.addProperty("mobilephone", phone);
      smsCodes.remove(phone + "/changeRbCard");
      return signed("1", "更改成功", new JsonObject());
    });
    routes.put("/api/v3/hf/bankhf/send/sms", p -> sendCode(p.getOrDefault("phone", ""), "bindCard"));
    routes.put("/api/v3/hf/bankhf/bind/apply", p -> {
      JsonObject hf = walletOf(sessionUser(p), "HF");
      if (hf == null) {
        return refused("20105", "未开通汇付账户");
      }
      JsonObject apply = new JsonObject();
      for (String key : new String[] {"bankName", "bankNo", "phone"}) {
        apply.addProperty(key, p.getOrDefault(key, ""));
      }
      apply.addProperty("reqSeq", "RS" + System.nanoTime());
      hf.add("bindApply", apply);
      JsonObject data = new JsonObject();
      data.add("reqSeq", apply.get("reqSeq"));
      return signed("1", "ok", data);
    });
    routes.put("/api/v3/hf/bankhf/bind/confirm", p -> {
      JsonObject hf = walletOf(sessionUser(p), "HF");
      JsonObject apply = hf == null ? null : hf.getAsJsonObject("bindApply");
      if (apply == null || !apply.get("reqSeq").getAsString().equals(p.get("reqSeq"))) {
        return refused("10028", "绑卡申请不存在");
      }
      String phone = apply.get("phone").getAsString();
      if (!phone.isEmpty() && !codeMatches(phone, "bindCard", p)) {
        return refused("10010", "验证码错误");
      }
      hf.add("bankName", apply.get("bankName"));
      hf.add("bankNo", apply.get("bankNo"));
      hf.remove("bindApply");
      return signed("1", "绑卡成功", new JsonObject());
    });
    // The user's tasks by status and type ("" any), a page at a time.
    routes.put("/api/v1/task/mylist", p -> {
      JsonObject user = sessionUser(p);
      com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
      String status = p.getOrDefault("status", "");
      String type = p.getOrDefault("type", "");
      for (JsonObject task : recordsOf(user, "tasks")) {
        if ((status.isEmpty() || status.equals(task.get("status").getAsString()))
            && (type.isEmpty() || type.equals(task.get("type").getAsString()))) {
          rows.add(task);
        }
      }
      return page(rows, p);
    });
    // A task's page: its reward and period, and its sub-tasks with their completion, computed from
    // the user's sign-ins since the task began and the shares counted toward each; a sign-in
    // sub-task's link is today's date once the user signed in today.
    routes.put("/api/v1/task/detail", p -> {
      JsonObject user = sessionUser(p);
      JsonObject task = user == null ? null : userRecord(user, "tasks", "id", p.getOrDefault("taskId", ""));
      if (task == null) {
        return refused("20121", "任务不存在");
      }
      JsonObject data = task.deepCopy();
      String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
      String since = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(task.get("startTime").getAsLong() * 1000));
      for (JsonElement e : data.has("taskList") ? data.getAsJsonArray("taskList") : new com.google.gson.JsonArray()) {
        JsonObject sub = e.getAsJsonObject();
        int done = 0;
        if ("SINGIN".equals(sub.get("type").getAsString())) {
          for (JsonElement day : user.has("signins") ? user.getAsJsonArray("signins") : new com.google.gson.JsonArray()) {
            done += day.getAsString().compareTo(since) >= 0 ? 1 : 0;
            if (day.getAsString().equals(today)) {
              sub.addProperty("link", today);
            }
          }
        } else if (task.has("shares") && task.getAsJsonObject("shares").has(sub.get("id").getAsString())) {
          done = task.getAsJsonObject("shares").get(sub.get("id").getAsString()).getAsInt();
        }
        sub.addProperty("completion", done);
        sub.addProperty("isFinished", done >= sub.get("target").getAsInt() ? 1 : 0);
      }
      return signed("1", "ok", data);
    });
    // The day's sign-in (date yyyyMMdd); a second one the same day is refused.
    routes.put("/api/v1/task/signin", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      if (!user.has("signins")) {
        user.add("signins", new com.google.gson.JsonArray());
      }
      com.google.gson.JsonPrimitive day = new com.google.gson.JsonPrimitive(p.getOrDefault("date", ""));
      if (user.getAsJsonArray("signins").contains(day)) {
        return refused("20122", "今日已签到");
      }
      user.getAsJsonArray("signins").add(day);
      return signed("1", "签到成功", new JsonObject());
    });
    // Sharing for a task (taskSubId the task, link the product or "shop"): the card to share, a
    // product's or the user's shop's, and one more share counted toward the sub-task of that link.
    routes.put("/api/v1/task/userShare", p -> {
      JsonObject user = sessionUser(p);
      JsonObject task = user == null ? null : userRecord(user, "tasks", "id", p.getOrDefault("taskSubId", ""));
      String link = p.getOrDefault("link", "");
      JsonObject sub = null;
      for (JsonElement e : task != null && task.has("taskList") ? task.getAsJsonArray("taskList") : new com.google.gson.JsonArray()) {
        sub = link.equals(e.getAsJsonObject().get("link").getAsString()) ? e.getAsJsonObject() : sub;
      }
      if (sub == null) {
        return refused("20121", "任务不存在");
      }
      JsonObject data = new JsonObject();
      data.addProperty("url", "https://res.shop.example/share/" + task.get("id").getAsString() + "-" + link + ".png");
      JsonObject card = new JsonObject();
      if ("SHARE_SHOP".equals(p.get("type"))) {
        card.addProperty("shopName", user.get("name").getAsString() + "的店铺");
        card.add("logoUrl", user.get("head"));
        card.addProperty("price", "");
        data.add("shopOutput", card);
      } else {
        JsonObject product = productById(link);
        card.add("title", product.get("title"));
        card.add("img", product.get("img"));
        card.add("price", product.get("price"));
        data.add("promoteOutput", card);
      }
      if (!task.has("shares")) {
        task.add("shares", new JsonObject());
      }
      String id = sub.get("id").getAsString();
      task.getAsJsonObject("shares").addProperty(id, task.getAsJsonObject("shares").has(id) ? task.getAsJsonObject("shares").get(id).getAsInt() + 1 : 1);
      return signed("1", "ok", data);
    });
    // The user home: for the chosen channels (channelTypeList) the wallets' balances and what is
    // still to come in, summed from the user's agencies, promotion deposits and task rewards.
    routes.put("/api/v1/userHome/data", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      java.util.List<String> channels = new java.util.ArrayList<>();
      JsonParser.parseString(p.getOrDefault("channelTypeList", "[]")).getAsJsonArray().forEach(c -> channels.add(c.getAsString()));
      java.math.BigDecimal agencyDeposit = java.math.BigDecimal.ZERO;
      Map<String, java.math.BigDecimal> toCome = new HashMap<>();
      for (JsonObject agency : recordsOf(user, "agencies")) {
        String channel = agency.get("channel_type").getAsString();
        if (channels.contains(channel)) {
          agencyDeposit = "1".equals(agency.get("state").getAsString()) ? agencyDeposit.add(new java.math.BigDecimal(agency.get("deposit_paid").getAsString())) : agencyDeposit;
          for (JsonElement i : agency.getAsJsonArray("incomes")) {
            if ("待收取".equals(i.getAsJsonObject().get("status").getAsString())) {
              toCome.merge(channel, new java.math.BigDecimal(i.getAsJsonObject().get("price").getAsString()), java.math.BigDecimal::add);
            }
          }
        }
      }
      java.math.BigDecimal agencyFee = toCome.values().stream().reduce(java.math.BigDecimal.ZERO, java.math.BigDecimal::add);
      java.math.BigDecimal promotionDeposit = java.math.BigDecimal.ZERO;
      for (JsonObject deposit : recordsOf(user, "deposits")) {
        if (!"已收益".equals(deposit.get("status").getAsString())) {
          promotionDeposit = promotionDeposit.add(new java.math.BigDecimal(deposit.get("deposite").getAsString()));
        }
      }
      java.math.BigDecimal reward = java.math.BigDecimal.ZERO;
      for (JsonObject r : recordsOf(user, "rewards")) {
        if ("0".equals(r.get("isReceivedIn").getAsString())) {
          reward = reward.add(new java.math.BigDecimal(r.get("reward").getAsString()));
        }
      }
      java.math.BigDecimal sum = agencyFee.add(agencyDeposit).add(promotionDeposit).add(reward);
      com.google.gson.JsonArray wallets = new com.google.gson.JsonArray();
      for (String channel : channels) {
        JsonObject wallet = walletOf(user, channel);
        if (wallet != null) {
          JsonObject row = new JsonObject();
          row.addProperty("channelType", channel);
          row.addProperty("channelTypeName", CHANNEL_NAMES.get(channel));
          row.add("withdrawAmount", wallet.get("balance"));
          row.addProperty("mentionedAmount", toCome.getOrDefault(channel, java.math.BigDecimal.ZERO).setScale(2).toPlainString());
          row.add("isClose", wallet.get("isClose"));
          row.add("isOpen", wallet.get("hasOpen"));
          wallets.add(row);
          sum = sum.add(new java.math.BigDecimal(wallet.get("balance").getAsString()));
        }
      }
      JsonObject data = new JsonObject();
      data.addProperty("sumCountAmount", sum.setScale(2).toPlainString());
      JsonObject agencies = new JsonObject();
      agencies.addProperty("estimateAgencyFee", agencyFee.setScale(2).toPlainString());
      agencies.addProperty("dueInAgencyDeposit", agencyDeposit.setScale(2).toPlainString());
      agencies.addProperty("toBeRecalledAgencyLateFee", "0.00");
      data.add("yunMuWuMessage", agencies);
      JsonObject promotion = new JsonObject();
      promotion.addProperty("dueInPromotionDeposit", promotionDeposit.setScale(2).toPlainString());
      promotion.addProperty("toBeCollectedPromotionLateFee", "0.00");
      data.add("syneNoMessage", promotion);
      JsonObject tasks = new JsonObject();
      tasks.addProperty("promotionEstimatedReward", reward.setScale(2).toPlainString());
      tasks.addProperty("toBeRecalledRewardsLateFee", "0.00");
      data.add("taskForestMessage", tasks);
      data.add("channelWalletOutputList", wallets);
      return signed("1", "ok", data);
    });
    // The user home's year, per channel: payments (the balance they hold), agency incomes received,
    // and agency deposits paid.
    routes.put("/api/v1/userHome/data/statistics", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      String year = p.getOrDefault("year", "");
      java.text.SimpleDateFormat years = new java.text.SimpleDateFormat("yyyy");
      Map<String, java.math.BigDecimal> pay = new java.util.TreeMap<>();
      Map<String, java.math.BigDecimal> received = new java.util.TreeMap<>();
      Map<String, java.math.BigDecimal> deposits = new java.util.TreeMap<>();
      for (JsonObject lock : recordsOf(user, "locks")) {
        if (lock.get("create_time").getAsString().startsWith(year)) {
          pay.merge(lock.get("channelType").getAsString(), new java.math.BigDecimal(lock.get("amount").getAsString()), java.math.BigDecimal::add);
        }
      }
      for (JsonObject agency : recordsOf(user, "agencies")) {
        String channel = agency.get("channel_type").getAsString();
        if (years.format(new java.util.Date(agency.get("agent_time").getAsLong() * 1000)).equals(year)) {
          deposits.merge(channel, new java.math.BigDecimal(agency.get("deposit_paid").getAsString()), java.math.BigDecimal::add);
        }
        for (JsonElement i : agency.getAsJsonArray("incomes")) {
          JsonObject income = i.getAsJsonObject();
          if ("已收取".equals(income.get("status").getAsString())
              && years.format(new java.util.Date(income.get("time").getAsLong() * 1000)).equals(year)) {
            received.merge(channel, new java.math.BigDecimal(income.get("price").getAsString()), java.math.BigDecimal::add);
          }
        }
      }
      JsonObject data = new JsonObject();
      String[] parts = {"payTotalAmount", "withdrawTotalAmount", "agencyFeeTotalAmount"};
      java.util.List<Map<String, java.math.BigDecimal>> sums = java.util.Arrays.asList(pay, received, deposits);
      for (int k = 0; k < 3; k++) {
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (Map.Entry<String, java.math.BigDecimal> channel : sums.get(k).entrySet()) {
          JsonObject row = new JsonObject();
          row.addProperty("channelTypeName", CHANNEL_NAMES.get(channel.getKey()));
          row.addProperty("aggregateAnmtmt", channel.getValue().setScale(2).toPlainString());
          list.add(row);
          total = total.add(channel.getValue());
        }
        data.addProperty(parts[k], total.setScale(2).toPlainString());
        data.add(parts[k] + "List", list);
      }
      return signed("1", "ok", data);
    });
    // Report rules: the rule types with their levels, the system rules (isAdd once the user added
    // one) and the user's rules a page at a time, each with the balance of the accounts it counts.
    routes.put("/api/v3/stats/list", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      com.google.gson.JsonArray rules = new com.google.gson.JsonArray();
      for (JsonElement e : user.has("reportRules") ? user.getAsJsonArray("reportRules") : new com.google.gson.JsonArray()) {
        rules.add(reportRow(user, e.getAsJsonObject()));
      }
      JsonObject answer = page(rules, p);
      JsonObject data = answer.getAsJsonObject("data");
      data.add("statsTypeOutput", state.getAsJsonArray("statsTypes").deepCopy());
      com.google.gson.JsonArray system = new com.google.gson.JsonArray();
      for (JsonElement e : state.getAsJsonArray("systemRoles")) {
        JsonObject row = reportRow(user, e.getAsJsonObject());
        row.addProperty("isAdd", addedRule(user, row.get("id").getAsString()) ? "1" : "0");
        system.add(row);
      }
      data.add("systemRole", system);
      return signed("1", "ok", data);
    });
    // Adds the chosen system rules (id: a JSON array of their ids) to the user's rules.
    routes.put("/api/v3/stats/addSystem", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      if (!user.has("reportRules")) {
        user.add("reportRules", new com.google.gson.JsonArray());
      }
      for (JsonElement id : JsonParser.parseString(p.getOrDefault("id", "[]")).getAsJsonArray()) {
        for (JsonElement e : state.getAsJsonArray("systemRoles")) {
          if (e.getAsJsonObject().get("id").getAsString().equals(id.getAsString()) && !addedRule(user, id.getAsString())) {
            user.getAsJsonArray("reportRules").add(e.deepCopy());
          }
        }
      }
      return signed("1", "ok", new JsonObject());
    });
    // A rule of the user's own: its name, accounts (bankType) and items (otherType), JSON arrays of codes.
    routes.put("/api/v3/stats/addRole", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      if (!user.has("reportRules")) {
        user.add("reportRules", new com.google.gson.JsonArray());
      }
      JsonObject rule = new JsonObject();
      rule.addProperty("id", "U" + user.get("id").getAsString() + "-" + (user.getAsJsonArray("reportRules").size() + 1) + "-" + random.nextInt(1000));
      rule.addProperty("name", p.getOrDefault("name", ""));
      rule.add("bankType", JsonParser.parseString(p.getOrDefault("bankType", "[]")));
      rule.add("otherType", JsonParser.parseString(p.getOrDefault("otherType", "[]")));
      user.getAsJsonArray("reportRules").add(rule);
      return signed("1", "ok", new JsonObject());
    });
    routes.put("/api/v3/stats/delete", p -> {
      JsonObject user = sessionUser(p);
      if (user == null || !addedRule(user, p.getOrDefault("id", ""))) {
        return refused("20123", "报表不存在");
      }
      com.google.gson.JsonArray kept = new com.google.gson.JsonArray();
      user.getAsJsonArray("reportRules").forEach(e -> {
        if (!e.getAsJsonObject().get("id").getAsString().equals(p.get("id"))) {
          kept.add(e);
        }
      });
      user.add("reportRules", kept);
      return signed("1", "已删除", new JsonObject());
    });
    // The promoter certificate the user holds.
    routes.put("/api/v1/paper/certinfo", p -> {
      JsonObject user = sessionUser(p);
      if (user == null || !user.has("certificateInfo")) {
        return refused("20106", "暂未获得证书");
      }
      return signed("1", "ok", user.getAsJsonObject("certificateInfo").deepCopy());
    });
    // The marketing course of the senior-promoter steps: its intro with the user's status (0 join,
    // 1 continue, 2 exam, 3 certificate), and its chapters with each one's (0 to study, 2 started,
    // 1 studied, 3 locked until the one before is studied).
    routes.put("/api/v1/course/promote/info", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      JsonObject data = state.getAsJsonObject("promoteCourse").deepCopy();
      data.addProperty("courseNums", String.valueOf(data.remove("chapters").getAsJsonArray().size()));
      data.addProperty("status", "1".equals(user.get("certificate").getAsString()) ? "3"
          : "1".equals(user.get("studyFinished").getAsString()) ? "2" : user.has("started") ? "1" : "0");
      return signed("1", "ok", data);
    });
    routes.put("/api/v1/course/promote/list", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
      for (JsonElement e : state.getAsJsonObject("promoteCourse").getAsJsonArray("chapters")) {
        JsonObject row = e.getAsJsonObject().deepCopy();
        row.remove("content");
        row.addProperty("studyStatus", chapterStatus(user, row.get("id").getAsString()));
        rows.add(row);
      }
      JsonObject data = new JsonObject();
      data.add("dataList", rows);
      return signed("1", "ok", data);
    });
    routes.put("/api/v1/course/promote/start", p -> studyStep(sessionUser(p), p.getOrDefault("courseId", ""), "started"));
    routes.put("/api/v1/course/promote/over", p -> studyStep(sessionUser(p), p.getOrDefault("courseId", ""), "studied"));
    // The promoter exam, once every chapter is studied: its questions (each option says whether it
    // is right, as the app's wrong-answer review reads), then the answers scored against them; a
    // pass issues the certificate.
    routes.put("/api/v1/exam/questions", p -> sessionUser(p) == null ? refused("10101", "请先登录")
        : signed("1", "ok", state.getAsJsonObject("exam").getAsJsonArray("questions").deepCopy()));
    routes.put("/api/v1/exam/submit", p -> {
      JsonObject user = sessionUser(p);
      if (user == null || !"1".equals(user.get("studyFinished").getAsString())) {
        return refused("20111", "请先完成课程学习");
      }
      JsonObject answers = JsonParser.parseString(p.getOrDefault("answers", "{}")).getAsJsonObject();
      com.google.gson.JsonArray questions = state.getAsJsonObject("exam").getAsJsonArray("questions");
      int right = 0;
      for (JsonElement e : questions) {
        JsonObject question = e.getAsJsonObject();
        java.util.Set<String> expected = new java.util.TreeSet<>();
        for (JsonElement o : question.getAsJsonArray("options")) {
          if ("1".equals(o.getAsJsonObject().get("isAnswer").getAsString())) {
            expected.add(o.getAsJsonObject().get("serialNumber").getAsString());
          }
        }
        JsonObject answer = answers.getAsJsonObject(question.get("id").getAsString());
        if (answer != null && answer.has("optionContent")
            && expected.equals(new java.util.TreeSet<>(java.util.Arrays.asList(answer.get("optionContent").getAsString().split(","))))) {
          right++;
        }
      }
      int score = right * 100 / questions.size();
      user.addProperty("examScore", score);
      if (score >= state.getAsJsonObject("exam").get("passScore").getAsInt() && !user.has("certificateInfo")) {
        user.addProperty("certificate", "1");
        JsonObject cert = new JsonObject();
        cert.addProperty("certId", "CERT-" + user.get("id").getAsString());
        cert.addProperty("certSerial", new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date()) + user.get("id").getAsString());
        cert.add("name", user.get("name"));
        cert.addProperty("level", "1");
        cert.addProperty("issueTime", System.currentTimeMillis() / 1000);
        user.add("certificateInfo", cert);
      }
      JsonObject data = new JsonObject();
      data.addProperty("score", String.valueOf(score));
      return signed("1", "ok", data);
    });
    // The result of the user's last exam: level 0 failed, otherwise the certificate's level.
    routes.put("/api/v1/exam/result", p -> {
      JsonObject user = sessionUser(p);
      if (user == null || !user.has("examScore")) {
        return refused("20112", "暂无考试成绩");
      }
      JsonObject data = new JsonObject();
      data.add("score", user.get("examScore"));
      data.addProperty("level", user.get("examScore").getAsInt() >= state.getAsJsonObject("exam").get("passScore").getAsInt()
          ? user.getAsJsonObject("certificateInfo").get("level").getAsString() : "0");
      return signed("1", "ok", data);
    });
    // Task rewards: the chosen month and the ones before it ("month" yyyyMM, at most "limit"), newest
    // first, each with its received and to-be-collected sums.
    routes.put("/api/v1/task/rewardList", p -> {
      JsonObject user = sessionUser(p);
      String chosen = p.getOrDefault("month", "");
      int limit = Integer.parseInt(p.getOrDefault("limit", "6"));
      java.util.TreeMap<String, com.google.gson.JsonArray> months = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
      for (JsonObject reward : recordsOf(user, "rewards")) {
        if (reward.get("month").getAsString().compareTo(chosen) <= 0) {
          months.computeIfAbsent(reward.get("month").getAsString(), k -> new com.google.gson.JsonArray()).add(reward.deepCopy());
        }
      }
      java.math.BigDecimal received = java.math.BigDecimal.ZERO;
      java.math.BigDecimal toCollect = java.math.BigDecimal.ZERO;
      com.google.gson.JsonArray list = new com.google.gson.JsonArray();
      for (Map.Entry<String, com.google.gson.JsonArray> month : months.entrySet()) {
        if (list.size() == limit) {
          break;
        }
        java.math.BigDecimal monthReceived = java.math.BigDecimal.ZERO;
        java.math.BigDecimal monthToCollect = java.math.BigDecimal.ZERO;
        for (JsonElement e : month.getValue()) {
          java.math.BigDecimal amount = new java.math.BigDecimal(e.getAsJsonObject().get("reward").getAsString());
          if ("1".equals(e.getAsJsonObject().get("isReceivedIn").getAsString())) {
            monthReceived = monthReceived.add(amount);
          } else {
            monthToCollect = monthToCollect.add(amount);
          }
        }
        received = received.add(monthReceived);
        toCollect = toCollect.add(monthToCollect);
        JsonObject row = new JsonObject();
        // the month as the seconds of its 15th, noon in China
        row.addProperty("month", java.time.LocalDate.parse(month.getKey() + "15", java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
            .atTime(12, 0).atZone(java.time.ZoneId.of("Asia/Shanghai")).toEpochSecond());
        row.addProperty("receivedReward", monthReceived.setScale(2).toPlainString());
        row.addProperty("toBeCollectReward", monthToCollect.setScale(2).toPlainString());
        row.add("rewardSimpleDetailList", month.getValue());
        list.add(row);
      }
      JsonObject data = new JsonObject();
      data.addProperty("receivedReward", received.setScale(2).toPlainString());
      data.addProperty("toBeCollectReward", toCollect.setScale(2).toPlainString());
      data.add("monthRewardOutputList", list);
      return signed("1", "ok", data);
    });
    // Occupied balance: the deal types to filter by, the user's locked amounts on a channel (by deal
    // type), and cancelling one.
    routes.put("/api/v1/lockmaney/dealTypeList", p -> signed("1", "ok", state.getAsJsonObject("dealTypes").deepCopy()));
    routes.put("/api/v1/lockmaney/locklist", p -> {
      JsonObject user = sessionUser(p);
      com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
      String type = p.getOrDefault("tradeType", "");
      // the status is a key of the filter's status list, and a record shows that key's word
      String status = "";
      for (JsonElement s : state.getAsJsonObject("dealTypes").getAsJsonArray("status_list")) {
        if (s.getAsJsonObject().get("key").getAsString().equals(p.getOrDefault("status", ""))) {
          status = s.getAsJsonObject().get("value").getAsString();
        }
      }
      for (JsonObject lock : recordsOf(user, "locks")) {
        if (lock.get("channelType").getAsString().equals(p.get("channelType"))
            && (type.isEmpty() || type.equals(lock.get("trade_type").getAsString()))
            && (p.getOrDefault("status", "").isEmpty() || status.equals(lock.get("status_cn").getAsString()))) {
          rows.add(lock.deepCopy());
        }
      }
      return signed("1", "ok", page(rows, p).getAsJsonObject("data").get("dataList"));
    });
    routes.put("/api/v1/lockmaney/cancelTransaction", p -> {
      JsonObject user = sessionUser(p);
      for (JsonObject lock : recordsOf(user, "locks")) {
        if (lock.get("source_order_number").getAsString().equals(p.get("source_order_number"))
            && "1".equals(lock.get("is_cancel_pay").getAsString())) {
          lock.addProperty("status_cn", "已取消");
          lock.addProperty("is_cancel_pay", "0");
          lock.addProperty("is_pay", "0");
          return signed("1", "交易已取消", new JsonObject());
        }
      }
      return refused("10026", "交易不存在或已取消");
    });
    // One record of the user's wallet flow.
    routes.put("/api/v1/walletFlow/detail", p -> {
      JsonObject flow = userRecord(sessionUser(p), "walletFlows", "id", p.get("id"));
      return flow == null ? refused("10025", "记录不存在") : signed("1", "ok", flow.deepCopy());
    });
    // The incomes of one of the user's agencies (by its order): type, due time and whether settled.
    routes.put("/api/v1/income/detail", p -> {
      JsonObject agency = agencyOf(sessionUser(p), p.get("agencyRelationId"));
      com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
      for (JsonElement i : agency == null ? new com.google.gson.JsonArray() : agency.getAsJsonArray("incomes")) {
        JsonObject income = i.getAsJsonObject();
        JsonObject row = new JsonObject();
        row.add("id", income.get("id"));
        row.add("incomeTypeStr", income.get("type"));
        row.addProperty("shouldIncomeTime", java.time.Instant.ofEpochSecond(income.get("time").getAsLong())
            .atZone(java.time.ZoneId.of("Asia/Shanghai")).toLocalDate().toString());
        row.addProperty("incomeStatus", "已收取".equals(income.get("status").getAsString()) ? "1" : "0");
        row.add("price", income.get("price"));
        rows.add(row);
      }
      return page(rows, p);
    });
    // A month's promotion income ("month": the year and the month, padded or not), grouped by day.
    routes.put("/api/v1/promote/deposite/detail", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      String month = p.getOrDefault("month", "");
      String wanted = month.length() < 5 ? "" : month.substring(0, 4) + String.format("%02d", Integer.parseInt(month.substring(4)));
      java.math.BigDecimal received = java.math.BigDecimal.ZERO;
      java.math.BigDecimal waiting = java.math.BigDecimal.ZERO;
      Map<String, com.google.gson.JsonArray> days = new LinkedHashMap<>();
      for (JsonObject record : recordsOf(user, "deposits")) {
        if (record.get("month").getAsString().equals(wanted)) {
          days.computeIfAbsent(record.get("dateStr").getAsString(), k -> new com.google.gson.JsonArray()).add(record.deepCopy());
          java.math.BigDecimal amount = new java.math.BigDecimal(record.get("deposite").getAsString());
          if ("已收益".equals(record.get("status").getAsString())) {
            received = received.add(amount);
          } else {
            waiting = waiting.add(amount);
          }
        }
      }
      com.google.gson.JsonArray datemap = new com.google.gson.JsonArray();
      int total = 0;
      for (Map.Entry<String, com.google.gson.JsonArray> day : days.entrySet()) {
        JsonObject group = new JsonObject();
        group.addProperty("dateStr", day.getKey());
        group.add("datelist", day.getValue());
        datemap.add(group);
        total += day.getValue().size();
      }
      JsonObject data = new JsonObject();
      data.addProperty("total", total);
      data.addProperty("hasIncome", received.toPlainString());
      data.addProperty("waitIncome", waiting.toPlainString());
      data.addProperty("refresh", total == 0 ? 0 : 1);
      data.add("datemap", datemap);
      return signed("1", "ok", data);
    });
    // Becoming a senior promoter: the state of each step (real-name, fund account, e-contract, study,
    // certificate), then the application, passed once every step is done.
    routes.put("/api/v1/homepage/becomeHighPopularize", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      JsonObject data = new JsonObject();
      JsonObject auth = new JsonObject();
      auth.add("status", user.get("authStatus"));
      auth.add("type", user.get("authType"));
      auth.addProperty("cardType", "1");  // 1: a mainland ID card, as the fund-account screens read it
      data.add("userAuthRelOutput", auth);
      JsonObject fund = new JsonObject();
      fund.addProperty("auditStatus", fundAccountOpen(user) ? "VERIFIED" : "INIT");
      data.add("userBankApplyOutput", fund);
      data.addProperty("isOpenContract", "3".equals(user.get("contractStatus").getAsString()) ? "1" : "0");
      data.addProperty("applyStatus", user.has("seniorApply") ? user.get("seniorApply").getAsString() : "");
      data.add("mobilePhone", user.get("mobile"));
      data.add("isOpenFinishStudy", user.get("studyFinished"));
      data.add("isObtainCertificate", user.get("certificate"));
      return signed("1", "ok", data);
    });
    routes.put("/api/v1/homepage/submitBecomeHigh", p -> {
      JsonObject user = sessionUser(p);
      if (user == null || !"PASSED".equals(user.get("authStatus").getAsString()) || !fundAccountOpen(user)
          || !"3".equals(user.get("contractStatus").getAsString()) || !"1".equals(user.get("studyFinished").getAsString())
          || !"1".equals(user.get("certificate").getAsString())) {
        return refused("20102", "请先完成升级的每一步");
      }
      user.addProperty("seniorApply", "PASSED");
      user.addProperty("isSeniorPromotor", "1");
      JsonObject data = new JsonObject();
      data.addProperty("status", "PASSED");
      return signed("1", "ok", data);
    });
    // The e-contract service: 1 not opened, 2 opened (the CA certificate still to apply for), 3 done.
    routes.put("/api/v1/electronContract/check", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      JsonObject data = new JsonObject();
      data.add("status", user.get("contractStatus"));
      return signed("1", "ok", data);
    });
    routes.put("/api/v1/electronContract/open", p -> contractStep(sessionUser(p), "1", "2"));
    routes.put("/api/v1/electronContract/CAapply", p -> contractStep(sessionUser(p), "2", "3"));
    // The phone bound to the user's payment (RB) account: a code goes to the bound phone, and with
    // it the account is bound to the new phone.
    routes.put("/api/v3/rb/bankrb/updateRbPhone", p -> {
      JsonObject rb = rbAccount(sessionUser(p));
      return rb == null ? refused("10101", "请先登录") : sendCode(rb.get("mobilephone").getAsString(), "updateRbPhone");
    });
    routes.put("/api/v3/rb/bankrb/bindingRbPhone", p -> {
      JsonObject rb = rbAccount(sessionUser(p));
      if (rb == null) {
        return refused("10101", "请先登录");
      }
      String oldPhone = rb.get("mobilephone").getAsString();
      if (!oldPhone.equals(p.get("oldPhone")) || !codeMatches(oldPhone, "updateRbPhone", p)) {
        return refused("10010", "验证码错误");
      }
      if (!p.getOrDefault("newPhone", "").matches("1\\d{10}")) {
        return refused("10011", "手机号格式不正确");
      }
      smsCodes.remove(oldPhone + "/updateRbPhone");
      rb.addProperty("mobilephone", p.get("newPhone"));
      return signed("1", "修改成功", new JsonObject());
    });
    // The logged-in user's orders still to be paid.
    routes.put("/api/v1/business/pendingOrder", p -> {
      String user = sessions.get(p.getOrDefault("Authorization", ""));
      if (user == null) {
        return refused("10101", "请先登录");
      }
      com.google.gson.JsonArray pending = pendingOrders(user);
      JsonObject data = new JsonObject();
      data.addProperty("paymentLink", pending.size());
      data.add("productList", pending);
      return signed("1", "ok", data);
    });
    // The unpaid-orders screen: the user's pending orders as its rows read them.
    routes.put("/api/v1/promote/relation/queryUnpaidList", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      com.google.gson.JsonArray rows = page(pendingOrders(user.get("id").getAsString()), p).getAsJsonObject("data").getAsJsonArray("dataList");
      for (JsonElement row : rows) {
        JsonObject o = row.getAsJsonObject();
        o.add("title", o.get("productName"));
        o.add("img", o.get("productImg"));
        o.add("orderId", o.get("orderNumber"));
        o.add("sourceOrderNumber", o.get("orderNumber"));
        o.addProperty("statusCn", "1");
      }
      return signed("1", "ok", rows);
    });
    // The user's promoted products: one row an order, and the deposit paid on the paid ones.
    routes.put("/api/v1/promote/mylist", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
      java.math.BigDecimal paid = java.math.BigDecimal.ZERO;
      for (JsonObject order : recordsOf(user, "orders")) {
        JsonObject product = productById(order.get("productId").getAsString());
        if (product != null
            && !"cancelled".equals(order.get("status").getAsString())) {
          boolean pending = "pending".equals(order.get("status").getAsString());
          if (!pending) {
            paid = paid.add(new java.math.BigDecimal(order.get("amount").getAsString()));
          }
          JsonObject row = product.deepCopy();
          row.addProperty("deposite", pending ? "0.00" : order.get("amount").getAsString());
          row.add("channelType", order.get("channelType"));
          row.addProperty("status", pending ? "待付款" : "推广中");
          row.addProperty("type", pending ? 1 : 2);
          rows.add(row);
        }
      }
      JsonObject data = new JsonObject();
      data.addProperty("totalDeposite", paid.setScale(2).toPlainString());
      data.add("promotes", page(rows, p).get("data"));
      return signed("1", "ok", data);
    });
    // The task screen's status tabs.
    routes.put("/api/v1/baseword/task", p -> {
      JsonObject data = new JsonObject();
      data.add("status_list", state.getAsJsonArray("taskStatuses").deepCopy());
      return signed("1", "ok", data);
    });
    // Paying an unpaid order: a link to the gateway's page (served here), which pays or fails it
    // and sends the browser back to the address the app gave.
    routes.put("/api/v1/payment/hf/generate/link", p -> {
      JsonObject order = pendingOrder(sessionUser(p), p.get("orderNumber"));
      if (order == null) {
        return refused("10023", "订单不存在或已支付");
      }
      JsonObject data = new JsonObject();
      data.addProperty("paymentLink", "https://wallet-api.example/pay?order=" + order.get("orderNumber").getAsString()
          + "&frontUrl=" + java.net.URLEncoder.encode(p.getOrDefault("jumpUrl", ""), StandardCharsets.UTF_8));
      return signed("1", "ok", data);
    });
    pageRoutes.put("/pay", p -> "<html><body><p>订单 " + p.get("order") + " 应付 ¥" + orderAmount(p.get("order")) + "</p>"
        + "<a id=\"pay\" href=\"/pay/confirm?result=ok&order=" + p.get("order") + "&frontUrl=" + p.get("frontUrl") + "\">支付</a> "
        + "<a id=\"fail\" href=\"/pay/confirm?result=fail&order=" + p.get("order") + "&frontUrl=" + p.get("frontUrl") + "\">放弃</a></body></html>");
    // The wallet page's recharge (its script adds the app's token from the page address): the amount
    // goes onto the user's Huifu balance and the page goes back to the app.
    pageRoutes.put("/recharge", p -> {
      JsonObject hf = walletOf(userById(sessions.get(p.getOrDefault("token", ""))), "HF");
      if (hf != null) {
        hf.addProperty("balance", new java.math.BigDecimal(hf.get("balance").getAsString())
            .add(new java.math.BigDecimal(p.getOrDefault("amount", "0"))).toPlainString());
      }
      return "redirect:/#/assount_app?type=backwardBound";
    });
    pageRoutes.put("/pay/confirm", p -> {
      String front = p.getOrDefault("frontUrl", "");
      String separator = front.contains("?") ? "&" : "?";
      for (JsonElement e : state.getAsJsonArray("orders")) {
        JsonObject order = e.getAsJsonObject();
        JsonObject wallet = walletOf(userById(order.get("userId").getAsString()), order.get("channelType").getAsString());
        java.math.BigDecimal amount = new java.math.BigDecimal(order.get("amount").getAsString());
        if (order.get("orderNumber").getAsString().equals(p.get("order")) && "pending".equals(order.get("status").getAsString())
            && "ok".equals(p.get("result")) && wallet != null && new java.math.BigDecimal(wallet.get("balance").getAsString()).compareTo(amount) >= 0) {
          wallet.addProperty("balance", new java.math.BigDecimal(wallet.get("balance").getAsString()).subtract(amount).toPlainString());
          order.addProperty("status", "paid");
          order.addProperty("contract", "HT" + order.get("orderNumber").getAsString().substring(2));
          return "redirect:" + front + separator + "platform=APP&status=success&orderNumber=" + p.get("order");
        }
      }
      return "redirect:" + front + separator + "platform=APP&status=fail&orderNumber=" + p.get("order");
    });
    // Buying a promotion: an order for the copies, paid on the gateway's page; a product is bought once.
    routes.put("/api/v1/promote/relation/build", p -> {
      JsonObject user = sessionUser(p);
      JsonObject product = productById(p.getOrDefault("promoteProductId", ""));
      if (user == null) {
        return refused("10101", "请先登录");
      }
      if (product == null) {
        return refused("10020", "商品不存在");
      }
      if (liveOrder(user, product.get("id").getAsString()) != null) {
        return refused("20213", "推广商品仅可购买一次");
      }
      // a distribution product (type 2) is promoted without paying: the relation is recorded at once
      boolean distribution = "2".equals(product.get("type").getAsString());
      int copies = Integer.parseInt(p.getOrDefault("promoteCopies", "0").isEmpty() ? "1" : p.get("promoteCopies"));
      // Not enough copies left: the buyer waits in the product's queue (20214) until copies free up.
      int stock = Integer.parseInt(product.get("stock").getAsString());
      if (!product.has("queue")) {
        product.add("queue", new com.google.gson.JsonArray());
      }
      product.getAsJsonArray("queue").remove(user.get("id"));
      if (!distribution && copies > stock) {
        product.getAsJsonArray("queue").add(user.get("id"));
        JsonObject queued = new JsonObject();
        queued.addProperty("code", "20214");
        return signed("1", "排队中", queued);
      }
      if (!distribution) {
        product.addProperty("stock", String.valueOf(stock - copies));
      }
      JsonObject order = new JsonObject();
      order.addProperty("orderNumber", "DD" + (20270000000L + state.getAsJsonArray("orders").size()));
      order.add("userId", user.get("id"));
      order.add("productId", product.get("id"));
      order.add("productName", product.get("title"));
      order.add("productImg", product.get("img"));
      order.addProperty("amount", distribution ? "0.00"
          : new java.math.BigDecimal(product.get("price").getAsString()).multiply(new java.math.BigDecimal(copies)).toPlainString());
      order.addProperty("copies", String.valueOf(copies));
      order.addProperty("createPayUrl", "");
      order.addProperty("status", distribution ? "promoting" : "pending");
      order.add("channelType", product.get("payChannel"));
      order.addProperty("agencyRate", "0.05");
      order.add("cycle", product.get("cycle"));
      order.add("earn", product.get("earn"));
      order.addProperty("invalidTime", String.valueOf(System.currentTimeMillis() / 1000 + 1800));
      state.getAsJsonArray("orders").add(order);
      JsonObject data = new JsonObject();
      data.addProperty("code", "1");
      data.addProperty("payUrl", "https://wallet-api.example/pay?order=" + order.get("orderNumber").getAsString()
          + "&frontUrl=" + java.net.URLEncoder.encode(p.getOrDefault("frontUrl", ""), StandardCharsets.UTF_8));
      return signed("1", "ok", data);
    });
    // The poster's QR code: the address of the user's share of the product.
    routes.put("/api/v1/QR/getShare", p -> {
      JsonObject data = new JsonObject();
      data.addProperty("url", "https://app-api.shop.example/share/" + p.getOrDefault("productId", "") + "-" + p.getOrDefault("userId", "") + ".png");
      return signed("1", "ok", data);
    });
    // Cancelling an unpaid order.
    routes.put("/api/v1/business/cancel/order", p -> {
      JsonObject order = pendingOrder(sessionUser(p), p.get("orderNumber"));
      if (order == null) {
        return refused("10023", "订单不存在或已支付");
      }
      order.addProperty("status", "cancelled");
      JsonObject product = productById(order.get("productId").getAsString());
      product.addProperty("stock", String.valueOf(product.get("stock").getAsInt() + order.get("copies").getAsInt()));
      return signed("1", "取消订单提交成功", new JsonObject());
    });
    // Whether the user's balance on the product's channel covers the amount: 1 can buy, 100001 can't.
    routes.put("/v1/specialbuy/fullbuy", p -> {
      JsonObject product = productById(p.getOrDefault("id", ""));
      JsonObject wallet = product == null ? null : walletOf(userNamedBy(p), product.get("payChannel").getAsString());
      JsonObject answer = new JsonObject();
      boolean covered = wallet != null && new java.math.BigDecimal(wallet.get("balance").getAsString())
          .compareTo(new java.math.BigDecimal(p.getOrDefault("amount", "0"))) >= 0;
      answer.addProperty("code", covered ? 1 : 100001);
      answer.addProperty("msg", covered ? "可购买" : "可售额不足");
      answer.addProperty("token", "");
      return answer;
    });
    // A recharge (buy) or withdrawal (cash) record's state: 0 done, 10000 failed, anything else in progress.
    for (String kind : new String[] {"buy", "cash"}) {
      routes.put("/apps/" + kind + "query", p -> {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "10000");
        answer.addProperty("message", "记录不存在");
        for (JsonElement e : state.getAsJsonArray("recharges")) {
          JsonObject record = e.getAsJsonObject();
          if (record.get("id").getAsString().equals(p.get("recharge_id")) && record.get("kind").getAsString().equals(kind)) {
            String recordState = record.get("state").getAsString();
            answer.addProperty("code", "done".equals(recordState) ? "0" : "failed".equals(recordState) ? "10000" : "20000");
            answer.add("message", record.get("message"));
          }
        }
        answer.addProperty("token", "");
        return answer;
      });
    }
    // The member centre after the e-contract's signing page, for the user the request names (user_id):
    // its state (contract_status 0 while signing, 1 once the service is opened, contractStatus 3) as JSON text in params.
    routes.put("/apps/center", p -> {
      JsonObject user = userNamedBy(p);
      JsonObject answer = new JsonObject();
      if (user == null) {
        answer.addProperty("code", "10101");
        answer.addProperty("message", "请先登录");
        return answer;
      }
      JsonObject params = new JsonObject();
      params.add("auth_data", new JsonObject());
      params.getAsJsonObject("auth_data").addProperty("contract_status", "3".equals(user.get("contractStatus").getAsString()) ? "1" : "0");
      answer.addProperty("code", "0");
      answer.addProperty("params", params.toString());
      answer.addProperty("token", "");
      return answer;
    });
    // A promotion's contract: the address of its page and of its download, "-" until it is generated.
    for (String path : new String[] {"/api/v1/promote/contract/previewUrl", "/api/v1/promote/contract/downloadSign"}) {
      routes.put(path, p -> {
        JsonObject order = liveOrder(sessionUser(p), p.get("dataId"));
        if (order == null) {
          return refused("10024", "推广不存在");
        }
        return signed("1", "ok", new com.google.gson.JsonPrimitive(order.has("contract")
            ? "https://api.store.example/contract?no=" + order.get("contract").getAsString() : "-"));
      });
    }
    pageRoutes.put("/contract", p -> {
      for (JsonElement e : state.getAsJsonArray("orders")) {
        JsonObject order = e.getAsJsonObject();
        if (order.has("contract") && order.get("contract").getAsString().equals(p.get("no"))) {
          return "<html><body><h3>推广合同 " + p.get("no") + "</h3><p>推广人：" + userById(order.get("userId").getAsString()).get("name").getAsString()
              + "</p><p>商品：" + order.get("productName").getAsString() + "，" + order.get("copies").getAsString() + "份，金额 "
              + order.get("amount").getAsString() + " 元</p></body></html>";
        }
      }
      return "<html><body>合同不存在</body></html>";
    });
    // The commission orders on the user's promoted goods: by status ("" all) and by a key in the goods'
    // name or the order number, a page at a time; and one of them.
    routes.put("/api/v1/order/list", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
      String status = p.getOrDefault("status", "");
      String key = p.getOrDefault("key", "");
      for (JsonObject order : recordsOf(user, "commissionOrders")) {
        if ((status.isEmpty() || status.equals(order.get("status").getAsString()))
            && (order.get("productName").getAsString().contains(key) || order.get("orderNumber").getAsString().contains(key))) {
          rows.add(order);
        }
      }
      return page(rows, p);
    });
    routes.put("/api/v1/order/detail", p -> {
      JsonObject order = userRecord(sessionUser(p), "commissionOrders", "id", p.get("id"));
      return order == null ? refused("10023", "订单不存在") : signed("1", "ok", order.deepCopy());
    });
    // Leaving a product's queue.
    routes.put("/api/v1/promote/relation/exit", p -> {
      JsonObject user = sessionUser(p);
      JsonObject product = productById(p.getOrDefault("promoteProductId", ""));
      if (user == null || product == null || !product.has("queue") || !product.getAsJsonArray("queue").remove(user.get("id"))) {
        return refused("20216", "未在排队中");
      }
      return signed("1", "已退出排队", new JsonObject());
    });
    // One of the user's promotions (by product): its totals, visits and sales.
    routes.put("/api/v1/agency/detail", p -> {
      JsonObject user = sessionUser(p);
      for (JsonObject order : recordsOf(user, "orders")) {
        if (order.get("productId").getAsString().equals(p.get("relationId"))) {
          JsonObject product = productById(order.get("productId").getAsString());
          com.google.gson.JsonArray sales = order.has("sales") ? order.getAsJsonArray("sales") : new com.google.gson.JsonArray();
          java.math.BigDecimal income = java.math.BigDecimal.ZERO;
          for (JsonElement sale : sales) {
            income = income.add(new java.math.BigDecimal(sale.getAsJsonObject().get("nonCommission").getAsString()));
          }
          JsonObject data = new JsonObject();
          data.addProperty("totalIncome", income.setScale(2).toPlainString());
          data.addProperty("totalOrder", String.valueOf(sales.size()));
          data.add("img", product.get("img"));
          data.add("productId", product.get("id"));
          data.addProperty("hasContact", "pending".equals(order.get("status").getAsString()) ? "0" : "1");
          data.addProperty("status", "paid".equals(order.get("status").getAsString()) ? "EFFECT" : "WAIT");
          data.add("type", product.get("type"));
          // the promotion takes effect when its order is placed (relation/build gives it half an hour to be paid)
          data.addProperty("effectTime", String.valueOf(order.get("invalidTime").getAsLong() - 1800));
          data.add("promoteRecordList", order.has("visits") ? order.getAsJsonArray("visits").deepCopy() : new com.google.gson.JsonArray());
          data.add("productOrder", sales.deepCopy());
          // the records tab shows the commission as a percentage
          for (JsonElement sale : data.getAsJsonArray("productOrder")) {
            sale.getAsJsonObject().addProperty("commissionRatio", new java.math.BigDecimal(sale.getAsJsonObject().get("commissionRatio").getAsString())
                .movePointRight(2).stripTrailingZeros().toPlainString());
          }
          return signed("1", "ok", data);
        }
      }
      return refused("10024", "推广不存在");
    });
    // The join-agent tile: whether the user has been there before ("1") or not ("0"); the visit is recorded.
    routes.put("/api/v1/user/access/record", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      return signed("1", "ok", new com.google.gson.JsonPrimitive(user.has("accessRecorded") ? "1" : "0"));
    });
    // The agency notice read: later visits skip it.
    routes.put("/api/v1/user/access/recordAccess", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      user.addProperty("accessRecorded", "1");
      return signed("1", "ok", new com.google.gson.JsonPrimitive("1"));
    });
    // An agency record's page, its income records and its restocking log.
    routes.put("/api/history/details", p -> {
      JsonObject agency = agencyOf(sessionUser(p), p.get("orderId"));
      if (agency == null) {
        return refused("10022", "订单不存在");
      }
      JsonObject product = productById(agency.get("product_id").getAsString());
      JsonObject data = agency.deepCopy();
      data.add("order_number", agency.get("order_id"));
      data.add("start_status", agency.get("state"));
      data.add("product_title", product.get("title"));
      data.add("product_img", product.get("img"));
      java.math.BigDecimal copies = new java.math.BigDecimal(agency.get("total_copies").getAsString());
      java.math.BigDecimal deposit = new java.math.BigDecimal(agency.get("deposit_paid").getAsString());
      JsonObject particulars = new JsonObject();
      particulars.addProperty("product_amount", new java.math.BigDecimal(product.get("price").getAsString()).multiply(copies).toPlainString());
      particulars.add("product_price", product.get("price"));
      particulars.add("product_unit", product.get("unit"));
      particulars.addProperty("product_amount_deposit", deposit.toPlainString());
      particulars.add("total_copies", agency.get("total_copies"));
      particulars.addProperty("agent_each_copies_deposit", deposit.divide(copies, 2, java.math.RoundingMode.HALF_UP).toPlainString());
      particulars.add("product_sku", product.get("specification"));
      particulars.add("house_name", product.get("house"));
      data.add("particularsOutput", particulars);
      return signed("1", "ok", data);
    });
    routes.put("/api/history/getAgentList", p -> {
      JsonObject agency = agencyOf(sessionUser(p), p.get("orderId"));
      JsonObject data = new JsonObject();
      data.add("list", agency == null ? new com.google.gson.JsonArray() : agency.getAsJsonArray("incomes").deepCopy());
      // the income tab shows each record's time as it comes: the day in China
      for (JsonElement income : data.getAsJsonArray("list")) {
        income.getAsJsonObject().addProperty("time", java.time.Instant.ofEpochSecond(income.getAsJsonObject().get("time").getAsLong())
            .atZone(java.time.ZoneId.of("Asia/Shanghai")).toLocalDate().toString());
      }
      return signed("1", "ok", data);
    });
    routes.put("/api/history/myProductStockLog", p -> {
      JsonObject agency = agencyOf(sessionUser(p), p.get("orderId"));
      JsonObject data = new JsonObject();
      data.add("list", agency == null ? new com.google.gson.JsonArray() : agency.getAsJsonArray("stockLogs").deepCopy());
      data.addProperty("last_page", 1);
      return signed("1", "ok", data);
    });
    // Agency history: the user's agency records in a state ("0" all), a page at a time.
    routes.put("/api/history/list", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
      for (JsonObject agency : recordsOf(user, "agencies")) {
        String wanted = p.getOrDefault("isState", "0");
        if (wanted.equals("0") || wanted.equals(agency.get("state").getAsString())) {
          JsonObject product = productById(agency.get("product_id").getAsString());
          JsonObject row = agency.deepCopy();
          row.add("start_status", agency.get("state"));
          row.add("product_title", product.get("title"));
          row.add("product_img", product.get("img"));
          row.add("product_unit", product.get("unit"));
          row.add("product_type", product.get("productType"));
          row.add("product_area", product.getAsJsonObject("woodParams").get("area"));
          rows.add(row);
        }
      }
      return page(rows, p);
    });
    // A promoted product's page.
    routes.put("/api/v1/promote/detail", p -> {
      JsonObject product = productById(p.get("promoteId"));
      if (product == null) {
        return refused("10020", "商品不存在");
      }
      JsonObject data = product.deepCopy();
      JsonObject user = sessionUser(p);
      data.addProperty("productId", product.get("id").getAsString());
      // the product page's fields: the shop, the commission and earning, the copies on sale (subStock), how many one
      // buyer may take (subCopies) from startCopies by step, the price of a copy (copiesDeposite), the pay channel,
      // the state ("UNDERWAY" while on sale), whether the user has promoted it already and the carousel's pictures
      data.add("shopname", product.get("company"));
      data.addProperty("commissionRatio", String.valueOf(100 - product.get("speed").getAsInt()));
      data.add("subStock", product.get("stock"));
      data.add("subCopies", product.get("limitOnce"));
      data.add("startCopies", product.get("minCopies"));
      data.add("step", product.get("unitCopies"));
      data.add("copiesDeposite", product.get("price"));
      data.add("channelType", product.get("payChannel"));
      data.addProperty("status", "1".equals(product.get("status").getAsString()) ? "UNDERWAY" : "AWAIT");
      data.add("password", product.get("encryptPassword"));
      data.addProperty("hasInputPwd", product.get("encryptPassword").getAsString().isEmpty() ? "0" : "1");
      data.addProperty("hasPromote", liveOrder(user, product.get("id").getAsString()) != null ? "1" : "0");
      data.addProperty("ownProductIF", "0");
      data.add("hot", product.get("cycle"));
      data.add("shopImg", product.get("img"));
      data.add("score", product.get("faithLevel"));
      data.add("img", new com.google.gson.JsonArray());
      data.getAsJsonArray("img").add(product.get("img"));
      // the agency page's fields: commission, earning, and whether the logged-in user keeps it
      data.add("commissionRate", data.get("commissionRatio"));
      data.add("income", product.get("earn"));
      data.add("agencyProductNoDepositId", product.get("id"));
      data.addProperty("isCollect", user != null && user.has("favourites") && user.getAsJsonArray("favourites").contains(product.get("id")) ? "1" : "0");
      return signed("1", "ok", data);
    });
    // More promotions: every product but the one shown, as the agency list reads them.
    routes.put("/api/v1/promote/list", p -> {
      com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
      for (JsonElement e : state.getAsJsonArray("products")) {
        JsonObject product = e.getAsJsonObject();
        if (!product.get("id").getAsString().equals(p.get("exceptId"))) {
          rows.add(agencyRow(product));
        }
      }
      return page(rows, p);
    });
    // Keeping a product among the user's favourites; keeping it twice is refused.
    routes.put("/api/v3/agency/collect", p -> {
      JsonObject user = sessionUser(p);
      if (user == null) {
        return refused("10101", "请先登录");
      }
      if (!user.has("favourites")) {
        user.add("favourites", new com.google.gson.JsonArray());
      }
      com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(p.getOrDefault("agencyProductId", ""));
      if (productById(id.getAsString()) == null) {
        return refused("10020", "商品不存在");
      }
      if (user.getAsJsonArray("favourites").contains(id)) {
        return refused("10031", "您已收藏过该商品");
      }
      user.getAsJsonArray("favourites").add(id);
      return signed("1", "收藏成功", new JsonObject());
    });
    // Best-sellers: the products of the store type asked for, hottest first, a page at a time.
    routes.put("/api/v1/product/select/list", p -> {
      java.util.List<JsonObject> chosen = new java.util.ArrayList<>();
      for (JsonElement e : state.getAsJsonArray("products")) {
        if (e.getAsJsonObject().get("type").getAsString().equals(p.getOrDefault("type", ""))) {
          JsonObject product = e.getAsJsonObject().deepCopy();
          product.addProperty("commissionRate", String.valueOf(100 - product.get("speed").getAsInt()));
          chosen.add(product);
        }
      }
      chosen.sort((a, b) -> b.get("cycle").getAsInt() - a.get("cycle").getAsInt());
      return page(gson.toJsonTree(chosen).getAsJsonArray(), p);
    });
    // Promoted products, a page at a time.
    routes.put("/api/v1/product/list", p -> page(state.getAsJsonArray("products"), p));
  }

  /** The person's fields of a real-name request written into the record, dates as the seed keeps them (y.m.d). */
  static JsonObject personRecord(Map<String, String> p, JsonObject record) {
    String[][] fields = {{"realName", "name"}, {"cardNo", "cardNum"}, {"cardAddress", "address"},
        {"cardNumWitnessUrl", "idCardFront"}, {"cardNumBackUrl", "idCardReverseSide"}, {"cardStartTime", "startTime"}, {"cardEndTime", "endTime"}};
    for (String[] field : fields) {
      String value = p.getOrDefault(field[0], "");
      record.addProperty(field[1], field[1].endsWith("Time") ? value.replace('-', '.') : value);
    }
    return record;
  }

  /** What an order charges, as the payment page shows it; empty for an unknown order. */
  String orderAmount(String number) {
    for (JsonElement order : state.getAsJsonArray("orders")) {
      if (order.getAsJsonObject().get("orderNumber").getAsString().equals(number)) {
        return order.getAsJsonObject().get("amount").getAsString();
      }
    }
    return "";
  }

  /** The page-th slice (from 1) of limit items, with the page count. */
  JsonObject page(com.google.gson.JsonArray all, Map<String, String> p) {
    // a limit of 0 asks for every row at once, as the academy's refresh sends it for a list not loaded yet
    int limit = Math.max(1, "0".equals(p.get("limit")) ? all.size() : Integer.parseInt(p.getOrDefault("limit", "20")));
    int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
    com.google.gson.JsonArray list = new com.google.gson.JsonArray();
    for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
      list.add(all.get(i).deepCopy());
    }
    JsonObject data = new JsonObject();
    data.add("dataList", list);
    data.addProperty("total", all.size());
    data.addProperty("totalPage", (all.size() + limit - 1) / limit);
    return signed("1", "ok", data);
  }

  /** A product as the agency lists read it. */
  static JsonObject agencyRow(JsonObject product) {
    JsonObject row = new JsonObject();
    row.add("agencyProductId", product.get("id"));
    row.add("title", product.get("title"));
    row.add("url", product.get("img"));
    row.add("income", product.get("earn"));
    row.add("hot", product.get("cycle"));
    row.add("price", product.get("price"));
    row.add("unit", product.get("unit"));
    row.addProperty("commissionRate", String.valueOf(100 - product.get("speed").getAsInt()));
    return row;
  }

  /** The user's wallet of a payment channel (HF, YST or RB), or null. */
  static JsonObject walletOf(JsonObject user, String channel) {
    String key = "userWallet" + channel.charAt(0) + channel.substring(1).toLowerCase() + "Output";
    return user == null || !user.has("userWalletInfoOutput") || !user.getAsJsonObject("userWalletInfoOutput").has(key)
        ? null : user.getAsJsonObject("userWalletInfoOutput").getAsJsonObject(key);
  }

  /** The user's order with the number that is still to be paid, or null. */
  JsonObject pendingOrder(JsonObject user, String orderNumber) {
    for (JsonObject order : recordsOf(user, "orders")) {
      if (order.get("orderNumber").getAsString().equals(orderNumber) && "pending".equals(order.get("status").getAsString())) {
        return order;
      }
    }
    return null;
  }

  /** The user's order of the product that is not cancelled (a product is bought once), or null. */
  JsonObject liveOrder(JsonObject user, String productId) {
    for (JsonObject order : recordsOf(user, "orders")) {
      if (order.get("productId").getAsString().equals(productId) && !"cancelled".equals(order.get("status").getAsString())) {
        return order;
      }
    }
    return null;
  }

  /** The user a request names by "user_id", the id in Base64, as the app sends it without a session header. */
  JsonObject userNamedBy(Map<String, String> p) {
    return userById(new String(Base64.getDecoder().decode(p.getOrDefault("user_id", "")), StandardCharsets.UTF_8));
  }

  /** The user's agency record with the order id, or null. */
  JsonObject agencyOf(JsonObject user, String orderId) {
    // the agency lists name a record by its order number, a capital record by its id (relationId)
    JsonObject agency = userRecord(user, "agencies", "order_id", orderId);
    return agency != null ? agency : userRecord(user, "agencies", "id", orderId);
  }

  /** The first record of the state's list that belongs to the user and whose field has the value, or null. */
  JsonObject userRecord(JsonObject user, String list, String field, String value) {
    for (JsonObject record : recordsOf(user, list)) {
      if (record.get(field).getAsString().equals(value)) {
        return record;
      }
    }
    return null;
  }

  /** The user's records in a list of the state, each of which names its user by userId. */
  java.util.List<JsonObject> recordsOf(JsonObject user, String list) {
    java.util.List<JsonObject> records = new java.util.ArrayList<>();
    for (JsonElement e : state.getAsJsonArray(list)) {
      if (user != null && e.getAsJsonObject().get("userId").getAsString().equals(user.get("id").getAsString())) {
        records.add(e.getAsJsonObject());
      }
    }
    return records;
  }

  JsonObject productById(String id) {
    for (JsonElement e : state.getAsJsonArray("products")) {
      if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
        return e.getAsJsonObject();
      }
    }
    return null;
  }

  public JsonObject userByMobile(String mobile) {
    for (JsonElement u : state.getAsJsonArray("users")) {
      if (u.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
        return u.getAsJsonObject();
      }
    }
    return null;
  }

  /** A new six-digit code for the phone and action, which the phone "receives". */
  JsonObject sendCode(String phone, String action) {
    if (!phone.matches("1\\d{10}")) {
      return refused("10011", "手机号格式不正确");
    }
    smsCodes.put(phone + "/" + action, String.format("%06d", random.nextInt(1000000)));
    return signed("1", "验证码已发送", new JsonObject());
  }

  boolean codeMatches(String phone, String action, Map<String, String> p) {
    String code = smsCodes.get(phone + "/" + action);
    return code != null && code.equals(p.getOrDefault("smsCode", ""));
  }

  /** The user whose session the request's Authorization header names, or null. */
  JsonObject sessionUser(Map<String, String> p) {
    return userById(sessions.get(p.getOrDefault("Authorization", "")));
  }

  /** A course chapter's study status for the user: 1 studied, 3 locked, 2 started, 0 to study. */
  String chapterStatus(JsonObject user, String chapterId) {
    for (JsonElement e : state.getAsJsonObject("promoteCourse").getAsJsonArray("chapters")) {
      String id = e.getAsJsonObject().get("id").getAsString();
      boolean studied = "1".equals(user.get("studyFinished").getAsString())
          || user.has("studied") && user.getAsJsonArray("studied").contains(new com.google.gson.JsonPrimitive(id));
      if (id.equals(chapterId)) {
        return studied ? "1" : user.has("started") && user.getAsJsonArray("started").contains(new com.google.gson.JsonPrimitive(id)) ? "2" : "0";
      }
      if (!studied) {
        return "3";
      }
    }
    return null;
  }

  /** Records a chapter as started or studied; with every chapter studied the course is finished. */
  JsonObject studyStep(JsonObject user, String chapterId, String list) {
    if (user == null) {
      return refused("10101", "请先登录");
    }
    String status = chapterStatus(user, chapterId);
    if (status == null || "3".equals(status)) {
      return refused("20110", status == null ? "课程不存在" : "请先完成当前章节课程学习");
    }
    if (!user.has(list)) {
      user.add(list, new com.google.gson.JsonArray());
    }
    if (!user.getAsJsonArray(list).contains(new com.google.gson.JsonPrimitive(chapterId))) {
      user.getAsJsonArray(list).add(chapterId);
    }
    int chapters = state.getAsJsonObject("promoteCourse").getAsJsonArray("chapters").size();
    if (user.has("studied") && user.getAsJsonArray("studied").size() == chapters) {
      user.addProperty("studyFinished", "1");
    }
    return signed("1", "ok", new JsonObject());
  }

  /** Whether the user holds the report rule of that id. */
  static boolean addedRule(JsonObject user, String id) {
    for (JsonElement e : user.has("reportRules") ? user.getAsJsonArray("reportRules") : new com.google.gson.JsonArray()) {
      if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
        return true;
      }
    }
    return false;
  }

  /** A report rule as the lists read it: the names of its accounts and items, and those accounts' balance. */
  JsonObject reportRow(JsonObject user, JsonObject rule) {
    Map<String, String> names = new HashMap<>();
    for (JsonElement type : state.getAsJsonArray("statsTypes")) {
      for (JsonElement level : type.getAsJsonObject().getAsJsonArray("statsTypeLevelOutputs")) {
        names.put(level.getAsJsonObject().get("code").getAsString(), level.getAsJsonObject().get("name").getAsString());
      }
    }
    java.util.StringJoiner bank = new java.util.StringJoiner("、");
    java.math.BigDecimal money = java.math.BigDecimal.ZERO;
    for (JsonElement code : rule.getAsJsonArray("bankType")) {
      bank.add(names.getOrDefault(code.getAsString(), code.getAsString()));
      JsonObject wallet = walletOf(user, code.getAsString());
      money = wallet == null ? money : money.add(new java.math.BigDecimal(wallet.get("balance").getAsString()));
    }
    java.util.StringJoiner detail = new java.util.StringJoiner("、");
    rule.getAsJsonArray("otherType").forEach(code -> detail.add(names.getOrDefault(code.getAsString(), code.getAsString())));
    JsonObject row = new JsonObject();
    row.add("id", rule.get("id"));
    row.add("name", rule.get("name"));
    row.addProperty("bank", bank.toString());
    row.addProperty("detail", detail.toString());
    row.addProperty("money", money.setScale(2).toPlainString());
    return row;
  }

  /** The bank of a card number of 16 digits or more, by its first six, or null when it can't be told. */
  JsonElement bankOf(String cardNo) {
    return cardNo.length() < 16 ? null : state.getAsJsonObject("bankBins").get(cardNo.substring(0, 6));
  }

  /** Whether the user's Huifu (HF) fund account is opened. */
  static boolean fundAccountOpen(JsonObject user) {
    JsonObject hf = walletOf(user, "HF");
    return hf != null && "1".equals(hf.get("hasOpen").getAsString());
  }

  /** Moves the user's e-contract service from one step to the next. */
  JsonObject contractStep(JsonObject user, String from, String to) {
    if (user == null || !from.equals(user.get("contractStatus").getAsString())) {
      return refused("20103", "电子合同状态不符");
    }
    user.addProperty("contractStatus", to);
    return signed("1", "ok", new JsonObject());
  }

  /** The user's payment (RB) account, or null without a user or an account. */
  static JsonObject rbAccount(JsonObject user) {
    if (user == null || !user.has("userWalletInfoOutput")) {
      return null;
    }
    return user.getAsJsonObject("userWalletInfoOutput").getAsJsonObject("userWalletRbOutput");
  }

  com.google.gson.JsonArray pendingOrders(String userId) {
    com.google.gson.JsonArray pending = new com.google.gson.JsonArray();
    for (JsonElement o : state.getAsJsonArray("orders")) {
      JsonObject order = o.getAsJsonObject();
      if (userId.equals(order.get("userId").getAsString()) && "pending".equals(order.get("status").getAsString())) {
        pending.add(order.deepCopy());
      }
    }
    return pending;
  }

  /** The code last sent to the phone for the action: what the user reads off the SMS. */
  public synchronized String lastSmsCode(String mobile, String action) {
    synchronized (state) {
      return smsCodes.get(mobile + "/" + action);
    }
  }

  JsonObject newUser(String mobile, String password, String recommender) {
    JsonObject user = new JsonObject();
    user.addProperty("id", String.valueOf(100 + state.getAsJsonArray("users").size()));
    user.addProperty("mobile", mobile);
    user.addProperty("password", password);
    user.addProperty("name", mobile.substring(0, 3) + "****" + mobile.substring(7));
    user.addProperty("head", "");
    user.addProperty("authType", "");
    user.addProperty("hasSetPwd", password.isEmpty() ? "0" : "1");
    user.addProperty("authStatus", "INIT");
    user.addProperty("contractStatus", "1");
    user.addProperty("studyFinished", "0");
    user.addProperty("certificate", "0");
    user.addProperty("recommender", recommender);
    state.getAsJsonArray("users").add(user);
    return user;
  }

  JsonObject userById(String id) {
    for (JsonElement u : state.getAsJsonArray("users")) {
      if (u.getAsJsonObject().get("id").getAsString().equals(id)) {
        return u.getAsJsonObject();
      }
    }
    return null;
  }

  /** A new session for the user; the answer carries its token. */
  JsonObject loggedIn(JsonObject user) {
    String token = java.util.UUID.randomUUID().toString();
    sessions.put(token, user.get("id").getAsString());
    JsonObject answer = signed("1", "登录成功", new JsonObject());
    answer.addProperty("token", token);
    return answer;
  }

  /** A refusal: the app shows msg. */
  static JsonObject refused(String code, String msg) {
    JsonObject o = new JsonObject();
    o.addProperty("code", code);
    o.addProperty("msg", msg);
    o.add("token", com.google.gson.JsonNull.INSTANCE);
    o.add("data", com.google.gson.JsonNull.INSTANCE);
    return o;
  }

  /** The app's RSA-encrypted, Base64 text, read with the server's private key. */
  String decrypt(String base64) {
    try {
      javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
      c.init(javax.crypto.Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
          Base64.getDecoder().decode(state.getAsJsonObject("keys").get("privateKey").getAsString()))));
      return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    } catch (Exception e) {
      throw new IllegalArgumentException("unreadable params", e);
    }
  }

  /** code, msg, token, data and the signature of data's JSON text. */
  public JsonObject signed(String code, String msg, JsonElement data) {
    JsonObject o = new JsonObject();
    o.addProperty("code", code);
    o.addProperty("msg", msg);
    o.addProperty("token", "");
    o.add("data", data);
    // signed as the app checks it: the data as a default Gson writes it (HTML characters escaped)
    o.addProperty("sign", sign(gson.toJson(data)));
    return o;
  }

  String sign(String text) {
    try {
      Signature s = Signature.getInstance("SHA256withRSA");
      s.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
          Base64.getDecoder().decode(state.getAsJsonObject("keys").get("privateKey").getAsString()))));
      s.update(text.getBytes(StandardCharsets.UTF_8));
      return Base64.getEncoder().encodeToString(s.sign());
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private NanoHTTPD.Response handle(NanoHTTPD.IHTTPSession ex) {
    String body;
    String type = "application/json; charset=utf-8";
    NanoHTTPD.Response.Status status = NanoHTTPD.Response.Status.OK;
    try {
      // Some URLs in the app have a doubled slash ("...example//api/..."): the path is normalised.
      String path = ex.getUri().replaceAll("/+", "/");
      if (path.startsWith("/packages/")) {
        return packageFile(path.substring("/packages/".length()), ex.getHeaders().get("range"));
      }
      if (ex.getHeaders().getOrDefault("host", "").startsWith("res.shop.example")) {
        return pictureStore(ex, path);
      }
      Map<String, String> params = params(ex);
      String auth = ex.getHeaders().get("authorization");
      params.put("Authorization", auth == null ? "" : auth);
      Function<Map<String, String>, JsonObject> route = routes.get(path);
      if (pageRoutes.containsKey(path)) {
        synchronized (state) {
          body = pageRoutes.get(path).apply(params);
        }
        type = "text/html; charset=utf-8";
        if (body.startsWith("redirect:")) {
          NanoHTTPD.Response redirect = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.REDIRECT, type, "");
          redirect.addHeader("Location", body.substring("redirect:".length()));
          return redirect;
        }
      } else if (state.getAsJsonObject("pages").has(path)) {
        body = state.getAsJsonObject("pages").get(path).getAsString();
        type = "text/html; charset=utf-8";
      } else if (route == null) {
        System.out.println("stand-in server: no route for " + path + " " + params);
        status = NanoHTTPD.Response.Status.NOT_FOUND;
        body = "{\"code\":\"404\",\"msg\":\"no such path\",\"token\":null}";
      } else {
        JsonObject answer;
        synchronized (state) {
          answer = route.apply(params);
          // A logged-in request keeps its session: the answer hands the token back.
          if (answer.has("token") && answer.get("token").isJsonPrimitive() && answer.get("token").getAsString().isEmpty()
              && sessions.containsKey(params.get("Authorization"))) {
            answer.addProperty("token", params.get("Authorization"));
          }
        }
        body = gson.toJson(answer);
      }
    } catch (RuntimeException | IOException e) {
      status = NanoHTTPD.Response.Status.BAD_REQUEST;
      body = "{\"code\":\"400\",\"msg\":" + gson.toJson(String.valueOf(e.getMessage())) + ",\"token\":null}";
    }
    return NanoHTTPD.newFixedLengthResponse(status, type, body);
  }

  /** Query, form and JSON-object body fields, all as strings. */
  /** An app package of stubs/packages; a Range "bytes=N-" gets the rest of it from byte N. */
  private NanoHTTPD.Response packageFile(String name, String range) throws IOException {
    java.io.File file = new java.io.File(dir, "packages/" + name);
    if (name.contains("/") || !file.isFile()) {
      return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "no such package");
    }
    byte[] bytes = Files.readAllBytes(file.toPath());
    long from = range == null ? 0 : Long.parseLong(range.replaceAll("bytes=(\\d+)-.*", "$1"));
    if (from >= bytes.length) {
      return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.RANGE_NOT_SATISFIABLE, "text/plain", "");
    }
    NanoHTTPD.Response answer = NanoHTTPD.newFixedLengthResponse(range == null ? NanoHTTPD.Response.Status.OK : NanoHTTPD.Response.Status.PARTIAL_CONTENT,
        "application/vnd.android.package-archive", new java.io.ByteArrayInputStream(bytes, (int) from, bytes.length - (int) from), bytes.length - from);
    if (range != null) {
      answer.addHeader("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
    }
    return answer;
  }

  /**
   * The picture store (res.shop.example, the app's object-storage endpoint): an upload (PUT) keeps
   * the object under its path, and a GET gives it back.
   */
  private NanoHTTPD.Response pictureStore(NanoHTTPD.IHTTPSession ex, String path) throws IOException {
    if (ex.getMethod() == NanoHTTPD.Method.PUT) {
      byte[] body = ex.getInputStream().readNBytes(Integer.parseInt(ex.getHeaders().getOrDefault("content-length", "0")));
      synchronized (pictures) {
        pictures.put(path, body);
      }
      NanoHTTPD.Response answer = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "text/plain", "");
      answer.addHeader("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
      answer.addHeader("x-oss-request-id", Long.toHexString(System.nanoTime()));
      return answer;
    }
    byte[] picture;
    synchronized (pictures) {
      picture = pictures.get(path);
    }
    return picture == null ? NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "no such object")
        : NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "image/jpeg", new java.io.ByteArrayInputStream(picture), picture.length);
  }

  /** The name of the business type with that id, or null. */
  JsonElement tradeTypeName(JsonElement id) {
    for (JsonElement type : state.getAsJsonArray("tradeTypes")) {
      if (type.getAsJsonObject().get("id").equals(id)) {
        return type.getAsJsonObject().get("name");
      }
    }
    return null;
  }

  /** The fields a stored picture carries as a QR code of JSON text; null when it carries none. */
  private JsonObject pictureText(String url) {
    String path = url.replaceFirst("^https?://[^/]+", "");
    byte[] picture = null;
    synchronized (pictures) {
      for (Map.Entry<String, byte[]> e : pictures.entrySet()) {
        if (!path.isEmpty() && e.getKey().endsWith(path)) {
          picture = e.getValue();
        }
      }
    }
    try {
      java.awt.image.BufferedImage image = picture == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(picture));
      if (image == null) {
        return null;
      }
      int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
      com.google.zxing.BinaryBitmap bitmap = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
          new com.google.zxing.RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
      String text = new com.google.zxing.qrcode.QRCodeReader().decode(bitmap,
          Map.of(com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE, com.google.zxing.DecodeHintType.CHARACTER_SET, "UTF-8")).getText();
      return JsonParser.parseString(text).getAsJsonObject();
    } catch (IOException | com.google.zxing.ReaderException | RuntimeException e) {
      return null;
    }
  }

  /** The back office puts the release with that version number on offer. */
  public void offer(String versionNumber) {
    synchronized (state) {
      for (JsonElement e : state.getAsJsonArray("releases")) {
        if (e.getAsJsonObject().get("versionNumber").getAsString().equals(versionNumber)) {
          state.add("version", e.deepCopy());
        }
      }
    }
  }

  private static Map<String, String> params(NanoHTTPD.IHTTPSession ex) throws IOException {
    Map<String, String> p = new LinkedHashMap<>();
    String query = ex.getQueryParameterString();
    if (query != null) {
      form(query, p);
    }
    int length = Integer.parseInt(ex.getHeaders().getOrDefault("content-length", "0"));
    String body = new String(ex.getInputStream().readNBytes(length), StandardCharsets.UTF_8).trim();
    if (body.startsWith("{")) {
      for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
        p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
      }
    } else if (!body.isEmpty()) {
      form(body, p);
    }
    return p;
  }

  private static void form(String text, Map<String, String> p) {
    for (String pair : text.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
  }
}
