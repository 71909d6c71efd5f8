/*
 * Serializable holder for a user's saved news: a count and a list of MyNews items.
 */
package com.miviza.basiclib.bean.ReponesBean;

import com.miviza.basiclib.bean.MyNews;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavoriteNews  implements Serializable {
    /**
     * Set separately from the list; nothing here keeps it equal to mynewslist.size().
     */
    int mynewslistnum;     //收藏的资讯数目
    /**
     * Starts as an empty list, so getMynewslist returns non-null unless setMynewslist is given
     * null.
     */
    List<MyNews> mynewslist = new ArrayList<>();  //收藏的资讯列表

   public List<MyNews> getMynewslist(){
        return mynewslist;
    }

    public void setMynewslist(List<MyNews> mynewslist) {
        this.mynewslist = mynewslist;
    }

    public int getMynewslistnum() {
        return mynewslistnum;
    }

    public void setMynewslistnum(int mynewslistnum) {
        this.mynewslistnum = mynewslistnum;
    }
}
