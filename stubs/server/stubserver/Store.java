// Stand-in for the RavenLink app's backend server, which can't be had.
// This file: the in-memory state and all the work done on it. Every public-facing method returns the
// complete reply (envelope included) or throws Http.ApiError; the server calls them under this
// object's lock, one request at a time.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static stubserver.Http.err;
import static stubserver.Http.ok;

/**
 * All state lives in this object's plain collections and exists only while the process runs; there
 * is no storage behind it. Replies are the maps that Http.GSON writes.
 */
public final class Store {
    /**
     * A fixed USD-to-IDR rate. Every rupiah figure here is Math.round(usd * RATE), so 1.99 gives
     * 32338, and settingsView reports the rate's source as "manual".
     */
    static final double RATE = 16250.0;
    static final long GIB = 1L << 30;
    static final String CS_ID = "usr-admin";
    /**
     * This expiry marks lifetime subscriptions. fulfil never extends past it, and the views report
     * its expiry as null.
     */
    static final Instant LIFETIME = Instant.parse("9999-12-31T00:00:00Z");
    static final Set<String> REACTIONS = Set.of("like", "love", "care", "haha", "wow", "sad", "angry");
    static final Set<String> TARGET_TYPES = Set.of("public", "followers", "community", "paid", "private");
    static final int USERNAME_COOLDOWN_DAYS = 30;
    static final int NAME_COOLDOWN_DAYS = 7;
    static final List<String> WITHDRAW_METHODS = List.of("BCA", "BRI", "Mandiri", "BNI", "DANA", "OVO", "GoPay", "PayPal");

    // ------------------------------------------------------------------ records

    static final class User {
        String id, name, username, email = "", phone, telegramChatId, passwordHash, salt, googleSub;
        String avatar, banner, bio = "Pengguna Raven Link", role = "user", status = "ACTIVE", plan = "FREE_20GB";
        String referralCode, referredByCode, referredBy, fcmToken, communityName, communityDescription;
        Instant createdAt, usernameChangedAt, nameChangedAt, referredAt;
        long storageQuota = 20 * GIB;
        boolean allowUserChat = true, paidEnabled, isPrivate;
        double priceMonthly = 1.0, price3Months = 2.5, price6Months = 4.5, priceAnnual = 9.0, priceLifetime = 18.0;
        final Set<String> followers = new LinkedHashSet<>(), following = new LinkedHashSet<>(), blocked = new LinkedHashSet<>();
        final Set<String> communityMembers = new LinkedHashSet<>();
        final Map<String, Instant> subscribers = new LinkedHashMap<>();
        final List<String> previousUsernames = new ArrayList<>();
        final Wallet wallet = new Wallet();
    }

    static final class Wallet {
        String status = "inactive";
        double available, pendingWithdraw, totalEarned, totalWithdrawn, adEarned, vipEarned, referralEarned;
        long bannerCount, profileInterstitialCount, galleryInterstitialCount, galleryRewardedCount;
        long referralOpensCount, referralSignupsCount, referralRewardedCount;
        double signupBonusGiven, rewardedBonusGiven; // as an invitee: what the referrer earned from this user
        int rewardedWatchCount;
        Instant lastRewardedReferral;
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
        final List<Map<String, Object>> transactions = new ArrayList<>();
        final Map<String, Instant> lastAdEvent = new HashMap<>();
    }

    static final class Post {
        String id, userId, content = "", mediaUrl = "", sourceUrl, thumbnailUrl, mediaType = "text", targetType = "public";
        String boostedAdId, blob, thumbBlob;
        long mediaSize;
        boolean isShort, isPrivate, commentsDisabled;
        int views, shares;
        Instant createdAt;
        final List<String> sharedWith = new ArrayList<>();
        final Map<String, String> reactions = new LinkedHashMap<>();
        final Set<String> viewers = new HashSet<>();
    }

    static final class Comment {
        String id, postId, userId, text, parentId, replyToUserName;
        Instant createdAt;
        final Map<String, String> reactions = new LinkedHashMap<>();
    }

    static final class DFile {
        String id, userId, name, storedFilename, sourceUrl, mimeType, category, shareToken;
        String savedFromPostId, savedFromUserName, postId, postTargetType, blob;
        long size;
        boolean isPrivate, isPostMedia;
        int downloads;
        Instant createdAt;
        final List<String> sharedWith = new ArrayList<>();
        final Set<String> viewers = new HashSet<>();
    }

    record Blob(byte[] data, String contentType, String originalName) {}

    static final class Notif {
        String id, userId, actorId, category, type, title, message, targetType, targetId;
        Map<String, Object> extra;
        boolean read;
        Instant readAt, createdAt;
    }

    static final class Msg {
        String id, senderId, receiverId, content, messageType;
        JsonObject metadata;
        boolean read;
        Instant createdAt;
    }

    static final class Campaign {
        String id, postId, userId, title, brandName, brandAvatar, caption, mediaType = "image", mediaUrl, thumbnailUrl;
        String ctaText, targetUrl, placement = "all", status = "pending_payment", packageId, orderId;
        boolean isUserBoost, hasUrl = true;
        int impressions, clicks;
        Instant expiresAt, createdAt;
        final Set<String> viewers = new HashSet<>();
    }

    static final class Order {
        String id, userId, productType, productTitle, channel, status = "pending", fulfilledRefId = "";
        double amountUsd;
        boolean fulfilled;
        JsonObject params;
        Instant paidAt, expiresAt, createdAt;
        String checkoutUrl = "", vaNumber = "", qrString = "";
    }

    record Otp(String code, Instant expires, int[] attempts) {}

    static final class TgSession {
        String token, purpose, chatId;
        Instant createdAt;
    }

    record ShareClick(String ip, String userAgent, String type, String targetId, String ref, Instant at) {}

    record Pkg(String id, String name, double price, int days, int views, String reach, String badge, String description) {}

    record Plan(String id, String code, String name, long quotaBytes, double price, List<String> features) {}

    record Method(String id, String name, String shortName, String region, String currency, String type,
                  String badge, String bank, String mode, String description) {}

    static final List<Pkg> PACKAGES = List.of(
            new Pkg("harian", "Harian", 1.0, 1, 1000, "1K-2K orang", null, "Promosi 1 hari untuk uji coba"),
            new Pkg("starter", "Starter", 3.0, 3, 5000, "5K-8K orang", null, "Paket hemat 3 hari"),
            new Pkg("bisnis", "Bisnis", 7.0, 7, 15000, "15K-25K orang", "Populer", "Jangkauan seminggu penuh"),
            new Pkg("sultan", "Sultan", 15.0, 14, 40000, "40K-60K orang", "Terbaik", "Dua minggu di posisi teratas"),
            new Pkg("official", "Official", 30.0, 30, 100000, "100K+ orang", "Brand", "Untuk brand dan toko resmi"),
            new Pkg("bulanan", "Bulanan", 12.0, 30, 30000, "30K-45K orang", null, "Tayang stabil selama sebulan"));

    static final List<Plan> PLANS = List.of(
            new Plan("plan-free", "FREE_20GB", "Gratis 20 GB", 20 * GIB, 0.0, List.of("20 GB Cloud Drive", "Unggah video & foto")),
            new Plan("plan-plus", "PLUS_100GB", "Plus 100 GB", 100 * GIB, 1.99, List.of("100 GB Cloud Drive", "Prioritas unggah")),
            new Plan("plan-pro", "PRO_500GB", "Pro 500 GB", 500 * GIB, 4.99, List.of("500 GB Cloud Drive", "Prioritas unggah", "Tanpa batas unduh")),
            new Plan("plan-ultra", "ULTRA_2TB", "Ultra 2 TB", 2048 * GIB, 9.99, List.of("2 TB Cloud Drive", "Prioritas unggah", "Dukungan prioritas")));

    static final List<Method> METHODS = List.of(
            new Method("qris", "QRIS (Sandbox)", "QRIS", "domestic", "IDR", "qris", "Instan", "", "builtin_sandbox", "Bayar dengan aplikasi bank atau e-wallet apa pun"),
            new Method("va_bca", "BCA Virtual Account (Sandbox)", "BCA VA", "domestic", "IDR", "va", "", "BCA", "builtin_sandbox", "Transfer ke nomor virtual account BCA"),
            new Method("va_mandiri", "Mandiri Virtual Account (Sandbox)", "Mandiri VA", "domestic", "IDR", "va", "", "Mandiri", "builtin_sandbox", "Transfer ke nomor virtual account Mandiri"),
            new Method("ewallet_dana", "DANA (Sandbox)", "DANA", "domestic", "IDR", "ewallet", "", "", "builtin_sandbox", "Bayar dengan saldo DANA"),
            new Method("card_intl", "Kartu Kredit/Debit (Sandbox)", "Kartu", "international", "USD", "card", "Global", "", "hosted_checkout", "Visa / Mastercard lewat halaman checkout"));

    // ------------------------------------------------------------------ state

    private final SecureRandom rnd = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    /**
     * Maps each session token to a user id. Tokens carry no expiry and are removed only by
     * resetPassword, for the user whose password changed.
     */
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, DFile> files = new LinkedHashMap<>();
    final Map<String, Blob> blobs = new HashMap<>();
    final List<Notif> notifs = new ArrayList<>();
    final List<Msg> messages = new ArrayList<>();
    final Map<String, Campaign> campaigns = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    /**
     * Holds each OTP under the shown target and every alias, all lower-cased, so the lastOtp hook
     * finds one code by email, phone or chat id.
     */
    final Map<String, String> lastOtps = new HashMap<>();
    final Map<String, TgSession> tgSessions = new HashMap<>();
    final List<ShareClick> shareClicks = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final List<Map<String, Object>> activities = new ArrayList<>();
    final List<Map<String, Object>> adEvents = new ArrayList<>();
    Object adNetworkConfig;
    final Set<String> referralDevices = new HashSet<>();
    /**
     * Kept across requests, so successive feed pages continue the ad rotation instead of starting
     * again at the first campaign.
     */
    private int adRotation;

    /** Context of the request being handled (set by the server before each call). */
    String requestIp = "127.0.0.1";
    String requestBase = "http://127.0.0.1";

    public Store() {
        User cs = new User();
        cs.id = CS_ID;
        cs.name = "Customer Service Example Connect";
        cs.username = "ravenlink_cs";
        cs.email = "cs@links.example";
        cs.role = "admin";
        cs.bio = "Layanan pelanggan Raven Link";
        cs.referralCode = "RAVENCS";
        cs.createdAt = Instant.now();
        users.put(cs.id, cs);
    }

    // ------------------------------------------------------------------ hooks for test code only

    /** Last OTP code written to the log for this email / phone / Telegram chat id / identifier, or null. */
    public synchronized String lastOtp(String target) {
        if (target == null) return null;
        String code = lastOtps.get(simple(target));
        return code != null ? code : lastOtps.get(normPhone(target));
    }

    /** Marks a payment order paid and fulfils it. No HTTP route does this. Returns false if unknown or already paid. */
    public synchronized boolean markOrderPaid(String orderId) {
        Order o = orders.get(orderId);
        // Returns false for an order that is already paid, so fulfil and its earnings run at most
        // once per order.
        if (o == null || o.status.equals("paid")) return false;
        o.status = "paid";
        o.paidAt = Instant.now();
        fulfil(o);
        o.fulfilled = true;
        notify(o.userId, CS_ID, "monetization", "payment_paid", "Pembayaran berhasil",
                o.productTitle + " sudah dibayar.", "payment", o.id, null);
        return true;
    }

    /** Sets what GET /api/ad-networks/config answers (any object Gson writes); null brings back the default. No HTTP route does this. */
    public synchronized void setAdNetworkConfig(Object config) {
        adNetworkConfig = config;
    }

    /** Links a Telegram OTP session to a chat id and sends its OTP, as the Telegram bot would (also reachable via the /tg/ page). */
    public synchronized boolean confirmTelegram(String sessionToken, String chatId) {
        TgSession s = tgSessions.get(sessionToken);
        if (s == null) return false;
        // Without a chat id, a random nine-digit id from 100000000 to 999999999 is made up.
        s.chatId = chatId == null || chatId.isBlank() ? String.valueOf(100_000_000L + rnd.nextInt(900_000_000)) : chatId.trim();
        System.out.println("Telegram session " + sessionToken + " linked to chat id " + s.chatId);
        // The bot sends the OTP on START, as the app tells the user once the chat is linked.
        try {
            if (s.purpose.equals("reset")) forgotPassword(s.chatId, "telegram");
            else sendRegisterOtp("telegram", null, null, s.chatId);
        } catch (RuntimeException e) {
            System.out.println("Telegram bot to chat " + s.chatId + ": " + e.getMessage());
        }
        return true;
    }

    // ------------------------------------------------------------------ small helpers

    String newId(String prefix) {
        byte[] b = new byte[6];
        rnd.nextBytes(b);
        // Six random bytes give twelve hex characters, so ids look like "usr-" followed by 12 hex
        // digits.
        return prefix + "-" + HexFormat.of().formatHex(b);
    }

