// Stand-in for the RavenLink app's backend server, which can't be had.
// This file: start/stop, the route table and the request handlers. State and logic live in Store.
//
// Written from the client code and api.md only. Listens on 127.0.0.1. Start:
//   java -cp <out>:gson-2.11.0.jar stubserver.StubServer [port]      (or -Dstub.port=..., 0 = free port)
// -Dstub.ads.config=FILE: GET /api/ad-networks/config answers that JSON file (as stubs/server/ads-config.json) instead of all ads off.
// In tests: StubServer s = StubServer.start(0); ... s.port() ... s.store().lastOtp(email) ... s.stop();
//
// Identity: "Authorization: Bearer <token>" (token = User.token from login/register/google-login), or a
// token / user id in the body or query (userId, currentUserId, ... and authToken/accessToken/sessionToken).
// The app as written sends no Authorization header, so ids in bodies/queries are accepted on their own;
// a bearer token and a different claimed id are refused (403).
//
// Replies: ApiResponse envelope {success, message, data[, count]} everywhere; errors are the same
// envelope with success=false and the HTTP status (4xx/5xx). Special top-level shapes as api.md §3.3:
// notifications list (+unreadCount, notificationsEnabled, pollIntervalSeconds), my-ads (+metrics),
// boost (+post), view-once endpoints (+alreadyViewed), refresh endpoints (+mediaUrl).
// Nothing is paid here: orders stay "pending" until test code calls Store.markOrderPaid(orderId).
// OTP codes are only printed ("OTP for <target>: <code>") and kept for Store.lastOtp(target).
//
// Paths chosen here for calls whose client code is still to be written (api.md §6):
//   U1  POST   /api/auth/register                 {name, username?, email?, phone?, telegramChatId?, password, otp, channel,
//                                                  referralCode?, deviceId?, shareId?, birthDate?}        -> User (+token)
//   U2  POST   /api/auth/register-otp             {channel: email|sms|telegram, email? | phone? (or whatsapp) | telegramChatId?}
//                                                  -> message; OTP printed for that address
//   U3  POST   /api/reports                       {userId, targetType: post|short|user|comment|file|ad, targetId, reason, details}
//   U4  GET    /api/chat/unread-count?userId=     -> data: Int
//   U5  GET    /api/drive/shared-with-me?userId=  -> [DriveFile]
//   U6  POST   /api/ad-networks/event             {userId?, network, format, eventType, placement, creatorId?, errorCode?}
//   U7  GET    /api/storage/plans                 -> [StoragePlan]
//   U8  POST   /api/storage/upgrade               {userId, planCode} -> User (free plans only; paid ones answer 402)
//   U9  POST   /api/payments/verify               {userId, orderId} -> User when the order is paid, else 402
//   U10 GET    /api/feed?type=public|following|community|shorts&currentUserId=&cursor=<last post id>&limit=
//                                                  -> [Post] (+ top-level nextCursor, hasMore)
//   U11 GET    /api/feed/shorts?currentUserId=&cursor=&limit=  -> [Post]
//   U12 PUT    /api/drive/files/{fileId}/rename   {userId, name} -> DriveFile
//   U13 PUT    /api/user/{userId}/profile         JSON or multipart: name, username, email, phone, bio, avatarUrl,
//                                                  removeBanner, communityName, communityDescription, files avatar/banner -> User
//   U14 GET    /api/user/{userId}/posts?tab=all|public|followers|community|paid|shorts&currentUserId=&cursor=&limit=
//   U15 GET    /api/feed/posts/{postId}/reactions?currentUserId=  -> PostReactionsResponse
//   U16 PUT    /api/feed/posts/{postId}/comments-setting  {userId, commentsDisabled} -> Post
//   U17 GET    /api/notifications/unread-summary?userId=&limit=   -> UnreadNotificationSummary
//   U18 GET    /api/user/{userId}/activities?limit=&currentUserId= -> [UserActivityLog]
//   U19 PUT    /api/user/{userId}/paid-tier       {enabled, priceMonthly, price3Months, price6Months, priceAnnual, priceLifetime} -> User
//   U20 POST   /api/user/fcm-token                {userId, fcmToken}
//   U21 (saveDriveLink)  -> POST /api/drive/upload in URL mode (directMediaUrl, originalName, fileSize, mimeType)
//   U22 (refreshMediaUrl)-> POST /api/feed/posts/{id}/refresh or POST /api/drive/files/{id}/refresh
//   checkHealth          -> GET /api/health (also GET /api/system/network)
//   single post          -> GET /api/feed/posts/{postId}?currentUserId=
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Http.ApiError;
import stubserver.Http.Req;
import stubserver.Store.User;

