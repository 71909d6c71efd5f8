/*
 * Body for uploadAvatar. Gson writes the resource bytes as a JSON array of numbers, next to the id
 * and the file name.
 */
package com.miviza.basiclib.bean.RequestBean;

/**
 * 头像上传参数
 */
public class AvatarsParam {
    private Long id;
    private byte[] resource;
    private String fileName;

    public void setId(Long id) {
        this.id = id;
    }

    public void setResource(byte[] resource) {
        this.resource = resource;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