    String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String iso(Instant t) {
        return t == null ? null : t.truncatedTo(ChronoUnit.SECONDS).toString();
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    static String simple(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    static String normPhone(String s) {
        if (s == null) return "";
        String d = s.replaceAll("[^0-9]", "");
        // Keeps digits only and turns a leading 0 into 62, so "0812-345" becomes "62812345" and
        // "+62 812" becomes "62812".
        return d.startsWith("0") ? "62" + d.substring(1) : d;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static double round2(double v) {
        // Rounds to six decimal places, not two, so a banner credit of 0.0005 × 0.65 = 0.000325 is
        // kept instead of rounding to 0.
        return Math.round(v * 1_000_000) / 1_000_000.0;
    }

    static String usd(double v) {
        return String.format(Locale.US, "$%.2f", v);
    }

    static String idr(long v) {
        // Formats with dots as thousands separators: 16250 becomes "Rp 16.250".
        return "Rp " + String.format(Locale.US, "%,d", v).replace(',', '.');
    }

    String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void log(User u, String action, String description, Map<String, Object> meta) {
        if (u == null) return;
        activities.add(map("id", newId("act"), "userId", u.id, "userName", u.name, "action", action,
                "description", description, "metadata", meta, "ip", requestIp, "timestamp", iso(Instant.now())));
    }

    // ------------------------------------------------------------------ identity

    User user(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null) throw err(404, "Pengguna tidak ditemukan");
        return u;
    }

    /** A user named by id, auth token, username (with or without @), email or referral code. */
    User ref(String ref) {
        if (blank(ref)) return null;
        String r = ref.trim();
        if (users.containsKey(r)) return users.get(r);
        // A live session token also resolves to its user here, before the name, email and referral
        // code are tried.
        if (tokens.containsKey(r)) return users.get(tokens.get(r));
        String s = simple(r.startsWith("@") ? r.substring(1) : r);
        for (User u : users.values()) {
            if (s.equals(simple(u.username)) || s.equals(simple(u.email)) || r.equals(u.referralCode)) return u;
        }
        return null;
    }

    /**
     * The acting user: from the bearer token if one is sent (an unknown token is refused), else from the
     * id/token the client put in the body or query. A bearer token and a claimed id that disagree are refused.
     */
    User identify(String bearer, String bodyToken, String claimed, boolean required) {
        User byToken = null;
        if (bearer != null) {
            String uid = tokens.get(bearer);
            if (uid == null) throw err(401, "Sesi tidak valid, silakan login ulang");
            byToken = users.get(uid);
        } else if (bodyToken != null && tokens.containsKey(bodyToken)) {
            byToken = users.get(tokens.get(bodyToken));
        }
        User byClaim = ref(claimed);
        // A named user who can't be found is refused only when no token identified anyone.
        if (!blank(claimed) && byClaim == null && byToken == null) throw err(401, "Pengguna tidak dikenal, silakan login ulang");
        if (byToken != null && byClaim != null && !byToken.id.equals(byClaim.id)) {
            throw err(403, "Token tidak cocok dengan userId");
        }
        User u = byToken != null ? byToken : byClaim;
        if (u == null && required) throw err(401, "Silakan login terlebih dahulu");
        if (u != null && "BANNED".equals(u.status)) throw err(403, "Akun diblokir");
        return u;
    }

    boolean blockedBetween(String a, String b) {
        if (a == null || b == null) return false;
        User ua = users.get(a), ub = users.get(b);
        return (ua != null && ua.blocked.contains(b)) || (ub != null && ub.blocked.contains(a));
    }

    User findAccount(String identifier) {
        if (blank(identifier)) return null;
        String s = simple(identifier.startsWith("@") ? identifier.substring(1) : identifier);
        String p = normPhone(identifier);
        for (User u : users.values()) {
            if (s.equals(simple(u.email)) || s.equals(simple(u.username))
                    || (!p.isEmpty() && p.equals(normPhone(u.phone)))
                    || identifier.trim().equals(u.telegramChatId)) return u;
        }
        return null;
    }

    String uniqueUsername(String wanted) {
        String base = simple(wanted).replaceAll("[^a-z0-9_.]", "");
        // Letters other than a-z, digits, "_" and "." are stripped. Names under three characters
        // get "user" in front and are cut to 20, so "Ab!" becomes "userab". While the name is
        // taken, a random number from 1000 to 9999 is appended.
        if (base.length() < 3) base = "user" + base;
        if (base.length() > 20) base = base.substring(0, 20);
        String candidate = base;
        while (usernameTaken(candidate, null)) candidate = base + (1000 + rnd.nextInt(9000));
        return candidate;
    }

    boolean usernameTaken(String name, String exceptUserId) {
        for (User u : users.values()) {
            if (!u.id.equals(exceptUserId) && simple(name).equals(simple(u.username))) return true;
        }
        return false;
    }

    String issueToken(User u) {
        String t = "rl_" + randomToken(24);
        tokens.put(t, u.id);
        return t;
    }

    Map<String, Object> sessionReply(User u, String message) {
        Map<String, Object> view = userView(u, u);
        view.put("token", issueToken(u));
        return ok(message, view);
    }

    // ------------------------------------------------------------------ OTP

    void issueOtp(String key, String shownTarget, String... aliases) {
        // Makes a six-digit, zero-padded code valid for ten minutes. The one-slot array lets
        // checkOtp count failed attempts inside the immutable record.
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        otps.put(key, new Otp(code, Instant.now().plus(Duration.ofMinutes(10)), new int[1]));
        lastOtps.put(simple(shownTarget), code);
        for (String a : aliases) if (!blank(a)) lastOtps.put(simple(a), code);
        System.out.println("OTP for " + shownTarget + ": " + code);
    }

    void checkOtp(String key, String code) {
        Otp o = otps.get(key);
        if (o == null || Instant.now().isAfter(o.expires())) throw err(400, "Kode OTP kedaluwarsa atau belum diminta");
        // After five wrong codes the next call removes the OTP and answers 429, even if that call
        // has the right code.
        if (o.attempts()[0] >= 5) {
            otps.remove(key);
            throw err(429, "Terlalu banyak percobaan, minta kode OTP baru");
        }
        if (blank(code) || !o.code().equals(code.trim())) {
            o.attempts()[0]++;
            throw err(400, "Kode OTP salah");
        }
        otps.remove(key);
    }

    static String channelTarget(String channel, String email, String phone, String telegram) {
        return switch (channel) {
            case "sms", "whatsapp" -> blank(phone) ? null : normPhone(phone);
            case "telegram" -> blank(telegram) ? null : telegram.trim();
            default -> blank(email) ? null : simple(email);
        };
    }

    // ------------------------------------------------------------------ auth

    public Map<String, Object> otpChannels() {
        return ok(map("email", true, "sms", true, "telegram", true, "telegramBotUsername", "RavenLinkStubBot"));
    }

    public Map<String, Object> sendRegisterOtp(String channel, String email, String phone, String telegram) {
        // Without an explicit channel, email is used if given, else the phone (as sms), else
        // Telegram.
        String ch = blank(channel) ? (blank(email) ? (blank(phone) ? "telegram" : "sms") : "email") : channel.trim().toLowerCase(Locale.ROOT);
        String target = channelTarget(ch, email, phone, telegram);
        if (target == null) throw err(400, "Alamat tujuan OTP (" + ch + ") wajib diisi");
        if (ch.equals("email") && !target.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw err(400, "Format email tidak valid");
        for (User u : users.values()) {
            if ((ch.equals("email") && target.equals(simple(u.email))) || (ch.equals("sms") && target.equals(normPhone(u.phone)))
                    || (ch.equals("telegram") && target.equals(u.telegramChatId))) {
                throw err(409, "Akun dengan kontak ini sudah terdaftar");
            }
        }
        // The code is logged under the contact as typed, while it is stored under the normalised
        // target, so "0812..." is issued under "62812...".
        String shown = ch.equals("email") ? email.trim() : ch.equals("telegram") ? telegram.trim() : phone.trim();
        issueOtp("register|" + target, shown, target);
        return ok("Kode OTP telah dikirim ke " + shown, null);
    }

    public Map<String, Object> register(String name, String username, String email, String phone, String telegram,
                                        String password, String otp, String channel, String referralCode,
                                        String deviceId, String shareId, String birthDate) {
        String ch = blank(channel) ? (blank(email) ? (blank(phone) ? "telegram" : "sms") : "email") : channel.trim().toLowerCase(Locale.ROOT);
        String target = channelTarget(ch, email, phone, telegram);
        if (target == null) throw err(400, "Kontak untuk channel " + ch + " wajib diisi");
        if (blank(name) && blank(username)) throw err(400, "Nama lengkap wajib diisi");
        if (password == null || password.trim().length() < 6) throw err(400, "Kata sandi minimal 6 karakter");
        boolean handleGiven = !blank(username) && username.trim().matches("@?[A-Za-z0-9_.]{3,30}");
        if (handleGiven && usernameTaken(username.trim().replaceFirst("^@", ""), null)) throw err(409, "Username sudah dipakai");
        for (User u : users.values()) {
            if (!blank(email) && simple(email).equals(simple(u.email))) throw err(409, "Email sudah terdaftar");
            if (!blank(phone) && normPhone(phone).equals(normPhone(u.phone))) throw err(409, "Nomor HP sudah terdaftar");
        }
        // The OTP is checked only after every other field passes, so a rejected form does not use
        // up the code or count an attempt.
        checkOtp("register|" + target, otp);
        User u = new User();
        u.id = newId("usr");
        u.name = blank(name) ? username.trim() : name.trim();
        u.username = handleGiven ? simple(username.trim().replaceFirst("^@", ""))
                : uniqueUsername(!blank(email) ? email.split("@")[0] : u.name);
        u.email = blank(email) ? "" : email.trim();
        u.phone = blank(phone) ? null : phone.trim();
        u.telegramChatId = blank(telegram) ? null : telegram.trim();
        u.salt = randomToken(8);
        u.passwordHash = hash(u.salt, password.trim());
        u.referralCode = newReferralCode(u.username);
        u.createdAt = Instant.now();
        users.put(u.id, u);
        log(u, "register", "Mendaftar lewat " + ch, map("shareId", shareId, "birthDate", birthDate));
        if (!blank(referralCode)) applyReferral(u, referralCode, deviceId, false);
        return sessionReply(u, "Pendaftaran berhasil");
    }

    String newReferralCode(String username) {
        String base = simple(username).replaceAll("[^a-z0-9]", "").toUpperCase(Locale.ROOT);
        if (base.length() > 6) base = base.substring(0, 6);
        while (true) {
            String code = base + (100 + rnd.nextInt(900));
            boolean taken = false;
            for (User u : users.values()) taken |= code.equals(u.referralCode);
            if (!taken) return code;
        }
    }

    public Map<String, Object> login(String identifier, String password) {
        User u = findAccount(identifier);
        // A password matches either as sent or trimmed, since register hashes the trimmed
        // password.
        if (u == null || u.passwordHash == null || password == null
                || (!u.passwordHash.equals(hash(u.salt, password)) && !u.passwordHash.equals(hash(u.salt, password.trim())))) {
            throw err(401, "Email/username atau kata sandi salah");
        }
        if ("BANNED".equals(u.status)) throw err(403, "Akun diblokir");
        log(u, "login", "Masuk dengan kata sandi", null);
        return sessionReply(u, "Login berhasil");
    }

    /** Google login: the id token (if any) is read without signature checks; its email must match the one sent. */
    public Map<String, Object> googleLogin(String email, String name, String avatar, String idToken, String referralCode, String deviceId) {
        String sub = null;
        if (!blank(idToken)) {
            JsonObject claims = jwtClaims(idToken);
            if (claims != null) {
                String tokenEmail = claims.has("email") ? claims.get("email").getAsString() : null;
                if (blank(email)) email = tokenEmail;
                else if (tokenEmail != null && !simple(tokenEmail).equals(simple(email))) throw err(401, "Email tidak cocok dengan token Google");
                if (claims.has("sub")) sub = claims.get("sub").getAsString();
                if (blank(name) && claims.has("name")) name = claims.get("name").getAsString();
                if (blank(avatar) && claims.has("picture")) avatar = claims.get("picture").getAsString();
            }
        }
        if (blank(email) || !email.contains("@")) throw err(400, "Email akun Google wajib diisi");
        User u = null;
        for (User x : users.values()) {
            if ((sub != null && sub.equals(x.googleSub)) || simple(email).equals(simple(x.email))) {
                u = x;
                break;
            }
        }
        boolean created = u == null;
        if (created) {
            u = new User();
            u.id = newId("usr");
            u.name = blank(name) ? email.split("@")[0] : name.trim();
            u.username = uniqueUsername(email.split("@")[0]);
            u.email = email.trim();
            u.avatar = blank(avatar) ? null : avatar.trim();
            u.referralCode = newReferralCode(u.username);
            u.createdAt = Instant.now();
            users.put(u.id, u);
            log(u, "register", "Mendaftar dengan Google", null);
        }
        if (sub != null) u.googleSub = sub;
        if (u.avatar == null && !blank(avatar)) u.avatar = avatar.trim();
        if (created && !blank(referralCode)) applyReferral(u, referralCode, deviceId, false);
        log(u, "login", "Masuk dengan Google", null);
        return sessionReply(u, created ? "Akun Google terdaftar" : "Login Google berhasil");
    }

    static JsonObject jwtClaims(String token) {
        String[] parts = token.trim().split("\\.");
        if (parts.length != 3) return null;
        try {
            String json = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            JsonElement el = com.google.gson.JsonParser.parseString(json);
            return el.isJsonObject() ? el.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public Map<String, Object> forgotPassword(String identifier, String channel) {
        User u = findAccount(identifier);
        if (u == null) throw err(404, "Akun dengan data tersebut tidak ditemukan");
        // The code is stored under the account id, and every contact of the account is added as an
        // alias for the lastOtp hook.
        issueOtp("reset|" + u.id, identifier.trim(), u.email, u.phone, u.telegramChatId, normPhone(u.phone));
        return ok("Kode OTP telah dikirim.", null);
    }

    public Map<String, Object> resetPassword(String identifier, String otp, String newPassword) {
        User u = findAccount(identifier);
        if (u == null) throw err(404, "Akun dengan data tersebut tidak ditemukan");
        if (newPassword == null || newPassword.length() < 6) throw err(400, "Kata sandi minimal 6 karakter");
        checkOtp("reset|" + u.id, otp);
        u.salt = randomToken(8);
        u.passwordHash = hash(u.salt, newPassword);
        // Every session token of this user is dropped, so all devices must log in again.
        tokens.values().removeIf(u.id::equals);
        log(u, "password_reset", "Kata sandi diatur ulang dengan OTP", null);
        return ok("Kata sandi berhasil diperbarui.", null);
    }

    public Map<String, Object> startTelegramOtp(String purpose) {
        TgSession s = new TgSession();
        s.token = randomToken(12);
        s.purpose = blank(purpose) ? "register" : purpose.trim();
        s.createdAt = Instant.now();
        tgSessions.put(s.token, s);
        return ok(map("sessionToken", s.token, "botUsername", "RavenLinkStubBot",
                "deepLink", requestBase + "/tg/" + s.token));
    }

    public Map<String, Object> telegramStatus(String token) {
        TgSession s = token == null ? null : tgSessions.get(token);
        if (s == null) return ok(map("found", false, "ready", false, "chatId", "", "error", "Sesi Telegram tidak ditemukan"));
        // The 15-minute limit applies only while no chat is linked. A linked session stays ready
        // however old it is.
        if (s.chatId == null && Instant.now().isAfter(s.createdAt.plus(Duration.ofMinutes(15)))) {
            return ok(map("found", true, "ready", false, "chatId", "", "error", "Sesi Telegram kedaluwarsa"));
        }
        return ok(map("found", true, "ready", s.chatId != null, "chatId", nz(s.chatId), "error", null));
    }

    // ------------------------------------------------------------------ users

    public Map<String, Object> profile(String target, User viewer) {
        User u = ref(target);
        if (u == null || (viewer != null && u.blocked.contains(viewer.id))) throw err(404, "Pengguna tidak ditemukan");
        return ok(userView(u, viewer));
    }

    public Map<String, Object> followList(String target, String relation, User viewer) {
        User u = ref(target);
        if (u == null) throw err(404, "Pengguna tidak ditemukan");
        List<Object> out = new ArrayList<>();
        for (String id : relation.equals("followers") ? u.followers : u.following) {
            User x = users.get(id);
            if (x != null && (viewer == null || !blockedBetween(viewer.id, x.id))) out.add(userView(x, viewer));
        }
        return ok(out);
    }

    public Map<String, Object> toggleFollow(User me, String targetRef) {
        User t = ref(targetRef);
        if (t == null) throw err(404, "Pengguna tidak ditemukan");
        if (t.id.equals(me.id)) throw err(400, "Tidak bisa mengikuti diri sendiri");
        if (blockedBetween(me.id, t.id)) throw err(403, "Tidak bisa mengikuti pengguna ini");
        boolean now;
        // The result of remove decides the direction: an existing follow is undone, otherwise both
        // sets gain the link and the target is notified.
        if (t.followers.remove(me.id)) {
            me.following.remove(t.id);
            now = false;
        } else {
            t.followers.add(me.id);
            me.following.add(t.id);
            now = true;
            notify(t.id, me.id, "social", "follow", "Pengikut baru", me.name + " mulai mengikuti Anda.", "user", me.id, null);
        }
        log(me, now ? "follow" : "unfollow", (now ? "Mengikuti " : "Berhenti mengikuti ") + t.name, map("targetUserId", t.id));
        return ok(now ? "Berhasil mengikuti" : "Berhenti mengikuti", map("isFollowing", now,
                "followersCount", t.followers.size(), "followingCount", t.following.size(),
                "targetUserId", t.id, "targetUserName", t.name));
    }

    public Map<String, Object> setChatSetting(User me, boolean allow) {
        me.allowUserChat = allow;
        return ok("Pengaturan chat disimpan", userView(me, me));
    }

    public Map<String, Object> block(User me, String targetRef) {
        User t = ref(targetRef);
        if (t == null) throw err(404, "Pengguna tidak ditemukan");
        if (t.id.equals(me.id) || t.id.equals(CS_ID)) throw err(400, "Pengguna ini tidak bisa diblokir");
        me.blocked.add(t.id);
        me.followers.remove(t.id);
        me.following.remove(t.id);
        t.followers.remove(me.id);
        t.following.remove(me.id);
        log(me, "block", "Memblokir " + t.name, map("targetUserId", t.id));
        return ok("Pengguna diblokir", map("blocked", true, "targetUserId", t.id));
    }

    public Map<String, Object> unblock(User me, String targetRef) {
        User t = ref(targetRef);
        String id = t == null ? targetRef : t.id;
        if (!me.blocked.remove(id)) throw err(404, "Pengguna ini tidak sedang diblokir");
        return ok("Blokir dibuka", map("blocked", false, "targetUserId", id));
    }

    public Map<String, Object> blockedUsers(User me) {
        List<Object> out = new ArrayList<>();
        for (String id : me.blocked) if (users.containsKey(id)) out.add(userView(users.get(id), me));
        return ok(out);
    }

    public Map<String, Object> updateProfile(User me, String name, String username, String email, String phone, String bio,
                                             String avatarUrl, String avatarBlob, String bannerBlob, boolean removeBanner,
                                             String communityName, String communityDescription) {
        Instant now = Instant.now();
        if (!blank(name) && !name.trim().equals(me.name)) {
            if (me.nameChangedAt != null && now.isBefore(me.nameChangedAt.plus(Duration.ofDays(NAME_COOLDOWN_DAYS)))) {
                throw err(429, "Nama baru bisa diganti lagi setelah " + iso(me.nameChangedAt.plus(Duration.ofDays(NAME_COOLDOWN_DAYS))));
            }
            me.name = name.trim();
            me.nameChangedAt = now;
        }
        if (!blank(username)) {
            String h = simple(username.trim().replaceFirst("^@", ""));
            if (!h.equals(simple(me.username))) {
                if (!h.matches("[a-z0-9_.]{3,30}")) throw err(400, "Username hanya huruf, angka, titik dan garis bawah (3-30)");
                if (usernameTaken(h, me.id)) throw err(409, "Username sudah dipakai");
                // Going back to one of the user's own earlier usernames skips the 30-day cooldown.
                boolean back = me.previousUsernames.contains(h);
                if (!back && me.usernameChangedAt != null && now.isBefore(me.usernameChangedAt.plus(Duration.ofDays(USERNAME_COOLDOWN_DAYS)))) {
                    throw err(429, "Username bisa diganti lagi setelah " + iso(me.usernameChangedAt.plus(Duration.ofDays(USERNAME_COOLDOWN_DAYS))));
                }
                me.previousUsernames.remove(h);
                // The old name goes to the front, so previousUsernames lists the newest first.
                if (me.username != null) me.previousUsernames.add(0, me.username);
                me.username = h;
                me.usernameChangedAt = now;
            }
        }
        if (!blank(email) && !simple(email).equals(simple(me.email))) {
            for (User x : users.values()) if (x != me && simple(email).equals(simple(x.email))) throw err(409, "Email sudah terdaftar");
            me.email = email.trim();
        }
        if (phone != null) me.phone = phone.isBlank() ? null : phone.trim();
        if (bio != null) me.bio = bio.trim();
        if (avatarBlob != null) me.avatar = "/storage/files/" + avatarBlob;
        else if (!blank(avatarUrl)) me.avatar = avatarUrl.trim();
        if (bannerBlob != null) me.banner = "/storage/files/" + bannerBlob;
        else if (removeBanner) me.banner = null;
        if (communityName != null) me.communityName = communityName.isBlank() ? null : communityName.trim();
        if (communityDescription != null) me.communityDescription = communityDescription.trim();
        log(me, "profile_update", "Memperbarui profil", null);
        return ok("Profil diperbarui", userView(me, me));
    }

    public Map<String, Object> setPaidTier(User me, boolean enabled, double m1, double m3, double m6, double year, double life) {
        for (double p : new double[]{m1, m3, m6, year, life}) if (p < 0) throw err(400, "Harga tidak boleh negatif");
        if (enabled && m1 <= 0) throw err(400, "Harga bulanan wajib lebih dari 0");
        me.paidEnabled = enabled;
        me.priceMonthly = m1;
        me.price3Months = m3;
        me.price6Months = m6;
        me.priceAnnual = year;
        me.priceLifetime = life;
        log(me, "paid_tier", enabled ? "Mengaktifkan tier VIP" : "Menonaktifkan tier VIP", null);
        return ok("Tier VIP disimpan", userView(me, me));
    }

    public Map<String, Object> activities(User me, String targetRef, int limit) {
        User t = ref(targetRef);
        if (t == null) throw err(404, "Pengguna tidak ditemukan");
        if (!t.id.equals(me.id) && !"admin".equals(me.role)) throw err(403, "Hanya pemilik akun yang bisa melihat aktivitas");
        List<Object> out = new ArrayList<>();
        // Walks the log backwards, so the newest entries come first and the loop stops once limit
        // rows match.
        for (int i = activities.size() - 1; i >= 0 && out.size() < limit; i--) {
            if (t.id.equals(activities.get(i).get("userId"))) out.add(activities.get(i));
        }
        return ok(out);
    }

    public Map<String, Object> saveFcmToken(User me, String token) {
        if (blank(token)) throw err(400, "fcmToken wajib diisi");
        me.fcmToken = token.trim();
        return ok("Token notifikasi disimpan", map("userId", me.id));
    }

    // ------------------------------------------------------------------ posts

    boolean visible(Post p, User viewer) {
        if (viewer != null && blockedBetween(p.userId, viewer.id)) return false;
        if (p.isPrivate) return viewer != null && (viewer.id.equals(p.userId) || p.sharedWith.contains(viewer.id));
        return true;
    }

    /** Why the viewer can't open this post ("followers", "community", "paid"), or null. */
    String lockReason(Post p, User viewer) {
        // The author and admins are never locked out. Public and private posts have no lock
        // reason; private ones are handled by visible().
        if (viewer != null && (viewer.id.equals(p.userId) || "admin".equals(viewer.role))) return null;
        User a = users.get(p.userId);
        return switch (p.targetType) {
            case "followers" -> viewer != null && a.followers.contains(viewer.id) ? null : "followers";
            case "community" -> viewer != null && a.communityMembers.contains(viewer.id) ? null : "community";
            case "paid" -> subscribed(a, viewer) ? null : "paid";
            default -> null;
        };
    }

    boolean subscribed(User creator, User viewer) {
        if (viewer == null) return false;
        Instant exp = creator.subscribers.get(viewer.id);
        return exp != null && exp.isAfter(Instant.now());
    }

    Post post(String id, User viewer) {
        Post p = id == null ? null : posts.get(id);
        if (p == null || !visible(p, viewer)) throw err(404, "Postingan tidak ditemukan");
        return p;
    }

    void requireOpen(Post p, User viewer) {
        String why = lockReason(p, viewer);
        if (why != null) throw err(403, "Postingan ini terkunci (" + why + ")");
    }

    static String mediaTypeOf(String contentType, String name, boolean isShort) {
        String c = simple(contentType), n = simple(name);
        if (c.startsWith("video/") || n.matches(".*\\.(mp4|mov|webm|mkv|3gp|m3u8)(\\?.*)?$")) return "video";
        if (c.startsWith("audio/") || n.matches(".*\\.(mp3|m4a|aac|wav|ogg|flac)(\\?.*)?$")) return "audio";
        if (c.startsWith("image/") || n.matches(".*\\.(jpe?g|png|gif|webp|heic)(\\?.*)?$")) return "image";
        return isShort ? "video" : "file";
    }

    String putBlob(Http.Part part) {
        String name = part.filename() == null ? "" : part.filename();
        int dot = name.lastIndexOf('.');
        // A dot more than five characters from the end yields no extension: "clip.mp4" keeps
        // ".mp4", but "archive.backup" gets "".
        String ext = dot >= 0 && name.length() - dot <= 6 ? name.substring(dot).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9.]", "") : "";
        String key = newId("blob") + ext;
        String type = blank(part.contentType()) || part.contentType().equals("application/octet-stream")
                ? guessContentType(name, part.contentType()) : part.contentType();
        blobs.put(key, new Blob(part.data(), type, name));
        return key;
    }

    static String guessContentType(String name, String fallback) {
        String n = simple(name);
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".m4a")) return "audio/mp4";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".txt")) return "text/plain";
        return blank(fallback) ? "application/octet-stream" : fallback;
    }

