/*
 * Holds the absolute address of every backend endpoint as a string constant, each one built by
 * joining a relative path onto BASE_URL. BASE_URL comes from System.getProperty, so none of these
 * fields is a compile-time constant. They are all computed once in the class's static initializer,
 * and callers read the fields rather than inlined copies. Aliases have equal values but are
 * separate fields, so editing one path leaves its twins unchanged, and a changed endpoint must be
 * edited on every alias that should follow it.
 */
package app.common.base.config;

/**
 * Every backend address the app calls. The base URL comes from the system property
 * "huasuanhaoche.base.url" and falls back to a loopback default; each constant is absolute.
 * Several names stand for one endpoint and share its path.
 */
public final class ApiUrls {

    /**
     * Read once, when the class is first initialised, so setting the property later changes no
     * constant. The value must end with a slash, because every path below is joined straight on;
     * without the slash, the host would run into the "api" segment.
     */
    public static final String BASE_URL = System.getProperty("huasuanhaoche.base.url", "http://127.0.0.1:8090/");

    // SMS codes, sign-up and sign-in
    public static final String SEND_CODE = BASE_URL + "api/sms/send";
    /**
     * Same value as SEND_CODE, so the two names are interchangeable.
     */
    public static final String SEND_SMS_CODE = BASE_URL + "api/sms/send";
    public static final String REGISTER = BASE_URL + "api/user/register";
    public static final String REGISTER_WITH_OPENID = BASE_URL + "api/user/register/wechat";
    public static final String PASSWORD_LOGIN = BASE_URL + "api/user/login";
    public static final String CODE_LOGIN = BASE_URL + "api/user/login/code";
    public static final String OPENID_LOGIN = BASE_URL + "api/user/login/wechat";
    /**
     * RESET_PASSWORD and PASSWORD_RESET look alike but differ: this one ends in password/forget,
     * the next in password alone.
     */
    public static final String RESET_PASSWORD = BASE_URL + "api/user/password/forget";
    public static final String PASSWORD_RESET = BASE_URL + "api/user/password";

    // The signed-in user
    public static final String USER_INFO = BASE_URL + "api/user/info";
    /**
     * Same path as USER_INFO.
     */
    public static final String WITHDRAW_INFO_URL = BASE_URL + "api/user/info";
    public static final String BIND_ACCOUNT = BASE_URL + "api/user/account";
    public static final String BIND_INVITE_CODE = BASE_URL + "api/user/invite-code";
    public static final String BIND_WECHAT = BASE_URL + "api/user/wechat";
    public static final String BIND_PHONE = BASE_URL + "api/user/mobile";
    public static final String UPLOAD_IMAGE = BASE_URL + "api/upload/image";
    /**
     * Same path as UPLOAD_IMAGE.
     */
    public static final String UPLOAD_IMAGE_URL = BASE_URL + "api/upload/image";
    public static final String ADDRESS = BASE_URL + "api/address";
    public static final String DEFAULT_ADDRESS = BASE_URL + "api/address/default";

    // Company, pages, news and questions
    public static final String COMPANY_ADDRESS = BASE_URL + "api/company";
    /**
     * ADDRESS_INFO, QUHUO_ADDRESS, SERVICE_INFO and PAY_INFO_URL all equal COMPANY_ADDRESS, and
     * none of them is the api/address path held by ADDRESS.
     */
    public static final String ADDRESS_INFO = BASE_URL + "api/company";
    public static final String QUHUO_ADDRESS = BASE_URL + "api/company";
    public static final String SERVICE_INFO = BASE_URL + "api/company";
    public static final String PAY_INFO_URL = BASE_URL + "api/company";
    /**
     * Ends in a slash, so whatever a caller appends becomes a further path segment;
     * QUESTION_DETAIL, CAR_DETAIL and TEAM_ANJIE_LIST end the same way.
     */
    public static final String AGREEMENT_URL = BASE_URL + "api/page/";
    public static final String NEWS_LIST = BASE_URL + "api/news";
    /**
     * Same path as NEWS_LIST. It has no trailing slash, unlike QUESTION_DETAIL.
     */
    public static final String ARTICLE_DETAIL_URL = BASE_URL + "api/news";
    public static final String QUESTION_LIST = BASE_URL + "api/question";
    public static final String QUESTION_DETAIL = BASE_URL + "api/question/";
    public static final String LEAVE_MESSAGE = BASE_URL + "api/message";
    public static final String SHARE_INFO = BASE_URL + "api/share";
    /**
     * SHARE_IMAGE, INVITE_SHARE_INFO and CONFIG all equal SHARE_INFO.
     */
    public static final String SHARE_IMAGE = BASE_URL + "api/share";
    public static final String INVITE_SHARE_INFO = BASE_URL + "api/share";
    public static final String CONFIG = BASE_URL + "api/share";

