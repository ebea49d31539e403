package com.google.firebase.messaging;

/**
 * Stand-in for Firebase Cloud Messaging's message (the push service is not rebuilt here): a push
 * message with its notification part, made from a title and a body.
 */
public class RemoteMessage {

    private final Notification notification;

    public RemoteMessage(String title, String body) {
        this.notification = new Notification(title, body);
    }

    public Notification getNotification() {
        // Never null here; real FCM gives null for a data-only message.
        return notification;
    }

    /**
     * The part of a message that is shown as a notification.
     */
    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
