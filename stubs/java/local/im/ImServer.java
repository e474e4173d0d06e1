/*
 * Local stand-in for the app's IM server: the TCP chat server whose address im/getAvailableServer.do
 * hands out (ipList, port, secritKey). The real server can't be had, so this one is written from the
 * client in com.talreren.im (MsgDataPackage, IMDataWriter/IMDataReader, IMCoreProcessorHandlerThread)
 * and the chat classes that use it (ACommunicateHelper, AMessageSyncHelper, P2PSessionManager).
 *
 * Frame, big-endian: short protocolVersion (2), short messageType, int length (body bytes + 1),
 * body (UTF-8 JSON), byte 0. Type 5 bodies are AES/CBC with the secret key (zero-padded to 16 bytes,
 * zero IV), as AESUtils does on the client.
 * Every message is {"head":{"id","needAck","millTimestamp"},"body":{...}}; results are type 6 with the
 * request's head id and body {"code","content"}, code 1 = success.
 * Client -> server: 1 login (ZAIMUserInfo), 3 heartbeat (head only), 5 chat, 6 ack, 10 instruction.
 * Server -> client: 6 results / heartbeat replies, 5 chat, 8 notifications (code -2 = logged in
 * elsewhere, 11 = the peer has read up to a sid).
 * Taken chat messages and read receipts are handed on (setChatRecorder, setReadRecorder), e.g. to the backend.
 * State lives in memory for the life of the server.
 */
