// Stand-in for Firebase Cloud Messaging (firebase-messaging), not the real one.
package com.google.firebase.messaging;

import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;

    // How the stand-in is fed: a message is made from its data map.
    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
