/*
 * Mutable data tree with a stock count and role at the top, one StockOrderBean below that, and
 * inside the order a GoodsBean and an InfoBean. Every class has only getters and setters, so the
 * nesting depth is the only structure: reading goods data goes getStock_order(), then getGoods(),
 * and each step can return null if that level was never set. None of the classes implements
 * Serializable. Status, type, role and is_agent are raw ints; this code attaches no meaning to any
 * value and does not check ranges.
 */
package com.zenravio.huasuanhaoche.entity;

public class StockBean {

    private int id;
    private int stock;
    private int role;
    /**
     * Null until set, so getStock_order().getGoods() throws NullPointerException when no order was
     * assigned.
     */
    private StockOrderBean stock_order;

    public int getId() {
        return id;
    }

    public int getRole() {
        return role;
    }

    public int getStock() {
        return stock;
    }

    public StockOrderBean getStock_order() {
        return stock_order;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setStock_order(StockOrderBean stock_order) {
        this.stock_order = stock_order;
    }

    public static class StockOrderBean {

        private GoodsBean goods;
        private int id;
        /**
         * Kept as free text with no link in this code to the status value.
         */
        private String error_remark;
        private int uid;
        /**
         * The id and the nested info object are separate fields; nothing here forces info_id to
         * equal info.getId().
         */
        private int info_id;
        private int status;
        /**
         * An int rather than a boolean, so any value can be stored; callers decide which values
         * count as set.
         */
        private int is_agent;
        private InfoBean info;

        public String getError_remark() {
            return error_remark;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public int getId() {
            return id;
        }

        public InfoBean getInfo() {
            return info;
        }

        public int getInfo_id() {
            return info_id;
        }

        public int getIs_agent() {
            return is_agent;
        }

        public int getStatus() {
            return status;
        }

        public int getUid() {
            return uid;
        }

        public void setError_remark(String error_remark) {
            this.error_remark = error_remark;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setInfo_id(int info_id) {
            this.info_id = info_id;
        }

        public void setIs_agent(int is_agent) {
            this.is_agent = is_agent;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        /**
         * Static nested class so goods entries can be built on their own; periods is an int while
         * payments and supply stay text.
         */
        public static class GoodsBean {

            private int id;
            private String name;
            private String thumb;
            private String payments;
            private int periods;
            private String supply;

            public int getId() {
                return id;
            }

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

            public void setId(int id) {
                this.id = id;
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

        /**
         * Holds three ints only; status here is separate from the order's own status field and the
         * two are never synced.
         */
        public static class InfoBean {

            private int id;
            private int status;
            private int type;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public int getType() {
                return type;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
