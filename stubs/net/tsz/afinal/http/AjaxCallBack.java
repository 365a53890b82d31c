// Stand-in for afinal's AjaxCallBack (net.tsz.afinal.http.AjaxCallBack): told, on the main thread,
// the bytes of the response read so far, then the response text or the failure.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
