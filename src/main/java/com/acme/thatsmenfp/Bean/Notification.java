/*
 * Holds one notification: id, text, date and a checked flag. All are Strings with plain accessors.
 */
package com.acme.thatsmenfp.Bean;

public class Notification {

    /**
     * NotificationDate and NotificationIsCheck are stored as text, with no parsing, so their
     * format is whatever the caller supplies.
     */
    String NotificationID,Notification,NotificationDate,NotificationIsCheck;

    public String getNotificationID() {
        return NotificationID;
    }

    public void setNotificationID(String notificationID) {
        NotificationID = notificationID;
    }

    public String getNotification() {
        return Notification;
    }

    public void setNotification(String notification) {
        Notification = notification;
    }

    public String getNotificationDate() {
        return NotificationDate;
    }

    public void setNotificationDate(String notificationDate) {
        NotificationDate = notificationDate;
    }

    public String getNotificationIsCheck() {
        return NotificationIsCheck;
    }

    public void setNotificationIsCheck(String notificationIsCheck) {
        NotificationIsCheck = notificationIsCheck;
    }
}
