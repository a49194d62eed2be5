/*
 * Plain holder for one status entry: its display name, file path and an optional in-memory
 * thumbnail bitmap, read by VideoAdapter when binding rows and building VideoEntry copies.
 */
package com.download.statusvideoforwhatsapp.status;

import android.graphics.Bitmap;

public class StatusItem {
    String name;
    String path;
    Bitmap thumbnail;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }
}
