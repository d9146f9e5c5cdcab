/*
 * Callback for a batch: an overall flag plus a list of UpYunResult entries.
 */
package com.galberex.yikatong.util.upyuntools;

import java.util.ArrayList;

public interface UpyunImageListListener {
    void onUpyunImageBack(boolean isTrue, ArrayList<UpYunResult> imgUrl);
}
