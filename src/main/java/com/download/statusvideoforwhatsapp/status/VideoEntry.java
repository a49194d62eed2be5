/*
 * Serializable name and path pair that VideoAdapter puts into the intent for DisplayActivity; only
 * the path has a getter.
 */
package com.download.statusvideoforwhatsapp.status;

import java.io.Serializable;

class VideoEntry implements Serializable {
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
