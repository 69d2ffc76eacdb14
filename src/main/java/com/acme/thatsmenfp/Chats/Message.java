package com.acme.thatsmenfp.Chats;

/**
 * One chat message. user is 1 for the signed-in user's own messages and anything else for the
 * other side; createdAt is "yyyy-MM-dd HH:mm:ss", as ChatRoomThreadAdapter.getTimeStamp reads it.
 */
public class Message {

    int user;
    String message, createdAt;

    public Message(int user, String message, String createdAt) {
        this.user = user;
        this.message = message;
        this.createdAt = createdAt;
    }

    public int getUser() {
        return user;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