    // Catalogue
    public static final String HOME_BANNER = BASE_URL + "api/banner";
    /**
     * CAR_BRAND_LIST, BRAND_LIST and BRAND_URL share one path, and CATE_LIST likewise equals
     * CATEGORY.
     */
    public static final String CAR_BRAND_LIST = BASE_URL + "api/brand";
    public static final String BRAND_LIST = BASE_URL + "api/brand";
    public static final String BRAND_URL = BASE_URL + "api/brand";
    public static final String CATEGORY = BASE_URL + "api/category";
    public static final String CATE_LIST = BASE_URL + "api/category";
    public static final String PRICE_LIST = BASE_URL + "api/price-range";
    public static final String HOME_CAR_LIST = BASE_URL + "api/car";
    /**
     * Same path as HOME_CAR_LIST.
     */
    public static final String GOODS_LIST = BASE_URL + "api/car";
    public static final String CAR_DETAIL = BASE_URL + "api/car/";

    // Coupons
    public static final String ACTIVITY_URL = BASE_URL + "api/coupon";
    public static final String COUPON_DETAIL = BASE_URL + "api/coupon";
    /**
     * A coupon order path, separate from the car order paths under api/order below.
     */
    public static final String ORDER_URL = BASE_URL + "api/coupon/order";
    public static final String INFO_LIST = BASE_URL + "api/coupon/receive";
    public static final String COUPON_INFO = BASE_URL + "api/coupon/info";

    // Car orders, mortgages and bills
    public static final String ORDER_SUBMIT = BASE_URL + "api/order";
    public static final String ORDER_LIST = BASE_URL + "api/order";
    public static final String ORDER_DETAIL = BASE_URL + "api/order";
    public static final String ORDER_INFO = BASE_URL + "api/order/info";
    public static final String PAY_VOUCHER_URL = BASE_URL + "api/order/voucher";
    public static final String TEAM_ORDER_LIST = BASE_URL + "api/team/order";
    public static final String ANJIE_LIST = BASE_URL + "api/anjie";
    public static final String TEAM_ANJIE_LIST = BASE_URL + "api/team/anjie/";
    public static final String BILL_LIST = BASE_URL + "api/bill";
    public static final String REPAYMENT = BASE_URL + "api/bill/repay";

    // Money, fans, stock and dealers
    public static final String ACCOUNT_LIST = BASE_URL + "api/account";
    /**
     * Same path as ACCOUNT_LIST.
     */
    public static final String ACCOUNT_LIST_URL = BASE_URL + "api/account";
    public static final String WITHDRAW_URL = BASE_URL + "api/withdraw";
    public static final String FANS_INFO = BASE_URL + "api/fans/info";
    public static final String FANS_URL = BASE_URL + "api/fans";
    public static final String MY_STOCK = BASE_URL + "api/stock";
    public static final String JOIN_URL = BASE_URL + "api/dealer";
    /**
     * Same path as JOIN_URL, and FRIEND_COST_URL below likewise equals FRIEND_COST.
     */
    public static final String APPLY_DLS = BASE_URL + "api/dealer";
    public static final String FRIEND_COST = BASE_URL + "api/dealer/fee";
    public static final String FRIEND_COST_URL = BASE_URL + "api/dealer/fee";

    /**
     * Private and empty, so the class is never instantiated.
     */
    private ApiUrls() {
    }
}