    public Blob blob(String key) {
        return blobs.get(key);
    }

    long storageUsed(User u) {
        long sum = 0;
        for (DFile f : files.values()) if (f.userId.equals(u.id)) sum += f.size;
        return sum;
    }

    void checkQuota(User u, long extra) {
        if (storageUsed(u) + extra > u.storageQuota) throw err(413, "Kuota penyimpanan penuh, upgrade paket penyimpanan");
    }

    public Map<String, Object> createPost(User me, String content, String targetType, boolean isShort, boolean isPrivate,
                                          boolean commentsDisabled, List<String> sharedWith, Http.Part media,
                                          String directMediaUrl, String sourceUrl, long mediaSize, Http.Part thumb, String thumbnailUrl) {
        String tt = blank(targetType) ? "public" : simple(targetType);
        if (!TARGET_TYPES.contains(tt)) throw err(400, "targetType tidak dikenal: " + targetType);
        if (tt.equals("paid") && !me.paidEnabled) throw err(400, "Aktifkan tier VIP dulu untuk membuat postingan berbayar");
        if (blank(content) && media == null && blank(directMediaUrl)) throw err(400, "Postingan kosong");
        if (!blank(directMediaUrl) && !directMediaUrl.trim().matches("(?i)https?://.+")) throw err(400, "directMediaUrl harus http(s)");
        Post p = new Post();
        p.id = newId("pst");
        p.userId = me.id;
        p.content = content == null ? "" : content.trim();
        p.targetType = tt;
        p.isPrivate = isPrivate || tt.equals("private");
        p.isShort = isShort;
        p.commentsDisabled = commentsDisabled;
        for (String s : sharedWith) if (users.containsKey(s) && !p.sharedWith.contains(s)) p.sharedWith.add(s);
        p.createdAt = Instant.now();
        if (media != null) {
            checkQuota(me, media.data().length);
            p.blob = putBlob(media);
            p.mediaUrl = "/storage/files/" + p.blob;
            p.mediaSize = media.data().length;
            p.mediaType = mediaTypeOf(media.contentType(), media.filename(), isShort);
        } else if (!blank(directMediaUrl)) {
            p.mediaUrl = directMediaUrl.trim();
            p.sourceUrl = blank(sourceUrl) ? null : sourceUrl.trim();
            p.mediaSize = Math.max(0, mediaSize);
            p.mediaType = mediaTypeOf(null, directMediaUrl, isShort);
        }
        // Checked after the media type is set, so a short with no media (type "text") or with an
        // image is refused.
        if (isShort && !p.mediaType.equals("video")) throw err(400, "Shorts harus berupa video");
        if (thumb != null) {
            p.thumbBlob = putBlob(thumb);
            p.thumbnailUrl = "/storage/files/" + p.thumbBlob;
        } else if (!blank(thumbnailUrl)) {
            p.thumbnailUrl = thumbnailUrl.trim();
        }
        posts.put(p.id, p);
        // Uploaded media also becomes a drive entry sharing the same blob key, so it counts toward
        // the author's storage.
        if (p.blob != null) {
            DFile f = newFile(me, nz(media.filename()).isBlank() ? p.id + ".bin" : media.filename(), p.mediaSize,
                    blobs.get(p.blob).contentType(), p.isPrivate);
            f.blob = p.blob;
            f.storedFilename = p.blob;
            f.isPostMedia = true;
            f.postId = p.id;
            f.postTargetType = p.targetType;
        }
        log(me, "post_create", p.isShort ? "Mengunggah shorts" : "Membuat postingan", map("postId", p.id));
        return ok("Postingan dibuat", postView(p, me));
    }

    /** Newest-first page after the cursor (a post id), with active ads mixed in after every 5 posts. */
    Map<String, Object> feedPage(Predicate<Post> filter, User viewer, String cursor, int limit, String adPlacement) {
        List<Post> all = new ArrayList<>(posts.values());
        all.sort(Comparator.comparing((Post p) -> p.createdAt).reversed());
        int start = 0;
        // The page starts just after the cursor post. An unknown cursor leaves start at 0, the
        // newest post.
        if (!blank(cursor)) {
            for (int i = 0; i < all.size(); i++) if (all.get(i).id.equals(cursor)) start = i + 1;
        }
        List<Object> out = new ArrayList<>();
        List<Campaign> ads = adPlacement == null ? List.of() : activeCampaigns(adPlacement);
        Set<String> shown = new HashSet<>();
        String last = null;
        boolean more = false;
        int taken = 0;
        for (int i = start; i < all.size(); i++) {
            Post p = all.get(i);
            if (!visible(p, viewer) || !filter.test(p)) continue;
            // Reaching one more matching post than limit is what sets hasMore. nextCursor is then
            // the last post shown.
            if (taken == limit) {
                more = true;
                break;
            }
            out.add(postView(p, viewer));
            shown.add(p.id);
            last = p.id;
            taken++;
            // An ad follows every fifth post. With limit 12 and enough posts, ads go after posts 5
            // and 10.
            if (taken % 5 == 0) addAd(out, ads, shown, viewer);
        }
        // A page of one to four posts still gets one ad at its end. An empty page gets none.
        if (taken > 0 && taken < 5) addAd(out, ads, shown, viewer);
        Map<String, Object> reply = ok(out);
        reply.put("nextCursor", more ? last : null);
        reply.put("hasMore", more);
        return reply;
    }

    /** Next ad in rotation whose post / campaign is not on this page yet. */
    void addAd(List<Object> out, List<Campaign> ads, Set<String> shown, User viewer) {
        for (int tries = 0; tries < ads.size(); tries++) {
            // Each try advances the shared rotation. Trying at most ads.size() times lets a full
            // pass over already-shown ads end without adding one.
            Campaign c = ads.get(adRotation++ % ads.size());
            String key = c.isUserBoost ? c.postId : c.id;
            if (shown.add(key)) {
                out.add(adView(c, viewer));
                return;
            }
        }
    }

    public Map<String, Object> feed(String type, User viewer, String cursor, int limit) {
        String t = blank(type) ? "public" : simple(type);
        return switch (t) {
            case "following" -> feedPage(p -> viewer != null && (viewer.following.contains(p.userId) || viewer.id.equals(p.userId)) && !p.isShort,
                    viewer, cursor, limit, "feed");
            case "community" -> communityFeed(viewer, cursor, limit);
            case "shorts" -> shorts(viewer, cursor, limit);
            default -> feedPage(p -> p.targetType.equals("public") && !p.isPrivate && !p.isShort, viewer, cursor, limit, "feed");
        };
    }

    public Map<String, Object> shorts(User viewer, String cursor, int limit) {
        return feedPage(p -> p.isShort && p.targetType.equals("public") && !p.isPrivate, viewer, cursor, limit, "shorts");
    }

    public Map<String, Object> communityFeed(User viewer, String cursor, int limit) {
        if (viewer == null) return ok(List.of());
        return feedPage(p -> p.targetType.equals("community")
                && (p.userId.equals(viewer.id) || users.get(p.userId).communityMembers.contains(viewer.id)), viewer, cursor, limit, null);
    }

    public Map<String, Object> userPosts(String targetRef, String tab, User viewer, String cursor, int limit) {
        User u = ref(targetRef);
        if (u == null || (viewer != null && u.blocked.contains(viewer.id))) throw err(404, "Pengguna tidak ditemukan");
        String t = blank(tab) ? "all" : simple(tab);
        Predicate<Post> byUser = p -> p.userId.equals(u.id);
        Predicate<Post> f = switch (t) {
            case "shorts" -> byUser.and(p -> p.isShort);
            case "public", "followers", "community", "paid", "private" -> byUser.and(p -> p.targetType.equals(t));
            default -> byUser;
        };
        return feedPage(f, viewer, cursor, limit, null);
    }

    public Map<String, Object> react(User me, String postId, String reaction) {
        Post p = post(postId, me);
        requireOpen(p, me);
        String r = blank(reaction) ? "like" : simple(reaction);
        if (!REACTIONS.contains(r)) throw err(400, "Reaksi tidak dikenal: " + reaction);
        // Sending the same reaction again removes it, and a different reaction replaces the old
        // one.
        boolean removed = r.equals(p.reactions.get(me.id));
        if (removed) p.reactions.remove(me.id);
        else p.reactions.put(me.id, r);
        return ok(removed ? "Reaksi dihapus" : "Reaksi disimpan", map("postId", p.id, "isLiked", !removed,
                "userReaction", removed ? null : r, "likesCount", p.reactions.size(),
                "topReactions", topReactions(p.reactions), "reactions", new LinkedHashMap<>(p.reactions)));
    }

