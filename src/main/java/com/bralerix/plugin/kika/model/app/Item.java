/*
 * One theme as read by DataTools; it is Serializable so it can travel in an Intent extra.
 */
package com.bralerix.plugin.kika.model.app;

import java.io.Serializable;

public class Item implements Serializable {
    public String image;
    public String name;
    public String downloadUrl;
    public String pkgName;
}
