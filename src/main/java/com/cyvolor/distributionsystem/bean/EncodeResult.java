/*
 * Wraps a single GzipData string; this class itself neither decodes nor decompresses it.
 */
package com.cyvolor.distributionsystem.bean;

/**
 * TODO<服务器返回的数据先解压缩的用实体类>
 */
public class EncodeResult {
    private String GzipData;
    public String getGzipData() {
        return GzipData;
    }

    public void setGzipData(String gzipData) {
        GzipData = gzipData;
    }
}
