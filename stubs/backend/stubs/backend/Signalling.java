// Stand-in for the app's servers: the WebRTC signalling server, Socket.IO (netty-socketio, engine.io 3 as
// the app's socket.io-client 0.8.3 speaks it) on 127.0.0.1:backend.port+1, with rooms of two callers.
package stubs.backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.ChannelPromise;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpResponse;


import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class Signalling {
    static SocketIOServer server;
    static final Map<UUID, String> rooms = new ConcurrentHashMap<>();
    static final Set<String> paired = ConcurrentHashMap.newKeySet();

    static void start(int port) {
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(port);
        c.getSocketConfig().setReuseAddress(true);
        // no websocket upgrade: a 0.8.3 client that polls again while it upgrades waits on that poll and sends nothing more
        c.setTransports(Transport.POLLING);
        server = new SocketIOServer(c);
        server.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                // it closes each polling connection after answering: say so, or the client sends the next POST on a dead one
                pipeline.addAfter(HTTP_ENCODER, "connectionClose", new ChannelOutboundHandlerAdapter() {
                    @Override
                    public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) {
                        if (msg instanceof HttpResponse) ((HttpResponse) msg).headers().set(HttpHeaderNames.CONNECTION, HttpHeaderValues.CLOSE);
                        ctx.write(msg, promise);
                    }
                });
            }
        });
        server.addEventListener("create or join", String.class, (client, room, ack) -> join(client, room));
        server.addEventListener("message", Object.class, (client, data, ack) -> message(client, data));
        server.addDisconnectListener(Signalling::leave);
        server.start();
    }

    public static int size(String room) {
        return server.getRoomOperations(room).getClients().size();
    }

    static synchronized void join(SocketIOClient client, String room) {
        int n = size(room);
        client.sendEvent("log", Arrays.asList("Message from server:", "Request to create or join room " + room, "Room " + room + " has " + n + " client(s)"));
        if (n >= 2) {
            client.sendEvent("full", room);
            return;
        }
        if (n == 1) {
            paired.add(room);
            server.getRoomOperations(room).sendEvent("join", room);
        }
        client.joinRoom(room);
        rooms.put(client.getSessionId(), room);
        client.sendEvent(n == 0 ? "created" : "joined", room);
        if (n == 0) StubBackend.pool.schedule(() -> {
            if (!paired.contains(room) && room.equals(rooms.get(client.getSessionId()))) client.sendEvent("nouserfound", room);
        }, 5, TimeUnit.SECONDS);
    }

    static void message(SocketIOClient client, Object data) {
        String room = rooms.get(client.getSessionId());
        if (room == null) return;
        server.getRoomOperations(room).sendEvent("message", client, data);
        if (data instanceof Map && "bye".equals(((Map<?, ?>) data).get("type"))) leave(client);
    }

    static void leave(SocketIOClient client) {
        String room = rooms.remove(client.getSessionId());
        if (room == null) return;
        client.leaveRoom(room);
        server.getRoomOperations(room).sendEvent("bye", room);
    }
}
