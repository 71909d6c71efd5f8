/*
 * One parsed server reply, built by HttpClient. code, message or data is null whenever that key is
 * absent from the reply or holds JSON null.
 */
package com.miviza.basiclib.bean.ReponesBean;

/**
 * 服务器返回：code（20000 为成功）、message 和已转成对应类型的 data
 */
public class ReponesResult {
    private Integer code;
    private String message;
    private Object data;

    public ReponesResult(Integer code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
