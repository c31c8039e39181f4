// Stand-in for cn.jpush.android.api.NotificationMessage (JPush, served by no registry here): a
// notification push, read by JPushMessageReceiver from a broadcast's extras.
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
