/*
 * Part of the stand-in for the cloud evaluation server (see EvalServer): the WebSocket form that
 * com.lanvatia.eval.WebsocketEvalSession talks to, over a plain ServerSocket (the JDK has no
 * WebSocket server). The URL path is /{coreType}[/{res}]; the client sends the text frames
 * {"cmd":"connect","param":...} and {"cmd":"start","param":...}, then the audio as binary frames,
 * and an empty binary frame at the end; the server answers with one text frame holding the scored
 * result (eof 1) or an error, then closes.
 */
package evalserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * Each accepted connection gets its own daemon thread, which answers the handshake and then reads
 * frames until the reply is sent. A close frame is echoed with status 1000, a ping is answered
 * with a pong carrying its payload, and fragments are joined until the frame marked final.
 */
final class WebSocketEndpoint {

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final ServerSocket server;

    WebSocketEndpoint(InetAddress address) throws IOException {
        server = new ServerSocket(0, 50, address);
        Thread accept = new Thread(this::acceptLoop, "evalserver-ws");
        accept.setDaemon(true);
        accept.start();
    }

    String url() {
        return "ws://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort();
    }

    void close() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "evalserver-ws-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    private static void send(OutputStream out, int opcode, byte[] payload) throws IOException {
        synchronized (out) {
            out.write(0x80 | opcode);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >> 8);
                out.write(payload.length & 0xFF);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) {
                    out.write((int) (((long) payload.length >> (8 * i)) & 0xFF));
                }
            }
            out.write(payload);
            out.flush();
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String requestLine = readLine(in);
            String key = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int i = line.indexOf(':');
                if (i > 0 && line.substring(0, i).trim().equalsIgnoreCase("Sec-WebSocket-Key")) {
                    key = line.substring(i + 1).trim();
                }
            }
            String[] target = requestLine.split(" ");
            if (key == null || target.length < 2) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            String path = target[1].split("\\?")[0];
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            converse(in, out, path);
        } catch (IOException | NoSuchAlgorithmException ignored) {
            // the client went away
        }
    }

    private void converse(DataInputStream in, OutputStream out, String path) throws IOException {
        JSONObject connect = null;
        JSONObject start = null;
        ByteArrayOutputStream audio = new ByteArrayOutputStream();
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        int messageOpcode = 0;
        while (true) {
            int b0 = in.readUnsignedByte();
            int b1 = in.readUnsignedByte();
            boolean fin = (b0 & 0x80) != 0;
            int opcode = b0 & 0x0F;
            long len = b1 & 0x7F;
            if (len == 126) {
                len = in.readUnsignedShort();
            } else if (len == 127) {
                len = in.readLong();
            }
            byte[] mask = new byte[4];
            if ((b1 & 0x80) != 0) {
                in.readFully(mask);
            }
            byte[] payload = new byte[(int) len];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) {
                payload[i] ^= mask[i % 4];
            }
            if (opcode == 8) {
                send(out, 8, new byte[]{0x03, (byte) 0xE8});
                return;
            }
            if (opcode == 9) {
                send(out, 10, payload);
                continue;
            }
            if (opcode == 10) {
                continue;
            }
            if (opcode != 0) {
                messageOpcode = opcode;
                message.reset();
            }
            message.write(payload);
            if (!fin) {
                continue;
            }
            byte[] data = message.toByteArray();
            try {
                // A text message only stores connect or start, a later one replacing the earlier.
                // A non-empty binary message is appended to the audio, and the first empty one
                // ends the session.
                if (messageOpcode == 1) {
                    JSONObject cmd = new JSONObject(new String(data, StandardCharsets.UTF_8));
                    if ("connect".equals(cmd.optString("cmd"))) {
                        connect = cmd.optJSONObject("param");
                    } else if ("start".equals(cmd.optString("cmd"))) {
                        start = cmd.optJSONObject("param");
                    }
                } else if (data.length > 0) {
                    audio.write(data);
                } else {
                    JSONObject reply;
                    if (connect == null || start == null) {
                        reply = new JSONObject().put("eof", 1).put("errId", 60011)
                                .put("error", "audio before connect and start");
                    } else {
                        JSONObject request = start.optJSONObject("request");
                        String coreType = request != null ? request.optString("coreType", "") : "";
                        // The path must begin with the coreType. With coreType "x", the path
                        // /x/res passes, while /y or an empty coreType gives 60003.
                        if (!path.startsWith("/" + coreType) || coreType.isEmpty()) {
                            reply = new JSONObject().put("eof", 1).put("errId", 60003)
                                    .put("error", "coreType does not match the URL " + path);
                        } else {
                            reply = Scorer.score(start, audio.toByteArray());
                        }
                    }
                    send(out, 1, reply.toString().getBytes(StandardCharsets.UTF_8));
                    send(out, 8, new byte[]{0x03, (byte) 0xE8});
                    return;
                }
            } catch (JSONException e) {
                send(out, 1, ("{\"eof\":1,\"errId\":60001,\"error\":" + JSONObject.quote(e.getMessage()) + "}")
                        .getBytes(StandardCharsets.UTF_8));
                send(out, 8, new byte[]{0x03, (byte) 0xE8});
                return;
            }
        }
    }
}
