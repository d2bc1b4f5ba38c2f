package com.g8z.rm1.dvp7.bean;

/**
 * One page of the "more apps" banner: the URL of its picture.
 */
public class ProBean2 {

    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
