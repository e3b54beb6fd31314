/*
 * Holds one order's details. The goods and address arrive as JSON text, and the nested GoodsBean
 * and AddressBean are the shapes that text is read into. Ints read 0 and strings read null when
 * unset. The price and both timestamps stay text, while cancel_time is a numeric count of seconds.
 */
package com.zenravio.huasuanhaoche.entity;

/**
 * goods and address are JSON text; type 1 delivery, 2 pickup; cancel_time in seconds.
 */
public class OrderDetailBean {

    private int id;
    private String goods;
    private int type;
    /**
     * Text, not the nested AddressBean type. That nested type has the username, mobile, location
     * and area fields of the top-level AddressBean entity, without its id and status.
     */
    private String address;
    private String remark;
    private String price;
    private String order_no;
    private String created_at;
    private String updated_at;
    /**
     * A long, so values beyond the int range fit. Because it counts seconds, it must be multiplied
     * by 1000 before use with millisecond clocks: 600 becomes 600000 ms, which is ten minutes.
     */
    private long cancel_time;

    public String getAddress() {
        return address;
    }

    public long getCancel_time() {
        return cancel_time;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getGoods() {
        return goods;
    }

    public int getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCancel_time(long cancel_time) {
        this.cancel_time = cancel_time;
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

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /** The goods of an order, as a stock order's goods, with the freight. */
    public static class GoodsBean extends StockBean.StockOrderBean.GoodsBean {

        /**
         * Only this subclass adds freight, so the goods parsed through OrderBean.GoodsBean or
         * TeamOrderBean.GoodsBean have no such field.
         */
        private String freight;

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }
    }

    /**
     * Shares its simple name with the top-level entity AddressBean. Inside this file the short
     * name means this nested class, so code elsewhere must choose between the two through its
     * imports or by writing OrderDetailBean.AddressBean.
     */
    public static class AddressBean {

        private String username;
        private String mobile;
        private String location;
        private String area;

        public String getArea() {
            return area;
        }

        public String getLocation() {
            return location;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUsername() {
            return username;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
