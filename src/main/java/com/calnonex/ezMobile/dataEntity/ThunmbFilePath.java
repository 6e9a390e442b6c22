/*
 * Pairs a thumbnail path with the old file path, both given to the constructor.
 */
package com.calnonex.ezMobile.dataEntity;

public class ThunmbFilePath {
    public String thumbFilePath, oldFilePath;

    public ThunmbFilePath(String thumbFilePath, String oldFilePath) {
        this.thumbFilePath = thumbFilePath;
        this.oldFilePath = oldFilePath;
    }
}