package local.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiPredicate;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ImServer {

    static final short TYPE_LOGIN = 1;
    static final short TYPE_HEARTBEAT = 3;
    static final short TYPE_CHAT = 5;
    static final short TYPE_RESULT = 6;
    static final short TYPE_NOTIFICATION = 8;
    static final short TYPE_INSTRUCTION = 10;

    static final int CODE_OK = 1;
    static final int CODE_FAIL = -1;
    /** Kicked: the same user logged in on another connection. */
    static final int CODE_KICKED = -2;
    /** Request on a connection that is not logged in; the client logs in again. */
    static final int CODE_NOT_LOGGED_IN = -4;
    static final int NOTIFY_HAVE_READ = 11;

    private final BiPredicate<String, String> loginCheck;
    private final String secretKey;

    private volatile ChatRecorder chatRecorder;
    private volatile ReadRecorder readRecorder;
    private ServerSocket serverSocket;
    private final List<Conn> conns = new ArrayList<>();
    /** uid -> the connection that user logged in last on. */
    private final Map<Long, Conn> online = new HashMap<>();
    /** "smallUid-bigUid" -> conversation of the two users. */
    private final Map<String, Conversation> conversations = new HashMap<>();
    /** receiver uid -> chat messages (head id -> whole message) sent to them and not acked yet. */
    private final Map<Long, LinkedHashMap<String, JsonObject>> undelivered = new HashMap<>();

    /** One two-user conversation; sids run 1, 2, 3, ... in it. */
    private static class Conversation {
        final List<JsonObject> messages = new ArrayList<>();
        final Map<String, Long> sidById = new HashMap<>();
        /** reader uid -> last sid that user has read. */
        final Map<Long, Long> lastRead = new HashMap<>();
    }

    private class Conn implements Runnable {
        final Socket socket;
        final DataOutputStream out;
        volatile long uid;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        @Override
        public void run() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    in.readShort();
                    short type = in.readShort();
                    int length = in.readInt();
                    if (length < 1 || length > 65528) {
                        break;
                    }
                    byte[] frame = new byte[length];
                    in.readFully(frame);
                    byte[] body = Arrays.copyOf(frame, length - 1);
                    if (type == TYPE_CHAT) {
                        body = decrypt(body);
                    }
                    handle(this, type, new String(body, StandardCharsets.UTF_8).trim());
                }
            } catch (Exception e) {
                // connection closed or broken: drop it below
            } finally {
                closed(this);
            }
        }

        synchronized void send(short type, JsonObject message) {
            try {
                byte[] body;
                if (type == TYPE_CHAT) {
                    body = encrypt(message.toString());
                } else {
                    body = message.toString().getBytes(StandardCharsets.UTF_8);
                }
                out.writeShort(2);
                out.writeShort(type);
                out.writeInt(body.length + 1);
                out.write(body);
                out.writeByte(0);
                out.flush();
            } catch (Exception e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    public ImServer(BiPredicate<String, String> loginCheck) {
        this.loginCheck = loginCheck;
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(chars.charAt(random.nextInt(chars.length())));
        }
        this.secretKey = key.toString();
    }

    /** Told of every chat message the server takes, e.g. Backend::recordChat for the session list. */
    public interface ChatRecorder {
        void record(long fromUserId, long toUserId, String content, int mailType);
    }

    public void setChatRecorder(ChatRecorder chatRecorder) {
        this.chatRecorder = chatRecorder;
    }

    /**
     * Told when a user reports (instruction 3, the app's read receipt) that they have read what the other user sent,
     * e.g. Backend::markRead for the session list's unread counts.
     */
    public interface ReadRecorder {
        void read(long readerId, long otherUserId);
    }

    public void setReadRecorder(ReadRecorder readRecorder) {
        this.readRecorder = readRecorder;
    }

    /** The key the client encrypts chat bodies with; im/getAvailableServer.do answers it as secritKey. */
    public String getSecretKey() {
        return secretKey;
    }

    /** Listens on 127.0.0.1; port 0 takes a free port. Returns the bound port. */
    public int start(int port) {
        try {
            serverSocket = new ServerSocket();
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        } catch (IOException e) {
            throw new IllegalStateException("IM server can't listen on port " + port, e);
        }
        final ServerSocket listening = serverSocket;
        Thread acceptor = new Thread(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket socket = listening.accept();
                    Conn conn = new Conn(socket);
                    synchronized (ImServer.this) {
                        conns.add(conn);
                    }
                    Thread reader = new Thread(conn, "im-server-conn");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "im-server-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return serverSocket.getLocalPort();
    }

    public void stop() {
        List<Conn> open;
        synchronized (this) {
            open = new ArrayList<>(conns);
            conns.clear();
            online.clear();
        }
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
        for (Conn conn : open) {
            conn.close();
        }
    }

    private synchronized void closed(Conn conn) {
        conn.close();
        conns.remove(conn);
        if (conn.uid != 0 && online.get(conn.uid) == conn) {
            online.remove(conn.uid);
        }
    }

    private synchronized void handle(Conn conn, short type, String json) {
        JsonObject message;
        try {
            message = JsonParser.parseString(json).getAsJsonObject();
        } catch (Exception e) {
            return;
        }
        JsonObject head = message.has("head") && message.get("head").isJsonObject()
                ? message.getAsJsonObject("head") : null;
        if (head == null || !head.has("id") || head.get("id").isJsonNull()) {
            return;
        }
        String id = head.get("id").getAsString();
        JsonObject body = message.has("body") && message.get("body").isJsonObject()
                ? message.getAsJsonObject("body") : new JsonObject();
        switch (type) {
            case TYPE_LOGIN:
                login(conn, id, body);
                break;
            case TYPE_HEARTBEAT:
                conn.send(TYPE_RESULT, build(id, false, null));
                break;
            case TYPE_RESULT:
                LinkedHashMap<String, JsonObject> waiting = undelivered.get(conn.uid);
                if (waiting != null) {
                    waiting.remove(id);
                }
                break;
            case TYPE_CHAT:
                if (conn.uid == 0) {
                    reply(conn, id, CODE_NOT_LOGGED_IN, "not logged in");
                } else {
                    chat(conn, id, body);
                }
                break;
            case TYPE_INSTRUCTION:
                if (conn.uid == 0) {
                    reply(conn, id, CODE_NOT_LOGGED_IN, "not logged in");
                } else {
                    instruction(conn, id, body);
                }
                break;
            default:
                if (head.has("needAck") && head.get("needAck").getAsBoolean()) {
                    conn.send(TYPE_RESULT, build(id, false, null));
                }
                break;
        }
    }

    private void login(Conn conn, String id, JsonObject userInfo) {
        long uid = userInfo.has("uid") ? userInfo.get("uid").getAsLong() : 0;
        String token = userInfo.has("token") && !userInfo.get("token").isJsonNull()
                ? userInfo.get("token").getAsString() : null;
        if (uid <= 0 || token == null || !loginCheck.test(String.valueOf(uid), token)) {
            reply(conn, id, CODE_FAIL, "login failed: invalid uid or token");
            return;
        }
        Conn older = online.put(uid, conn);
        if (older != null && older != conn) {
            older.uid = 0;
            older.send(TYPE_NOTIFICATION, build(newId(), true,
                    result(CODE_KICKED, "你的账号已在其他设备登录")));
        }
        conn.uid = uid;
        reply(conn, id, CODE_OK, "login success");
        LinkedHashMap<String, JsonObject> waiting = undelivered.get(uid);
        if (waiting != null) {
            for (JsonObject chat : waiting.values()) {
                conn.send(TYPE_CHAT, chat);
            }
        }
    }

    private void chat(Conn conn, String id, JsonObject body) {
        long receiverId = body.has("receiverId") ? body.get("receiverId").getAsLong() : 0;
        if (receiverId <= 0 || receiverId == conn.uid) {
            reply(conn, id, CODE_FAIL, "invalid receiver");
            return;
        }
        Conversation conversation = conversation(conn.uid, receiverId);
        Long known = conversation.sidById.get(id);
        if (known != null) {
            // a resend of a message already taken
            reply(conn, id, CODE_OK, String.valueOf(known));
            return;
        }
        long now = System.currentTimeMillis();
        long sid = conversation.messages.size() + 1;
        JsonObject stored = body.deepCopy();
        stored.addProperty("uid", conn.uid);
        stored.addProperty("sid", sid);
        stored.addProperty("sidAck", true);
        stored.addProperty("id", id);
        stored.addProperty("millTimestamp", now);
        conversation.messages.add(stored);
        conversation.sidById.put(id, sid);
        reply(conn, id, CODE_OK, String.valueOf(sid));
        ChatRecorder recorder = chatRecorder;
        if (recorder != null) {
            recorder.record(conn.uid, receiverId,
                    stored.has("content") && !stored.get("content").isJsonNull() ? stored.get("content").getAsString() : "",
                    stored.has("mailType") ? stored.get("mailType").getAsInt() : 0);
        }

        JsonObject relayed = new JsonObject();
        JsonObject head = new JsonObject();
        head.addProperty("id", id);
        head.addProperty("needAck", true);
        head.addProperty("millTimestamp", now);
        relayed.add("head", head);
        relayed.add("body", stored.deepCopy());
        undelivered.computeIfAbsent(receiverId, k -> new LinkedHashMap<>()).put(id, relayed);
        Conn receiver = online.get(receiverId);
        if (receiver != null) {
            receiver.send(TYPE_CHAT, relayed);
        }
    }

    private void instruction(Conn conn, String id, JsonObject body) {
        int type = body.has("type") ? body.get("type").getAsInt() : 0;
        JsonObject content;
        try {
            content = JsonParser.parseString(body.get("content").getAsString()).getAsJsonObject();
        } catch (Exception e) {
            reply(conn, id, CODE_FAIL, "invalid instruction content");
            return;
        }
        long objectId = content.has("objectId") ? content.get("objectId").getAsLong() : 0;
        if (objectId <= 0) {
            reply(conn, id, CODE_FAIL, "only one-to-one sessions are served");
            return;
        }
        Conversation conversation = conversation(conn.uid, objectId);
        switch (type) {
            case 1: { // last sid of the session, and how far the peer has read
                JsonObject sids = new JsonObject();
                sids.addProperty("lastSid", conversation.messages.size());
                sids.addProperty("lastReadSid", conversation.lastRead.getOrDefault(objectId, 0L));
                reply(conn, id, CODE_OK, sids.toString());
                break;
            }
            case 2: { // fill messages: the stored messages with the asked sids
                JsonArray list = new JsonArray();
                String asked = content.has("sid") && !content.get("sid").isJsonNull()
                        ? content.get("sid").getAsString() : "";
                for (String part : asked.split(",")) {
                    try {
                        long sid = Long.parseLong(part.trim());
                        if (sid >= 1 && sid <= conversation.messages.size()) {
                            list.add(conversation.messages.get((int) sid - 1).deepCopy());
                        }
                    } catch (NumberFormatException ignored) {
                    }
                }
                JsonObject result = new JsonObject();
                result.add("list", list);
                reply(conn, id, CODE_OK, result.toString());
                break;
            }
            case 3: { // this user has read the session up to lastReadSid
                long lastReadSid = content.has("lastReadSid") ? content.get("lastReadSid").getAsLong() : 0;
                long before = conversation.lastRead.getOrDefault(conn.uid, 0L);
                if (lastReadSid > before) {
                    conversation.lastRead.put(conn.uid, lastReadSid);
                }
                reply(conn, id, CODE_OK, String.valueOf(Math.max(lastReadSid, before)));
                ReadRecorder reads = readRecorder;
                if (reads != null && lastReadSid > before) {
                    reads.read(conn.uid, objectId);
                }
                Conn peer = online.get(objectId);
                if (peer != null && lastReadSid > before) {
                    JsonObject read = new JsonObject();
                    read.addProperty("objectId", conn.uid);
                    read.addProperty("lastReadSid", lastReadSid);
                    read.add("messageId", content.get("messageId"));
                    peer.send(TYPE_NOTIFICATION, build(newId(), true, result(NOTIFY_HAVE_READ, read.toString())));
                }
                break;
            }
            default:
                reply(conn, id, CODE_FAIL, "unsupported instruction " + type);
                break;
        }
    }

    private Conversation conversation(long a, long b) {
        String key = Math.min(a, b) + "-" + Math.max(a, b);
        return conversations.computeIfAbsent(key, k -> new Conversation());
    }

    private void reply(Conn conn, String id, int code, String content) {
        conn.send(TYPE_RESULT, build(id, false, result(code, content)));
    }

    private static JsonObject result(int code, String content) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("content", content);
        return body;
    }

    private static JsonObject build(String id, boolean needAck, JsonElement body) {
        JsonObject head = new JsonObject();
        head.addProperty("id", id);
        head.addProperty("needAck", needAck);
        head.addProperty("millTimestamp", System.currentTimeMillis());
        JsonObject message = new JsonObject();
        message.add("head", head);
        if (body != null) {
            message.add("body", body);
        }
        return message;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private Cipher cipher(int mode) throws Exception {
        byte[] key = Arrays.copyOf(secretKey.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return cipher;
    }

    /** The client zero-pads before encrypting; the trailing zeros are dropped here. */
    private byte[] decrypt(byte[] data) {
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(data);
            int end = plain.length;
            while (end > 0 && plain[end - 1] == 0) {
                end--;
            }
            return Arrays.copyOf(plain, end);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /**
     * The client zero-pads plaintext to 16 bytes before its cipher; padding the JSON with spaces to a
     * whole block here leaves it nothing to add, so it decrypts to plain JSON.
     */
    private byte[] encrypt(String json) throws Exception {
        StringBuilder padded = new StringBuilder(json);
        while (padded.toString().getBytes(StandardCharsets.UTF_8).length % 16 != 0) {
            padded.append(' ');
        }
        return cipher(Cipher.ENCRYPT_MODE).doFinal(padded.toString().getBytes(StandardCharsets.UTF_8));
    }
}
