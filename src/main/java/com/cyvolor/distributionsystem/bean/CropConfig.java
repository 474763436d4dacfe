package com.cyvolor.distributionsystem.bean;

/**
 * TODO<照片裁剪>
 */
public class CropConfig {
    /**
     * Defaults give a square 1:1 crop with output capped at 1080 by 1920.
     */
    public int aspectRatioX = 1; //宽
    public int aspectRatioY  = 1; //高
    public int maxWidth  = 1080; //最大输出宽度
    public int maxHeight = 1920; //最大输出高度

}
