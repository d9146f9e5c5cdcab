// Stand-in for UpYun block upload CompleteListener: the end of an upload (success, result message, data).
package com.upyun.block.api.listener;

public interface CompleteListener {
    void result(boolean isComplete, String result, String error);
}
