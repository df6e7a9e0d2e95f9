package com.obvodor.mobile.filehandle;

class FileInfo {
    final String name;
    final int size;

    FileInfo(String name, int size) {
        this.name = name;
        this.size = size;
    }
}
