/*
 * Holds one document's name, path, size and time, set by the constructor.
 */
package com.vr9.cv62.tvl.bean;

/** A document found on storage. */
public class PDFFileInfo {
    public String name;
    public String path;
    public long size;
    public long time;

    public PDFFileInfo(String name, String path, long size, long time) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.time = time;
    }
}