import static stubserver.Http.err;
import static stubserver.Http.ok;

/**
 * Serves requests from a loopback HttpServer on eight pooled threads through one dispatch method.
 * Dispatch tries the routes in the order registerRoutes added them and runs the first whose regex
 * matches the whole path and whose method matches; a GET route also answers HEAD. A matched path
 * with no matching method gives 405, and no match gives 404. Handlers run one at a time under the
 * store's lock, after the store is given the caller's IP and base URL. Non-Raw results go out as
 * JSON with status 200, an ApiError as the failure envelope with its own status, and any other
 * RuntimeException as 500.
 */
public final class StubServer {
    interface Handler {
        Object handle(Req r) throws IOException;
    }

    record Route(String method, Pattern pattern, Handler handler) {}

    /** A non-JSON reply (file bytes, HTML page or redirect), written after the store lock is released. */
    record Raw(int status, String contentType, byte[] data, String downloadName, String location) {
        static Raw page(String title, String bodyHtml) {
            String html = "<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<title>" + esc(title) + "</title></head><body style=\"font-family:sans-serif;max-width:640px;margin:2em auto\">"
                    + "<h2>" + esc(title) + "</h2>" + bodyHtml + "</body></html>";
            return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null, null);
        }
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(8);
        server.setExecutor(pool);
        server.createContext("/", this::dispatch);
        registerRoutes();
        String adsConfig = System.getProperty("stub.ads.config");
        if (adsConfig != null) store.setAdNetworkConfig(JsonParser.parseString(Files.readString(Path.of(adsConfig))));
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8080);
        StubServer s = start(port);
        System.out.println("Stub server listening on http://127.0.0.1:" + s.port());
    }

    // ------------------------------------------------------------------ dispatch

    private void dispatch(HttpExchange ex) throws IOException {
        int status = 200;
        try {
            Req r = new Req(ex);
            boolean pathKnown = false;
            for (Route rt : routes) {
                Matcher m = rt.pattern().matcher(r.path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!rt.method().equals(r.method) && !(rt.method().equals("GET") && r.method.equals("HEAD"))) continue;
                r.groups = new String[m.groupCount() + 1];
                for (int i = 0; i <= m.groupCount(); i++) r.groups[i] = m.group(i);
                Object out;
                synchronized (store) {
                    store.requestIp = r.ip();
                    store.requestBase = r.base();
                    out = rt.handler().handle(r);
                }
                if (out instanceof Raw raw) {
                    status = raw.status();
                    if (raw.location() != null) Http.redirect(ex, raw.location());
                    else if (raw.contentType().startsWith("text/html")) Http.send(ex, raw.status(), raw.contentType(), raw.data());
                    else Http.sendBytes(ex, raw.contentType(), raw.data(), raw.downloadName());
                } else {
                    Http.sendJson(ex, 200, out);
                }
                return;
            }
            throw pathKnown ? err(405, "Metode " + r.method + " tidak didukung untuk " + r.path) : err(404, "Alamat tidak ditemukan: " + r.path);
        } catch (ApiError e) {
            status = e.status;
            Http.sendJson(ex, e.status, Http.fail(e.getMessage(), e.data));
        } catch (RuntimeException e) {
            status = 500;
            e.printStackTrace();
            Http.sendJson(ex, 500, Http.fail("Kesalahan server: " + e, null));
        } finally {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath() + " -> " + status);
        }
    }

    private void route(String method, String regex, Handler h) {
        routes.add(new Route(method, Pattern.compile(regex), h));
    }

    // ------------------------------------------------------------------ request helpers

    /** The acting user, claimed under the first present key (or by the bearer token). */
    private User actor(Req r, boolean required, String... idKeys) {
        return store.identify(r.bearer(), r.str("authToken", "accessToken", "sessionToken", "token"), r.str(idKeys), required);
    }

    /** The acting user when the path names them (/api/users/{id}/...): a body/query id may still override. */
    private User pathActor(Req r, int group, String... idKeys) {
        String claimed = r.str(idKeys);
        return store.identify(r.bearer(), r.str("authToken", "accessToken", "sessionToken", "token"),
                claimed != null ? claimed : r.group(group), true);
    }

    private User viewer(Req r) {
        return actor(r, false, "currentUserId", "viewerId", "userId");
    }

    private static int limit(Req r, int def, int max) {
        return Math.max(1, Math.min(max, r.integer("limit", def)));
    }

    private String deviceId(Req r) {
        String d = r.str("deviceId");
        return d != null ? d : r.header("X-Device-Id");
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private Raw blobReply(String key, String downloadName) {
        Store.Blob b = store.blob(key);
        if (b == null) throw err(404, "File tidak ditemukan");
        return new Raw(200, b.contentType(), b.data(), downloadName, null);
    }

    /** Bytes of a drive file (stored blob) or a redirect to its link (URL-mode files). */
    private Raw fileBytes(Req r, boolean download) {
        Store.DFile f = store.fileForBytes(r.group(1), download);
        if (f.blob != null) return blobReply(f.blob, download ? f.name : null);
        return new Raw(302, "text/plain", new byte[0], null, f.storedFilename);
    }

    // ------------------------------------------------------------------ routes

    private void registerRoutes() {
        // --- auth
        route("GET", "/api/auth/otp-channels", r -> store.otpChannels());
        route("POST", "/api/auth/register-otp", r -> store.sendRegisterOtp(r.str("channel"), r.str("email"),
                r.str("phone", "whatsapp", "contactValue"), r.str("telegramChatId", "telegram", "chatId")));
        route("POST", "/api/auth/register", r -> store.register(r.str("name", "displayName", "display_name"), r.str("username"),
                r.str("email"), r.str("phone"), r.str("telegramChatId", "telegram", "chatId"), r.str("password"),
                r.str("otp", "code"), r.str("channel", "provider"), r.str("referralCode", "refCode"), deviceId(r),
                r.str("shareId"), r.str("birthDate")));
        route("POST", "/api/auth/login", r -> store.login(r.str("identifier", "email", "username"), r.str("password")));
        route("POST", "/api/auth/google-login", r -> store.googleLogin(r.str("email"), r.str("name"), r.str("avatar"),
                r.str("idToken"), r.str("referralCode"), deviceId(r)));
        route("POST", "/api/auth/forgot-password", r -> store.forgotPassword(
                r.str("identifier", "email", "phone", "telegramChatId"), r.str("channel")));
        route("POST", "/api/auth/reset-password", r -> store.resetPassword(
                r.str("identifier", "email", "phone", "telegramChatId"), r.str("otp", "code"), r.str("newPassword", "password")));
        route("POST", "/api/auth/telegram/start-otp", r -> store.startTelegramOtp(r.str("purpose")));
        route("GET", "/api/auth/telegram/otp-status", r -> store.telegramStatus(r.str("token", "sessionToken")));

        // --- users
        route("GET", "/api/user/profile/([^/]+)", r -> store.profile(r.group(1), viewer(r)));
        route("GET", "/api/user/([^/]+)/(followers|following)", r -> store.followList(r.group(1), r.group(2), viewer(r)));
        route("POST", "/api/user/fcm-token", r -> store.saveFcmToken(actor(r, true, "userId"), r.str("fcmToken", "token")));
        route("POST", "/api/user/([^/]+)/follow", r -> store.toggleFollow(actor(r, true, "currentUserId", "userId"), r.group(1)));
        route("PUT", "/api/user/([^/]+)/chat-setting", r -> store.setChatSetting(pathActor(r, 1, "userId"), r.bool("allowUserChat", true)));
        Handler profile = r -> {
            User me = pathActor(r, 1, "userId");
            Http.Part avatar = r.file("avatar"), banner = r.file("banner");
            if (avatar == null) avatar = r.file("photo");
            if (r.has("isPrivate")) me.isPrivate = r.bool("isPrivate", false);
            return store.updateProfile(me, r.str("name", "displayName"), r.str("username"), r.str("email"),
                    r.has("phone") ? r.str("phone") : null, r.json.has("bio") || r.form.containsKey("bio") ? r.text("bio") : null,
                    r.str("avatarUrl", "avatar", "photoUrl"), avatar == null ? null : store.putBlob(avatar),
                    banner == null ? null : store.putBlob(banner), r.bool("removeBanner", false),
                    r.json.has("communityName") || r.form.containsKey("communityName") ? r.text("communityName") : null,
                    r.str("communityDescription"));
        };
        route("PUT", "/api/user/([^/]+)/profile", profile);
        route("POST", "/api/user/([^/]+)/profile", profile);
        route("PUT", "/api/user/([^/]+)/paid-tier", r -> store.setPaidTier(pathActor(r, 1, "userId"), r.bool("enabled", false),
                r.num("priceMonthly", 1.0), r.num("price3Months", 2.5), r.num("price6Months", 4.5),
                r.num("priceAnnual", 9.0), r.num("priceLifetime", 18.0)));
        route("GET", "/api/user/([^/]+)/activities", r -> store.activities(pathActor(r, 1, "currentUserId"), r.group(1), limit(r, 100, 500)));
        route("GET", "/api/user/([^/]+)/posts", r -> store.userPosts(r.group(1), r.str("tab", "type"), viewer(r),
                r.str("cursor"), limit(r, 30, 100)));
        route("POST", "/api/users/([^/]+)/block", r -> store.block(pathActor(r, 1), r.str("targetUserId", "blockedUserId")));
        route("DELETE", "/api/users/([^/]+)/block/([^/]+)", r -> store.unblock(pathActor(r, 1), r.group(2)));
        route("GET", "/api/users/([^/]+)/blocked", r -> store.blockedUsers(pathActor(r, 1)));

        // --- feed and posts
        route("GET", "/api/feed", r -> store.feed(r.str("type", "feedType"), viewer(r), r.str("cursor"), limit(r, 20, 100)));
        route("GET", "/api/feed/shorts", r -> store.shorts(viewer(r), r.str("cursor"), limit(r, 20, 100)));
        route("GET", "/api/feed/community", r -> store.communityFeed(viewer(r), r.str("cursor"), limit(r, 30, 100)));
        route("POST", "/api/feed/create", r -> store.createPost(actor(r, true, "userId"), r.str("content", "caption"),
                r.str("targetType", "visibility"), r.bool("isShort", false), r.bool("isPrivate", false),
                r.bool("commentsDisabled", false), r.list("sharedWithUserIds"), r.file("media"), r.str("directMediaUrl", "mediaUrl"),
                r.str("sourceUrl"), (long) r.num("mediaSize", 0), r.file("thumbnail"), r.str("thumbnailUrl")));
        route("GET", "/api/feed/posts/([^/]+)", r -> ok(store.postView(store.post(r.group(1), viewer(r)), viewer(r))));
        route("POST", "/api/feed/posts/([^/]+)/like", r -> store.react(actor(r, true, "userId"), r.group(1), r.str("reaction")));
        route("POST", "/api/feed/posts/([^/]+)/view", r -> store.viewPost(r.group(1), actor(r, false, "userId")));
        route("PUT", "/api/feed/posts/([^/]+)/refresh-media", r -> store.refreshPostMedia(r.group(1), r.str("mediaUrl"), actor(r, false, "userId")));
        route("POST", "/api/feed/posts/([^/]+)/refresh", r -> store.refreshPost(r.group(1), r.str("sourceUrl"), actor(r, false, "userId")));
        route("GET", "/api/feed/posts/([^/]+)/reactions", r -> store.postReactions(r.group(1), viewer(r)));
        route("PUT", "/api/feed/posts/([^/]+)/comments-setting", r -> store.setCommentsDisabled(actor(r, true, "userId"),
                r.group(1), r.bool("commentsDisabled", !r.bool("allowComments", true))));
        route("GET", "/api/feed/posts/([^/]+)/comments", r -> store.comments(r.group(1), viewer(r)));
        route("POST", "/api/feed/posts/([^/]+)/comments", r -> store.addComment(actor(r, true, "userId"), r.group(1),
                r.str("comment", "content", "text"), r.str("parentId"), r.str("replyToUserName")));
        route("POST", "/api/feed/posts/([^/]+)/comments/([^/]+)/reaction", r -> store.reactComment(actor(r, true, "userId"),
                r.group(1), r.group(2), r.str("reaction")));
        route("POST", "/api/reports", r -> store.report(actor(r, true, "userId", "reporterId"), r.str("targetType", "target_type"),
                r.str("targetId", "target_id"), r.str("reason", "reasonCode"), r.str("details", "description")));
        route("GET", "/api/search", r -> store.search(r.str("q", "query"), viewer(r)));

        // --- cloud drive
        route("GET", "/api/drive/files", r -> store.driveFiles(actor(r, true, "userId"), r.str("category"), r.str("search")));
        route("GET", "/api/drive/shared-with-me", r -> store.sharedWithMe(actor(r, true, "userId")));
        route("POST", "/api/drive/upload", r -> store.upload(actor(r, true, "userId"), r.bool("isPrivate", false),
                r.list("sharedWithUserIds"), r.file("file"), r.str("directMediaUrl", "mediaUrl"), r.str("sourceUrl"),
                r.str("originalName", "name", "title"), (long) r.num("fileSize", 0), r.str("mimeType")));
        route("DELETE", "/api/drive/files/([^/]+)", r -> store.deleteFile(actor(r, true, "userId"), r.group(1)));
        route("PUT", "/api/drive/files/([^/]+)/rename", r -> store.renameFile(actor(r, true, "userId"), r.group(1), r.str("name", "newName")));
        route("POST", "/api/drive/save-from-post", r -> store.saveFromPost(actor(r, true, "userId"), r.str("postId")));
        route("PUT", "/api/drive/files/([^/]+)/refresh-media", r -> store.refreshFileMedia(r.group(1), r.str("mediaUrl"), actor(r, false, "userId")));
        route("POST", "/api/drive/files/([^/]+)/refresh", r -> store.refreshFile(r.group(1), r.str("sourceUrl"), actor(r, false, "userId")));
        route("POST", "/api/drive/files/([^/]+)/view", r -> store.viewFile(r.group(1), actor(r, false, "userId")));
        route("GET", "/api/drive/files/([^/]+)/view", r -> fileBytes(r, false));
        route("GET", "/api/drive/files/([^/]+)/stream", r -> fileBytes(r, false));
        route("GET", "/api/drive/files/([^/]+)/download", r -> fileBytes(r, true));
        route("GET", "/storage/files/([^/]+)", r -> blobReply(r.group(1), null));

        // --- chat
        route("GET", "/api/chat/conversations", r -> store.conversations(actor(r, true, "userId")));
        route("GET", "/api/chat/messages", r -> store.messages(actor(r, true, "userId"), r.str("otherUserId")));
        route("POST", "/api/chat/messages", r -> {
            JsonObject meta = r.json.has("metadata") && r.json.get("metadata").isJsonObject() ? r.json.getAsJsonObject("metadata") : null;
            return store.sendMessage(actor(r, true, "senderId", "userId"), r.str("receiverId", "otherUserId"),
                    r.str("content"), r.str("messageType"), meta);
        });
        route("GET", "/api/chat/users", r -> store.chatUsers(actor(r, true, "currentUserId", "userId"), r.str("search", "q")));
        route("GET", "/api/chat/unread-count", r -> store.unreadChatCount(actor(r, true, "userId")));

        // --- notifications
        route("GET", "/api/notifications", r -> store.notifications(actor(r, true, "userId"), r.str("category"),
                r.bool("unreadOnly", false), limit(r, 50, 200)));
        route("GET", "/api/notifications/unread-summary", r -> store.unreadSummary(actor(r, true, "userId"), limit(r, 10, 50)));
        route("PUT", "/api/notifications/read-all", r -> store.markAllRead(actor(r, true, "userId"), r.str("category")));
        route("PUT", "/api/notifications/([^/]+)/read", r -> store.markRead(actor(r, true, "userId"), r.group(1)));
        route("DELETE", "/api/notifications/([^/]+)", r -> store.deleteNotif(actor(r, true, "userId"), r.group(1)));
        route("DELETE", "/api/notifications", r -> store.clearNotifs(actor(r, true, "userId")));

        // --- creator monetization, referral, share links
        route("GET", "/api/monetization/dashboard", r -> store.dashboard(actor(r, true, "userId")));
        route("POST", "/api/monetization/apply", r -> store.applyMonetization(actor(r, true, "userId")));
        route("POST", "/api/monetization/withdraw", r -> store.withdraw(actor(r, true, "userId"), r.num("amount", 0),
                r.str("method", "bankName"), r.str("accountNumber"), r.str("accountName", "accountHolder")));
        route("POST", "/api/referral/apply-code", r -> store.applyReferralCode(actor(r, true, "userId"), r.str("referralCode", "code"), deviceId(r)));
        route("POST", "/api/share/deferred-match", r -> store.deferredMatch(r.str("model"), r.str("osVersion"), r.bool("consume", true)));
        route("GET", "/api/share/resolve", r -> store.resolveShare(r.str("type"), r.str("id"), viewer(r), r.str("ref")));

        // --- community and subscription
        route("POST", "/api/community/join", r -> store.joinCommunity(actor(r, true, "currentUserId", "userId"), r.str("creatorId")));
        route("POST", "/api/subscription/subscribe", r -> store.subscribe(actor(r, true, "currentUserId", "userId"),
                r.str("creatorId"), r.str("plan", "planCode")));

        // --- payments and storage plans
        route("GET", "/api/payments/methods", r -> store.paymentMethods());
        route("POST", "/api/payments/create", r -> store.createOrder(actor(r, true, "userId"), r.str("productType"),
                r.obj("params"), r.str("channel")));
        route("GET", "/api/payments/([^/]+)/status", r -> store.orderStatus(actor(r, true, "userId"), r.group(1)));
        route("POST", "/api/payments/sandbox/complete", r -> store.sandboxComplete(actor(r, true, "userId"), r.str("orderId")));
        route("POST", "/api/payments/verify", r -> store.verifyPayment(actor(r, true, "userId"), r.str("orderId", "value")));
        route("GET", "/api/payments/return", r -> Raw.page("Pembayaran", "<p>Kembali ke aplikasi Raven Link untuk melihat status tagihan"
                + (r.has("orderId") ? " <b>" + esc(r.str("orderId")) + "</b>" : "") + ".</p>"));
        route("GET", "/api/storage/plans", r -> store.storagePlans());
        route("POST", "/api/storage/upgrade", r -> store.upgradeStorage(actor(r, true, "userId"), r.str("planCode", "plan", "code")));

        // --- ads
        route("GET", "/api/ads/packages", r -> store.adPackages());
        route("GET", "/api/ads/my-ads", r -> store.myAds(actor(r, true, "userId")));
        route("POST", "/api/ads/create-self", r -> store.createSelfServeAd(actor(r, true, "userId"), r.str("title"), r.str("brandName"),
                r.str("caption"), r.str("ctaText"), r.str("targetUrl"), r.str("placement"), r.str("packageId"),
                r.bool("hasUrl", r.has("targetUrl")), r.str("mediaUrl"), r.file("media"), r.str("channel")));
        route("POST", "/api/ads/upload-media", r -> store.uploadAdMedia(r.file("media")));
        route("PUT", "/api/ads/([^/]+)/toggle-self", r -> store.toggleAd(actor(r, true, "userId"), r.group(1)));
        route("DELETE", "/api/ads/([^/]+)/self", r -> store.deleteAd(actor(r, true, "userId"), r.group(1)));
        route("POST", "/api/ads/boost", r -> store.boostPost(actor(r, true, "userId"), r.str("postId"), r.str("targetUrl"),
                r.str("ctaText"), r.str("placement"), r.str("packageId"), r.bool("hasUrl", r.has("targetUrl")), r.str("channel")));
        route("POST", "/api/ads/([^/]+)/impression", r -> store.adImpression(r.group(1), actor(r, false, "userId")));
        route("POST", "/api/ads/([^/]+)/click", r -> store.adClick(r.group(1)));
        route("GET", "/api/ad-networks/config", r -> store.adNetworkConfig());
        route("POST", "/api/ad-networks/event", r -> store.adNetworkEvent(actor(r, false, "userId", "uid"), r.str("network", "producer"),
                r.str("format", "zone"), r.str("eventType"), r.str("placement"), r.str("creatorId", "targetUserId"), r.str("errorCode")));

        // --- system
        route("GET", "/api/system/network", r -> {
            String full = "http://127.0.0.1:" + port();
            return ok("Terhubung", Store.map("localIp", "127.0.0.1", "port", port(), "fullUrl", full,
                    "emulatorUrl", "http://10.0.2.2:" + port(), "pcUrl", full, "currency", "USD", "usdToIdrRate", Store.RATE));
        });
        route("GET", "/api/health", r -> ok("Server berjalan", Store.map("status", "ok", "port", port())));
        // -Dstub.app.versionCode=N announces version code N as the latest (the app's own code is 4).
        route("GET", "/api/app/version", r -> {
            Integer code = Integer.getInteger("stub.app.versionCode");
            return ok(Store.map("enabled", code != null, "forceUpdate", false, "latestVersionCode", code == null ? 4 : code,
                    "latestVersionName", code == null ? "1.4" : "1." + code, "updateUrl", "", "releaseNotes", ""));
        });

        // --- web pages: share links, Telegram bot stand-in, hosted checkout, static pages
        route("GET", "/s/(p|post|f|file|u|user|profile)/([^/]+)", r -> sharePage(r, switch (r.group(1)) {
            case "p", "post" -> "post";
            case "f", "file" -> "file";
            default -> "user";
        }, r.group(2)));
        route("GET", "/s/([^/]+)", r -> sharePage(r, "auto", r.group(1)));
        route("GET", "/tg/([^/]+)", r -> {
            if (!store.confirmTelegram(r.group(1), r.str("chatId"))) throw err(404, "Sesi Telegram tidak ditemukan");
            return Raw.page("Telegram (stand-in)", "<p>Sesi terhubung. Chat ID: <b>"
                    + esc(store.tgSessions.get(r.group(1)).chatId) + "</b>. Kembali ke aplikasi.</p>");
        });
        route("GET", "/pay/([^/]+)", r -> {
            Store.Order o = store.orders.get(r.group(1));
            if (o == null) throw err(404, "Tagihan tidak ditemukan");
            return Raw.page("Checkout (sandbox)", "<p>" + esc(o.productTitle) + " - " + Store.usd(o.amountUsd) + "</p><p>Status: <b>"
                    + esc(o.status) + "</b></p><p>Server pengganti tidak menerima pembayaran.</p><p><a href=\"/api/payments/return?orderId="
                    + esc(o.id) + "\">Kembali</a></p>");
        });
        route("GET", "/terms", r -> Raw.page("Syarat & Ketentuan", "<p>Server pengganti untuk pengembangan; tidak ada layanan nyata.</p>"));
        route("GET", "/privacy", r -> Raw.page("Kebijakan Privasi", "<p>Server pengganti menyimpan data hanya di memori dan menghapusnya saat berhenti.</p>"));
        route("GET", "/download", r -> Raw.page("Unduh Raven Link", "<p>Berkas APK tidak tersedia di server pengganti.</p>"));
        route("GET", "/", r -> Raw.page("Raven Link stub server", "<p>Server pengganti untuk aplikasi Raven Link. API di /api/.</p>"));
    }

    private Raw sharePage(Req r, String type, String id) {
        String ref = r.str("ref");
        store.recordShareClick(type, id, ref, r.header("User-Agent"));
        String app = "ravenlink://open?type=" + type + "&id=" + Http.decode(id).replace("&", "%26")
                + (ref == null ? "" : "&ref=" + ref.replace("&", "%26"));
        return Raw.page("Raven Link", "<p>Buka konten ini di aplikasi Raven Link.</p><p><a href=\"" + esc(app)
                + "\">Buka aplikasi</a></p><p><a href=\"/download\">Unduh aplikasi</a></p>");
    }
}
