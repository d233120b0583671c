/*
 * File categories, each with an integer index: image 1, video 2, audio 3, other 0. setTypeIndex
 * changes the index everywhere, because each constant is one shared instance.
 */
package com.sysalor.notes.utils;

public enum FileTypeEnum {
    FILE_TYPE_IMAGE(1),
    FILE_TYPE_VIDEO(2),
    FILE_TYPE_AUDIO(3),
    FILE_TYPE_OTHER(0);

    private int typeIndex;

    FileTypeEnum(int typeIndex) {
        this.typeIndex = typeIndex;
    }

    public final int getTypeIndex() {
        return typeIndex;
    }

    public final void setTypeIndex(int typeIndex) {
        this.typeIndex = typeIndex;
    }
}
