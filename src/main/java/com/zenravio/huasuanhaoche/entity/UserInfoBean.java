/*
 * Serializable holder for one user's profile: identity, contact and payout fields, all stored as
 * strings except id and role, plus an embedded AccountBean with balance and income figures. Both
 * classes have only getters and setters with no validation, trimming or defaults, so unset strings
 * are null and unset ints are 0. Because both classes implement Serializable, a UserInfoBean can
 * be written out with its account in one piece. Field declaration order has no effect on
 * behaviour; bank_account after account only changes where it appears in the source.
 */
package com.zenravio.huasuanhaoche.entity;

import java.io.Serializable;

/**
 * Serializable so the whole object, including its account, can be written out; every non-transient
 * field must stay serializable.
 */
public class UserInfoBean implements Serializable {

    private int id;
    private String username;
    private int role;
    private String avatar;
    private String created_at;
    /**
     * No format is enforced on mobile, code or the payout account fields; any string or null is
     * accepted.
     */
    private String mobile;
    private String code;
    private String alipay_account;
    private String alipay_username;
    private String openid;
    private String bank_username;
    /**
     * Null until setAccount runs, so getAccount().getTotal() can throw NullPointerException.
     */
    private AccountBean account;
    private String bank_account;

    public AccountBean getAccount() {
        return account;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public String getAlipay_username() {
        return alipay_username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getBank_username() {
        return bank_username;
    }

    public String getCode() {
        return code;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOpenid() {
        return openid;
    }

    public int getRole() {
        return role;
    }

    public String getUsername() {
        return username;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public void setAlipay_username(String alipay_username) {
        this.alipay_username = alipay_username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public void setBank_username(String bank_username) {
        this.bank_username = bank_username;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Must implement Serializable too, or serializing a user that holds an account fails with
     * NotSerializableException.
     */
    public static class AccountBean implements Serializable {

        private int uid;
        /**
         * Amounts are strings, so summing them needs parsing; adding "1.50" and "2" as strings
         * would give "1.502".
         */
        private String total;
        private String usable;
        private String disabled;
        private String agent_income;
        private String friend_income;
        private String user_income;

        public String getAgent_income() {
            return agent_income;
        }

        public String getDisabled() {
            return disabled;
        }

        public String getFriend_income() {
            return friend_income;
        }

        public String getTotal() {
            return total;
        }

        public int getUid() {
            return uid;
        }

        public String getUsable() {
            return usable;
        }

        public String getUser_income() {
            return user_income;
        }

        public void setAgent_income(String agent_income) {
            this.agent_income = agent_income;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public void setFriend_income(String friend_income) {
            this.friend_income = friend_income;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUsable(String usable) {
            this.usable = usable;
        }

        public void setUser_income(String user_income) {
            this.user_income = user_income;
        }
    }
}
