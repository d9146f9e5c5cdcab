// Stand-in for UpYun block upload ProgressListener: bytes sent so far of the total.
package com.upyun.block.api.listener;

public interface ProgressListener {
    void transferred(long transferedBytes, long totalBytes);
}
