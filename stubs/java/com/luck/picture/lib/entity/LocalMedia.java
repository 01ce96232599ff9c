/*
 * Stand-in for PictureSelector's picked-media entity, which no reachable registry serves.
 * path is what the picker returned (a file path or a content URI); realPath is a file that holds it.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String realPath;

    public LocalMedia(String path, String realPath) {
        this.path = path;
        this.realPath = realPath;
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return realPath;
    }

    @Override
    public String toString() {
        return "LocalMedia{path='" + path + "', realPath='" + realPath + "'}";
    }
}
