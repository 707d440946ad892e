/*
 * Holds one upload: the file, its media type and the form field it goes under.
 */
package com.galmeza.knockv2.v2library;

import java.io.File;

import okhttp3.MediaType;

/**
 * One file part of a multipart request, sent under partName.
 */
public class FileToUpload {
    private final File file;
    private final MediaType mediaType;
    /**
     * Request.build uses this as the form field name, with the file's own name as the part's
     * filename.
     */
    private final String partName;

    public FileToUpload(File file, MediaType mediaType, String partName) {
        this.file = file;
        this.mediaType = mediaType;
        this.partName = partName;
    }

    public File getFile() {
        return file;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public String getPartName() {
        return partName;
    }
}
