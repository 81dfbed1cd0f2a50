package app.util;

import android.app.Activity;
import android.content.Intent;

import cn.drarenia.buy.Activity.LoginActivity;
import cn.drarenia.buy.bean.AccountInfoBean;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.bean.ActBean2;
import cn.drarenia.buy.bean.AreaBean;
import cn.drarenia.buy.bean.CategoryBean;
import cn.drarenia.buy.bean.ImageBean;
import cn.drarenia.buy.bean.PlaceBean;
import cn.drarenia.buy.bean.QusBean;
import cn.drarenia.buy.bean.QusBean2;
import cn.qqtheme.framework.entity.Province;

import com.alibaba.sdk.android.oss.OSS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's one process-wide state holder (also reached under the AppConfig names).
 */
public class AppState {
    private static final AppState INSTANCE = new AppState();

    /** Progress of the multi-step account screens, read back by them. */
    public int state;

    public static AppState getInstance() {
        return INSTANCE;
    }

    // Session
    public static boolean isLogin;
    public static String token;
    public static String defaultUserRole = "";
    public static String userId = "";
    public static String phone = "";
    public static String avatar = "";
    public static String userName = "";
    public static String authType = "";
    public static String userType;
    public static String walletPhone;
    public static String idCardValidity;
    public static String idCardName;
    public static String accountName;
    public static String bankCardReqSeq;
    public static String reqSeq;
    public static String certificateType;
    public static String idCardEndDate;
    public static String searchKeyword;
    public static String logisticsNo;
    public static boolean isSigned;
    public static boolean isRealName;
    public static boolean isVip;
    public static boolean isAnonymous;
    public static boolean isPrivacyAccepted;
    public static boolean isFirstLaunch;
    public static boolean isFirstVisit;
    public static boolean gestureLockEnabled;
    public static boolean lockChanged;
    public static List<AccountInfoBean> accountList = new ArrayList<>();

    // Server time and signatures: the stand-in server's RSA public key (Base64 of X.509), which
    // checks its answers, and the app's own request-signing key (Base64 of PKCS#8), which is not
    // the server's private half
    public static int timeDiff;
    public static String rsaPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDw03YN/+oLAKJ1ab/TwhTxgodQdInGAcXrjh4Vg+N8wG55b1exOVxtUm3WEH7JVQdAEog3qb/DZLww7rj6ubHn+TIhkOGGlLs9meYpgur8PZtg+Du4VNpHR1j3X/VWX5fj0Y7NeFKEVSzMXLtHjHZkXUHKKr5CYMcHdZIlgP6ryQIDAQAB";
    public static String rsaPrivateKey = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgEAAoGBAK5dVdenV6Qw1by7TxB4EIv3juYA6hVw/IoijK+TppcM+T9S/7apvn7MjdXE9j9WYZAE0zsC4ouedj7H8/d1kfPU7k3ds8aiDidoixuhRIWhxI7J3HabCwgqRuyZBQ+AysqMLhwo1MwwBQpbY18DxrXehkA+YNPinQR4rz1Rth/fAgMBAAECgYBSmBvFn5tAR3G3iPKW1ojgBFBIWz6HEZJOzLbfpI1RF/ApMuO2XwnBfpvhGv+aWQy179MvLNqrUFCqxISoP6T2ln9ONCB5kcOVO2u6b1/2OqbqJOhusQcMPnuxR2zx7BMZ/AgU8OAuxhe9oWDtneQ5uoACQbxWAVtfswMeSMdCgQJBAOboG160QrMS/B2yxumQgqZMGIvHSqmZBwVYNn+GgTVVs0Vpr/NzwzS8XYmsx0HodzR3qh2R4oNfcuLyoh6CmjECQQDBUDX22FkAQYkLkjBGrN+iIvUBzAvWFgfT40RwZITrIaddLip+XdaghSwzIZKnf2G9AmAmS6m2tN5KE/Dlo8cPAkB8Q2r/U1kVz+C4Bs7/QRLeddM73ftzO/RITwm9JWCBmGZKs67KAIGL7tcT0VTGRllodgGpuinBc2t7cQIIE1bxAkAiDpmTRYZYjzMvwK+Uo/w6OmJj0Kj9LKBwageyrWLlceZkei+uV6XqXcvtriqCK+TyQari1E2wDKlk76JvMq1tAkAmkP3Ekk7ONWNeRbWYL9ACZQJCE7g0zOVobCYpSkeWU1Pu+VvTshEY3NC5oPIo2E1Ew2XFvK+6wfCPmOulHINW";

