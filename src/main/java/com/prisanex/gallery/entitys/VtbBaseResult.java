/*
 * Holder for a server reply. It has no setters and no constructor arguments, so only reflection,
 * such as a JSON library, can fill it. data is an untyped Object that callers must cast.
 */
package com.prisanex.gallery.entitys;

/**
 * The data server's answer: code 10000 means success, msg says why not, data carries the result.
 */
public class VtbBaseResult {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
