/*
 * Holds a document's name and byte size as two final fields.
 */
package com.obvodor.mobile.filehandle;

class FileInfo {
    final String name;
    final long size;

    FileInfo(String name, long size) {
        this.name = name;
        this.size = size;
    }
}