    public Map<String, Object> postReactions(String postId, User viewer) {
        Post p = post(postId, viewer);
        Map<String, Integer> summary = new LinkedHashMap<>();
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> e : p.reactions.entrySet()) {
            summary.merge(e.getValue(), 1, Integer::sum);
            User u = users.get(e.getKey());
            if (u == null) continue;
            list.add(map("userId", u.id, "name", u.name, "avatar", u.avatar, "reaction", e.getValue(),
                    "isFollowing", viewer != null && viewer.following.contains(u.id), "isSelf", viewer != null && viewer.id.equals(u.id)));
        }
        return ok(map("total", p.reactions.size(), "summary", summary, "reactions", list));
    }

    /** Unique view (post, drive file or ad): {alreadyViewed} at the top level, as the client reads it. */
    Map<String, Object> viewReply(boolean already, Map<String, Object> data) {
        Map<String, Object> m = ok(already ? "Sudah dilihat" : "Tayangan dicatat", data);
        m.put("alreadyViewed", already);
        return m;
    }

    public Map<String, Object> viewPost(String postId, User viewer) {
        Post p = post(postId, viewer);
        // Signed-in viewers count once per post, while every anonymous view increments the
        // counter.
        boolean already = viewer != null && !p.viewers.add(viewer.id);
        if (!already) p.views++;
        return viewReply(already, map("postId", p.id, "viewsCount", p.views));
    }

    /** A playable link cannot be re-extracted here: the stored (or pushed) media link is handed back. */
    public Map<String, Object> refreshPost(String postId, String sourceUrl, User viewer) {
        Post p = post(postId, viewer);
        requireOpen(p, viewer);
        if (blank(p.mediaUrl)) throw err(404, "Postingan ini tidak punya media");
        if (!blank(sourceUrl) && p.sourceUrl == null && p.blob == null) p.sourceUrl = sourceUrl.trim();
        Map<String, Object> m = ok("Tautan media", postView(p, viewer));
        m.put("mediaUrl", absolute(p.mediaUrl));
        return m;
    }

    public Map<String, Object> refreshPostMedia(String postId, String mediaUrl, User me) {
        Post p = posts.get(postId);
        if (p == null) throw err(404, "Postingan tidak ditemukan");
        if (p.blob != null) throw err(409, "Media tersimpan di server tidak bisa diganti");
        if (me != null && !me.id.equals(p.userId)) requireOpen(p, me);
        if (blank(mediaUrl) || !mediaUrl.trim().matches("(?i)https?://.+")) throw err(400, "mediaUrl harus http(s)");
        p.mediaUrl = mediaUrl.trim();
        return ok("Tautan media diperbarui", postView(p, me));
    }

    public Map<String, Object> setCommentsDisabled(User me, String postId, boolean disabled) {
        Post p = post(postId, me);
        if (!p.userId.equals(me.id)) throw err(403, "Hanya pemilik postingan yang bisa mengubah ini");
        p.commentsDisabled = disabled;
        return ok(disabled ? "Komentar dinonaktifkan" : "Komentar diaktifkan", postView(p, me));
    }

    public Map<String, Object> comments(String postId, User viewer) {
        Post p = post(postId, viewer);
        requireOpen(p, viewer);
        List<Object> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.postId.equals(p.id) && c.parentId == null && !hiddenFor(c, viewer)) out.add(commentView(c, viewer, true));
        }
        return ok(out);
    }

    boolean hiddenFor(Comment c, User viewer) {
        return viewer != null && blockedBetween(c.userId, viewer.id);
    }

    public Map<String, Object> addComment(User me, String postId, String text, String parentId, String replyToUserName) {
        Post p = post(postId, me);
        requireOpen(p, me);
        if (p.commentsDisabled && !p.userId.equals(me.id)) throw err(403, "Komentar dinonaktifkan untuk postingan ini");
        if (blank(text)) throw err(400, "Komentar kosong");
        Comment parent = null;
        if (!blank(parentId)) {
            parent = comments.get(parentId);
            if (parent == null || !parent.postId.equals(p.id)) throw err(404, "Komentar induk tidak ditemukan");
            // A reply to a reply is attached to that reply's top-level comment, so threads are one
            // level deep.
            if (parent.parentId != null) parent = comments.get(parent.parentId);
        }
        Comment c = new Comment();
        c.id = newId("cmt");
        c.postId = p.id;
        c.userId = me.id;
        c.text = text.trim();
        c.parentId = parent == null ? null : parent.id;
        c.replyToUserName = blank(replyToUserName) ? (parent == null ? null : users.get(parent.userId).name) : replyToUserName.trim();
        c.createdAt = Instant.now();
        comments.put(c.id, c);
        if (!p.userId.equals(me.id)) {
            notify(p.userId, me.id, "social", "comment", "Komentar baru", me.name + " mengomentari postingan Anda: " + excerpt(c.text),
                    "post", p.id, map("commentId", c.id));
        }
        if (parent != null && !parent.userId.equals(me.id) && !parent.userId.equals(p.userId)) {
            notify(parent.userId, me.id, "social", "reply", "Balasan baru", me.name + " membalas komentar Anda: " + excerpt(c.text),
                    "post", p.id, map("commentId", c.id));
        }
        return ok("Komentar terkirim", commentView(c, me, true));
    }

    static String excerpt(String s) {
        // Longer texts are cut to 77 characters plus "...", 80 in all.
        return s.length() > 80 ? s.substring(0, 77) + "..." : s;
    }

    public Map<String, Object> reactComment(User me, String postId, String commentId, String reaction) {
        Post p = post(postId, me);
        requireOpen(p, me);
        Comment c = comments.get(commentId);
        if (c == null || !c.postId.equals(p.id)) throw err(404, "Komentar tidak ditemukan");
        String r = blank(reaction) ? "like" : simple(reaction);
        if (!REACTIONS.contains(r)) throw err(400, "Reaksi tidak dikenal: " + reaction);
        boolean removed = r.equals(c.reactions.get(me.id));
        if (removed) c.reactions.remove(me.id);
        else c.reactions.put(me.id, r);
        return ok(map("commentId", c.id, "isLiked", !removed, "userReaction", removed ? null : r,
                "likesCount", c.reactions.size(), "topReactions", topReactions(c.reactions), "reactions", new LinkedHashMap<>(c.reactions)));
    }

    /** A report is stored and acknowledged in the reporter's customer-service chat. */
    public Map<String, Object> report(User me, String targetType, String targetId, String reason, String details) {
        if (blank(targetId)) throw err(400, "targetId wajib diisi");
        String tt = blank(targetType) ? "post" : simple(targetType);
        boolean exists = switch (tt) {
            case "post", "short", "shorts" -> posts.containsKey(targetId);
            case "user" -> ref(targetId) != null;
            case "comment" -> comments.containsKey(targetId);
            case "file" -> files.containsKey(targetId);
            case "ad" -> campaigns.containsKey(targetId);
            default -> throw err(400, "targetType laporan tidak dikenal: " + targetType);
        };
        if (!exists) throw err(404, "Konten yang dilaporkan tidak ditemukan");
        Map<String, Object> r = map("id", newId("rpt"), "reporterId", me.id, "targetType", tt, "targetId", targetId,
                "reason", nz(reason), "details", nz(details), "status", "open", "createdAt", iso(Instant.now()));
        reports.add(r);
        sendMessageInternal(users.get(CS_ID), me, "Laporan Anda (" + tt + " " + targetId + ", alasan: " + nz(reason)
                + ") sudah kami terima dengan nomor " + r.get("id") + ". Tim kami akan meninjaunya.", "text", null);
        return ok("Laporan terkirim, tim CS akan menghubungi Anda lewat chat", r);
    }

    public Map<String, Object> search(String q, User viewer) {
        String s = simple(q);
        List<Object> ps = new ArrayList<>(), us = new ArrayList<>(), fs = new ArrayList<>();
        if (!s.isEmpty()) {
            List<Post> all = new ArrayList<>(posts.values());
            all.sort(Comparator.comparing((Post p) -> p.createdAt).reversed());
            for (Post p : all) {
                if (ps.size() < 30 && visible(p, viewer) && simple(p.content).contains(s)) ps.add(postView(p, viewer));
            }
            for (User u : users.values()) {
                if (us.size() < 30 && (viewer == null || !u.blocked.contains(viewer.id))
                        && (simple(u.name).contains(s) || simple(u.username).contains(s))) us.add(userView(u, viewer));
            }
            if (viewer != null) {
                for (DFile f : files.values()) {
                    if (fs.size() < 30 && canOpenFile(f, viewer) && simple(f.name).contains(s)) fs.add(fileView(f));
                }
            }
        }
        return ok(map("posts", ps, "users", us, "files", fs));
    }

    // ------------------------------------------------------------------ drive

    DFile newFile(User owner, String name, long size, String mime, boolean isPrivate) {
        DFile f = new DFile();
        f.id = newId("fil");
        f.userId = owner.id;
        f.name = blank(name) ? "file" : name.trim();
        f.size = size;
        f.mimeType = blank(mime) ? "application/octet-stream" : mime;
        f.category = categoryOf(f.mimeType, f.name);
        f.isPrivate = isPrivate;
        f.shareToken = randomToken(10);
        f.createdAt = Instant.now();
        files.put(f.id, f);
        return f;
    }

    static String categoryOf(String mime, String name) {
        String t = mediaTypeOf(mime, name, false);
        return t.equals("file") ? "document" : t;
    }

    boolean canOpenFile(DFile f, User viewer) {
        if (viewer != null && (viewer.id.equals(f.userId) || f.sharedWith.contains(viewer.id))) return true;
        return !f.isPrivate && (viewer == null || !blockedBetween(viewer.id, f.userId));
    }

    DFile ownFile(User me, String fileId) {
        DFile f = fileId == null ? null : files.get(fileId);
        if (f == null || !f.userId.equals(me.id)) throw err(404, "File tidak ditemukan");
        return f;
    }

    public Map<String, Object> driveFiles(User me, String category, String search) {
        String c = simple(category), s = simple(search);
        List<DFile> list = new ArrayList<>(files.values());
        list.sort(Comparator.comparing((DFile f) -> f.createdAt).reversed());
        List<Object> out = new ArrayList<>();
        for (DFile f : list) {
            if (!f.userId.equals(me.id)) continue;
            boolean match = switch (c) {
                case "", "all" -> true;
                case "saved" -> f.savedFromPostId != null;
                case "post", "posts" -> f.isPostMedia;
                case "private" -> f.isPrivate;
                case "public", "followers", "paid" -> f.isPostMedia && c.equals(f.postTargetType);
                default -> c.equals(f.category);
            };
            if (match && (s.isEmpty() || simple(f.name).contains(s))) out.add(fileView(f));
        }
        return ok(out);
    }

    public Map<String, Object> sharedWithMe(User me) {
        List<Object> out = new ArrayList<>();
        for (DFile f : files.values()) {
            if (f.sharedWith.contains(me.id) && !blockedBetween(me.id, f.userId)) out.add(fileView(f));
        }
        return ok(out);
    }

    public Map<String, Object> upload(User me, boolean isPrivate, List<String> sharedWith, Http.Part part, String directMediaUrl,
                                      String sourceUrl, String originalName, long fileSize, String mimeType) {
        DFile f;
        if (part != null) {
            checkQuota(me, part.data().length);
            String key = putBlob(part);
            f = newFile(me, blank(originalName) ? part.filename() : originalName, part.data().length, blobs.get(key).contentType(), isPrivate);
            f.blob = key;
            f.storedFilename = key;
        } else if (!blank(directMediaUrl)) {
            if (!directMediaUrl.trim().matches("(?i)https?://.+")) throw err(400, "directMediaUrl harus http(s)");
            checkQuota(me, Math.max(0, fileSize));
            String name = blank(originalName) ? directMediaUrl.replaceAll("[?#].*$", "").replaceAll(".*/", "") : originalName;
            f = newFile(me, name, Math.max(0, fileSize), blank(mimeType) ? guessContentType(name, null) : mimeType, isPrivate);
            f.storedFilename = directMediaUrl.trim();
            f.sourceUrl = blank(sourceUrl) ? null : sourceUrl.trim();
        } else {
            throw err(400, "Kirim file (bagian 'file') atau directMediaUrl");
        }
        for (String s : sharedWith) if (users.containsKey(s) && !f.sharedWith.contains(s)) f.sharedWith.add(s);
        for (String s : f.sharedWith) {
            notify(s, me.id, "social", "file_shared", "File dibagikan", me.name + " membagikan file " + f.name + " dengan Anda.", "file", f.id, null);
        }
        log(me, "drive_upload", "Mengunggah " + f.name, map("fileId", f.id, "size", f.size));
        return ok("File tersimpan", fileView(f));
    }

    public Map<String, Object> deleteFile(User me, String fileId) {
        DFile f = ownFile(me, fileId);
        files.remove(f.id);
        dropBlobIfUnused(f.blob);
        log(me, "drive_delete", "Menghapus " + f.name, map("fileId", f.id));
        return ok("File dihapus", map("id", f.id, "storageUsed", storageUsed(me)));
    }

    /**
     * A blob is removed only when no file, post, avatar, banner or campaign refers to it anymore,
     * since post media and saved files can share one key.
     */
    void dropBlobIfUnused(String key) {
        if (key == null) return;
        for (DFile f : files.values()) if (key.equals(f.blob)) return;
        for (Post p : posts.values()) if (key.equals(p.blob) || key.equals(p.thumbBlob)) return;
        for (User u : users.values()) if (("/storage/files/" + key).equals(u.avatar) || ("/storage/files/" + key).equals(u.banner)) return;
        for (Campaign c : campaigns.values()) if (c.mediaUrl != null && c.mediaUrl.endsWith("/storage/files/" + key)) return;
        blobs.remove(key);
    }

    public Map<String, Object> renameFile(User me, String fileId, String name) {
        DFile f = ownFile(me, fileId);
        if (blank(name) || name.contains("/") || name.trim().length() > 200) throw err(400, "Nama file tidak valid");
        int dot = f.name.lastIndexOf('.');
        // A new name without its own extension keeps the old one: "song.mp3" renamed "track"
        // becomes "track.mp3", while "track.wav" is kept as given.
        f.name = name.trim() + (dot > 0 && name.trim().lastIndexOf('.') <= 0 ? f.name.substring(dot) : ""); // the app's dialog edits the name without its extension
        return ok("Nama file diubah", fileView(f));
    }

    public Map<String, Object> saveFromPost(User me, String postId) {
        Post p = post(postId, me);
        requireOpen(p, me);
        if (blank(p.mediaUrl)) throw err(400, "Postingan ini tidak punya media untuk disimpan");
        for (DFile f : files.values()) {
            // Saving the same post twice returns the existing drive entry instead of adding
            // another.
            if (f.userId.equals(me.id) && p.id.equals(f.savedFromPostId)) return ok("Sudah ada di Cloud Drive", fileView(f));
        }
        User author = users.get(p.userId);
        String name = (blank(p.content) ? "post-" + p.id : excerpt(p.content).replaceAll("[\\\\/:*?\"<>|\\r\\n]", " ").trim())
                + (p.mediaType.equals("video") ? ".mp4" : p.mediaType.equals("image") ? ".jpg" : "");
        checkQuota(me, p.mediaSize);
        // Saved copies are always private and share the post's blob, if it has one, instead of
        // copying the bytes.
        DFile f = newFile(me, name, p.mediaSize, p.blob != null ? blobs.get(p.blob).contentType() : guessContentType(p.mediaUrl, null), true);
        f.blob = p.blob;
        f.storedFilename = p.blob != null ? p.blob : p.mediaUrl;
        f.sourceUrl = p.sourceUrl;
        f.category = p.mediaType.equals("file") ? "document" : p.mediaType.equals("text") ? "document" : p.mediaType;
        f.savedFromPostId = p.id;
        f.savedFromUserName = author.name;
        f.postId = p.id;
        f.postTargetType = p.targetType;
        return ok("Disimpan ke Cloud Drive", fileView(f));
    }

    /** Like the byte URLs, a file id alone is enough here; a named user must be allowed to open the file. */
    public Map<String, Object> refreshFile(String fileId, String sourceUrl, User viewer) {
        DFile f = files.get(fileId);
        if (f == null || (viewer != null && !canOpenFile(f, viewer))) throw err(404, "File tidak ditemukan");
        if (!blank(sourceUrl) && f.blob == null && f.sourceUrl == null) f.sourceUrl = sourceUrl.trim();
        Map<String, Object> m = ok("Tautan file", fileView(f));
        m.put("mediaUrl", f.blob != null ? requestBase + "/api/drive/files/" + f.id + "/stream" : f.storedFilename);
        return m;
    }

    public Map<String, Object> refreshFileMedia(String fileId, String mediaUrl, User me) {
        DFile f = files.get(fileId);
        if (f == null) throw err(404, "File tidak ditemukan");
        if (f.blob != null) throw err(409, "File tersimpan di server tidak bisa diganti");
        if (me != null && !canOpenFile(f, me)) throw err(404, "File tidak ditemukan");
        if (blank(mediaUrl) || !mediaUrl.trim().matches("(?i)https?://.+")) throw err(400, "mediaUrl harus http(s)");
        f.storedFilename = mediaUrl.trim();
        return ok("Tautan file diperbarui", fileView(f));
    }

    public Map<String, Object> viewFile(String fileId, User viewer) {
        DFile f = files.get(fileId);
        if (f == null || (viewer != null && !canOpenFile(f, viewer))) throw err(404, "File tidak ditemukan");
        boolean already = viewer != null && !f.viewers.add(viewer.id);
        return viewReply(already, map("fileId", f.id, "viewsCount", f.viewers.size()));
    }

    /** The file to serve for /view, /download and /stream (ids are unguessable, so they work as links). */
    public DFile fileForBytes(String fileId, boolean download) {
        DFile f = files.get(fileId);
        if (f == null) throw err(404, "File tidak ditemukan");
        if (download) f.downloads++;
        return f;
    }

    // ------------------------------------------------------------------ chat

    public Map<String, Object> conversations(User me) {
        Map<String, Msg> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        for (Msg m : messages) {
            // Messages are kept in send order, so the last one put for each partner is the newest.
            // Messages between other users are skipped.
            String other = m.senderId.equals(me.id) ? m.receiverId : m.receiverId.equals(me.id) ? m.senderId : null;
            if (other == null) continue;
            last.put(other, m);
            if (m.receiverId.equals(me.id) && !m.read) unread.merge(other, 1, Integer::sum);
        }
        List<Map.Entry<String, Msg>> list = new ArrayList<>(last.entrySet());
        list.sort(Comparator.comparing((Map.Entry<String, Msg> e) -> e.getValue().createdAt).reversed());
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Msg> e : list) {
            User o = users.get(e.getKey());
            if (o == null) continue;
            Msg m = e.getValue();
            out.add(map("id", o.id, "otherUserId", o.id, "otherUserName", o.name, "otherUserUsername", nz(o.username),
                    "otherUserAvatar", o.avatar, "lastMessage", m.content, "lastMessageTime", iso(m.createdAt),
                    "lastMessageType", m.messageType, "unreadCount", unread.getOrDefault(o.id, 0), "isCs", o.id.equals(CS_ID)));
        }
        return ok(out);
    }

    public Map<String, Object> messages(User me, String otherRef) {
        User o = ref(otherRef);
        if (o == null) throw err(404, "Pengguna tidak ditemukan");
        List<Object> out = new ArrayList<>();
        for (Msg m : messages) {
            boolean mine = m.senderId.equals(me.id) && m.receiverId.equals(o.id);
            boolean theirs = m.senderId.equals(o.id) && m.receiverId.equals(me.id);
            // Opening a conversation marks the partner's messages read. Below, the chat
            // notifications from that partner are marked read too.
            if (theirs && !m.read) m.read = true;
            if (mine || theirs) out.add(messageView(m));
        }
        for (Notif n : notifs) {
            if (n.userId.equals(me.id) && n.category.equals("chat") && o.id.equals(n.targetId) && !n.read) {
                n.read = true;
                n.readAt = Instant.now();
            }
        }
        return ok(out);
    }

    public Map<String, Object> sendMessage(User me, String receiverRef, String content, String type, JsonObject metadata) {
        User to = ref(receiverRef);
        if (to == null) throw err(404, "Penerima tidak ditemukan");
        if (to.id.equals(me.id)) throw err(400, "Tidak bisa mengirim pesan ke diri sendiri");
        if (blank(content)) throw err(400, "Pesan kosong");
        if (blockedBetween(me.id, to.id)) throw err(403, "Tidak bisa mengirim pesan ke pengguna ini");
        boolean staff = "admin".equals(me.role) || "admin".equals(to.role);
        if (!staff && !to.allowUserChat) throw err(403, "Pengguna ini tidak menerima pesan");
        Msg m = sendMessageInternal(me, to, content.trim(), blank(type) ? "text" : type.trim(), metadata);
        // A message to customer service gets an automatic reply right away, which also creates a
        // chat notification for the sender.
        if (to.id.equals(CS_ID)) {
            sendMessageInternal(to, me, "Terima kasih, pesan Anda sudah kami terima. Tim CS akan membalas secepatnya.", "text", null);
        }
        return ok("Pesan terkirim", messageView(m));
    }

    Msg sendMessageInternal(User from, User to, String content, String type, JsonObject metadata) {
        Msg m = new Msg();
        m.id = newId("msg");
        m.senderId = from.id;
        m.receiverId = to.id;
        m.content = content;
        m.messageType = type;
        m.metadata = metadata;
        m.createdAt = Instant.now();
        messages.add(m);
        notify(to.id, from.id, "chat", "chat_message", "Pesan dari " + from.name, excerpt(content), "chat", from.id,
                map("otherUserId", from.id, "otherUserName", from.name, "isCs", from.id.equals(CS_ID)));
        return m;
    }

    public Map<String, Object> chatUsers(User me, String search) {
        String s = simple(search);
        List<Object> out = new ArrayList<>();
        for (User u : users.values()) {
            if (u.id.equals(me.id) || blockedBetween(me.id, u.id) || out.size() >= 30) continue;
            boolean match = s.isEmpty() ? me.following.contains(u.id) || u.id.equals(CS_ID)
                    : simple(u.name).contains(s) || simple(u.username).contains(s) || simple(u.email).equals(s);
            if (match) {
                out.add(map("id", u.id, "name", u.name, "username", nz(u.username), "email", "", "avatar", u.avatar,
                        "bio", nz(u.bio), "allowUserChat", u.allowUserChat || u.id.equals(CS_ID)));
            }
        }
        return ok(out);
    }

    public Map<String, Object> unreadChatCount(User me) {
        int n = 0;
        for (Msg m : messages) if (m.receiverId.equals(me.id) && !m.read) n++;
        return ok(n);
    }

    // ------------------------------------------------------------------ notifications

    void notify(String userId, String actorId, String category, String type, String title, String message,
                String targetType, String targetId, Map<String, Object> extra) {
        // Notifications to unknown users and to the acting user themselves are dropped silently.
        if (userId == null || !users.containsKey(userId) || userId.equals(actorId)) return;
        Notif n = new Notif();
        n.id = newId("ntf");
        n.userId = userId;
        n.actorId = actorId == null ? "" : actorId;
        n.category = category;
        n.type = type;
        n.title = title;
        n.message = message;
        n.targetType = targetType;
        n.targetId = targetId;
        n.extra = extra;
        n.createdAt = Instant.now();
        notifs.add(n);
    }

    static boolean inCategory(Notif n, String category) {
        String c = simple(category);
        return switch (c) {
            case "social", "chat", "monetization", "admin" -> n.category.equals(c);
            default -> true; // "all", empty or anything unknown
        };
    }

    int unreadCount(User me) {
        int n = 0;
        for (Notif x : notifs) if (x.userId.equals(me.id) && !x.read) n++;
        return n;
    }

    public Map<String, Object> notifications(User me, String category, boolean unreadOnly, int limit) {
        List<Object> out = new ArrayList<>();
        for (int i = notifs.size() - 1; i >= 0 && out.size() < limit; i--) {
            Notif n = notifs.get(i);
            if (n.userId.equals(me.id) && inCategory(n, category) && (!unreadOnly || !n.read)) out.add(notifView(n));
        }
        Map<String, Object> m = ok(out);
        m.put("unreadCount", unreadCount(me));
        m.put("notificationsEnabled", true);
        m.put("pollIntervalSeconds", 20);
        return m;
    }

    public Map<String, Object> unreadSummary(User me, int limit) {
        List<Object> latest = new ArrayList<>();
        for (int i = notifs.size() - 1; i >= 0 && latest.size() < limit; i--) {
            Notif n = notifs.get(i);
            if (n.userId.equals(me.id) && !n.read) latest.add(notifView(n));
        }
        return ok(map("notificationsEnabled", true, "pollIntervalSeconds", 20, "unreadCount", unreadCount(me), "latestUnread", latest));
    }

    Notif ownNotif(User me, String id) {
        for (Notif n : notifs) if (n.id.equals(id) && n.userId.equals(me.id)) return n;
        throw err(404, "Notifikasi tidak ditemukan");
    }

    public Map<String, Object> markRead(User me, String id) {
        Notif n = ownNotif(me, id);
        if (!n.read) {
            n.read = true;
            n.readAt = Instant.now();
        }
        return ok("Ditandai dibaca", map("id", n.id, "unreadCount", unreadCount(me)));
    }

    public Map<String, Object> markAllRead(User me, String category) {
        int changed = 0;
        for (Notif n : notifs) {
            if (n.userId.equals(me.id) && !n.read && inCategory(n, category)) {
                n.read = true;
                n.readAt = Instant.now();
                changed++;
            }
        }
        return ok("Semua ditandai dibaca", map("updated", changed, "unreadCount", unreadCount(me)));
    }

    public Map<String, Object> deleteNotif(User me, String id) {
        notifs.remove(ownNotif(me, id));
        return ok("Notifikasi dihapus", map("id", id, "unreadCount", unreadCount(me)));
    }

    public Map<String, Object> clearNotifs(User me) {
        int before = notifs.size();
        notifs.removeIf(n -> n.userId.equals(me.id));
        return ok("Notifikasi dibersihkan", map("deleted", before - notifs.size(), "unreadCount", 0));
    }

    // ------------------------------------------------------------------ monetization and referral

    void earn(User creator, String kind, double gross, double creatorAmount, String title, String detail,
              String network, String format, String placement) {
        Wallet w = creator.wallet;
        // platformAmount is gross minus the creator share. For a gross of 9.0 and a share of 7.2,
        // the platform gets 1.8.
        creatorAmount = round2(creatorAmount);
        w.available = round2(w.available + creatorAmount);
        w.totalEarned = round2(w.totalEarned + creatorAmount);
        switch (kind) {
            case "ad" -> w.adEarned = round2(w.adEarned + creatorAmount);
            case "vip" -> w.vipEarned = round2(w.vipEarned + creatorAmount);
            default -> w.referralEarned = round2(w.referralEarned + creatorAmount);
        }
        w.transactions.add(map("id", newId("trx"), "type", kind, "creatorId", creator.id, "title", title, "detail", nz(detail),
                "network", nz(network), "format", nz(format), "placement", nz(placement), "grossAmount", round2(gross),
                "creatorAmount", creatorAmount, "platformAmount", round2(gross - creatorAmount), "createdAt", iso(Instant.now())));
    }

    Map<String, Object> settingsView() {
        Map<String, Object> m = map("currency", "USD", "usdToIdrRate", RATE, "usdRateUpdatedAt", null, "usdRateSource", "manual",
                "enabled", true, "vipCreatorSharePercent", 80, "adCreatorSharePercent", 65,
                "rateBannerProfile", 0.0005, "rateInterstitialProfile", 0.002, "rateInterstitialGallery", 0.0025,
                "rateRewardedGallery", 0.005, "adEventCooldownSeconds", 45, "referralEnabled", true, "referralOneDeviceOnce", true,
                "rateReferralShareOpen", 0.0, "rateReferralSignupBonus", 0.1, "rateReferralRewardedBonus", 0.01,
                "maxReferralRewardedCountPerInvitee", 5, "referralCooldownSeconds", 300);
        m.put("appDownloadUrl", requestBase + "/download");
        m.put("minWithdrawAmount", 1.0);
        m.put("withdrawAdminFee", 0.0);
        m.put("withdrawMethods", WITHDRAW_METHODS);
        m.put("minFollowersRequired", 0);
        m.put("minPostsRequired", 0);
        m.put("autoApproveCreator", true);
        return m;
    }

    int postCount(User u) {
        int n = 0;
        for (Post p : posts.values()) if (p.userId.equals(u.id)) n++;
        return n;
    }

    public Map<String, Object> dashboard(User me) {
        Wallet w = me.wallet;
        int subs = 0;
        for (Instant exp : me.subscribers.values()) if (exp.isAfter(Instant.now())) subs++;
        Map<String, Object> wallet = map("userId", me.id, "status", w.status, "availableBalance", w.available,
                "pendingWithdraw", w.pendingWithdraw, "totalEarned", w.totalEarned, "totalWithdrawn", w.totalWithdrawn,
                "adEarned", w.adEarned, "vipEarned", w.vipEarned, "referralEarned", w.referralEarned, "bannerCount", w.bannerCount,
                "profileInterstitialCount", w.profileInterstitialCount, "galleryInterstitialCount", w.galleryInterstitialCount,
                "galleryRewardedCount", w.galleryRewardedCount, "referralOpensCount", w.referralOpensCount,
                "referralSignupsCount", w.referralSignupsCount, "referralRewardedCount", w.referralRewardedCount,
                "referralCode", me.referralCode, "referralShareUrl", referralUrl(me), "referredByCode", nz(me.referredByCode),
                "vipSubscribersCount", subs);
        int posts = postCount(me);
        Map<String, Object> eligibility = map("eligible", true, "followersCount", me.followers.size(), "minFollowersRequired", 0,
                "postsCount", posts, "minPostsRequired", 0);
        List<Object> withdrawals = new ArrayList<>(w.withdrawals);
        Collections.reverse(withdrawals);
        List<Object> txns = new ArrayList<>();
        // Only the 50 newest transactions are returned, newest first.
        for (int i = w.transactions.size() - 1; i >= 0 && txns.size() < 50; i--) txns.add(w.transactions.get(i));
        List<Object> invited = new ArrayList<>();
        for (User u : users.values()) if (me.id.equals(u.referredBy)) invited.add(referralItem(u));
        User inviter = me.referredBy == null ? null : users.get(me.referredBy);
        return ok(map("settings", settingsView(), "eligibility", eligibility, "wallet", wallet, "withdrawals", withdrawals,
                "transactions", txns, "invitedBy", inviter == null ? null : referralItem(inviter, me), "invitedUsers", invited));
    }

    String referralUrl(User u) {
        return requestBase + "/s/u/" + (blank(u.username) ? u.id : u.username) + "?ref=" + u.referralCode;
    }

    Map<String, Object> referralItem(User invitee) {
        return referralItem(invitee, invitee);
    }

    /** Row for "person": codes and bonus amounts come from the invitee's side of the referral. */
    Map<String, Object> referralItem(User person, User invitee) {
        return map("userId", person.id, "name", person.name, "username", nz(person.username), "avatar", nz(person.avatar),
                "referralCode", nz(person.referralCode), "codeUsed", nz(invitee.referredByCode), "referredAt", iso(invitee.referredAt),
                "bonusAmount", round2(invitee.wallet.signupBonusGiven + invitee.wallet.rewardedBonusGiven),
                "signupBonusAmount", invitee.wallet.signupBonusGiven, "rewardedWatchCount", invitee.wallet.rewardedWatchCount,
                "rewardedMaxCount", 5, "rewardedBonusAmount", invitee.wallet.rewardedBonusGiven);
    }

    public Map<String, Object> applyMonetization(User me) {
        if (me.wallet.status.equals("active")) return ok("Monetisasi kreator sudah aktif", map("status", "active"));
        if (me.wallet.status.equals("suspended")) throw err(403, "Monetisasi akun ini ditangguhkan");
        me.wallet.status = "active";
        log(me, "monetization_apply", "Mengaktifkan monetisasi kreator", null);
        notify(me.id, CS_ID, "monetization", "monetization_active", "Monetisasi aktif", "Monetisasi kreator Anda sudah aktif.", "monetization", me.id, null);
        return ok("Monetisasi kreator berhasil diaktifkan", map("status", "active"));
    }

    public Map<String, Object> withdraw(User me, double amount, String method, String accountNumber, String accountName) {
        Wallet w = me.wallet;
        if (!w.status.equals("active")) throw err(403, "Aktifkan monetisasi kreator terlebih dahulu");
        if (blank(method)) throw err(400, "Metode penarikan wajib diisi");
        if (blank(accountNumber) || blank(accountName)) throw err(400, "Nomor dan nama pemilik rekening wajib diisi");
        if (amount < 1.0) throw err(400, "Minimal penarikan " + usd(1.0));
        // The small tolerance lets a request for the exact available balance pass despite
        // floating-point remainders.
        if (amount > w.available + 1e-9) throw err(400, "Saldo tidak cukup (tersedia " + usd(w.available) + ")");
        w.available = round2(w.available - amount);
        w.pendingWithdraw = round2(w.pendingWithdraw + amount);
        w.withdrawals.add(map("id", newId("wd"), "amount", round2(amount), "adminFee", 0.0, "netAmount", round2(amount),
                "usdToIdrRate", RATE, "amountIdr", Math.round(amount * RATE), "adminFeeIdr", 0L, "netAmountIdr", Math.round(amount * RATE),
                "method", method.trim(), "accountNumber", accountNumber.trim(), "accountName", accountName.trim(),
                "status", "pending", "adminNote", "", "createdAt", iso(Instant.now()), "processedAt", null));
        log(me, "withdraw_request", "Mengajukan penarikan " + usd(amount), null);
        notify(me.id, CS_ID, "monetization", "withdraw_requested", "Penarikan diajukan",
                "Permintaan penarikan " + usd(amount) + " sedang diproses.", "monetization", me.id, null);
        return ok("Permintaan penarikan berhasil diajukan", map("availableBalance", w.available, "pendingWithdraw", w.pendingWithdraw));
    }

    public Map<String, Object> applyReferralCode(User me, String code, String deviceId) {
        if (blank(code)) throw err(400, "Kode referral wajib diisi");
        applyReferral(me, code, deviceId, true);
        return ok("Kode referral berhasil diterapkan", map("referredByCode", me.referredByCode));
    }

    void applyReferral(User me, String code, String deviceId, boolean strict) {
        User inviter = ref(code.trim());
        String problem = null;
        if (inviter == null) problem = "Kode referral tidak ditemukan";
        else if (inviter.id.equals(me.id)) problem = "Tidak bisa memakai kode referral sendiri";
        else if (me.referredBy != null) problem = "Kode referral sudah pernah diterapkan";
        else if (!blank(deviceId) && referralDevices.contains(deviceId.trim())) problem = "Perangkat ini sudah pernah memakai kode referral";
        if (problem != null) {
            if (strict) throw err(400, problem);
            return;
        }
        if (!blank(deviceId)) referralDevices.add(deviceId.trim());
        me.referredBy = inviter.id;
        me.referredByCode = inviter.referralCode;
        me.referredAt = Instant.now();
        inviter.wallet.referralSignupsCount++;
        // The signup bonus is a fixed 0.1 USD, credited to the inviter in full.
        me.wallet.signupBonusGiven = 0.1;
        earn(inviter, "referral", 0.1, 0.1, "Bonus pendaftaran referral", me.name + " bergabung dengan kode Anda", "", "", "signup");
        notify(inviter.id, me.id, "monetization", "referral_signup", "Referral baru", me.name + " memakai kode referral Anda.", "user", me.id, null);
    }

    /** Ad-network events: impressions of ads shown on a creator's content earn that creator money. */
    public Map<String, Object> adNetworkEvent(User viewer, String network, String format, String eventType, String placement,
                                              String creatorRef, String errorCode) {
        if (blank(eventType)) throw err(400, "eventType wajib diisi");
        Map<String, Object> e = map("id", newId("evt"), "userId", viewer == null ? null : viewer.id, "network", nz(network),
                "format", nz(format), "eventType", eventType, "placement", nz(placement), "creatorId", creatorRef,
                "errorCode", errorCode, "createdAt", iso(Instant.now()));
        adEvents.add(e);
        String ev = simple(eventType), fmt = simple(format), pl = simple(placement);
        boolean counts = ev.equals("impression") || ev.equals("show") || ev.equals("shown") || ev.equals("reward") || ev.equals("rewarded");
        User creator = ref(creatorRef);
        double credited = 0;
        if (counts && creator != null && viewer != null && !creator.id.equals(viewer.id) && creator.wallet.status.equals("active")) {
            // Credits are throttled per viewer, format and placement: the same combination earns
            // again only after 45 seconds.
            String key = viewer.id + "|" + fmt + "|" + pl;
            Instant last = creator.wallet.lastAdEvent.get(key);
            if (last == null || Instant.now().isAfter(last.plusSeconds(45))) {
                creator.wallet.lastAdEvent.put(key, Instant.now());
                double rate;
                Wallet w = creator.wallet;
                // The format picks the rate first, then the placement: banner 0.0005, rewarded
                // 0.005, gallery interstitial 0.0025, any other 0.002. The creator gets 65%, so a
                // rewarded view credits 0.00325.
                if (fmt.contains("banner")) { rate = 0.0005; w.bannerCount++; }
                else if (fmt.contains("reward")) { rate = 0.005; w.galleryRewardedCount++; }
                else if (pl.contains("gallery")) { rate = 0.0025; w.galleryInterstitialCount++; }
                else { rate = 0.002; w.profileInterstitialCount++; }
                credited = rate * 0.65;
                earn(creator, "ad", rate, credited, "Pendapatan iklan " + nz(format), "Ditonton oleh " + viewer.name, network, format, placement);
            }
        }
        Instant lastReward = viewer == null ? null : viewer.wallet.lastRewardedReferral;
        // An invitee's rewarded views pay the inviter 0.01 each. The limit is five in total, at
        // least 300 seconds apart.
        if (counts && viewer != null && fmt.contains("reward") && viewer.referredBy != null && viewer.wallet.rewardedWatchCount < 5
                && (lastReward == null || Instant.now().isAfter(lastReward.plusSeconds(300)))) {
            User inviter = users.get(viewer.referredBy);
            viewer.wallet.lastRewardedReferral = Instant.now();
            viewer.wallet.rewardedWatchCount++;
            viewer.wallet.rewardedBonusGiven = round2(viewer.wallet.rewardedBonusGiven + 0.01);
            inviter.wallet.referralRewardedCount++;
            earn(inviter, "referral", 0.01, 0.01, "Bonus iklan rewarded referral", viewer.name + " menonton iklan rewarded", network, format, placement);
        }
        e.put("creditedAmount", round2(credited));
        return ok("Event dicatat", e);
    }

    // ------------------------------------------------------------------ share links

    public void recordShareClick(String type, String id, String ref, String userAgent) {
        shareClicks.add(new ShareClick(requestIp, nz(userAgent), type, id, blank(ref) ? "" : ref.trim(), Instant.now()));
        User inviter = ref(ref);
        if (inviter != null) inviter.wallet.referralOpensCount++;
        if (type.equals("post") && posts.containsKey(id)) posts.get(id).shares++;
    }

    public Map<String, Object> resolveShare(String type, String id, User viewer, String refCode) {
        if (blank(id)) throw err(400, "id wajib diisi");
        String t = blank(type) ? "auto" : simple(type);
        Post p = null;
        DFile f = null;
        User u = null;
        if (t.equals("post") || t.equals("p") || t.equals("auto")) p = posts.get(id);
        if (p == null && (t.equals("file") || t.equals("f") || t.equals("auto"))) {
            f = files.get(id);
            if (f == null) for (DFile x : files.values()) if (id.equals(x.shareToken)) f = x;
        }
        if (p == null && f == null && (t.equals("user") || t.equals("u") || t.equals("profile") || t.equals("auto"))) u = ref(id);
        if (p != null && !visible(p, viewer)) p = null;
        if (f != null && !(canOpenFile(f, viewer) || id.equals(f.shareToken) && !f.isPrivate)) f = null;
        if (p == null && f == null && u == null) throw err(404, "Tautan tidak ditemukan atau tidak bisa dibuka");
        User inviter = ref(refCode);
        boolean credited = false;
        if (inviter != null && viewer != null && !inviter.id.equals(viewer.id)) {
            inviter.wallet.referralOpensCount++;
            credited = true;
        }
        String rt = p != null ? "post" : f != null ? "file" : "user";
        String targetId = p != null ? p.id : f != null ? f.id : u.id;
        String owner = p != null ? p.userId : f != null ? f.userId : u.id;
        return ok(map("type", rt, "targetId", targetId, "targetUserId", owner, "refCode", blank(refCode) ? "" : refCode.trim(),
                "referralCredited", credited, "referralAmount", 0.0, "post", p == null ? null : postView(p, viewer),
                "file", f == null ? null : fileView(f)));
    }

    /** Deferred install: the newest share-link click from the same IP in the last 24 hours. */
    public Map<String, Object> deferredMatch(String model, String osVersion, boolean consume) {
        ShareClick best = null, bestSameModel = null;
        Instant since = Instant.now().minus(Duration.ofHours(24));
        for (ShareClick c : shareClicks) {
            // Only clicks from the caller's IP within 24 hours count. The latest one is kept, and
            // a later click whose user agent contains the model takes precedence.
            if (!c.ip().equals(requestIp) || c.at().isBefore(since)) continue;
            best = c;
            if (!blank(model) && c.userAgent().contains(model.trim())) bestSameModel = c;
        }
        if (bestSameModel != null) best = bestSameModel;
        if (best == null) return ok("Tidak ada kecocokan", map("matched", false, "refCode", "", "targetType", "post", "targetId", ""));
        if (consume) shareClicks.remove(best);
        return ok(map("matched", true, "refCode", best.ref(), "targetType", best.type(), "targetId", best.targetId()));
    }

    // ------------------------------------------------------------------ community and subscription

    public Map<String, Object> joinCommunity(User me, String creatorRef) {
        User c = ref(creatorRef);
        if (c == null) throw err(404, "Kreator tidak ditemukan");
        if (c.id.equals(me.id)) throw err(400, "Anda pemilik komunitas ini");
        if (blockedBetween(me.id, c.id)) throw err(403, "Tidak bisa bergabung dengan komunitas ini");
        // Membership toggles: removing an existing member means leaving, and otherwise the user is
        // added and the creator notified.
        boolean member = !c.communityMembers.remove(me.id);
        if (member) {
            c.communityMembers.add(me.id);
            notify(c.id, me.id, "social", "community_join", "Anggota komunitas baru", me.name + " bergabung dengan komunitas Anda.", "user", me.id, null);
        }
        return ok(member ? "Bergabung dengan komunitas" : "Keluar dari komunitas",
                map("isMember", member, "membersCount", c.communityMembers.size(), "communityName", communityName(c)));
    }

    static String communityName(User u) {
        return blank(u.communityName) ? "Komunitas " + u.name : u.communityName;
    }

    /**
     * Plan codes map to durations in days. -1 marks a lifetime plan, which fulfil turns into the
     * LIFETIME expiry.
     */
    static final Map<String, Integer> PLAN_DAYS = Map.of("1_MONTH", 30, "3_MONTHS", 90, "6_MONTHS", 180, "ANNUAL", 365, "LIFETIME", -1);

    static String planLabel(String plan) {
        return switch (plan) {
            case "1_MONTH" -> "1 Bulan";
            case "3_MONTHS" -> "3 Bulan";
            case "6_MONTHS" -> "6 Bulan";
            case "ANNUAL" -> "1 Tahun";
            default -> "Seumur Hidup";
        };
    }

    static double planPrice(User c, String plan) {
        return switch (plan) {
            case "1_MONTH" -> c.priceMonthly;
            case "3_MONTHS" -> c.price3Months;
            case "6_MONTHS" -> c.price6Months;
            case "ANNUAL" -> c.priceAnnual;
            default -> c.priceLifetime;
        };
    }

    static String normPlan(String plan) {
        String p = blank(plan) ? "1_MONTH" : plan.trim().toUpperCase(Locale.ROOT);
        if (!PLAN_DAYS.containsKey(p)) throw err(400, "Paket langganan tidak dikenal: " + plan);
        return p;
    }

    /** Subscribing costs money, so this only reports the current state; paying goes through a vip_subscription order. */
    public Map<String, Object> subscribe(User me, String creatorRef, String plan) {
        User c = ref(creatorRef);
        if (c == null) throw err(404, "Kreator tidak ditemukan");
        if (c.id.equals(me.id)) throw err(400, "Tidak bisa berlangganan ke diri sendiri");
        if (!c.paidEnabled) throw err(400, "Kreator ini belum membuka tier VIP");
        String p = normPlan(plan);
        Instant exp = c.subscribers.get(me.id);
        boolean active = subscribed(c, me);
        Map<String, Object> data = map("isSubscribed", active, "plan", p, "planLabel", planLabel(p), "price", planPrice(c, p),
                "expiresAt", active && !exp.equals(LIFETIME) ? iso(exp) : null, "creatorName", c.name);
        if (active) return ok("Langganan aktif", data);
        // Without an active subscription this always fails with 402, carrying the price and plan
        // data in the error body.
        throw err(402, "Langganan harus dibayar: buat order vip_subscription lewat /api/payments/create", data);
    }

    // ------------------------------------------------------------------ payments and storage plans

    static Method method(String id) {
        for (Method m : METHODS) if (m.id().equals(id)) return m;
        throw err(400, "Metode pembayaran tidak dikenal: " + id);
    }

    static Pkg pkg(String id) {
        for (Pkg p : PACKAGES) if (p.id().equals(simple(id))) return p;
        throw err(400, "Paket iklan tidak dikenal: " + id);
    }

    static Plan plan(String code) {
        for (Plan p : PLANS) if (p.code().equalsIgnoreCase(nz(code).trim()) || p.id().equalsIgnoreCase(nz(code).trim())) return p;
        throw err(400, "Paket penyimpanan tidak dikenal: " + code);
    }

    public Map<String, Object> paymentMethods() {
        List<Object> list = new ArrayList<>();
        for (Method m : METHODS) {
            list.add(map("id", m.id(), "name", m.name(), "shortName", m.shortName(), "region", m.region(), "currency", m.currency(),
                    "type", m.type(), "badge", m.badge(), "icon", m.type(), "description", m.description(),
                    "provider", "sandbox", "mode", m.mode()));
        }
        return ok(map("sandboxMode", true, "usdToIdrRate", RATE, "methods", list));
    }

    public Map<String, Object> createOrder(User me, String productType, JsonObject params, String channel) {
        Method m = method(blank(channel) ? "qris" : channel.trim());
        String type = simple(productType);
        Order o = new Order();
        o.id = newId("ord");
        o.userId = me.id;
        o.productType = type;
        o.params = params;
        o.channel = m.id();
        switch (type) {
            case "vip_subscription" -> {
                User c = ref(param(params, "creatorId"));
                if (c == null) throw err(404, "Kreator tidak ditemukan");
                if (c.id.equals(me.id)) throw err(400, "Tidak bisa berlangganan ke diri sendiri");
                if (!c.paidEnabled) throw err(400, "Kreator ini belum membuka tier VIP");
                String plan = normPlan(param(params, "planCode"));
                params.addProperty("creatorId", c.id);
                params.addProperty("planCode", plan);
                o.amountUsd = planPrice(c, plan);
                o.productTitle = "VIP " + c.name + " - " + planLabel(plan);
            }
            case "storage_upgrade" -> {
                Plan p = plan(param(params, "planCode"));
                if (p.price() <= 0) throw err(400, "Paket gratis tidak perlu dibayar, pakai /api/storage/upgrade");
                if (storageUsed(me) > p.quotaBytes()) throw err(400, "Pemakaian penyimpanan melebihi kuota paket ini");
                o.amountUsd = p.price();
                o.productTitle = "Penyimpanan " + p.name();
            }
            case "boost_post" -> {
                Campaign c = newCampaign(me, true, param(params, "postId"), null, null, null, param(params, "ctaText"),
                        param(params, "targetUrl"), param(params, "placement"), param(params, "packageId"),
                        hasUrl(params), null);
                c.orderId = o.id;
                params.addProperty("campaignId", c.id);
                o.amountUsd = pkg(c.packageId).price();
                o.productTitle = "Boost postingan - paket " + pkg(c.packageId).name();
            }
            case "self_serve_ad" -> {
                String cta = param(params, "ctaText");
                if (cta == null) cta = param(params, "");
                Campaign c = newCampaign(me, false, null, param(params, "title"), param(params, "brandName"), param(params, "caption"), cta,
                        param(params, "targetUrl"), param(params, "placement"), param(params, "packageId"),
                        hasUrl(params), param(params, "mediaUrl"));
                c.orderId = o.id;
                params.addProperty("campaignId", c.id);
                o.amountUsd = pkg(c.packageId).price();
                o.productTitle = "Iklan " + c.brandName + " - paket " + pkg(c.packageId).name();
            }
            default -> throw err(400, "productType tidak dikenal: " + productType);
        }
        o.createdAt = Instant.now();
        o.expiresAt = o.createdAt.plus(Duration.ofHours(24));
        long idr = Math.round(o.amountUsd * RATE);
        if (m.type().equals("va")) o.vaNumber = "8808" + String.format("%012d", Math.abs(o.id.hashCode()) % 1_000_000_000_000L);
        if (m.type().equals("qris") || m.type().equals("ewallet")) {
            o.qrString = "00020101021226SANDBOX.RAVENLINK.STUB0215" + o.id + "5303360540" + idr + "5802ID6304STUB";
        }
        if (m.mode().equals("hosted_checkout")) o.checkoutUrl = requestBase + "/pay/" + o.id;
        orders.put(o.id, o);
        log(me, "payment_create", "Membuat tagihan " + o.productTitle, map("orderId", o.id));
        return ok("Tagihan dibuat", orderView(o));
    }

    /** hasUrl as sent, else true exactly when a targetUrl is given. */
    static boolean hasUrl(JsonObject params) {
        String v = param(params, "hasUrl");
        return v == null ? param(params, "targetUrl") != null : Boolean.parseBoolean(v);
    }

    static String param(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return s.isBlank() ? null : s.trim();
    }

    Order ownOrder(User me, String orderId) {
        Order o = orderId == null ? null : orders.get(orderId);
        if (o == null || !o.userId.equals(me.id)) throw err(404, "Tagihan tidak ditemukan");
        // Pending orders become "failed" lazily, on the first owner lookup after their 24 hours
        // run out.
        if (o.status.equals("pending") && Instant.now().isAfter(o.expiresAt)) o.status = "failed";
        return o;
    }

    public Map<String, Object> orderStatus(User me, String orderId) {
        return ok(orderView(ownOrder(me, orderId)));
    }

    /** The sandbox "pay now" button: payment can't be completed on this stand-in, the order stays as it is. */
    public Map<String, Object> sandboxComplete(User me, String orderId) {
        Order o = ownOrder(me, orderId);
        if (o.status.equals("paid")) return ok("Pembayaran sudah lunas", orderView(o));
        throw err(402, "Pembayaran sandbox tidak bisa diselesaikan di server pengganti; tagihan tetap " + o.status, orderView(o));
    }

    public Map<String, Object> verifyPayment(User me, String orderId) {
        Order o = ownOrder(me, orderId);
        if (!o.status.equals("paid")) {
            throw err(402, "Pembayaran belum selesai (status " + o.status + ")", userView(me, me));
        }
        return ok("Pembayaran terverifikasi", userView(me, me));
    }

    void fulfil(Order o) {
        User me = users.get(o.userId);
        switch (o.productType) {
            case "vip_subscription" -> {
                User c = users.get(param(o.params, "creatorId"));
                String plan = param(o.params, "planCode");
                int days = PLAN_DAYS.get(plan);
                // An active subscription is extended from its current expiry. With 10 days left, a
                // 1_MONTH payment ends 40 days from now.
                Instant from = c.subscribers.containsKey(me.id) && c.subscribers.get(me.id).isAfter(Instant.now())
                        ? c.subscribers.get(me.id) : Instant.now();
                c.subscribers.put(me.id, days < 0 || from.equals(LIFETIME) ? LIFETIME : from.plus(Duration.ofDays(days)));
                // The creator gets 80% of the price: an annual plan at 9.0 credits 7.2.
                earn(c, "vip", o.amountUsd, o.amountUsd * 0.8, "Langganan VIP " + planLabel(plan), me.name + " berlangganan", "", "", "vip");
                notify(c.id, me.id, "monetization", "vip_subscription", "Pelanggan VIP baru", me.name + " berlangganan VIP " + planLabel(plan) + ".", "user", me.id, null);
                o.fulfilledRefId = c.id;
            }
            case "storage_upgrade" -> {
                Plan p = plan(param(o.params, "planCode"));
                me.plan = p.code();
                me.storageQuota = p.quotaBytes();
                o.fulfilledRefId = p.code();
            }
            default -> {
                Campaign c = campaigns.get(param(o.params, "campaignId"));
                if (c != null) {
                    c.status = "active";
                    c.expiresAt = Instant.now().plus(Duration.ofDays(pkg(c.packageId).days()));
                    if (c.isUserBoost && posts.containsKey(c.postId)) posts.get(c.postId).boostedAdId = c.id;
                    o.fulfilledRefId = c.id;
                }
            }
        }
    }

    public Map<String, Object> storagePlans() {
        List<Object> out = new ArrayList<>();
        for (Plan p : PLANS) {
            out.add(map("id", p.id(), "name", p.name(), "code", p.code(), "quotaBytes", p.quotaBytes(),
                    "quotaLabel", p.quotaBytes() >= 1024 * GIB ? (p.quotaBytes() / (1024 * GIB)) + " TB" : (p.quotaBytes() / GIB) + " GB",
                    "price", p.price(), "priceIdr", Math.round(p.price() * RATE), "usdToIdrRate", RATE,
                    "priceLabel", p.price() <= 0 ? "Gratis" : usd(p.price()) + "/bulan", "features", p.features()));
        }
        return ok(out);
    }

    public Map<String, Object> upgradeStorage(User me, String code) {
        Plan p = plan(code);
        if (p.price() > 0) {
            throw err(402, "Paket berbayar: buat order storage_upgrade lewat /api/payments/create", userView(me, me));
        }
        if (storageUsed(me) > p.quotaBytes()) throw err(400, "Pemakaian penyimpanan melebihi kuota paket ini");
        me.plan = p.code();
        me.storageQuota = p.quotaBytes();
        return ok("Paket penyimpanan diperbarui", userView(me, me));
    }

    // ------------------------------------------------------------------ ads

    public Map<String, Object> adPackages() {
        List<Object> out = new ArrayList<>();
        for (Pkg p : PACKAGES) {
            long idr = Math.round(p.price() * RATE);
            out.add(map("id", p.id(), "name", p.name(), "price", p.price(), "priceIdr", idr, "usdToIdrRate", RATE,
                    "priceFormatted", idr(idr), "durationDays", p.days(), "targetViews", p.views(),
                    "estimatedReach", p.reach(), "badge", p.badge(), "description", p.description()));
        }
        return ok(out);
    }

    Campaign newCampaign(User me, boolean boost, String postId, String title, String brandName, String caption, String ctaText,
                         String targetUrl, String placement, String packageId, boolean hasUrl, String mediaUrl) {
        Pkg pk = pkg(blank(packageId) ? "bisnis" : packageId);
        String pl = blank(placement) ? "all" : simple(placement);
        if (!Set.of("all", "feed", "shorts").contains(pl)) throw err(400, "placement harus all, feed atau shorts");
        if (hasUrl && !blank(targetUrl) && !targetUrl.trim().matches("(?i)https?://.+")) throw err(400, "targetUrl harus http(s)");
        if (hasUrl && blank(targetUrl)) throw err(400, "targetUrl wajib diisi bila iklan punya tautan");
        Campaign c = new Campaign();
        c.id = newId("ad");
        c.userId = me.id;
        c.isUserBoost = boost;
        if (boost) {
            Post p = post(postId, me);
            if (!p.userId.equals(me.id)) throw err(403, "Hanya postingan sendiri yang bisa dipromosikan");
            if (!p.targetType.equals("public") || p.isPrivate) throw err(400, "Hanya postingan publik yang bisa dipromosikan");
            c.postId = p.id;
            c.title = blank(p.content) ? "Postingan " + me.name : excerpt(p.content);
            c.brandName = me.name;
            c.brandAvatar = me.avatar;
            c.caption = p.content;
            c.mediaType = p.mediaType.equals("video") ? "video" : "image";
            c.mediaUrl = p.mediaUrl;
            c.thumbnailUrl = p.thumbnailUrl;
        } else {
            if (blank(title) || blank(brandName)) throw err(400, "Judul dan nama brand wajib diisi");
            c.title = title.trim();
            c.brandName = brandName.trim();
            c.brandAvatar = me.avatar;
            c.caption = caption;
            c.mediaUrl = blank(mediaUrl) ? null : mediaUrl.trim();
            c.mediaType = c.mediaUrl == null ? "image" : mediaTypeOf(null, c.mediaUrl, false).equals("video") ? "video" : "image";
        }
        c.ctaText = blank(ctaText) ? (hasUrl ? "Kunjungi" : null) : ctaText.trim();
        c.targetUrl = blank(targetUrl) ? null : targetUrl.trim();
        c.hasUrl = hasUrl;
        c.placement = pl;
        c.packageId = pk.id();
        c.createdAt = Instant.now();
        campaigns.put(c.id, c);
        return c;
    }

    /** Ads are paid for: the campaign waits in "pending_payment" on an order until that order is paid. */
    public Map<String, Object> createSelfServeAd(User me, String title, String brandName, String caption, String ctaText,
                                                 String targetUrl, String placement, String packageId, boolean hasUrl,
                                                 String mediaUrl, Http.Part media, String channel) {
        if (media != null) mediaUrl = requestBase + "/storage/files/" + putBlob(media);
        JsonObject params = new JsonObject();
        params.addProperty("title", title);
        params.addProperty("brandName", brandName);
        params.addProperty("caption", caption);
        params.addProperty("ctaText", ctaText);
        params.addProperty("targetUrl", targetUrl);
        params.addProperty("placement", placement);
        params.addProperty("packageId", packageId);
        params.addProperty("mediaUrl", mediaUrl);
        params.addProperty("hasUrl", hasUrl);
        Map<String, Object> order = createOrder(me, "self_serve_ad", params, channel);
        Campaign c = campaigns.get(param(params, "campaignId"));
        Map<String, Object> reply = ok("Iklan dibuat, menunggu pembayaran tagihan " + c.orderId, campaignView(c));
        reply.put("order", order.get("data"));
        return reply;
    }

    public Map<String, Object> boostPost(User me, String postId, String targetUrl, String ctaText, String placement,
                                         String packageId, boolean hasUrl, String channel) {
        JsonObject params = new JsonObject();
        params.addProperty("postId", postId);
        params.addProperty("packageId", packageId);
        params.addProperty("placement", placement);
        params.addProperty("targetUrl", targetUrl);
        params.addProperty("ctaText", ctaText);
        params.addProperty("hasUrl", hasUrl);
        Map<String, Object> order = createOrder(me, "boost_post", params, channel);
        Campaign c = campaigns.get(param(params, "campaignId"));
        Map<String, Object> reply = map("success", true, "message", "Boost dibuat, menunggu pembayaran tagihan " + c.orderId,
                "data", campaignView(c), "post", postView(posts.get(c.postId), me));
        reply.put("order", order.get("data"));
        return reply;
    }

    public Map<String, Object> uploadAdMedia(Http.Part media) {
        if (media == null) throw err(400, "Bagian 'media' wajib diisi");
        String key = putBlob(media);
        String type = mediaTypeOf(media.contentType(), media.filename(), false).equals("video") ? "video" : "image";
        return ok("Media iklan diunggah", map("mediaUrl", requestBase + "/storage/files/" + key, "mediaType", type));
    }

    void refreshCampaign(Campaign c) {
        if (!c.status.equals("active")) return;
        int target = pkg(c.packageId).views();
        // A campaign is completed when its package days run out or its impressions reach the
        // package's target views, whichever comes first. A finished boost is unlinked from its
        // post.
        if ((c.expiresAt != null && Instant.now().isAfter(c.expiresAt)) || c.impressions >= target) {
            c.status = "completed";
            if (c.isUserBoost && posts.containsKey(c.postId) && c.id.equals(posts.get(c.postId).boostedAdId)) {
                posts.get(c.postId).boostedAdId = null;
            }
        }
    }

    List<Campaign> activeCampaigns(String placement) {
        List<Campaign> out = new ArrayList<>();
        for (Campaign c : campaigns.values()) {
            refreshCampaign(c);
            if (c.status.equals("active") && (c.placement.equals("all") || c.placement.equals(placement))) out.add(c);
        }
        return out;
    }

    public Map<String, Object> myAds(User me) {
        List<Object> list = new ArrayList<>();
        int active = 0, imps = 0, clicks = 0;
        List<Campaign> mine = new ArrayList<>();
        for (Campaign c : campaigns.values()) if (c.userId.equals(me.id)) mine.add(c);
        Collections.reverse(mine);
        for (Campaign c : mine) {
            refreshCampaign(c);
            list.add(campaignView(c));
            if (c.status.equals("active")) active++;
            imps += c.impressions;
            clicks += c.clicks;
        }
        // CTR is clicks over impressions with one decimal: 3 clicks in 200 impressions gives
        // "1.5%".
        String ctr = imps == 0 ? "0.0%" : String.format(Locale.US, "%.1f%%", clicks * 100.0 / imps);
        return map("success", true, "message", "OK", "data", list, "metrics",
                map("totalAds", list.size(), "activeAds", active, "totalImpressions", imps, "totalClicks", clicks, "avgCtr", ctr));
    }

    Campaign ownCampaign(User me, String id) {
        Campaign c = id == null ? null : campaigns.get(id);
        if (c == null || !c.userId.equals(me.id)) throw err(404, "Iklan tidak ditemukan");
        refreshCampaign(c);
        return c;
    }

    public Map<String, Object> toggleAd(User me, String id) {
        Campaign c = ownCampaign(me, id);
        switch (c.status) {
            case "active" -> c.status = "paused";
            case "paused" -> c.status = "active";
            case "pending_payment" -> throw err(402, "Iklan belum dibayar (tagihan " + c.orderId + ")");
            default -> throw err(409, "Iklan yang sudah selesai tidak bisa diubah");
        }
        if (c.isUserBoost && posts.containsKey(c.postId)) posts.get(c.postId).boostedAdId = c.status.equals("active") ? c.id : null;
        return ok(c.status.equals("active") ? "Iklan diaktifkan" : "Iklan dijeda", campaignView(c));
    }

    public Map<String, Object> deleteAd(User me, String id) {
        Campaign c = ownCampaign(me, id);
        campaigns.remove(c.id);
        if (c.isUserBoost && posts.containsKey(c.postId) && c.id.equals(posts.get(c.postId).boostedAdId)) posts.get(c.postId).boostedAdId = null;
        return ok("Iklan dihapus", map("id", c.id));
    }

    /** The app sends post.adId, or the post id for a boosted post; both lead to the campaign. */
    Campaign campaignFor(String adOrPostId) {
        Campaign c = campaigns.get(adOrPostId);
        if (c == null && posts.containsKey(adOrPostId)) c = campaigns.get(posts.get(adOrPostId).boostedAdId);
        if (c == null) throw err(404, "Iklan tidak ditemukan");
        return c;
    }

    public Map<String, Object> adImpression(String adId, User viewer) {
        Campaign c = campaignFor(adId);
        refreshCampaign(c);
        // An inactive campaign reports alreadyViewed=true and counts nothing.
        if (!c.status.equals("active")) return viewReply(true, map("adId", c.id, "impressions", c.impressions));
        boolean already = viewer != null && !c.viewers.add(viewer.id);
        if (!already) c.impressions++;
        refreshCampaign(c);
        return viewReply(already, map("adId", c.id, "impressions", c.impressions));
    }

    public Map<String, Object> adClick(String adId) {
        Campaign c = campaignFor(adId);
        c.clicks++;
        return ok(map("adId", c.id, "clicks", c.clicks));
    }

    public Map<String, Object> adNetworkConfig() {
        if (adNetworkConfig != null) return ok(adNetworkConfig);
        Map<String, Object> formats = new LinkedHashMap<>();
        for (String k : List.of("bannerEnabled", "interstitialEnabled", "interstitialOnNavigation", "interstitialOnProfileVideo",
                "interstitialOnGalleryVideo", "interstitialOnVipVideo", "interstitialOnShortsSwipe", "interstitialCountSwipeAsClick",
                "nativeEnabled", "appOpenEnabled", "rewardedEnabled", "rewardedGateGallery", "rewardedGateDrive",
                "rewardedGateDownload", "rewardedUnlockFollowerPreview", "rewardedGalleryScrollEnabled", "rewardedRelockOnSwipeBack")) {
            formats.put(k, false);
        }
        formats.putAll(map("interstitialIntervalClicks", 3, "interstitialCooldownSeconds", 45, "nativeFrequency", 4,
                "appOpenCooldownMinutes", 5, "rewardedGalleryScrollInterval", 3, "rewardedRelockMinutes", 0, "rewardedUnlockMinutes", 30));
        Map<String, Object> networks = map(
                "admob", map("enabled", false, "name", "AdMob", "appId", "", "bannerId", "", "interstitialId", "", "nativeId", "", "rewardedId", "", "appOpenId", ""),
                "unity", map("enabled", false, "name", "Unity Ads", "gameId", "", "testMode", true, "bannerId", "", "interstitialId", "", "rewardedId", ""),
                "applovin", map("enabled", false, "name", "AppLovin", "sdkKey", "", "testMode", true, "bannerId", "", "interstitialId", "",
                        "nativeId", "", "rewardedId", "", "appOpenId", ""),
                "levelplay", map("enabled", false, "name", "LevelPlay", "appKey", "", "testMode", true, "bannerId", "", "interstitialId", "", "rewardedId", ""),
                "startio", map("enabled", false, "name", "Start.io", "appId", "", "testMode", true, "returnAdsEnabled", false));
        return ok(map("enabled", false, "testMode", true, "selectionStrategy", "waterfall",
                "waterfallOrder", List.of("admob", "unity", "applovin", "levelplay", "startio"),
                "formats", formats, "networks", networks, "updatedAt", iso(Instant.now())));
    }

    // ------------------------------------------------------------------ JSON views

    String absolute(String path) {
        if (path == null || path.isEmpty() || path.matches("(?i)https?://.*")) return path;
        return requestBase + (path.startsWith("/") ? "" : "/") + path;
    }

    static List<String> topReactions(Map<String, String> reactions) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String r : reactions.values()) counts.merge(r, 1, Integer::sum);
        List<Map.Entry<String, Integer>> list = new ArrayList<>(counts.entrySet());
        // The sort is stable, so reactions with equal counts keep the order in which they were
        // first given.
        list.sort((a, b) -> b.getValue() - a.getValue());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.size() && i < 3; i++) out.add(list.get(i).getKey());
        return out;
    }

    Map<String, Object> userView(User u, User viewer) {
        boolean self = viewer != null && viewer.id.equals(u.id);
        Instant now = Instant.now();
        int files = 0, postsN = 0, shortsN = 0;
        for (DFile f : this.files.values()) if (f.userId.equals(u.id)) files++;
        for (Post p : posts.values()) {
            if (p.userId.equals(u.id) && (self || visible(p, viewer))) {
                if (p.isShort) shortsN++;
                else postsN++;
            }
        }
        long used = storageUsed(u);
        Instant unameAt = u.usernameChangedAt == null ? null : u.usernameChangedAt.plus(Duration.ofDays(USERNAME_COOLDOWN_DAYS));
        Instant nameAt = u.nameChangedAt == null ? null : u.nameChangedAt.plus(Duration.ofDays(NAME_COOLDOWN_DAYS));
        boolean canUname = unameAt == null || !now.isBefore(unameAt), canName = nameAt == null || !now.isBefore(nameAt);
        List<String> prev = new ArrayList<>();
        for (String n : u.previousUsernames) if (!usernameTaken(n, u.id)) prev.add(n);
        int subs = 0;
        for (Instant exp : u.subscribers.values()) if (exp.isAfter(now)) subs++;
        Instant myExp = viewer == null ? null : u.subscribers.get(viewer.id);
        boolean isSub = subscribed(u, viewer);
        Map<String, Object> m = map("id", u.id, "name", u.name, "email", self ? nz(u.email) : "", "phone", self ? u.phone : null,
                "username", u.username, "referralCode", u.referralCode, "avatar", u.avatar, "banner", u.banner, "role", u.role,
                "status", u.status, "storageUsed", used, "storageQuota", u.storageQuota, "plan", u.plan,
                "storagePercentage", String.format(Locale.US, "%.1f", used * 100.0 / u.storageQuota),
                "filesCount", self ? files : 0, "postsCount", postsN, "shortsCount", shortsN, "bio", nz(u.bio),
                "followersCount", u.followers.size(), "followingCount", u.following.size(),
                "followers", new ArrayList<>(u.followers), "following", new ArrayList<>(u.following),
                "isFollowing", viewer != null && u.followers.contains(viewer.id));
        m.put("community", map("name", communityName(u), "description", nz(u.communityDescription), "hasCommunity", true,
                "membersCount", u.communityMembers.size(), "isMember", viewer != null && (self || u.communityMembers.contains(viewer.id))));
        m.put("paidTier", map("enabled", u.paidEnabled, "priceMonthly", u.priceMonthly, "price3Months", u.price3Months,
                "price6Months", u.price6Months, "priceAnnual", u.priceAnnual, "priceLifetime", u.priceLifetime,
                "subscribersCount", subs, "isSubscribed", isSub,
                "subscriptionExpiresAt", isSub && !myExp.equals(LIFETIME) ? iso(myExp) : null));
        // Days remaining round up from whole hours: 30 hours left gives 2 days.
        m.putAll(map("allowUserChat", u.allowUserChat, "isPrivate", u.isPrivate, "usernameChangedAt", iso(u.usernameChangedAt), "nameChangedAt", iso(u.nameChangedAt),
                "canChangeUsername", canUname, "daysRemainingUsername", canUname ? 0 : (int) Math.ceil(Duration.between(now, unameAt).toHours() / 24.0),
                "usernameAvailableDate", canUname ? null : iso(unameAt), "availablePreviousUsernames", self ? prev : List.of(),
                "canChangeName", canName, "daysRemainingName", canName ? 0 : (int) Math.ceil(Duration.between(now, nameAt).toHours() / 24.0),
                "nameAvailableDate", canName ? null : iso(nameAt), "usdToIdrRate", RATE, "token", null, "createdAt", iso(u.createdAt)));
        return m;
    }

    Map<String, Object> postView(Post p, User viewer) {
        User a = users.get(p.userId);
        String lock = lockReason(p, viewer);
        boolean paid = p.targetType.equals("paid");
        boolean saved = false;
        if (viewer != null) for (DFile f : files.values()) if (f.userId.equals(viewer.id) && p.id.equals(f.savedFromPostId)) saved = true;
        int commentsN = 0;
        for (Comment c : comments.values()) if (c.postId.equals(p.id) && !hiddenFor(c, viewer)) commentsN++;
        Campaign boost = p.boostedAdId == null ? null : campaigns.get(p.boostedAdId);
        boolean boosted = boost != null && boost.status.equals("active");
        // A followers-only post keeps its media for the app's rewarded follower preview; paid and community ones don't.
        Map<String, Object> m = map("id", p.id, "userId", p.userId, "userName", a.name, "userHandle", a.username, "userAvatar", a.avatar,
                "content", p.content, "mediaUrl", lock == null || lock.equals("followers") ? p.mediaUrl : "", "sourceUrl", lock == null ? p.sourceUrl : null,
                "thumbnailUrl", p.thumbnailUrl, "mediaType", p.mediaType, "mediaSize", p.mediaSize, "targetType", p.targetType,
                "isShort", p.isShort, "isPrivate", p.isPrivate, "sharedWithUserIds", new ArrayList<>(p.sharedWith),
                "isPaid", paid, "isCommunity", p.targetType.equals("community"), "isFollowersOnly", p.targetType.equals("followers"),
                "isLocked", lock != null, "lockedReason", lock, "communityName", p.targetType.equals("community") ? communityName(a) : null,
                "priceMonthly", paid ? a.priceMonthly : null, "price3Months", paid ? a.price3Months : null,
                "price6Months", paid ? a.price6Months : null, "priceAnnual", paid ? a.priceAnnual : null,
                "priceLifetime", paid ? a.priceLifetime : null);
        m.putAll(map("likesCount", p.reactions.size(), "likedUserIds", new ArrayList<>(p.reactions.keySet()), "commentsCount", commentsN,
                "commentsDisabled", p.commentsDisabled, "viewsCount", p.views, "sharesCount", p.shares,
                "isFollowing", viewer != null && a.followers.contains(viewer.id),
                "userReaction", viewer == null ? null : p.reactions.get(viewer.id), "reactions", new LinkedHashMap<>(p.reactions),
                "topReactions", topReactions(p.reactions), "isSavedToDrive", saved, "isAd", false, "adId", null, "brandName", null,
                "brandAvatar", null, "ctaText", boosted ? boost.ctaText : null, "targetUrl", boosted ? boost.targetUrl : null,
                "hasUrl", boosted ? boost.hasUrl : null, "isBoosted", boosted, "boostedAdId", boosted ? boost.id : null,
                "isNativeAdSlot", false, "createdAt", iso(p.createdAt)));
        return m;
    }

    /** An ad slot in a feed: boosted posts appear as themselves, self-serve ads as ad posts. */
    Map<String, Object> adView(Campaign c, User viewer) {
        if (c.isUserBoost && posts.containsKey(c.postId)) return postView(posts.get(c.postId), viewer);
        User owner = users.get(c.userId);
        Map<String, Object> m = map("id", c.id, "userId", c.userId, "userName", c.brandName, "userHandle", owner == null ? null : owner.username,
                "userAvatar", c.brandAvatar, "content", nz(c.caption), "mediaUrl", nz(c.mediaUrl), "sourceUrl", null,
                "thumbnailUrl", c.thumbnailUrl, "mediaType", c.mediaUrl == null ? "text" : c.mediaType, "mediaSize", 0L,
                "targetType", "public", "isShort", c.placement.equals("shorts") && c.mediaType.equals("video"), "isPrivate", false,
                "sharedWithUserIds", List.of(), "isPaid", false, "isCommunity", false, "isFollowersOnly", false, "isLocked", false,
                "lockedReason", null, "communityName", null, "priceMonthly", null, "price3Months", null, "price6Months", null,
                "priceAnnual", null, "priceLifetime", null);
        m.putAll(map("likesCount", 0, "likedUserIds", List.of(), "commentsCount", 0, "commentsDisabled", true, "viewsCount", c.impressions,
                "sharesCount", 0, "isFollowing", false, "userReaction", null, "reactions", Map.of(), "topReactions", List.of(),
                "isSavedToDrive", false, "isAd", true, "adId", c.id, "brandName", c.brandName, "brandAvatar", c.brandAvatar,
                "ctaText", c.ctaText, "targetUrl", c.targetUrl, "hasUrl", c.hasUrl, "isBoosted", false, "boostedAdId", null,
                "isNativeAdSlot", false, "createdAt", iso(c.createdAt)));
        return m;
    }

    Map<String, Object> campaignView(Campaign c) {
        Pkg pk = pkg(c.packageId);
        User owner = users.get(c.userId);
        return map("id", c.id, "postId", c.postId, "createdByUserId", c.userId, "creatorUsername", owner == null ? null : owner.username,
                "isUserBoost", c.isUserBoost, "title", c.title, "brandName", c.brandName, "brandAvatar", c.brandAvatar,
                "caption", c.caption, "mediaType", c.mediaType, "mediaUrl", c.mediaUrl, "thumbnailUrl", c.thumbnailUrl,
                "ctaText", c.ctaText, "targetUrl", c.targetUrl, "hasUrl", c.hasUrl, "placement", c.placement, "status", c.status,
                "packageId", pk.id(), "packageName", pk.name(), "budget", pk.price(), "price", pk.price(),
                "durationDays", pk.days(), "targetViews", pk.views(), "expiresAt", iso(c.expiresAt), "impressions", c.impressions,
                "clicks", c.clicks, "createdAt", iso(c.createdAt), "orderId", c.orderId);
    }

    Map<String, Object> commentView(Comment c, User viewer, boolean withReplies) {
        User a = users.get(c.userId);
        List<Object> replies = new ArrayList<>();
        if (withReplies) {
            for (Comment r : comments.values()) {
                if (c.id.equals(r.parentId) && !hiddenFor(r, viewer)) replies.add(commentView(r, viewer, false));
            }
        }
        return map("id", c.id, "postId", c.postId, "userId", c.userId, "userName", a.name, "userAvatar", a.avatar,
                "comment", c.text, "parentId", c.parentId, "replyToUserName", c.replyToUserName, "likesCount", c.reactions.size(),
                "likedUserIds", new ArrayList<>(c.reactions.keySet()), "userReaction", viewer == null ? null : c.reactions.get(viewer.id),
                "reactions", new LinkedHashMap<>(c.reactions), "topReactions", topReactions(c.reactions), "replies", replies,
                "createdAt", iso(c.createdAt));
    }

    Map<String, Object> fileView(DFile f) {
        User a = users.get(f.userId);
        return map("id", f.id, "userId", f.userId, "userName", a == null ? "" : a.name, "name", f.name,
                "storedFilename", f.storedFilename, "sourceUrl", f.sourceUrl, "size", f.size, "mimeType", f.mimeType,
                "category", f.category, "isPrivate", f.isPrivate, "sharedWithUserIds", new ArrayList<>(f.sharedWith),
                "shareToken", f.shareToken, "downloadsCount", f.downloads, "savedFromPostId", f.savedFromPostId,
                "savedFromUserName", f.savedFromUserName, "isPostMedia", f.isPostMedia, "postTargetType", f.postTargetType,
                "postId", f.postId, "createdAt", iso(f.createdAt));
    }

    Map<String, Object> notifView(Notif n) {
        User a = users.get(n.actorId);
        return map("id", n.id, "userId", n.userId, "actorId", n.actorId, "actorName", a == null ? "" : a.name,
                "actorAvatar", a == null ? "" : nz(a.avatar), "category", n.category, "type", n.type, "title", n.title,
                "message", n.message, "targetType", n.targetType, "targetId", nz(n.targetId), "extra", n.extra,
                "read", n.read, "readAt", iso(n.readAt), "createdAt", iso(n.createdAt));
    }

    Map<String, Object> messageView(Msg m) {
        User s = users.get(m.senderId), r = users.get(m.receiverId);
        return map("id", m.id, "senderId", m.senderId, "receiverId", m.receiverId, "content", m.content,
                "messageType", m.messageType, "metadata", m.metadata, "senderName", s.name, "senderAvatar", s.avatar,
                "receiverName", r.name, "isRead", m.read, "createdAt", iso(m.createdAt));
    }

    Map<String, Object> orderView(Order o) {
        Method m = method(o.channel);
        long idr = Math.round(o.amountUsd * RATE);
        String instructions = switch (m.type()) {
            case "va" -> "Transfer " + idr(idr) + " ke virtual account " + m.bank() + " " + o.vaNumber + " (sandbox).";
            case "card" -> "Selesaikan pembayaran di halaman checkout (sandbox).";
            default -> "Pindai kode QR dan bayar " + idr(idr) + " (sandbox).";
        };
        return map("orderId", o.id, "userId", o.userId, "productType", o.productType, "productTitle", o.productTitle,
                "amountUsd", o.amountUsd, "amountIdr", idr, "usdToIdrRate", RATE, "amountUsdFormatted", usd(o.amountUsd),
                "amountIdrFormatted", idr(idr), "currency", m.currency(), "channel", m.id(), "channelName", m.name(),
                "provider", "sandbox", "mode", m.mode(), "checkoutUrl", o.checkoutUrl, "vaNumber", o.vaNumber, "qrString", o.qrString,
                "bankName", m.bank(), "instructions", instructions, "status", o.status, "fulfilled", o.fulfilled,
                "fulfilledRefId", o.fulfilledRefId, "paidAt", iso(o.paidAt), "expiresAt", iso(o.expiresAt), "createdAt", iso(o.createdAt));
    }
}
