// Stand-in for WebRTC (org.webrtc.PeerConnection): no media or network. It runs the offer/answer state machine,
// writes plain SDP text, gathers host candidates on 127.0.0.1, "connects" once both descriptions are set, and
// reports to its observers on the factory's signaling thread, as the real library does.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PeerConnection {

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, CLOSED }

    public enum IceGatheringState { GATHERING, COMPLETE }

    public enum PeerConnectionState { CONNECTED, CLOSED }

    public enum TcpCandidatePolicy { ENABLED, DISABLED }

    public enum BundlePolicy { BALANCED, MAXBUNDLE }

    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum KeyType { RSA, ECDSA }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        IceServer(String url, String username, String password) {
            urls = Collections.singletonList(url);
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(url);
        }

        public static class Builder {
            final String url;
            String username = "";
            String password = "";

            Builder(String url) {
                this.url = url;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(url, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public KeyType keyType = KeyType.ECDSA;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onConnectionChange(PeerConnectionState newState) {
        }

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }

        default void onTrack(RtpTransceiver transceiver) {
        }
    }

    static final Pattern REMOTE_VIDEO_MSID = Pattern.compile("m=video[\\s\\S]*?a=msid:(\\S+) (\\S+)");

    final RTCConfiguration configuration;
    final Observer observer;
    final Executor signalingThread;
    final Random random = new Random();
    final String ufrag = Integer.toHexString(random.nextInt());
    final String pwd = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    final List<MediaStream> localStreams = new ArrayList<>();
    final List<RtpTransceiver> transceivers = new ArrayList<>();
    SignalingState signalingState = SignalingState.STABLE;
    IceConnectionState iceConnectionState = IceConnectionState.NEW;
    SessionDescription localDescription;
    SessionDescription remoteDescription;

    PeerConnection(RTCConfiguration configuration, Observer observer, Executor signalingThread) {
        this.configuration = configuration;
        this.observer = observer;
        this.signalingThread = signalingThread;
    }

    public synchronized boolean addStream(MediaStream stream) {
        localStreams.add(stream);
        signalingThread.execute(observer::onRenegotiationNeeded);
        return true;
    }

    public synchronized void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        create(sdpObserver, SessionDescription.Type.OFFER, signalingState != SignalingState.CLOSED);
    }

    public synchronized void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        create(sdpObserver, SessionDescription.Type.ANSWER, signalingState == SignalingState.HAVE_REMOTE_OFFER);
    }

    public synchronized void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        if (!apply(sdpObserver, description, SignalingState.HAVE_LOCAL_OFFER, SignalingState.HAVE_REMOTE_OFFER)) {
            return;
        }
        boolean firstLocal = localDescription == null;
        localDescription = description;
        signalingThread.execute(sdpObserver::onSetSuccess);
        if (firstLocal) {
            gatherCandidates();
        }
        connect();
    }

    public synchronized void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        if (!apply(sdpObserver, description, SignalingState.HAVE_REMOTE_OFFER, SignalingState.HAVE_LOCAL_OFFER)) {
            return;
        }
        if (remoteDescription == null) {
            addRemoteStream(description.description);
        }
        remoteDescription = description;
        signalingThread.execute(sdpObserver::onSetSuccess);
        connect();
    }

    public synchronized boolean addIceCandidate(IceCandidate candidate) {
        return remoteDescription != null && signalingState != SignalingState.CLOSED && candidate.sdp.contains("candidate:");
    }

    public synchronized void close() {
        if (signalingState == SignalingState.CLOSED) {
            return;
        }
        signalingState = SignalingState.CLOSED;
        iceConnectionState = IceConnectionState.CLOSED;
        for (RtpTransceiver transceiver : transceivers) {
            transceiver.stopped = true;
        }
        signalingThread.execute(() -> observer.onSignalingChange(SignalingState.CLOSED));
        signalingThread.execute(() -> observer.onIceConnectionChange(IceConnectionState.CLOSED));
        signalingThread.execute(() -> observer.onConnectionChange(PeerConnectionState.CLOSED));
    }

    void create(SdpObserver sdpObserver, SessionDescription.Type type, boolean allowed) {
        if (!allowed) {
            String error = "Create " + type.canonicalForm() + " called in wrong state: " + signalingState;
            signalingThread.execute(() -> sdpObserver.onCreateFailure(error));
            return;
        }
        SessionDescription description = new SessionDescription(type, sdp(type));
        signalingThread.execute(() -> sdpObserver.onCreateSuccess(description));
    }

    boolean apply(SdpObserver sdpObserver, SessionDescription description, SignalingState afterOffer, SignalingState beforeAnswer) {
        SignalingState from = signalingState;
        boolean offer = description.type == SessionDescription.Type.OFFER;
        if (offer ? from != SignalingState.STABLE && from != afterOffer : from != beforeAnswer) {
            String error = "Failed to set " + description.type.canonicalForm() + " sdp: Called in wrong state: " + from;
            signalingThread.execute(() -> sdpObserver.onSetFailure(error));
            return false;
        }
        SignalingState to = offer ? afterOffer : SignalingState.STABLE;
        signalingState = to;
        if (to != from) {
            signalingThread.execute(() -> observer.onSignalingChange(to));
        }
        return true;
    }

    String sdp(SessionDescription.Type type) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + (random.nextLong() & Long.MAX_VALUE) + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        int mid = 0;
        for (MediaStream stream : localStreams) {
            for (AudioTrack track : stream.audioTracks) {
                media(sdp, type, mid++, "audio 9 UDP/TLS/RTP/SAVPF 111", "111 opus/48000/2", stream.id, track.id);
            }
            for (VideoTrack track : stream.videoTracks) {
                media(sdp, type, mid++, "video 9 UDP/TLS/RTP/SAVPF 96", "96 VP8/90000", stream.id, track.id);
            }
        }
        return sdp.toString();
    }

    void media(StringBuilder sdp, SessionDescription.Type type, int mid, String mLine, String rtpmap, String streamId, String trackId) {
        sdp.append("m=").append(mLine).append("\r\nc=IN IP4 0.0.0.0\r\na=ice-ufrag:").append(ufrag)
                .append("\r\na=ice-pwd:").append(pwd)
                .append("\r\na=setup:").append(type == SessionDescription.Type.OFFER ? "actpass" : "active")
                .append("\r\na=mid:").append(mid)
                .append("\r\na=sendrecv\r\na=msid:").append(streamId).append(' ').append(trackId)
                .append("\r\na=rtcp-mux\r\na=rtpmap:").append(rtpmap).append("\r\n");
    }

    void gatherCandidates() {
        int mLines = localDescription.description.split("\nm=", -1).length - 1;
        if (configuration.bundlePolicy == BundlePolicy.MAXBUNDLE) {
            mLines = Math.min(mLines, 1);
        }
        signalingThread.execute(() -> observer.onIceGatheringChange(IceGatheringState.GATHERING));
        for (int index = 0; index < mLines; index++) {
            candidate(index, "udp 2122260223");
            if (configuration.tcpCandidatePolicy == TcpCandidatePolicy.ENABLED) {
                candidate(index, "tcp 1518280447");
            }
        }
        if (configuration.continualGatheringPolicy == ContinualGatheringPolicy.GATHER_ONCE) {
            signalingThread.execute(() -> observer.onIceGatheringChange(IceGatheringState.COMPLETE));
        }
    }

    void candidate(int index, String transport) {
        IceCandidate candidate = new IceCandidate(String.valueOf(index), index, "candidate:" + (random.nextInt() & Integer.MAX_VALUE)
                + " 1 " + transport + " 127.0.0.1 " + (49152 + random.nextInt(16384)) + " typ host"
                + (transport.startsWith("tcp") ? " tcptype passive" : "") + " generation 0 ufrag " + ufrag);
        signalingThread.execute(() -> observer.onIceCandidate(candidate));
    }

    void addRemoteStream(String sdp) {
        Matcher msid = REMOTE_VIDEO_MSID.matcher(sdp);
        boolean found = msid.find();
        MediaStream stream = new MediaStream(found ? msid.group(1) : "remote");
        VideoTrack track = new VideoTrack(found ? msid.group(2) : "remote-video", null);
        stream.addTrack(track);
        RtpTransceiver transceiver = new RtpTransceiver(new RtpReceiver(track));
        transceivers.add(transceiver);
        signalingThread.execute(() -> observer.onAddTrack(transceiver.receiver, new MediaStream[]{stream}));
        signalingThread.execute(() -> observer.onTrack(transceiver));
        signalingThread.execute(() -> observer.onAddStream(stream));
    }

    void connect() {
        if (localDescription != null && remoteDescription != null && iceConnectionState == IceConnectionState.NEW) {
            iceConnectionState = IceConnectionState.CONNECTED;
            signalingThread.execute(() -> observer.onIceConnectionChange(IceConnectionState.CHECKING));
            signalingThread.execute(() -> observer.onIceConnectionChange(IceConnectionState.CONNECTED));
            signalingThread.execute(() -> observer.onIceConnectionReceivingChange(true));
            signalingThread.execute(() -> observer.onConnectionChange(PeerConnectionState.CONNECTED));
        }
    }
}
