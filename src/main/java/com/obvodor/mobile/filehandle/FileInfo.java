package com.obvodor.mobile.filehandle;

/** A document's display name and size, as its provider reports them. */
public class FileInfo {
    public final String name;
    public final int size;

    public FileInfo(String name, int size) {
        this.name = name;
        this.size = size;
    }
}
