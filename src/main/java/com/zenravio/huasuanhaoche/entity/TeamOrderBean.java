package com.zenravio.huasuanhaoche.entity;

/**
 * goods is JSON text, parsed into GoodsBean where it is shown.
 */
public class TeamOrderBean {

    private String created_at;
    private String goods;
    private int status;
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

    public static class GoodsBean {

        private String thumb;
        private String name;
        private int periods;
        private String payments;
        private String supply;

        public String getName() {
            return name;
        }

        public String getPayments() {
            return payments;
        }

        public int getPeriods() {
            return periods;
        }

        public String getSupply() {
            return supply;
        }

        public String getThumb() {
            return thumb;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPayments(String payments) {
            this.payments = payments;
        }

        public void setPeriods(int periods) {
            this.periods = periods;
        }

        public void setSupply(String supply) {
            this.supply = supply;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
