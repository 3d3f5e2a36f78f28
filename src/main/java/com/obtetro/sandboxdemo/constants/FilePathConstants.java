package com.obtetro.sandboxdemo.constants;

/**
 * 文件路径常量(相对于外部存储根目录).
 */
public class FilePathConstants {

    // 保存的视频、分享的作品所在目录, 与相册保存目录 "/Pixel Art/" 相同
    public static final String VIDEO_SAVE_PATH = "/Pixel Art";
}
