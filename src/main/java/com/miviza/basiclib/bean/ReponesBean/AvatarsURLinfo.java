/*
 * A read-only bean: path has a getter but no setter or constructor argument, so only
 * reflection-based parsing can fill it.
 */
package com.miviza.basiclib.bean.ReponesBean;

/**
 * 头像上传后的地址
 */
public class AvatarsURLinfo {
    private String path;

    public String getPath() {
        return path;
    }
}
