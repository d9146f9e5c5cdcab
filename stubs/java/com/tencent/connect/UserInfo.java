// Stand-in for Tencent QQ com.tencent.connect.UserInfo: the type only, since the app reads no member of it.
package com.tencent.connect;

public class UserInfo {
}
