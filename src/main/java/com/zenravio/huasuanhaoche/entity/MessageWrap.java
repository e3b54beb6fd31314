/*
 * An immutable event value: the constructor is private, so the static factory is the only way to
 * build one, and the public message field is final.
 */
package com.zenravio.huasuanhaoche.entity;

/**
 * An EventBus event carrying one message, e.g. "pay_success" or "info_submit".
 */
public class MessageWrap {

    public final String message;

    private MessageWrap(String message) {
        this.message = message;
    }

    /**
     * Builds a new instance on every call; nothing is cached or shared.
     */
    public static MessageWrap getInstance(String message) {
        return new MessageWrap(message);
    }
}
