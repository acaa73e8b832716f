// Stand-in for the QQ SDK's login listener.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);
}
