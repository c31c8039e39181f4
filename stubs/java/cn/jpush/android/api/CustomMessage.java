// Stand-in for cn.jpush.android.api.CustomMessage (JPush, served by no registry here): a custom
// (not shown) push message, read by JPushMessageReceiver from a broadcast's extras.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', extra='" + extra + "'}";
    }
}
