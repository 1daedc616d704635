package cn.wu.net.constant;

/**
 * Server addresses, timeouts and the app's own failure codes with their messages.
 */
public class ScanConstant {

    /**
     * API base address. A setting, read each time a client is built, so a changed value applies to
     * the next request. Must end in "/".
     */
    public static String BASE_URL = "http://127.0.0.1:8080/";

    /**
     * Base address of the update manifest, read like BASE_URL. Must end in "/".
     */
    public static String BASE_UPDATE_URL = "http://127.0.0.1:8080/";

    /**
     * Connect and read timeout, in seconds.
     */
    public static final int CONNECTTIME = 30;

    /**
     * Local failure codes, kept apart from 200, the server's 601/605 and the HTTP statuses.
     */
    public static final int NETFAILCODE = 1001;
    public static final String NETFAILCODE_MESSAGE = "网络连接失败，请检查网络设置";

    public static final int ERR_SOCKET = 1002;
    public static final String ERR_SOCKET_MESSAGE = "网络连接超时，请稍后重试";

    public static final int ERR_SERVICE = 1003;
    public static final String ERR_SERVICE_MESSAGE = "服务器异常，请稍后重试";

    public static final int ERR_OTHER = 1004;
    public static final String ERR_OTHER_MESSAGE = "请求失败，请稍后重试";

    public static final int FAILCODE = 1005;
    public static final String FAILCODE_MESSAGE = "获取数据失败";
}
