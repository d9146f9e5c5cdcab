package com.galberex.yikatong.activitys;

/**
 * Keys shared by the chat screens.
 */
public class PublicKeys {
    /** Folder, under the app's storage, that keeps the voice messages. */
    public static final String StoreContext_XMPP_Sound = "xmpp_sound";
}
