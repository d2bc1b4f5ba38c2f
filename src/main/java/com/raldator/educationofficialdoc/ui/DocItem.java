/*
 * Serializable record of one document image: resource, size, picture name and quote.
 */
package com.raldator.educationofficialdoc.ui;

import java.io.Serializable;

public class DocItem implements Serializable {
    public int imageRes;
    public int height;
    public String picName;
    public int width;
    public String quote;

}
