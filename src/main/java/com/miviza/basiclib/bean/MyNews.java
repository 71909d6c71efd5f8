/*
 * A mutable bean for one news article, made Serializable so it can travel in an Intent or Bundle.
 * NewsAdapter shows its title and author and passes its id to News_WebView.
 */
package com.miviza.basiclib.bean;

import java.io.Serializable;

/**
 * 资讯
 */
public class MyNews implements Serializable {
    private long id;
    private String title;
    private String author;
    private String img;
    private String content;
    private long createTime;
    /**
     * readNum is a boxed Long while id and createTime are primitives, so only readNum can be null;
     * unboxing it without a check throws.
     */
    private Long readNum;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Long getReadNum() {
        return readNum;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setReadNum(Long readNum) {
        this.readNum = readNum;
    }
}
