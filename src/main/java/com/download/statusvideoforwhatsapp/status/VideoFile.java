/*
 * Serializable name and path pair shaped like VideoEntry but public; only its path can be read
 * back.
 */
package com.download.statusvideoforwhatsapp.status;

import java.io.Serializable;

public class VideoFile implements Serializable {
    String name;
    String path;
   
    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
