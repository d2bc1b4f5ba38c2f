package com.raldator.educationofficialdoc.ui;

import java.io.Serializable;

/**
 * One grid entry; it is Serializable so it can be passed in a Bundle or Intent.
 */
public class DocItem implements Serializable {
    public int type;
    public int position;
    public String title;
    public int count;
    public String path;

}
