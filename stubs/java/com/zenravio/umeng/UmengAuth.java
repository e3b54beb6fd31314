package com.zenravio.umeng;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the app's third-party sign-in (com.zenravio.umeng.UmengAuth, over a service this
 * machine lacks). Sign-in answers an error unless a test has given it an account with setAccount.
 */
public final class UmengAuth {

    private static volatile AuthResult account;

    private UmengAuth() {
    }

    /**
     * Test hook: the account the next sign-ins answer with; null makes them fail again.
     */
    public static void setAccount(AuthResult result) {
        account = result;
    }

    /**
     * Reports the signed-in account, or an error, on the main thread.
     */
    static void login(Platform platform, AuthListener listener) {
        AuthResult result = account;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) {
                listener.onSucceed(platform, result);
            } else {
                listener.onError(platform, new IllegalStateException("未安装微信客户端"));
            }
        });
    }

    /**
     * The outcome of a sign-in.
     */
    public interface AuthListener {

        void onSucceed(Platform platform, AuthResult result);

        void onError(Platform platform, Throwable t);

        void onCancel(Platform platform);
    }

    /**
     * The signed-in account.
     */
    public static final class AuthResult {
        private final String openId;
        private final String name;
        private final String avatar;

        public AuthResult(String openId, String name, String avatar) {
            this.openId = openId;
            this.name = name;
            this.avatar = avatar;
        }

        public String getOpenId() {
            return openId;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
