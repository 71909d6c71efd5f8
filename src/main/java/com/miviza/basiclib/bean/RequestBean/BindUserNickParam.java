/*
 * Serializable class holding a single private int, result, with no accessors.
 */
package com.miviza.basiclib.bean.RequestBean;

import java.io.Serializable;

/**
 * 好友信息
 */
public class BindUserNickParam implements Serializable {

  private  int result;
}