    // Wallet
    public static String balance;
    public static String totalAmount;
    public static String couponAmount;
    public static boolean isPaying;

    // Main-tab theme read from the server
    public static String cartCount = "";
    public static String remark = "";
    public static String address = "";
    public static String addressId = "";
    public static int accountPosition;

    // Screen flags
    public static int statusBarHeight;
    public static int topMargin;
    public static int sortType;
    public static int maxFileSize;
    public static boolean isSelectingArea;
    public static boolean isRefreshing;
    public static boolean needRefresh;
    public static boolean pendingReload;
    public static boolean pendingRefresh;
    public static boolean isUploading;
    public static boolean isCollecting;
    public static boolean isChecked;
    public static boolean isEditing;
    public static boolean isRecording;

    // Address and bank forms
    public static String idCardAddress;
    public static String idCardNumber;
    public static String idCardValidStart;
    public static String idCardValidEnd;
    public static String inputName;
    public static String ticketId;
    public static String shopInfo;
    public static String storedValue1;
    public static String storedValue2;
    public static Object tempImage;
    public static List<Province> provinceList = new ArrayList<>();
    public static List<AreaBean> areaList = new ArrayList<>();
    public static List<PlaceBean> placeList = new ArrayList<>();
    public static List<ImageBean> imageList = new ArrayList<>();

    // Uploads
    public static OSS ossClient;
    public static OSS oss;
    /** The picture store's access key: the code doesn't hold the real one, and the stand-in store checks no signature. */
    public static String ossAccessKeyId = "picture-store-key";
    public static String ossAccessKeySecret = "picture-store-secret";

    // Screens kept open, to be finished together
    public static List<Activity> activityStack = new ArrayList<>();
    public static List<Activity> pageStack = new ArrayList<>();
    public static List<Activity> finishStack = new ArrayList<>();
    public static List<Activity> loginStack = new ArrayList<>();

    // Lists and caches
    public static List<ActBean2> bannerList = new ArrayList<>();
    public static List<ActBean> activityList = new ArrayList<>();
    public static List<ActBean> favoriteList = new ArrayList<>();
    public static List<ActBean> recommendList = new ArrayList<>();
    public static List<ActBean> itemList = new ArrayList<>();
    public static List<ActBean> orderList = new ArrayList<>();
    public static List<ActBean2> pages = new ArrayList<>();
    public static List<ActBean> chooseShopList = new ArrayList<>();
    public static List<CategoryBean> categoryList = new ArrayList<>();
    public static List<String> keywordList = new ArrayList<>();
    public static List<String> list2 = new ArrayList<>();
    public static List<String> latitude1 = new ArrayList<>();
    public static Map<String, ActBean> activityDetailMap = new HashMap<>();
    public static Map<String, ActBean> activityMap = new HashMap<>();
    public static Map<String, Boolean> paramMap = new HashMap<>();
    public static Map<String, String> nameMap = new HashMap<>();
    public static Map<String, String> codeMap = new HashMap<>();
    public static Map<String, String> keyNameMap = new HashMap<>();
    public static Map<String, QusBean> questionMap = new HashMap<>();
    public static Map<String, QusBean> questionCache = new HashMap<>();
    public static Map<String, QusBean2> questionByIdMap = new HashMap<>();
    public static Map<String, Map<String, QusBean>> questionsByGroup = new HashMap<>();

    /** True when logged in; otherwise opens the login screen and returns false. */
    public static boolean requireLogin(Activity activity) {
        if (isLogin) {
            return true;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("page", "main"));
        return false;
    }
}
