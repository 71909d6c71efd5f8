/*
 * A generic page wrapper; only the page's item list is read.
 */
package com.miviza.basiclib.bean;

import java.util.List;

/**
 * 一页数据（资讯列表）
 */
public class BgmPage<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
