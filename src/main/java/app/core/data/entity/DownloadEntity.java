package app.core.data.entity;

import java.io.File;

/**
 * One row of the downloading list: the target file, its source url and cover, its status
 * (-1 waiting, 0 downloading, 1 done, else failed) and its type (5 is an ad row).
 */
public class DownloadEntity {
    public File file;
    public String url;
    public String cover;
    public int status;
    /**
     * Any type other than 5 is a download row.
     */
    public int type;
}
