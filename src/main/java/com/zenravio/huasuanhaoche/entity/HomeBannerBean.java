/*
 * Holds one banner entry with plain getters and setters. The three link values are ints, so an
 * entry that sets no link data reads 0 for each.
 */
package com.zenravio.huasuanhaoche.entity;

/**
 * A picture of a banner; is_link says whether a tap opens link_type/link_id.
 */
public class HomeBannerBean {

    private String url;
    /**
     * An int flag, not a boolean; this class does not fix which values mean linked.
     */
    private int is_link;
    private int link_type;
    private int link_id;

    public int getIs_link() {
        return is_link;
    }

    public int getLink_id() {
        return link_id;
    }

    public int getLink_type() {
        return link_type;
    }

    public String getUrl() {
        return url;
    }

    public void setIs_link(int is_link) {
        this.is_link = is_link;
    }

    public void setLink_id(int link_id) {
        this.link_id = link_id;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
