/*
 * A holder with no constructor arguments; both values are null until set, and nothing checks them.
 */
package com.download.statusvideoforwhatsapp.utils;

/** Two strings kept together, such as a file's path and its name. */
public class StringPair {
    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
