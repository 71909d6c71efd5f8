package com.miviza.basiclib.net;

import com.miviza.basiclib.bean.ReponesBean.ReponesResult;

/**
 * 请求回调，在主线程执行。code 为 20000 时 onSuccess；否则 onFail(result)，网络或解析出错时 onFail(null)
 */
public class HttpCallback {

    /**
     * Empty defaults, so subclasses override only the branch they need.
     */
    public void onSuccess(ReponesResult result) {
    }

    public void onFail(ReponesResult result) {
    }
}
