/*
 * One log entry with level, tag, message and optional extra text, time-stamped when it is built.
 */
package app.log;

public class LogInfo {
    public int level;            // 日志等级
    public long timestamp;       // 时间戳
    public String tag;
    public String message;               // 内容
    public String extra;        // 附加信息
	public String detail;

    /**
     * extra and detail stay null until set; the recycler later resets them to empty strings.
     */
    public LogInfo(int level, String tag, String message) {
        this.level = level;
        this.timestamp = System.currentTimeMillis();
        this.tag = tag;
        this.message = message;
    }
}
