// Stand-in for the UpYun block upload SDK's completion listener (no registry serves that SDK).
package com.upyun.block.api.listener;

public interface CompleteListener {

    void result(boolean isComplete, String result, String error);
}
