/*
 * Holds one team order: the creation time, the goods as raw JSON text, an int status, and a nested
 * UserBean. GoodsBean is the type that goods text is parsed into. Status reads 0 when unset.
 */
package com.zenravio.huasuanhaoche.entity;

/**
 * goods is JSON text, parsed into GoodsBean where it is shown.
 */
public class TeamOrderBean {

    private String created_at;
    private String goods;
    private int status;
    /**
     * Null until set, so getUser() needs a null check before it is read.
     */
    private UserBean user;

    public String getCreated_at() {
        return created_at;
    }

    public String getGoods() {
        return goods;
    }

    public int getStatus() {
        return status;
    }

    public UserBean getUser() {
        return user;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {

        private String username;
        /**
         * Has the same type as its holder, so a user can chain to a parent and that parent to its
         * own. The chain ends where parent is null, and a walk along it must stop there.
         */
        private UserBean parent;

        public UserBean getParent() {
            return parent;
        }

        public String getUsername() {
            return username;
        }

        public void setParent(UserBean parent) {
            this.parent = parent;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /** The goods of an order, as a stock order's goods. */
    public static class GoodsBean extends StockBean.StockOrderBean.GoodsBean {
    }
}
