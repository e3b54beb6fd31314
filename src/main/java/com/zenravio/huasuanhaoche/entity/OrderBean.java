/*
 * Holds one order: int ids and statuses, the goods as raw text, and a nested InfoBean. GoodsBean
 * is the type that text is parsed into. The int fields read 0 when unset, and info is null until
 * set.
 */
package com.zenravio.huasuanhaoche.entity;

/**
 * goods is JSON text, parsed into GoodsBean where it is shown.
 */
public class OrderBean {

    private int id;
    private String created_at;
    private String goods;
    private int status;
    /**
     * Set independently of status; nothing here ties the two together.
     */
    private int pay_status;
    /**
     * info_id and info are set separately, and nothing here keeps them in step.
     */
    private int info_id;
    private InfoBean info;

    public String getCreated_at() {
        return created_at;
    }

    public String getGoods() {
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

    public int getPay_status() {
        return pay_status;
    }

    public int getStatus() {
        return status;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setGoods(String goods) {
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

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested, so a mapper can build it on its own. Its status is separate from the order's
     * own status.
     */
    public static class InfoBean {

        private int status;
        private int type;

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /** The goods of an order, as a stock order's goods. */
    public static class GoodsBean extends StockBean.StockOrderBean.GoodsBean {
    }
}
