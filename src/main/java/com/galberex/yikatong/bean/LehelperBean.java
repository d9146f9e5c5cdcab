package com.galberex.yikatong.bean;

import java.io.Serializable;

/**
 * 描述：	      请求体基类
 */
public class LehelperBean implements Serializable {
}
